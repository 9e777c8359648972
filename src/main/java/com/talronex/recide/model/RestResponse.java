/*
 * Gson target for replies that carry only a result flag and a message.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain server reply: "result" is "true" or "false", "response_msg" says why.
 */
public class RestResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("response_msg")
    private String responseMsg;

    public String getResult() {
        return result;
    }

    public String getResponseMsg() {
        return responseMsg;
    }
}

/*
 * Gson target for the report reply. result and response_msg stay as text, and the totals are
 * parsed into AssistData; keys missing from the JSON leave nulls.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

/**
 * Report reply; the totals are in "order_data".
 */
public class Assist {

    @SerializedName("result")
    private String result;

    @SerializedName("response_msg")
    private String responseMsg;

    @SerializedName("order_data")
    private AssistData orderData;

    public String getResult() {
        return result;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public AssistData getOrderData() {
        return orderData;
    }
}

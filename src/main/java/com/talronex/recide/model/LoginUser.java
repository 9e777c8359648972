/*
 * Gson target for the login-style replies. result is text, not a boolean, so callers compare it as
 * a string.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login, password update and merchant check; "merchant" is the shop that logged in.
 */
public class LoginUser {

    @SerializedName("result")
    private String result;

    @SerializedName("response_msg")
    private String responseMsg;

    @SerializedName("merchant")
    private Merchant merchant;

    public String getResult() {
        return result;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * Despite the name, this returns the "merchant" object.
     */
    public Merchant getmUser() {
        return merchant;
    }
}

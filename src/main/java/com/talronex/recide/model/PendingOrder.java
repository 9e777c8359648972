/*
 * Gson target shared by the list and detail replies. Only one of the two lists is normally filled,
 * and an absent key leaves its getter returning null.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Orders reply: the pending or completed list in "order_data", a single order's details in
 * "com_order_data".
 */
public class PendingOrder {

    @SerializedName("result")
    private String result;

    @SerializedName("response_msg")
    private String responseMsg;

    @SerializedName("order_data")
    private List<PendingOrderItem> orderData;

    @SerializedName("com_order_data")
    private List<PendingOrderItem> comOrderData;

    public String getResult() {
        return result;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * Null when the reply lacks order_data, as in GetResult's failure replies, which carry only
     * result and response_msg.
     */
    public List<PendingOrderItem> getOrderData() {
        return orderData;
    }

    public List<PendingOrderItem> getComOrderData() {
        return comOrderData;
    }
}

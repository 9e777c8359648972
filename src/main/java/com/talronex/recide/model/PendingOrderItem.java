/*
 * Gson target for one order. Every scalar, coordinates and totals included, arrives and stays as a
 * String, so callers parse what they compute with. Keys missing from the JSON, or sent as JSON
 * null, leave the field null.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One order. odate is yyyy-MM-dd, timesloat and d_time are HH:mm:ss; assist is null until a
 * delivery assist is assigned.
 */
public class PendingOrderItem {

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("odate")
    private String odate;

    @SerializedName("timesloat")
    private String timesloat;

    @SerializedName("d_time")
    private String dTime;

    @SerializedName("status")
    private String status;

    @SerializedName("p_method")
    private String pMethod;

    @SerializedName("total")
    private String total;

    @SerializedName("name")
    private String name;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("delivery")
    private String delivery;

    /**
     * A JSON null here, as the test orders send, becomes Java null.
     */
    @SerializedName("assist")
    private String assist;

    @SerializedName("otp")
    private String otp;

    /**
     * Coordinates are text, such as "18.52"; they must be parsed before any distance math.
     */
    @SerializedName("user_latitude")
    private String userLatitude;

    @SerializedName("user_longitude")
    private String userLongitude;

    @SerializedName("shop_latitude")
    private String shopLatitude;

    @SerializedName("shop_longitude")
    private String shopLongitude;

    /**
     * Null when the reply omits productinfo, not an empty list.
     */
    @SerializedName("productinfo")
    private ArrayList<Productinfo> productinfo;

    /**
     * The getter's casing differs from the field and key, so code searching by name should use
     * "order_id".
     */
    public String getOrderid() {
        return orderId;
    }

    public String getOdate() {
        return odate;
    }

    public String getTimesloat() {
        return timesloat;
    }

    /**
     * Text such as "01:05:00".
     */
    public String getDtime() {
        return dTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Text such as "COD" or whatever p_method the server sends, compared as a string.
     */
    public String getPMethod() {
        return pMethod;
    }

    public String getTotal() {
        return total;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getAssist() {
        return assist;
    }

    public String getOtp() {
        return otp;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public ArrayList<Productinfo> getProductinfo() {
        return productinfo;
    }
}

/*
 * Describes one shop record that Gson deserializes, mapping snake_case JSON keys to private fields
 * that camelCase getters and setters expose. It implements Serializable, so a whole instance can
 * be written with Java object serialization. No serialVersionUID is declared, so the default one
 * is derived from the class structure and changes whenever fields or members change.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Merchant implements Serializable {

    /**
     * id and shop_id are read from separate keys and stay independent; nothing here keeps them in
     * step.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_id")
    @Expose
    private String shop_id;
    @SerializedName("shop_code")
    @Expose
    private String shop_code;
    @SerializedName("shop_name")
    @Expose
    private String shop_name;
    @SerializedName("shop_status")
    @Expose
    private String shop_status;
    /**
     * Shop hours are kept as raw strings in whatever format the server sends; no time parsing
     * happens here.
     */
    @SerializedName("start_time")
    @Expose
    private String start_time;
    @SerializedName("end_time")
    @Expose
    private String end_time;
    /**
     * Both money thresholds are strings, so comparing them against an order total needs parsing
     * first, plus a null check for when the key was absent.
     */
    @SerializedName("min_order_value")
    @Expose
    private String min_order_value;
    @SerializedName("free_deli_value")
    @Expose
    private String free_deli_value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shop_id;
    }

    public void setShopId(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShopCode() {
        return shop_code;
    }

    public void setShopCode(String shop_code) {
        this.shop_code = shop_code;
    }

    public String getShopName() {
        return shop_name;
    }

    public void setShopName(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShopStatus() {
        return shop_status;
    }

    public void setShopStatus(String shop_status) {
        this.shop_status = shop_status;
    }

    public String getStartTime() {
        return start_time;
    }

    public void setStartTime(String start_time) {
        this.start_time = start_time;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public String getMinOrderValue() {
        return min_order_value;
    }

    public void setMinOrderValue(String min_order_value) {
        this.min_order_value = min_order_value;
    }

    public String getFreeDeliValue() {
        return free_deli_value;
    }

    public void setFreeDeliValue(String free_deli_value) {
        this.free_deli_value = free_deli_value;
    }

}

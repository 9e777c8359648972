/*
 * Holds one set of dashboard totals and a status string that Gson parses from a JSON object, using
 * the keys given in the @SerializedName annotations. Gson fills the private fields directly by
 * reflection, so getter and setter names play no part in matching JSON keys; only the annotation
 * values do. Every value is a String, so a JSON number arrives as its text. A missing key leaves
 * its field null, which callers must handle before parsing any count or amount.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

public class AssistData {

    /**
     * The key is singular while the field and its accessors are plural; the annotation value is
     * the one that must match the server.
     */
    @SerializedName("total_order")
    private String mTotalOrders;

    @SerializedName("total_complete_order")
    private String mTotalCompleteOrder;

    @SerializedName("total_reject_order")
    private String mTotalRejectOrder;

    @SerializedName("total_sale")
    private String mTotalSale;

    /**
     * Unlike the other fields this one has no m prefix, so its accessors are plain getRiderStatus
     * and setRiderStatus.
     */
    @SerializedName("rider_status")
    private String riderStatus;

    @SerializedName("total_cod_order")
    private String mTotalCODOrder;

    @SerializedName("total_earning")
    private String mTotalEarning;

    @SerializedName("total_upi_order")
    private String mTotalUPIOrder;

    @SerializedName("total_cod_amount")
    private String mTotalCODAmount;

    @SerializedName("total_upi_amount")
    private String mTotaUPIAmount;

    /**
     * Java allows these accessors to appear before the field they use, and declaration order has
     * no effect on how Gson matches keys.
     */
    public String getmTotalDistance() {
        return mTotalDistance;
    }

    public void setmTotalDistance(String mTotalDistance) {
        this.mTotalDistance = mTotalDistance;
    }

    @SerializedName("total_distance")
    private String mTotalDistance;

    public String getmTotalEarning() {
        return mTotalEarning;
    }

    public void setmTotalEarning(String mTotalEarning) {
        this.mTotalEarning = mTotalEarning;
    }

    public String getmTotalCODOrder() {
        return mTotalCODOrder;
    }

    public void setmTotalCODOrder(String mTotalCODOrder) {
        this.mTotalCODOrder = mTotalCODOrder;
    }

    public String getmTotalUPIOrder() {
        return mTotalUPIOrder;
    }

    public void setmTotalUPIOrder(String mTotalUPIOrder) {
        this.mTotalUPIOrder = mTotalUPIOrder;
    }

    public String getmTotalCODAmount() {
        return mTotalCODAmount;
    }

    public void setmTotalCODAmount(String mTotalCODAmount) {
        this.mTotalCODAmount = mTotalCODAmount;
    }

    public String getmTotaUPIAmount() {
        return mTotaUPIAmount;
    }

    public void setmTotaUPIAmount(String mTotaUPIAmount) {
        this.mTotaUPIAmount = mTotaUPIAmount;
    }

    /**
     * From here the accessors drop the m prefix while the fields keep it, so callers reach the
     * same kind of data through two naming styles depending on the field.
     */
    public String getTotalOrders() {
        return mTotalOrders;
    }

    public void setTotalOrders(String mTotalOrders) {
        this.mTotalOrders = mTotalOrders;
    }

    public String getTotalCompleteOrder() {
        return mTotalCompleteOrder;
    }

    public void setTotalCompleteOrder(String mTotalCompleteOrder) {
        this.mTotalCompleteOrder = mTotalCompleteOrder;
    }

    public String getTotalRejectOrder() {
        return mTotalRejectOrder;
    }

    public void setTotalRejectOrder(String mTotalRejectOrder) {
        this.mTotalRejectOrder = mTotalRejectOrder;
    }

    public String getTotalSale() {
        return mTotalSale;
    }

    public void setTotalSale(String mTotalSale) {
        this.mTotalSale = mTotalSale;
    }

    public String getRiderStatus() {
        return riderStatus;
    }

    public void setRiderStatus(String riderStatus) {
        this.riderStatus = riderStatus;
    }
}

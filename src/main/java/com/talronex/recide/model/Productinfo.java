/*
 * Gson target for one product line of an order. Every value stays a String, so callers parse
 * price, quantity and discount before doing arithmetic. product_weight is free text, such as "1
 * kg" or "500 ml", and is shown as is.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

/**
 * One line of an order. Price, quantity and discount (a percentage) stay as server text.
 */
public class Productinfo {

    @SerializedName("product_name")
    private String productName;

    @SerializedName("product_image")
    private String productImage;

    @SerializedName("product_qty")
    private String productQty;

    @SerializedName("product_weight")
    private String productWeight;

    @SerializedName("product_price")
    private String productPrice;

    @SerializedName("discount")
    private String discount;

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductQty() {
        return productQty;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getDiscount() {
        return discount;
    }
}

/*
 * Declares the app's HTTP API for Retrofit, which builds an implementation at runtime from these
 * annotations. Each method POSTs a Gson JsonObject as the request body to a path relative to the
 * Retrofit base URL and returns an unstarted Call. Nothing is sent until execute() or enqueue()
 * runs that Call, and a Call can run only once, so a retry needs clone(). Both the request body
 * and the JsonObject response need a converter that handles Gson types, registered when the
 * Retrofit instance is built.
 */
package com.talronex.recide.retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserService {

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's own path, and
     * that base URL must end in a slash for the builder to accept it.
     */
    @POST("s/register.php")
    Call<JsonObject> getRegister(@Body JsonObject leads);

    @POST("s/registercheck.php")
    Call<JsonObject> getRegisterCheck(@Body JsonObject leads);

    @POST("s/pinmatch.php")
    Call<JsonObject> getPinmatch(@Body JsonObject leads);

    @POST("s/login.php")
    Call<JsonObject> getLogin(@Body JsonObject leads);

    @POST("s/forgot.php")
    Call<JsonObject> getForgot(@Body JsonObject leads);

    @POST("s/home.php")
    Call<JsonObject> getHome(@Body JsonObject leads);

    @POST("s/search.php")
    Call<JsonObject> getSearch(@Body JsonObject leads);

    @POST("s/status.php")
    Call<JsonObject> getStatus(@Body JsonObject leads);

    @POST("s/subscription.php")
    Call<JsonObject> getSubscription(@Body JsonObject leads);

    @POST("s/delivery_charge.php")
    Call<JsonObject> getDeliveryCharge(@Body JsonObject leads);

    @POST("s/history.php")
    Call<JsonObject> getHistory(@Body JsonObject leads);

    @POST("s/profile.php")
    Call<JsonObject> updateProfile(@Body JsonObject leads);

    @POST("s/address_get.php")
    Call<JsonObject> updateCurrentAddress(@Body JsonObject leads);

    @POST("s/address.php")
    Call<JsonObject> updateAddress(@Body JsonObject leads);

    @POST("s/address_list.php")
    Call<JsonObject> getAddress(@Body JsonObject leads);

    @POST("s/order_save.php")
    Call<JsonObject> order(@Body JsonObject leads);

    @POST("s/order_list.php")
    Call<JsonObject> getPlist(@Body JsonObject leads);

    @POST("s/ocancle.php")
    Call<JsonObject> getOdercancle(@Body JsonObject leads);

    @POST("s/queries.php")
    Call<JsonObject> getquerypost(@Body JsonObject leads);

    @POST("s/noti.php")
    Call<JsonObject> getNoti(@Body JsonObject leads);

    @POST("s/notiset.php")
    Call<JsonObject> getNotiSet(@Body JsonObject leads);

    @POST("s/rate.php")
    Call<JsonObject> rates(@Body JsonObject leads);

    @POST("s/area.php")
    Call<JsonObject> getArea(@Body JsonObject leads);

    @POST("s/timeslot.php")
    Call<JsonObject> getTimeslot(@Body JsonObject leads);

    @POST("s/paymentgateway.php")
    Call<JsonObject> getpaymentgateway(@Body JsonObject leads);

    @POST("s/coupon_list.php")
    Call<JsonObject> getCouponCode(@Body JsonObject leads);

    @POST("s/add_del.php")
    Call<JsonObject> deleteAddress(@Body JsonObject leads);

    @POST("s/assist_login.php")
    Call<JsonObject> getAssistLogin(@Body JsonObject leads);

    @POST("s/get_orders.php")
    Call<JsonObject> getNewOrders(@Body JsonObject leads);

    @POST("s/get_history.php")
    Call<JsonObject> getNewHistory(@Body JsonObject leads);

    @POST("s/shop_status.php")
    Call<JsonObject> getShopStatus(@Body JsonObject leads);

    /**
     * The same rule applies here: the name mentions assist status, but the request goes to
     * get_shop_details.php.
     */
    @POST("s/get_shop_details.php")
    Call<JsonObject> getAssistStatus(@Body JsonObject leads);

    /**
     * This posts to accept_new_order.php; what the server does with the request depends on the
     * fields the caller puts in the JsonObject body.
     */
    @POST("s/accept_new_order.php")
    Call<JsonObject> OrderStatusUpdate(@Body JsonObject leads);

    @POST("s/get_assist_report.php")
    Call<JsonObject> getAssistReport(@Body JsonObject leads);

    @POST("s/feed.php")
    Call<JsonObject> sendFeed(@Body JsonObject leads);

    @POST("s/save_assist_basic_details.php")
    Call<JsonObject> SaveAssistBasicDetails(@Body JsonObject leads);

    @POST("s/merchant_login.php")
    Call<JsonObject> MerchantLogin(@Body JsonObject leads);

    @POST("s/get_pending_orders.php")
    Call<JsonObject> getPendingOrders(@Body JsonObject leads);

    @POST("s/get_order_details.php")
    Call<JsonObject> getOrderDetails(@Body JsonObject leads);

    @POST("s/assist_basic_details.php")
    Call<JsonObject> getAssistBasicDetails(@Body JsonObject leads);

    @POST("s/merchant_shop_status.php")
    Call<JsonObject> setMerchantStatus(@Body JsonObject leads);

    @POST("s/merchant_password_update.php")
    Call<JsonObject> saveMerchantPassword(@Body JsonObject leads);

    @POST("s/code.php")
    Call<JsonObject> getCode(@Body JsonObject leads);

    @POST("s/pickup_order_receive.php")
    Call<JsonObject> orderReceive(@Body JsonObject leads);

    @POST("s/get_complete_orders.php")
    Call<JsonObject> getCompleteOrders(@Body JsonObject leads);

    @POST("s/update_order_status.php")
    Call<JsonObject> updateOrderStatus(@Body JsonObject leads);

    @POST("s/check_merchant.php")
    Call<JsonObject> CheckMerchant(@Body JsonObject leads);

    @POST("s/n_read.php")
    Call<JsonObject> readNoti(@Body JsonObject object);

    @POST("s/check_live_orders.php")
    Call<JsonObject> getCheckLiveOrders(@Body JsonObject object);

    @POST("s/get_past_orders.php")
    Call<JsonObject> getPastOrders(@Body JsonObject object);

}

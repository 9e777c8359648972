/*
 * Builds a Retrofit UserService bound to the base address, using Gson for bodies.
 */
package com.talronex.recide.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the vendor server. The address comes from the
 * "recide.base_url" system property, so a run can point it at another server; it must end in '/'.
 */
public class APIClient {

    /**
     * Public and non-final, so tests can reassign it; it is read again on every getInterface call.
     */
    public static String baseUrl = System.getProperty("recide.base_url", "https://app.vendor.example/");

    /**
     * A fresh Retrofit is built on every call, so a changed baseUrl applies to the next request
     * only.
     */
    public static UserService getInterface() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(UserService.class);
    }
}

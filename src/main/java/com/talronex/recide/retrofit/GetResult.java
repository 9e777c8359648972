/*
 * Wraps one Retrofit call so its reply always reaches the listener, on the main thread, tagged
 * with the caller's callNo. Non-2xx codes, empty bodies and network failures are turned into a
 * JsonObject shaped like a server reply. That reply has result set to "false" and a message.
 * Callers therefore need only one callback path.
 */
package com.talronex.recide.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one call and hands its reply to the listener on the main thread, tagged with callNo. A
 * network failure or an error status comes back as a reply whose result is "false", so the
 * screen's own false branch runs.
 */
public class GetResult {

    public interface MyListener {
        void callback(JsonObject result, String callNo);
    }

    /**
     * Must be set before a reply arrives, because deliver calls it without a null check.
     */
    private MyListener myListener;

    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }

    public void callForLogin(Context context, Call<JsonObject> call, String callNo) {
        callForLogin(call, callNo);
    }

    public void callForLogin(Call<JsonObject> call, final String callNo) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // isSuccessful means a code from 200 to 299; a 500 reply becomes result "false"
                // with response_msg "Server error 500".
                if (response.isSuccessful() && response.body() != null) {
                    deliver(response.body(), callNo);
                } else {
                    deliver(failure("Server error " + response.code()), callNo);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                deliver(failure("Network error: " + t.getMessage()), callNo);
            }
        });
    }

    private JsonObject failure(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("result", "false");
        result.addProperty("response_msg", message);
        return result;
    }

    private void deliver(final JsonObject result, final String callNo) {
        // Posting to the main looper puts the callback on the UI thread, after the current
        // main-thread message finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                myListener.callback(result, callNo);
            }
        });
    }
}

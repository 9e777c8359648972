/*
 * Stores the shop's session fields in a private preferences file, read by key constants. Writes
 * use apply: the new value is readable at once, and it is written to disk in the background.
 * logoutUser wipes every key at once.
 */
package com.talronex.recide.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in shop, kept in SharedPreferences until logout.
 */
public class SessionManager {

    public static final String shop_mobile = "shop_mobile";
    public static final String shop_id = "shop_id";
    public static final String shop_code = "shop_code";
    public static final String shop_name = "shop_name";
    public static final String shop_login = "shop_login";

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        // Every instance opens the same file, so values written through one are seen through any
        // other.
        preferences = context.getSharedPreferences("recide_session", Context.MODE_PRIVATE);
    }

    public void setStringData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getStringData(String key) {
        // A missing key reads as an empty string, not null.
        return preferences.getString(key, "");
    }

    public void setBooleanData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        // A missing key reads as false, which is why a fresh install counts as logged out.
        return preferences.getBoolean(key, false);
    }

    public void logoutUser() {
        // Removes every key, shop_login included, so the next launch goes to InfoActivity.
        preferences.edit().clear().apply();
    }
}

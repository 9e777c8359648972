/*
 * Holds the policy page addresses built from the API base address, and asks for the phone and
 * location permissions the app still lacks.
 */
package com.talronex.recide.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talronex.recide.retrofit.APIClient;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Concatenated once, when this class is first loaded, so a later change to APIClient.baseUrl
     * is not reflected here.
     */
    public static String terms = APIClient.baseUrl + "terms.html";
    public static String privacy = APIClient.baseUrl + "privacy.html";
    public static String refund = APIClient.baseUrl + "refund.html";

    /**
     * Asks for those of the app's runtime permissions that are not granted yet.
     */
    public static void checkPermissions(Activity activity) {
        String[] permissions = {Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only ungranted permissions are collected; when all are granted no request is made.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Code 100 identifies this request in the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 100);
        }
    }
}

/*
 * Holds at most one blocking progress dialog, plus long and short toasts. Showprogress always
 * replaces any dialog it showed earlier. Hideprogress is safe to call even when nothing is
 * showing.
 */
package com.talronex.recide.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * One progress dialog, shown on the context passed to Showprogress, and the screens' toasts.
 */
public class CustomUsage {

    private ProgressDialog progressDialog;

    public CustomUsage(Context context) {
    }

    public void Showprogress(Context context) {
        // Closing an earlier dialog first stops repeated calls from stacking dialogs that could no
        // longer be dismissed.
        Hideprogress(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // The user cannot close it with Back; only Hideprogress does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void Hideprogress(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when it was not showing, so the next Showprogress starts fresh.
        progressDialog = null;
    }

    public void ErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void SuccessToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

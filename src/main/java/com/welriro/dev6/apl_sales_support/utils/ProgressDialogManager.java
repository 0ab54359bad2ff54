package com.welriro.dev6.apl_sales_support.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One "please wait" dialog per screen, shown while a request runs; a call made from a service has
 * no screen, so nothing is shown then.
 */
public class ProgressDialogManager {

    private ProgressDialog progressDialog;
    private boolean onScreen;

    public ProgressDialogManager(Context context) {
        onScreen = context instanceof Activity;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    public void showDialog() {
        if (onScreen && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

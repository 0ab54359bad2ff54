package com.welriro.dev6.apl_sales_support.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One "please wait" dialog per screen, shown while a request runs.
 */
public class ProgressDialogManager {

    private ProgressDialog progressDialog;

    public ProgressDialogManager(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    public void showDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

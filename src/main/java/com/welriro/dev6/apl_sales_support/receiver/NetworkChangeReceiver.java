/*
 * Reacts to each broadcast by building a NetworkHelper from the given context, asking it whether
 * the device is connected, and passing that answer to the static TestMe.dialog before logging it.
 * Exceptions from the check or the dialog call are printed rather than rethrown, though
 * constructing the helper sits outside that try.
 */
package com.welriro.dev6.apl_sales_support.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welriro.dev6.apl_sales_support.activities.TestMe;
import com.welriro.dev6.apl_sales_support.utils.NetworkHelper;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private NetworkHelper networkHelper;


    @Override
    public void onReceive(final Context context, final Intent intent) {
        networkHelper = new NetworkHelper(context);
        try {

            if (networkHelper.isConnected()) {
                TestMe.dialog(true);
                Log.e("keshav", "Online Connect Intenet");
            } else {
                TestMe.dialog(false);
                Log.e("keshav", "Conectivity Failure !!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

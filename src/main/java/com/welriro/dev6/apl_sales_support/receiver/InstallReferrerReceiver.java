/*
 * Subscribes the device to the live push-notification topic on every broadcast this receiver gets,
 * without reading anything from the intent.
 */
package com.welriro.dev6.apl_sales_support.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welriro.dev6.apl_sales_support.utils.Constants;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_LIVE);
    }
}

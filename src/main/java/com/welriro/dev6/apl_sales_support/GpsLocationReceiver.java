package com.welriro.dev6.apl_sales_support;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

/**
 * Keeps one ongoing notification up while location is off and removes it once any provider is on.
 */
public class GpsLocationReceiver extends BroadcastReceiver {
    Context ctx;
    /**
     * Fixed id so that later notify and cancel calls act on the same notification.
     */
    Integer notif_id=1338;

    @Override
    public void onReceive(Context context, Intent intent) {
       ctx = context;

        // Only the providers-changed broadcast is handled; other actions are ignored.
        if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
            // Below API 19 the mode stays 0 and is reported as "Off"
            int locationMode = 0;

            if (Build.VERSION.SDK_INT >= 19) {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
            }

            if (locationMode != 0) {
                // 3, 1 and 2 are compared against LOCATION_MODE; any other nonzero value shows
                // nothing, so the existing notification is left as it is.
                if (locationMode == 3) {
                    showNotification("Both");
                } else if (locationMode == 1) {
                    showNotification("GPS");
                } else if (locationMode == 2) {
                    showNotification("Network");
                }
            } else {
                showNotification("Off");
            }
        }
    }

    private void showNotification(String p) {
        NotificationManager mNotifyMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        if(p.equalsIgnoreCase("Off")){
            Intent myintent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // FLAG_UPDATE_CURRENT lets repeated broadcasts reuse the same PendingIntent, which
            // opens the location settings screen.
            PendingIntent locsett = PendingIntent.getActivity(ctx, 0,myintent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(ctx)
                            .setContentTitle("Attention")
                            .setContentText("Location disabled!")
                            .setSmallIcon(R.drawable.app_logo)
                            .setContentIntent(locsett)
                            .setOngoing(true);
            Notification echo = mBuilder.build();
            mNotifyMgr.notify(notif_id, echo);

        }
        else {
                // Any mode other than "Off" clears the warning; cancelling an id that is not shown
                // has no effect.
                mNotifyMgr.cancel(notif_id);
        }


    }
}

/*
 * Listens for the location-providers-changed broadcast and reads the system location mode to
 * decide what to show. When location is off, it posts an ongoing "Location disabled!" notification
 * that opens the location settings screen when tapped. High accuracy, sensors only and battery
 * saving all cancel that notification. onReceive stores the context in ctx before calling
 * showNotification, which uses it to reach the notification manager.
 */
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

public class GpsLocationReceiver extends BroadcastReceiver {
    /**
     * Set on every onReceive and read by showNotification, so showNotification only works after
     * onReceive has run.
     */
    Context ctx;
    /**
     * The same id is used to post and to cancel, so a new "Off" notice replaces the previous one
     * and any other mode removes it.
     */
    Integer notif_id=1338;

    @Override
    public void onReceive(Context context, Intent intent) {
       ctx = context;

        // String.matches treats the text as a regular expression that must cover the whole action;
        // intents with any other action are ignored.
        if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
            // Below KitKat the mode stays off and is reported as "Off"
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // If the setting cannot be read, the default of LOCATION_MODE_OFF is used, which
                // leads to the "Off" notification.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            }

            if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
                // Any other mode shows nothing, so the existing notification is left as it is.
                if (locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                    showNotification("Both");
                } else if (locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                    showNotification("GPS");
                } else if (locationMode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                    showNotification("Network");
                }
            } else {
                showNotification("Off");
            }
        }
    }

    private void showNotification(String mode) {
        NotificationManager mNotifyMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only "Off" (in any letter case) posts the notification; every other mode string goes to
        // cancel.
        if(mode.equalsIgnoreCase("Off")){
            Intent locationSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across
            // broadcasts instead of creating a new one each time.
            PendingIntent locationSettingsIntent = PendingIntent.getActivity(ctx, 0,locationSettings, PendingIntent.FLAG_UPDATE_CURRENT);
            // setOngoing keeps the notice from being swiped away, so it stays until a later
            // broadcast with location on cancels it.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(ctx)
                            .setContentTitle("Attention")
                            .setContentText("Location disabled!")
                            .setSmallIcon(R.drawable.app_logo)
                            .setContentIntent(locationSettingsIntent)
                            .setOngoing(true);
            Notification notification = mBuilder.build();
            mNotifyMgr.notify(notif_id, notification);

        }
        else {
                // Cancelling an id with nothing posted has no effect, so repeated "on" broadcasts
                // are harmless.
                mNotifyMgr.cancel(notif_id);
        }


    }
}

/*
 * Checks the app's location-state receiver under Robolectric. Switching location off and
 * broadcasting PROVIDERS_CHANGED_ACTION must post an ongoing notification reading "Location
 * disabled!" under id 1338. Switching location back on with the same broadcast must remove that
 * notification.
 */
package com.welriro.dev6.apl_sales_support;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GpsLocationReceiverTest {

    @Test
    public void locationOffPostsOngoingNoticeAndLocationOnClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        shadowOf(locationManager).setLocationEnabled(false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Broadcasts are delivered through the main looper, so it has to run before the
        // notification manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf(notificationManager).getNotification(1338);
        assertEquals("Location disabled!", shadowOf(notification).getContentText().toString());
        // FLAG_ONGOING_EVENT keeps the notice from being swiped away while location stays off.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        shadowOf(locationManager).setLocationEnabled(true);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(notificationManager).getNotification(1338));
    }
}

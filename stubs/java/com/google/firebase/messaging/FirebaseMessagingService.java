/*
 * Stand-in for Firebase Cloud Messaging's service base class (a push service that is not rebuilt
 * here): the app's subclass overrides the two callbacks; nothing calls them but a test.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

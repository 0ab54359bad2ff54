/*
 * The session's sent flag ties the token calls together: onNewToken stores the new token and
 * clears the flag, and sendKeptToken sets it only when the server reports success, so a failed
 * send is tried again on a later call. For messages, the database insert comes first, then the
 * notification, then a refresh of MessageListingActivity posted to the main thread.
 */
package com.welriro.dev6.apl_sales_support.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.activities.MessageListingActivity;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.Notifications;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.Constants;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Keeps each pushed message, raises a notification that opens the message list, and registers a
 * push token with the server while a user is signed in, or once one signs in.
 */
public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Without an "id" key, the current time in milliseconds becomes the id, so two id-less
        // messages in the same millisecond share one id.
        String id = data.containsKey("id") ? data.get("id") : String.valueOf(System.currentTimeMillis());
        Notifications message = new Notifications();
        message.setId(id);
        message.setTitle(data.get("title"));
        message.setMessage(data.get("message"));
        message.setImageUrl(data.get("image"));
        message.setPayload(data.get("payload"));
        message.setActivity(data.get("activity"));
        // This is the time of receipt on the device, in its default time zone.
        message.setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        new DatabaseHandler(this).insertNotifications(message);

        Intent open = new Intent(this, MessageListingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // whose Intent is updated; the Intent carries no per-message data, so each tap opens the
        // same list.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
        // The notification id is id.hashCode(), so a message that repeats an earlier id replaces
        // that notification instead of adding one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(message.getTitle())
                .setContentText(message.getMessage())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(id.hashCode(), builder.build());

        // onMessageReceived runs off the main thread, so the activity update is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MessageListingActivity.update();
            }
        });
    }

    @Override
    public void onNewToken(String token) {
        LoginSessionManager session = new LoginSessionManager(this);
        session.saveDeviceToken(token);
        // A new token counts as unsent even if an older one was sent, so sendKeptToken will not
        // skip it.
        session.setSentTokenToServer(false);
        if (session.isUserLoggedIn()) {
            sendKeptToken(this);
        }
    }

    /** Registers the device's kept push token with the server unless it is there already. */
    public static void sendKeptToken(final Context context) {
        final LoginSessionManager session = new LoginSessionManager(context);
        // After a success, calling this again does nothing until onNewToken clears the flag.
        if (session.getDeviceToken() == null || session.isSentTokenToServer()) {
            return;
        }
        Connector connector = new Connector(context);
        connector.setConnectionCompleteListener(new Connector.ConnectionCompleteListener() {
            @Override
            public void onSuccess(String result) {
                session.setSentTokenToServer(true);
            }

            @Override
            public void onFailure() {
            }
        });
        // The device's ANDROID_ID is sent along with the token.
        connector.sendToken(Constants.TOKEN_INSERT_URL, session.getDeviceToken(),
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}

/*
 * Robolectric tests for the digital locker, the mail outbox, pushed messages, the device token and
 * the install-referrer broadcast. Before each test, setUp calls Portal.ensureRunning, registers
 * ComplaintsTest.MediaScan as the MediaStore provider, writes a logged-in session and empties
 * FileProvider's static cache. The locker tests find fragments through the activity's fragment
 * manager, add images through the chooser dialog with camera and gallery results, and check that
 * images survive a rebuilt activity and that one can be removed. The other tests check that the
 * outbox sends and empties, that a pushed message is stored unread, posts a notification and turns
 * read when opened, and that a new token is kept and sent.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.welriro.dev6.apl_sales_support.Portal;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.fragments.CompanyFragment;
import com.welriro.dev6.apl_sales_support.fragments.MyDigitalLockerFragment;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.Email;
import com.welriro.dev6.apl_sales_support.pojos.Notifications;
import com.welriro.dev6.apl_sales_support.services.MessagingService;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.sessions.SyncSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.Outbox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockerOutboxMessagesTest {

    @Before
    public void setUp() throws Exception {
        Portal.ensureRunning();
        // Registering the class under MediaStore.AUTHORITY routes the app's media-store queries
        // and inserts to it for the whole test.
        Robolectric.setupContentProvider(ComplaintsTest.MediaScan.class, MediaStore.AUTHORITY);
        new LoginSessionManager(RuntimeEnvironment.getApplication()).markUserLoggedIn("7", "Rahul Mehta", "Sales Executive",
                "rahul@sales.example", "", "", "", "", "", "rahul");
        // sCache is FileProvider's static map of path strategies by authority; statics outlive one
        // test's application, so it is emptied and URIs get built from the current test's
        // directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Returns the first attached fragment of the given type, and fails the test with an
     * AssertionError naming that type when there is none.
     */
    private static <T extends Fragment> T fragment(DigitalLockerActivity locker, Class<T> type) {
        for (Fragment f : locker.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void companyDocumentsAreFetchedListedAndOneOpens() throws Exception {
        final DigitalLockerActivity locker = Robolectric.buildActivity(DigitalLockerActivity.class).setup().get();
        ViewPager pager = locker.findViewById(R.id.pager);
        // The pager has two tabs: company documents first, then the user's own locker.
        assertEquals("From Company", pager.getAdapter().getPageTitle(0));
        assertEquals("Digital Locker", pager.getAdapter().getPageTitle(1));

        final ListView documents = fragment(locker, CompanyFragment.class).getView().findViewById(R.id.documentList);
        final File download = new File(android.os.Environment.getExternalStorageDirectory(), "price-list.png");
        // Both the list fetch and the file download must finish, so the test waits for one list
        // entry and the downloaded file on external storage together.
        Portal.await(() -> documents.getAdapter().getCount() == 1 && download.exists());
        View row = documents.getAdapter().getView(0, null, documents);
        assertEquals("price-list.png", ((TextView) row.findViewById(R.id.textview77)).getText().toString());

        // Clicking the row must start an ACTION_VIEW intent typed image/png for the downloaded
        // file.
        documents.performItemClick(row, 0, 0);
        Intent open = shadowOf(locker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/png", open.getType());
    }

    /**
     * Encodes a blank 8x8 ARGB bitmap as JPEG at quality 90; the test using it runs in NATIVE
     * graphics mode, so compress writes real JPEG bytes the app can decode.
     */
    private static byte[] jpeg() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myLockerKeepsImagesFromCameraAndGalleryAndRemovesOne() throws Exception {
        DigitalLockerActivity locker = Robolectric.buildActivity(DigitalLockerActivity.class).setup().get();
        RecyclerView grid = fragment(locker, MyDigitalLockerFragment.class).getView().findViewById(R.id.lockerImages);

        // The grid's first cell opens a chooser AlertDialog, and item 0 in it starts the camera.
        Portal.row(grid, 0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Portal.idle();
        Intent camera = shadowOf(locker).getNextStartedActivity();
        // The camera intent names its output file in EXTRA_OUTPUT; the test writes JPEG bytes to
        // DigitalLocker/<last path segment> under external storage itself, then returns RESULT_OK
        // with no data, so the app has to read the image from the location it chose.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(android.os.Environment.getExternalStorageDirectory(), "DigitalLocker/" + output.getLastPathSegment()).toPath(),
                jpeg());
        shadowOf(locker).receiveResult(camera, Activity.RESULT_OK, null);

        // With one image stored, the add cell is now at position 1, and item 1 in its chooser
        // opens the gallery.
        Portal.row(grid, 1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Portal.idle();
        Intent gallery = shadowOf(locker).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked content URI gets an input stream of JPEG bytes, and the result intent carries
        // that URI as its data.
        shadowOf(locker.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg()));
        shadowOf(locker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // Two images plus the add cell make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());

        // A new activity reloads the grid from the database, so both images and the add cell
        // appear again.
        DigitalLockerActivity again = Robolectric.buildActivity(DigitalLockerActivity.class).setup().get();
        RecyclerView kept = fragment(again, MyDigitalLockerFragment.class).getView().findViewById(R.id.lockerImages);
        assertEquals("both images come back from the database", 3, kept.getAdapter().getItemCount());

        // Tapping the first image opens a preview dialog; its remove button raises a confirm
        // AlertDialog, and here its negative button carries out the removal.
        Portal.row(kept, 0).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.btnremove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Portal.idle();
        // The grid drops to one image plus the add cell, and the database keeps only one image
        // row.
        assertEquals(2, kept.getAdapter().getItemCount());
        assertEquals("the removed image stays removed", 1, DatabaseHandler.getImagesFromDB(new DatabaseHandler(again)).size());
    }

    @Test
    public void outboxSendsKeptMailsWhenOnlineAndEmpties() throws Exception {
        File attachment = new File(RuntimeEnvironment.getApplication().getFilesDir(), "APL-77-RM.pdf");
        // A small file starting with a PDF header is written into the app's files directory to be
        // sent as the attachment.
        Files.write(attachment.toPath(), "%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
        Outbox outbox = new Outbox(RuntimeEnvironment.getApplication());
        // Two kept mails: the first has an attachment path and name, the second passes null for
        // the fourth, fifth and sixth arguments.
        outbox.add(new Email("Kept order 77", "Order attached.", "buyer@acme.example", "manager@sales.example",
                attachment.getPath(), attachment.getName(), "APL-77-RM"));
        outbox.add(new Email("Kept note 78", "A note.", "buyer@acme.example", null, null, null, "APL-78-RM"));

        final OutboxActivity activity = Robolectric.buildActivity(OutboxActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvOutbox);
        assertEquals(2, list.getAdapter().getItemCount());
        activity.findViewById(R.id.btnSendOutbox).performClick();
        // The empty-state text turning visible is what marks the end of sending.
        Portal.await(() -> activity.findViewById(R.id.tvNoOutbox).getVisibility() == View.VISIBLE);

        // Portal.mail finds a sent message by its subject line and is null until one is found, so
        // the test waits for the second mail to arrive.
        Portal.await(() -> Portal.mail("Subject: Kept note 78") != null);
        // After sending, the email table and the list are both empty, and the order mail names its
        // PDF attachment.
        assertTrue(new DatabaseHandler(activity).getAllEmails().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Portal.mail("Subject: Kept order 77").contains("APL-77-RM.pdf"));
        assertTrue(Portal.mail("Subject: Kept note 78") != null);
    }

    @Test
    public void pushedMessageIsKeptNotifiedAndMarkedReadWhenOpened() throws Exception {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        Bundle data = new Bundle();
        data.putString("title", "New price list");
        data.putString("message", "Prices change from Monday.");
        // The message is delivered straight to onMessageReceived as a RemoteMessage built from a
        // Bundle with title and message.
        service.onMessageReceived(new RemoteMessage(data));

        Notifications stored = new DatabaseHandler(service).getAllNotification().get(0);
        // The stored read state is the string "UnRead", not a boolean.
        assertEquals("UnRead", stored.isRead());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification's content PendingIntent must open MessageListingActivity.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MessageListingActivity.class.getName(), opens.getComponent().getClassName());

        // The list is built with the notification's intent, as a tap on the notification would
        // launch it.
        MessageListingActivity list = Robolectric.buildActivity(MessageListingActivity.class, opens).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        CardView card = (CardView) Portal.row(rows, 0);
        // An unread card is light blue, rgb 197, 224, 242; after a tap the same row turns white,
        // rgb 255, 255, 255, and the database holds "Read".
        assertEquals(Color.rgb(197, 224, 242), card.getCardBackgroundColor().getDefaultColor());
        card.performClick();
        Portal.idle();

        assertEquals("Read", new DatabaseHandler(list).getAllNotification().get(0).isRead());
        CardView after = (CardView) Portal.row(rows, 0);
        assertEquals(Color.rgb(255, 255, 255), after.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void newTokenIsSentWhenSignedInAndSignOutDeletesIt() throws Exception {
        final LoginSessionManager session = new LoginSessionManager(RuntimeEnvironment.getApplication());
        // onNewToken stores the token in the session at once, while sending it to the server
        // finishes later, so the test waits for isSentTokenToServer.
        Robolectric.setupService(MessagingService.class).onNewToken("token-42");
        assertEquals("token-42", session.getDeviceToken());
        Portal.await(session::isSentTokenToServer);

        new SyncSessionManager(RuntimeEnvironment.getApplication()).markFirstLogin();
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping row 10 of the home list finishes MainActivity, and the test waits for that
        // before checking the server side.
        Portal.tapRow((RecyclerView) home.findViewById(R.id.recycler_view), 10);
        Portal.await(home::isFinishing);

        Portal.Outcome deleted = new Portal.Outcome();
        // The session is written again so the Connector call below runs as a signed-in user.
        session.markUserLoggedIn("7", "Rahul Mehta", "", "", "", "", "", "", "", "rahul");
        Connector connector = new Connector(RuntimeEnvironment.getApplication());
        connector.setConnectionCompleteListener(deleted);
        // Asking the server to delete the same token a second time must fail, which shows the
        // earlier tap already removed it.
        connector.deleteToken(com.welriro.dev6.apl_sales_support.utils.Constants.TOKEN_DELETE_URL, "token-42");
        Portal.await(() -> deleted.done);
        assertFalse("the server no longer has the token", deleted.succeeded);
    }

    @Test
    public void installReferrerSubscribesToTheLiveTopic() {
        // The log is cleared first, so only lines written after this broadcast are searched.
        ShadowLog.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store"));
        // Portal.idle lets the receiver handle the broadcast before the log is read.
        Portal.idle();
        boolean subscribed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            // The test passes only if some line under the FirebaseMessaging tag matches the
            // subscribe message exactly.
            subscribed |= item.msg.equals("Subscribed to topic LIVE_APL");
        }
        assertTrue(subscribed);
    }
}

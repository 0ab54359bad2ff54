package com.welriro.dev6.apl_sales_support.network;

import android.app.Activity;
import android.database.Cursor;

import com.welriro.dev6.apl_sales_support.Portal;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.sessions.ProductsSessionManager;
import com.welriro.dev6.apl_sales_support.sessions.SyncSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseSynchronizerTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Portal.ensureRunning();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void signInAs(String userId) {
        new LoginSessionManager(activity).markUserLoggedIn(userId, "", "", "", "", "", "", "", "", "");
    }

    @Test
    public void firstSyncFillsProductsAndSessionAndMarksFirstLoginDone() throws Exception {
        signInAs("7");
        final SyncSessionManager syncSession = new SyncSessionManager(activity);

        new DatabaseSynchronizer(activity, syncSession).synchronizeDatabase();
        Portal.await(() -> !syncSession.isFirstLogin());

        assertTrue(new ProductsSessionManager(activity).isFirstTimeSynchronized());
        DatabaseHandler db = new DatabaseHandler(activity);
        Cursor lubricants = db.getProductsByType("Lubricants");
        assertEquals(2, lubricants.getCount());
        assertEquals("Hydraulic Oil 68", lubricants.getString(lubricants.getColumnIndex("product_name")));
        assertEquals(Arrays.asList("Lubricants", "Greases"), db.getProductsMaster(""));
        LoginSessionManager session = new LoginSessionManager(activity);
        assertEquals("Rahul Mehta", session.getFullName());
        assertEquals("manager@sales.example,head@sales.example", session.getReportingEmails());
    }

    @Test
    public void refusedUserLeavesFirstSyncToDo() throws Exception {
        signInAs("99");
        SyncSessionManager syncSession = new SyncSessionManager(activity);

        new DatabaseSynchronizer(activity, syncSession).synchronizeDatabase();
        Portal.await(() -> "There was a problem syncing database.".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(syncSession.isFirstLogin());
        assertFalse(new ProductsSessionManager(activity).isFirstTimeSynchronized());

        ShadowToast.reset();
        new DatabaseSynchronizer(activity, syncSession).synchronizeDatabase();
        Portal.await(() -> "There was a problem syncing database.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the next try does not copy the products again", 2, new DatabaseHandler(activity).getProductsByType("Lubricants").getCount());
    }

    @Test
    public void unusableAnswersEndTheSyncAsFailed() throws Exception {
        signInAs("7");
        final SyncSessionManager syncSession = new SyncSessionManager(activity);
        Portal.answering(() -> {
            for (String answer : new String[]{
                    "[{\"product_type\":\"Lubricants\"}]",
                    "Service unavailable",
                    "{\"status\":\"true\"}",
                    // products go through, the master list lacks its product_id
                    "[{\"product_type\":\"Lubricants\",\"product_name\":\"Cutting Oil\",\"product_rate\":\"90\",\"default_quantity\":\"1\","
                            + "\"default_description\":\"-\",\"quotation_subject\":\"Q\",\"default_email_subject\":\"S\",\"default_email_body\":\"B\"}]"}) {
                Portal.answer = answer;
                ShadowToast.reset();
                new DatabaseSynchronizer(activity, syncSession).synchronizeDatabase();
                Portal.await(() -> "There was a problem syncing database.".equals(ShadowToast.getTextOfLatestToast()));
            }
            return null;
        });
        assertTrue(syncSession.isFirstLogin());
        assertFalse(new ProductsSessionManager(activity).isFirstTimeSynchronized());
    }
}

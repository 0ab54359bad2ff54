/*
 * Drives the home screen under Robolectric with a signed-in user and checks each grid tile: tiles
 * 0 to 7 start app screens, tile 8 opens the system location settings, tile 9 steps attendance
 * through its states and tile 10 signs out. Each test builds a fresh MainActivity, taps rows of
 * its RecyclerView and reads back the started intent, the tile title, toasts or the session state
 * that setUp created.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.Portal;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.sessions.ProductsSessionManager;
import com.welriro.dev6.apl_sales_support.sessions.SyncSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private LoginSessionManager session;

    @Before
    public void setUp() throws Exception {
        Portal.ensureRunning();
        session = new LoginSessionManager(RuntimeEnvironment.getApplication());
        session.markUserLoggedIn("7", "Rahul Mehta", "Sales Executive", "rahul@sales.example", "", "", "", "", "", "rahul");
    }

    /**
     * Marking the first login before the build keeps these tests off the first sign-in sync;
     * homeRunsTheFirstSignInSyncOnce skips this step and shows that sync running.
     */
    private MainActivity home() {
        new SyncSessionManager(RuntimeEnvironment.getApplication()).markFirstLogin();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each tap reads only what that tap
     * started; it is null when the tap started nothing.
     */
    private Intent tap(MainActivity activity, int position) {
        Portal.tapRow((RecyclerView) activity.findViewById(R.id.recycler_view), position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private String tileTitle(MainActivity activity, int position) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view);
        return ((TextView) Portal.row(grid, position).findViewById(R.id.home_title)).getText().toString();
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity activity = home();
        assertEquals(OutdoorEntryList.class.getName(), tap(activity, 0).getComponent().getClassName());
        assertEquals(QuotationListActivity.class.getName(), tap(activity, 1).getComponent().getClassName());
        assertEquals(DailyExpensesList.class.getName(), tap(activity, 2).getComponent().getClassName());
        assertEquals(ComplaintListActivity.class.getName(), tap(activity, 3).getComponent().getClassName());
        assertEquals(QueryListActivity.class.getName(), tap(activity, 4).getComponent().getClassName());
        assertEquals(ProfileActivity.class.getName(), tap(activity, 5).getComponent().getClassName());
        assertEquals(DigitalLockerActivity.class.getName(), tap(activity, 6).getComponent().getClassName());
        assertEquals(OutboxActivity.class.getName(), tap(activity, 7).getComponent().getClassName());
        // Tile 8 is checked by action rather than component because it opens a platform settings
        // screen, not an app activity.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, tap(activity, 8).getAction());
    }

    @Test
    public void attendanceMarksInThenOutThenIsDone() throws Exception {
        MainActivity activity = home();
        assertEquals("Attendance", tileTitle(activity, 9));

        tap(activity, 9);
        // The status goes from unset to "2" on the first tap and "3" on the second, and the title
        // follows: "Attendance", "Logout now", "Attendance Done". The test waits on the status
        // because the change is not in place right after the tap.
        Portal.await(() -> "2".equals(session.getAttendanceStatus()));
        assertEquals("Logout now", tileTitle(activity, 9));

        tap(activity, 9);
        Portal.await(() -> "3".equals(session.getAttendanceStatus()));
        assertEquals("Attendance Done", tileTitle(activity, 9));

        tap(activity, 9);
        assertEquals("Attendance already done for today", ShadowToast.getTextOfLatestToast());
        assertEquals("3", session.getAttendanceStatus());

        // Writing a different STATUS_DAY into LoginPref makes the stored status belong to another
        // day, so a new home screen shows "Attendance" again and the status reads null.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", 0).edit().putString("STATUS_DAY", "2026-01-05").commit();
        MainActivity nextDay = home();
        assertEquals("a later day starts with attendance again", "Attendance", tileTitle(nextDay, 9));
        assertNull(session.getAttendanceStatus());
    }

    @Test
    public void signOutClearsEverythingAndGoesBackToSignIn() throws Exception {
        MainActivity activity = home();
        session.saveDeviceToken("device-token-1");
        new ProductsSessionManager(activity).markFirstTimeSynchronized();
        // Querying the products master opens the sales database, so its file exists before
        // sign-out and the final exists() check shows sign-out deleting it.
        new DatabaseHandler(activity).getProductsMaster("");

        tap(activity, 10);
        Portal.await(activity::isFinishing);

        assertEquals(TestMe.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.isUserLoggedIn());
        assertNull(session.getUserId());
        // Sign-out keeps the device token but clears the sent-to-server flag, the product sync
        // flag and the login data, and sets the first-login flag again.
        assertEquals("the device keeps its token for the next user", "device-token-1", session.getDeviceToken());
        assertFalse(session.isSentTokenToServer());
        assertFalse(new ProductsSessionManager(activity).isFirstTimeSynchronized());
        assertTrue(new SyncSessionManager(activity).isFirstLogin());
        assertFalse(activity.getDatabasePath("sales").exists());
    }

    @Test
    public void homeRunsTheFirstSignInSyncOnce() throws Exception {
        // Without markFirstLogin, building the screen runs the first sign-in sync; the wait ends
        // when the first-login flag clears.
        final MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Portal.await(() -> !new SyncSessionManager(first).isFirstLogin());
        assertTrue(new ProductsSessionManager(first).isFirstTimeSynchronized());
        // The dialog count after the first sync is the baseline; a second home screen adds no
        // dialog, which the test takes to mean the sync did not run again.
        int dialogs = ShadowDialog.getShownDialogs().size();

        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}

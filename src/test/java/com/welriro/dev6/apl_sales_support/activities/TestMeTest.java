/*
 * Robolectric tests for the TestMe sign-in screen: successful and rejected sign-ins, the
 * empty-field check, skipping sign-in when a session is stored, and the no-network notice driven
 * by connectivity broadcasts. setUp builds a fresh TestMe before each test, and signIn types both
 * fields and presses the login button.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.welriro.dev6.apl_sales_support.Portal;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.services.MessagingService;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestMeTest {

    private TestMe activity;

    @Before
    public void setUp() throws Exception {
        Portal.ensureRunning();
        activity = Robolectric.buildActivity(TestMe.class).setup().get();
    }

    private void signIn(String userId, String password) {
        ((EditText) activity.findViewById(R.id.etUserId)).setText(userId);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void signInKeepsTheUserAndOpensHome() throws Exception {
        // A messaging token arrives before anyone signs in; the test later waits for the session
        // to report it was sent to the server.
        Robolectric.setupService(MessagingService.class).onNewToken("token-before-sign-in");
        signIn("rahul", "secret7");
        // The test waits for an activity start before checking which screen was opened.
        Portal.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        LoginSessionManager session = new LoginSessionManager(activity);
        assertTrue(session.isUserLoggedIn());
        assertEquals("7", session.getUserId());
        assertEquals("Rahul Mehta", session.getFullName());
        // getUser_profile holds the user name "rahul", and getUserID with a context gives the same
        // id as getUserId.
        assertEquals("rahul", session.getUser_profile());
        assertEquals("7", session.getUserID(activity));
        Portal.await(session::isSentTokenToServer);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        signIn("rahul", "wrong");
        Portal.await(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast carries the server's rejection message. The user stays on this screen, signed
        // out, with the login button enabled again.
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new LoginSessionManager(activity).isUserLoggedIn());
        assertTrue(activity.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyCall() {
        // An empty password is rejected on the form itself: the field gets the empty-field error,
        // the button stays enabled and no dialog is shown.
        signIn("rahul", "");

        assertEquals(activity.getString(R.string.empty_field_error), ((EditText) activity.findViewById(R.id.etPassword)).getError().toString());
        assertTrue(((Button) activity.findViewById(R.id.btnLogin)).isEnabled());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signedInUserGoesStraightHome() {
        // With a session stored, a newly built TestMe skips sign-in: it opens MainActivity and
        // finishes.
        new LoginSessionManager(activity).markUserLoggedIn("7", "Rahul Mehta", "", "", "", "", "", "", "", "rahul");

        TestMe again = Robolectric.buildActivity(TestMe.class).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void goingOfflineShowsTheNoticeAndComingBackClearsIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        // The active network becomes a disconnected Wi-Fi, and the connectivity broadcast tells
        // the screen to check it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Running the main looper delivers the broadcast before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The same notice dialog must close once a connected network is announced.
        assertFalse(notice.isShowing());
    }
}

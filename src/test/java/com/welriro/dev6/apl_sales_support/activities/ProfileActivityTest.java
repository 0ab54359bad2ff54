/*
 * Robolectric tests for the profile screen. With a stored session it shows the user's details and
 * loads the picture; without one it sends the user to the TestMe sign-in screen and finishes.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.Portal;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private String text(ProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInUserWithPicture() throws Exception {
        Portal.ensureRunning();
        // The assertions fix the argument order: id, full name, designation, email, one unchecked
        // field, picture path, reporting emails, HTML signature, a key and the user name.
        new LoginSessionManager(RuntimeEnvironment.getApplication()).markUserLoggedIn("7", "Rahul Mehta", "Sales Executive",
                "rahul@sales.example", "rahul-mail", "uploads/profile/rahul.png", "manager@sales.example,head@sales.example",
                "<b>Rahul Mehta</b><br>Sales Executive", "key", "rahul");

        final ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        assertEquals("Rahul Mehta", text(activity, R.id.profile_fullname));
        assertEquals("rahul", text(activity, R.id.profile_username));
        assertEquals("Sales Executive", text(activity, R.id.profile_designation));
        assertEquals("rahul@sales.example", text(activity, R.id.profile_emailid));
        assertEquals("manager@sales.example,head@sales.example", text(activity, R.id.profile_reportingid));
        // The signature appears with its HTML tags removed, so name and designation run together.
        assertEquals("Rahul MehtaSales Executive", text(activity, R.id.profile_emailSignature));
        // The picture is loaded from the relative path uploads/profile/rahul.png, so the test
        // waits until the image view has a drawable.
        Portal.await(() -> ((ImageView) activity.findViewById(R.id.profile_image)).getDrawable() != null);
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        // This test stores no session, so the screen treats the user as signed out.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        assertEquals(TestMe.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Session expired! Pls login again", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

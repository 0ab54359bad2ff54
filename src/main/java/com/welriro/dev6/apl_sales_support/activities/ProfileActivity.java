/*
 * Shows the logged-in user's profile, read from the login session, on a screen with an Up button
 * back to the main activity. When no user is logged in, it opens the TestMe screen, shows a
 * session-expired toast and finishes without filling any view. The profile picture is loaded
 * through a Picasso instance built for this screen, which prints load failures and is shut down in
 * onDestroy.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity extends AppCompatActivity {
    /** Loads the profile picture; shut down with the screen. */
    private Picasso picasso;


    CircleImageView profile_image;
    TextView profile_fullname, profile_username, profile_designation, profile_emailid, profile_reportingid, profile_emailSignature;
    Toolbar toolbar;
    LoginSessionManager loginSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // The views are looked up before setProfileText runs, since it writes into all of them.
        initializeViews();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loginSessionManager = new LoginSessionManager(this);
        if (loginSessionManager.isUserLoggedIn()) {
            setProfileText();
        } else {
            Intent intent = new Intent(this, TestMe.class);
            startActivity(intent);
            // The toast is shown on the base context while this activity finishes.
            Toast.makeText(getBaseContext(), "Session expired! Pls login again", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void initializeViews() {
        profile_fullname = (TextView) findViewById(R.id.profile_fullname);
        profile_username = (TextView) findViewById(R.id.profile_username);
        profile_designation = (TextView) findViewById(R.id.profile_designation);
        profile_emailid = (TextView) findViewById(R.id.profile_emailid);
        profile_reportingid = (TextView) findViewById(R.id.profile_reportingid);
        profile_emailSignature = (TextView) findViewById(R.id.profile_emailSignature);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
    }

    private void setProfileText() {
        profile_fullname.setText(loginSessionManager.getFullName());
        profile_username.setText(loginSessionManager.getUser_profile());
        profile_designation.setText(loginSessionManager.getUserDesignation());
        profile_emailid.setText(loginSessionManager.getEmail());
        profile_reportingid.setText(loginSessionManager.getReportingEmails());
        // The regex removes each tag lazily, from a "<" to the nearest ">", so "<b>Regards</b>"
        // shows as Regards.
        profile_emailSignature.setText(loginSessionManager.getEmailSignature().replaceAll("\\<.*?>", ""));
        Picasso.Builder builder = new Picasso.Builder(this);
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                exception.printStackTrace();
            }
        });
        picasso = builder.build();
        // Spaces become %20 first. A path starting with "uploads" gets the tenant server's base
        // prefixed, so "uploads/my pic.jpg" loads as the base plus "uploads/my%20pic.jpg". Any
        // other value is loaded as it stands.
        if (loginSessionManager.getImageUrl().replaceAll(" ", "%20").startsWith("uploads")) {
            picasso.
                    load("https://quotes.example/admin/tenant/" + loginSessionManager.getImageUrl().replaceAll(" ", "%20")).
                    into(profile_image);
        } else {
            picasso.
                    load(loginSessionManager.getImageUrl().replaceAll(" ", "%20")).
                    into(profile_image);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                NavUtils.navigateUpTo(this,
                        new Intent(this, MainActivity.class));
                return true;
        }
        // Every other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // picasso stays null when the session check failed, because setProfileText never ran.
        if (picasso != null) {
            picasso.shutdown();
        }
    }
}

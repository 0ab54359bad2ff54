/*
 * Signs a user in against the server and opens MainActivity once the session is stored. onCreate
 * either forwards an existing session straight home or builds the form and publishes the instance
 * in the static current field. signIn checks the two fields, posts them, and on a true status
 * fills the session before calling openHome. Each shown failure path (refused credentials, an
 * unreadable answer, a network error) ends in refused, which undoes the busy state set before the
 * request. The static dialog method reaches the alert through current, which onDestroy clears.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.services.MessagingService;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.Constants;
import com.welriro.dev6.apl_sales_support.utils.ProgressDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The sign-in screen: user id and password are checked by the server, whose answer fills the
 * session before the home screen opens. A signed-in user goes straight home.
 */
public class TestMe extends AppCompatActivity {

    /** The sign-in screen on display, for the network receiver's notice. */
    private static TestMe current;

    /**
     * These are set in onCreate only when no user is signed in, so they stay null on an instance
     * that forwarded straight home.
     */
    EditText etUserId, etPassword;
    Button btnLogin;
    AlertDialog noInternetDialog;
    LoginSessionManager loginSessionManager;
    ProgressDialogManager dialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginSessionManager = new LoginSessionManager(this);
        // The check comes before setContentView so a signed-in user never sees the form, and the
        // return skips registering this instance in current.
        if (loginSessionManager.isUserLoggedIn()) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_test_me);
        // This is set only on the path that builds the form, so dialog ignores instances that went
        // straight home.
        current = this;
        dialogManager = new ProgressDialogManager(this);
        etUserId = (EditText) findViewById(R.id.etUserId);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        // Because the dialog is not cancelable, back and outside taps leave it up, and only
        // dialog(true) dismisses it.
        noInternetDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_network_error)
                .setCancelable(false)
                .create();
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // It is cleared only if it still points here, so a newer sign-in screen created before
        // this one is destroyed keeps its place.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** Shows the "no internet" notice on the sign-in screen while offline and clears it when back online. */
    public static void dialog(boolean isConnected) {
        // With no sign-in screen alive, the notice is dropped rather than kept for later.
        if (current == null) {
            return;
        }
        if (isConnected) {
            current.noInternetDialog.dismiss();
        } else {
            current.noInternetDialog.show();
        }
    }

    private void signIn() {
        // The id is trimmed, so an id of only spaces counts as empty, while the password is sent
        // exactly as typed.
        String userId = etUserId.getText().toString().trim();
        String password = etPassword.getText().toString();
        // The id is checked first, so with both fields empty only the id field shows an error, and
        // no request is made.
        if (userId.isEmpty()) {
            etUserId.setError(getString(R.string.empty_field_error));
            return;
        }
        if (password.isEmpty()) {
            etPassword.setError(getString(R.string.empty_field_error));
            return;
        }
        // Disabling the button blocks a second request while one is in flight; refused turns it
        // back on, and success leaves it off because the screen finishes.
        btnLogin.setEnabled(false);
        dialogManager.showDialog();
        RequestParams params = new RequestParams();
        params.put("username", userId);
        params.put("password", password);
        AsyncHttpClient client = new AsyncHttpClient();
        // 30 * 1000 gives a 30000 millisecond timeout.
        client.setTimeout(30 * 1000);
        client.post(this, Constants.LOGIN_URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getBoolean throws JSONException when status is missing or not a boolean, and
                    // the catch turns that into a refusal with the network message.
                    if (response.getBoolean("status")) {
                        // All ten getString arguments are evaluated before the call, so a missing
                        // key throws before markUserLoggedIn runs.
                        loginSessionManager.markUserLoggedIn(response.getString("user_id"),
                                response.getString("full_name"),
                                response.getString("user_designation"),
                                response.getString("ss_email"),
                                response.getString("ss_email_pass"),
                                response.getString("image_path"),
                                response.getString("reporting_email"),
                                response.getString("email_signature"),
                                response.getString("sesskey"),
                                response.getString("user_name"));
                        // The id and session key are saved before MessagingService.sendKeptToken
                        // is called on the next line.
                        LoginSessionManager.saveuserIDAndSessionKey(TestMe.this, response.getString("user_id"), response.getString("sesskey"));
                        MessagingService.sendKeptToken(getApplicationContext());
                        dialogManager.hideDialog();
                        openHome();
                    } else {
                        // optString does not throw when message is absent, so a refusal without a
                        // message still ends the attempt.
                        refused(response.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    refused(getString(R.string.no_network_error));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // errorResponse is null when the failing body holds no JSON object, and then the
                // generic network message is shown instead.
                refused(errorResponse != null ? errorResponse.optString("message") : getString(R.string.no_network_error));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                refused(getString(R.string.no_network_error));
            }
        });
    }

    /**
     * All failure paths share this ending, which restores the form for another try and shows the
     * reason.
     */
    private void refused(String message) {
        dialogManager.hideDialog();
        btnLogin.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * finish drops the sign-in screen, so pressing back from home does not return to it.
     */
    private void openHome() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

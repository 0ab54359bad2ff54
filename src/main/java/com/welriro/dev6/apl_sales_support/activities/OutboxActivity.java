package com.welriro.dev6.apl_sales_support.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.OutboxAdapter;
import com.welriro.dev6.apl_sales_support.pojos.Email;
import com.welriro.dev6.apl_sales_support.utils.ConnectionDetector;
import com.welriro.dev6.apl_sales_support.utils.Constants;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.Mail;

import org.json.JSONObject;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * The mails kept while they could not be sent; when online they are sent and the outbox emptied.
 */
public class OutboxActivity extends AppCompatActivity {

    OutboxAdapter adapter;
    TextView tvNoOutbox;
    Button btnSend;
    ArrayList<Email> emails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outbox);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.outbox);
        setSupportActionBar(toolbar);
        tvNoOutbox = (TextView) findViewById(R.id.tvNoOutbox);
        btnSend = (Button) findViewById(R.id.btnSendOutbox);
        RecyclerView list = (RecyclerView) findViewById(R.id.rvOutbox);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OutboxAdapter(this);
        list.setAdapter(adapter);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSend.setEnabled(false);
                fetchAccountAndSend();
            }
        });
        setView();
    }

    private void setView() {
        emails = new DatabaseHandler(this).getAllEmails();
        adapter.setOutboxEmails(emails);
        tvNoOutbox.setVisibility(emails.isEmpty() ? View.VISIBLE : View.GONE);
        btnSend.setVisibility(emails.isEmpty() ? View.GONE : View.VISIBLE);
        btnSend.setEnabled(true);
    }

    private void fetchAccountAndSend() {
        new AsyncHttpClient().get(Constants.GET_SMTP_EMAIL_URL, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                send(response.optString("default_email_from"), response.optString("default_email_password"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failed();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failed();
            }
        });
    }

    private void failed() {
        Toast.makeText(this, R.string.outbox_not_sent, Toast.LENGTH_LONG).show();
        setView();
    }

    private void send(final String user, final String password) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                if (!new ConnectionDetector(OutboxActivity.this).startDetection()) {
                    return false;
                }
                try {
                    for (Email email : emails) {
                        Mail mail = new Mail(user, password);
                        mail.setTo(email.getTo().split(","));
                        mail.setCC(email.getCc() != null ? email.getCc().split(",") : null);
                        mail.setSubject(email.getSubject());
                        mail.setMailBody(email.getBody());
                        mail.setFrom(getString(R.string.sender_mail_id));
                        if (email.getAttachmentPath() != null) {
                            mail.addAttachment(email.getAttachmentPath());
                        }
                        mail.send();
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean sent) {
                if (sent) {
                    new DatabaseHandler(OutboxActivity.this).deleteOutbox();
                    setView();
                } else {
                    failed();
                }
            }
        }.execute();
    }
}

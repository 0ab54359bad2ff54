/*
 * Composes and sends an email with an optional attachment, either for a quotation PDF or for a
 * customer complaint. onCreate fills the recipient suggestions from stored addresses and pre-fills
 * the subject and body from the intent extras, while a background task checks connectivity.
 * Pressing send disables the button and fetches the sender credentials from the settings web
 * service. On success, btnSubmitClick builds the To and CC lists, records the addresses for
 * autocomplete, and then either sends in the background or queues the message in the Outbox.
 * Failures of the settings request or of the mail send fall back to addToOutBox, which queues the
 * current form contents.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.fragments.ShowInfoDialog;
import com.welriro.dev6.apl_sales_support.pojos.Email;
import com.welriro.dev6.apl_sales_support.pojos.Products;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.ConnectionDetector;
import com.welriro.dev6.apl_sales_support.utils.ContactsUtil;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.Mail;
import com.welriro.dev6.apl_sales_support.utils.Outbox;
import com.welriro.dev6.apl_sales_support.utils.ProgressDialogManager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;

import javax.mail.AuthenticationFailedException;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmailActivity extends AppCompatActivity {
    /**
     * Request code given to the contact picker and matched again in onActivityResult.
     */
    static final int PICK_CONTACT_REQUEST = 1;

    Button btnSend;
    EditText etMailSubject, etMailBody;
    ImageButton imgButton;

    MultiAutoCompleteTextView autoCompleteTextViewTo, autoCompleteTextViewCC;

    DatabaseHandler handler;

    /**
     * fromEmail and fromPass stay null until the settings request in fetchFromEmail succeeds. The
     * other fields hold the message being built, and filepath and fileName come from the intent
     * extras.
     */
    String fromEmail, fromPass, toEmail, ccEmail, subject, body,
            filepath, fileName;
    TextView tvNoInternet;
    /**
     * Written by CheckInternetTask on a background thread and read by btnSubmitClick. It stays
     * false until that task finishes, so a send before then takes the offline path.
     */
    boolean isInternetAvailable;

    // complaints
    String date, complaints, nature_complaint, customer_name;
    /**
     * from selects the PDF or complaint branch in onCreate. quotationId travels with queued Outbox
     * entries. productType is set only on the PDF branch and chooses the default subject and body.
     */
    String image_uploaded, quotationId, from, productType;

    LoginSessionManager loginSessionManager;

    ProgressDialogManager dialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        initializeViews();
        // check internet availability
        new CheckInternetTask().execute();

        // The stored addresses from handler.getEmails feed the suggestions for both recipient
        // fields.
        ArrayList<String> emails = handler.getEmails();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, emails);

        autoCompleteTextViewTo.setAdapter(adapter);
        autoCompleteTextViewCC.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");

        // The two PDF sources take the attachment from the extras "file" and "fileName". Any other
        // source is treated as a complaint, whose attachment uses the differently cased keys
        // "filepath" and "filename".
        if (from.equals("Pdfviewer") || from.equals("Readonlypdf")) {
            filepath = bundle.getString("file");
            fileName = bundle.getString("fileName");

            quotationId = bundle.getString("quotationId");

            productType = bundle.getString("product_name");

        } else {
            // coming from complaints activity
            date = bundle.getString("date");
            complaints = bundle.getString("complaint");
            nature_complaint = bundle.getString("nature_complaint");
            customer_name = bundle.getString("customer_name");
            image_uploaded = bundle.getString("image_uploaded");

            // Builds a four-line body with one labelled complaint field per line, which the user
            // can still edit before sending.
            etMailBody.setText("Date: " + date + "\n"
                    + "Customer name: " + customer_name + "\n"
                    + "Complaint: " + complaints + "\n"
                    + "Nature of complaint: " + nature_complaint);

            etMailSubject.setText("Complaint");

            // Without an uploaded image, filepath and fileName stay null and are passed as null to
            // sendEmail and to the Outbox entry.
            if (image_uploaded.equals("yes")) {
                filepath = bundle.getString("filepath");
                fileName = bundle.getString("filename");
            }

        }

        // Only the PDF branch sets productType, so the stored per-product defaults replace the
        // subject and body only there, while a complaint keeps the text built above.
        if (productType != null) {

            Products products = handler.getDefaultSubjectAndBody(productType);
            etMailSubject.setText(products.getDefaultEmailSubject());
            etMailBody.setText(products.getDefaultEmailBody());
        }


        imgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickContact();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order-booking products are deleted before the send starts, so they are gone
                // whether the email later goes out or lands in the Outbox.
                DatabaseHandler db = new DatabaseHandler(EmailActivity.this);
                db.deleteorderbookingproducts();

                // Disabling stops a second tap from starting another settings request while this
                // one runs; only the empty-To warning in btnSubmitClick turns it back on.
                btnSend.setEnabled(false);
                fetchFromEmail();
            }
        });

    }

    /**
     * Called from the settings success callback once fromEmail and fromPass are set. An empty To
     * field shows a warning and re-enables send. Otherwise, for non-Complaints sources, the
     * recipients are built, saved for autocomplete, and either mailed or queued depending on the
     * connectivity check.
     */
    public void btnSubmitClick() {
        if (!autoCompleteTextViewTo.getText().toString().isEmpty()) {

            if (!from.equalsIgnoreCase("Complaints")) {
                toEmail = autoCompleteTextViewTo.getText().toString();

                // A reporting list starting with "No " counts as none. Example: reporting "R1,R2",
                // own address "ME" and an empty CC field give "R1,R2,ME,,ORDERS", which the split
                // and blank removal below reduce to R1, R2, ME and ORDERS.
                if (loginSessionManager.getReportingEmails().startsWith("No ")) {
                    ccEmail = loginSessionManager.getEmail() + "," + autoCompleteTextViewCC.getText().toString() + ",orders@company.example";
                } else {
                    ccEmail = loginSessionManager.getReportingEmails() + "," + loginSessionManager.getEmail() + "," + autoCompleteTextViewCC.getText().toString() + ",orders@company.example";
                }

                subject = etMailSubject.getText().toString();
                // Html.fromHtml turns the stored HTML signature into plain text so it can follow
                // the typed body after a blank line.
                body = etMailBody.getText().toString() + "\n\n" + Html.fromHtml(loginSessionManager.getEmailSignature()).toString();

                // The comma tokenizer leaves text such as "A, B, ", which splits into "A", " B"
                // and " "; the blank last entry is dropped before the array for Mail is built.
                ArrayList<String> toTrimmedList = trimAndRemoveEmptyCells(toEmail.split(","));
                String toMailto[] = toTrimmedList.toArray(new String[toTrimmedList.size()]);
                // adding to database
                handler.addEmails(toTrimmedList);

                ArrayList<String> ccTrimmedList = trimAndRemoveEmptyCells(ccEmail.split(","));
                String ccMailto[] = ccTrimmedList.toArray(new String[ccTrimmedList.size()]);

                // adding to database
                handler.addEmails(ccTrimmedList);

                // Online, the send runs in the background and the screen closes at once, which is
                // why later failure dialogs are committed allowing state loss. Offline, the
                // message is queued with the raw comma-separated To and CC strings and the screen
                // stays open.
                if (isInternetAvailable) {
                    sendEmail(toMailto, ccMailto, subject, body, filepath, fileName);
                    Toast.makeText(this, "Sending mail...", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    showInfoDialog("Error", "Failed to send email, adding to Outbox.");

                    Email email = new Email(subject, body, toEmail, ccEmail, filepath, fileName, quotationId);
                    new Outbox(this).add(email);
                }
            }
        } else {
            // show alert
            showInfoDialog("Warning!", "Fields marked with * are compulsory.");
            btnSend.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful contact pick fills the To field, replacing whatever it held with that
        // contact's address.
        if (requestCode == PICK_CONTACT_REQUEST) {
            if (resultCode == RESULT_OK) {
                // extract email
                String email = ContactsUtil.getEmailFromUri(this, data.getData());
                if (email != null)
                    autoCompleteTextViewTo.setText(email);
                else
                    Toast.makeText(this, "Selected contact doesn't have an email address.", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void pickContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, PICK_CONTACT_REQUEST);
    }

    /**
     * Keeps the input order and removes entries that are empty after trimming; kept entries are
     * returned untrimmed. Example: ["A", " ", "", "B"] removes index 1, steps back, then removes
     * the "" that shifted into index 1, leaving ["A", "B"].
     */
    private ArrayList<String> trimAndRemoveEmptyCells(String[] list) {
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(list));

        for (int cnt = 0; cnt < arrayList.size(); cnt++) {
            if (arrayList.get(cnt).trim().isEmpty()) {
                arrayList.remove(cnt);
                // re-check the element that moved into this position
                cnt--;
            }
        }
        return arrayList;
    }

    /**
     * Sends on a background AsyncTask with the credentials fetched by fetchFromEmail, while the
     * From header comes from the sender_mail_id string resource. Every error is passed to the UI
     * thread, because showing a dialog and reading the views in addToOutBox must happen on the
     * main thread.
     */
    private void sendEmail(
            final String[] toemails,
            final String[] ccemails,
            final String subject,
            final String body,
            final String filePath,
            final String fileName) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String emailId = fromEmail;
                String password = fromPass;

                // Missing credentials skip the send entirely and queue the message instead.
                if (isNotNull(emailId, password)) {
                    Mail mail = new Mail(emailId, password);

                    mail.setSubject("Quotation");
                    mail.setTo(toemails);
                    mail.setCC(ccemails);
                    mail.setSubject(subject);
                    mail.setMailBody(body);
                    mail.setFrom(getResources().getString(R.string.sender_mail_id));

                    try {
                        mail.addAttachment(filePath);
                        mail.send();

                    } catch (final AuthenticationFailedException e) {
                        // A rejected login gets its own message pointing to the administrator; any
                        // other exception thrown by addAttachment or send falls to the generic
                        // branch below.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInfoDialog("Error", "Invalid email-id or password. Please contact administrator to change.");
                                addToOutBox();
                            }
                        });
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInfoDialog("Error", "Some error occurred while sending email.");
                                addToOutBox();
                            }
                        });

                        e.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInfoDialog("Warning!", "You haven't stored your email and password.");
                            addToOutBox();
                        }
                    });

                }
                return null;
            }
        }.execute();
    }

    /**
     * Returns true only when both credentials are non-empty strings.
     */
    private boolean isNotNull(String emailId, String password) {
        return !(emailId.isEmpty() || emailId.length() <= 0 || emailId.equals(null)
                || password.isEmpty() || password.length() <= 0 || password.equals(null));
    }

    /**
     * Shows a ShowInfoDialog that receives the title and message as arguments, added under the tag
     * "complaint".
     */
    private void showInfoDialog(String title, String message) {
        ShowInfoDialog showInfoDialog = new ShowInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);

        showInfoDialog.setArguments(bundle);
        // Allowing state loss: a send that fails after the screen has closed still reaches the outbox.
        getSupportFragmentManager().beginTransaction().add(showInfoDialog, "complaint").commitAllowingStateLoss();
    }

    /**
     * Must run first in onCreate, because it creates handler and loginSessionManager, which
     * onCreate and the send path use right after.
     */
    private void initializeViews() {
        loginSessionManager = new LoginSessionManager(this);

        tvNoInternet = (TextView) findViewById(R.id.tvEmailNoInternet);
        autoCompleteTextViewTo = (MultiAutoCompleteTextView) findViewById(R.id.multiAutoCompleteTextView);
        autoCompleteTextViewCC = (MultiAutoCompleteTextView) findViewById(R.id.multiAutoCompleteTextViewCC);

        // Threshold 1 shows suggestions after one typed character. The comma tokenizer lets each
        // field hold several addresses and completes only the part after the last comma.
        autoCompleteTextViewTo.setThreshold(1);
        autoCompleteTextViewTo.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        autoCompleteTextViewCC.setThreshold(1);
        autoCompleteTextViewCC.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Send Email");
        setSupportActionBar(toolbar);

        handler = new DatabaseHandler(this);

        btnSend = (Button) findViewById(R.id.btnEmailSend);
        etMailBody = (EditText) findViewById(R.id.etMailBody);
        etMailSubject = (EditText) findViewById(R.id.etMailSubject);

        imgButton = (ImageButton) findViewById(R.id.imgBtnEmail);
    }

    /**
     * Runs the connectivity check off the main thread, stores the result in isInternetAvailable,
     * and then shows or hides the no-internet banner on the main thread.
     */
    private class CheckInternetTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPostExecute(Boolean internetAvailability) {
            super.onPostExecute(internetAvailability);

            // Reads the field set in doInBackground, which holds the same value as the parameter.
            if (!isInternetAvailable) {
                // show No Internet
                tvNoInternet.setText("Unable to connect!");
                tvNoInternet.setVisibility(View.VISIBLE);
            } else {
                tvNoInternet.setVisibility(View.GONE);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            ConnectionDetector cd = new ConnectionDetector(EmailActivity.this);
            isInternetAvailable = cd.startDetection();
            return isInternetAvailable;
        }
    }

    /**
     * Fetches the sender credentials from the settings service before each send, with a 30-second
     * timeout and a progress dialog. The success callback runs btnSubmitClick. A missing key, any
     * exception from btnSubmitClick, or any of the three failure overloads (JSON array, JSON
     * object or plain-text error body) queues the message through addToOutBox and hides the
     * dialog.
     */
    private void fetchFromEmail() {
        dialogManager = new ProgressDialogManager(this);

        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);

        dialogManager.showDialog();
        client.get("https://sales.example/admin/client/webservice/getSettings.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    fromEmail = response.getString("default_email_from");
                    fromPass = response.getString("default_email_password");
                    // Called only after both credential fields are set, because sendEmail's task
                    // reads them when it starts.
                    btnSubmitClick();
                } catch (Exception e) {
                    showInfoDialog("Error", "Failed to send email, adding to Outbox.");
                    addToOutBox();
                }
                dialogManager.hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                showInfoDialog("Error", "Failed to send email, adding to Outbox.");
                addToOutBox();
                dialogManager.hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                showInfoDialog("Error", "Failed to send email, adding to Outbox.");
                addToOutBox();
                dialogManager.hideDialog();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                addToOutBox();
                showInfoDialog("Error", "Failed to send email, adding to Outbox.");
                dialogManager.hideDialog();
            }
        });
    }

    /**
     * Rebuilds the message from the current field contents, using the same CC rule and signature
     * as btnSubmitClick, and records the addresses for autocomplete. It then shows the failure
     * dialog and queues an Email holding the raw To and CC strings plus the attachment and
     * quotation id.
     */
    public void addToOutBox() {

        String toEmail = autoCompleteTextViewTo.getText().toString();

        String ccEmail;

        String subject = etMailSubject.getText().toString();
        String body = etMailBody.getText().toString() + "\n\n" + Html.fromHtml(loginSessionManager.getEmailSignature()).toString();

        if (loginSessionManager.getReportingEmails().startsWith("No ")) {
            ccEmail = loginSessionManager.getEmail() + "," + autoCompleteTextViewCC.getText().toString() + ",orders@company.example";
        } else {
            ccEmail = loginSessionManager.getReportingEmails() + "," + loginSessionManager.getEmail() + "," + autoCompleteTextViewCC.getText().toString() + ",orders@company.example";
        }

        ArrayList<String> toTrimmedList = trimAndRemoveEmptyCells(toEmail.split(","));

        // adding to database
        handler.addEmails(toTrimmedList);

        ArrayList<String> ccTrimmedList = trimAndRemoveEmptyCells(ccEmail.split(","));

        // adding to database
        handler.addEmails(ccTrimmedList);

        showInfoDialog("Error", "Failed to send email, adding to Outbox.");

        Email email = new Email(subject, body, toEmail, ccEmail, filepath, fileName, quotationId);
        new Outbox(this).add(email);
    }
}

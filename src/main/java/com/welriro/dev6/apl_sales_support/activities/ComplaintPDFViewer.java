/*
 * Shows the PDF produced by ComplaintPDFGenerator. On Save, it copies the PDF to a SalesSupport
 * folder on external storage and emails it to the recipients in the complaint_email_recipients
 * string resource. The send runs as a chain: copyFile sets filepath and fileName,
 * fetchUserIdAndPassword fetches sender credentials over HTTP, createMail picks direct send or
 * outbox from the flag written by CheckInternetTask, and sendEmail sends on a background thread.
 * Subject, body, path and quotation id are kept in fields, so the direct send and addToOutBox
 * build the message from the same values. Every Save path ends in setResult.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.fragments.ShowInfoDialog;
import com.welriro.dev6.apl_sales_support.pojos.Email;
import com.welriro.dev6.apl_sales_support.utils.ComplaintPDFGenerator;
import com.welriro.dev6.apl_sales_support.utils.ConnectionDetector;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.Mail;
import com.welriro.dev6.apl_sales_support.utils.Outbox;
import com.welriro.dev6.apl_sales_support.utils.ProgressDialogManager;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;

import javax.mail.AuthenticationFailedException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComplaintPDFViewer extends AppCompatActivity {
    Button btnSave, btnEdit;
    /**
     * Assigned by copyFile on every Save; filepath and fileName are read from it right afterwards.
     */
    File myFile;
    /**
     * Message state shared by the send and outbox paths; fromEmail and fromPass stay null until
     * the settings request succeeds, and toEmail is re-read from resources before each use.
     */
    String quotationId, fileName, toEmail, from, body, subject, filepath, fromEmail, fromPass;
    ProgressDialogManager dialogManager;
    DatabaseHandler handler;
    /**
     * Written on a background thread by CheckInternetTask; it stays false until that task
     * finishes, so a Save tapped before then takes the outbox branch in createMail.
     */
    boolean isInternetAvailable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_pdfviewer);
        handler = new DatabaseHandler(this);
        // Starts the connectivity check as soon as the screen is created; its result is only read
        // later, when Save reaches createMail.
        new CheckInternetTask().execute();
        PDFView pdfView = (PDFView) findViewById(R.id.pdfview);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnEdit = (Button) findViewById(R.id.btnEdit);
        // Renders the static file held by ComplaintPDFGenerator, so that file must already be
        // written when this screen opens; the load and page-change listeners do nothing.
        pdfView
                .fromFile(ComplaintPDFGenerator.file)
                .defaultPage(1)
                .showMinimap(false)
                .enableSwipe(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {


                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .load();
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // copyFile must run first, because filepath and fileName are taken from myFile,
                // which it assigns.
                copyFile();
                filepath = myFile.getPath();
                fileName = myFile.getName();
                // Read from a static field of QuotationActivity, so it holds whatever that screen
                // last stored; it is only carried into the outbox Email.
                quotationId = QuotationActivity.referenceId;
                // With a FILE_NAME extra of "C17", the subject is "Complaint-C17" and the copied
                // file is C17.pdf.
                subject = "Complaint-" + getIntent().getStringExtra("FILE_NAME");
                body = "Hello Team,\n\n" + "Please find the attached complaint document.";
                // Returns at once; the rest of the send happens in HTTP and AsyncTask callbacks.
                sendMail();
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without setting a result, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }

    private void sendMail() {
        fetchUserIdAndPassword();
    }

    /**
     * Every Save outcome ends here, including those that queue the mail in the outbox, so after
     * Save the caller receives RESULT_OK with data "success" and the viewer closes.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("success"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Names the copy after the FILE_NAME extra plus .pdf and overwrites any file of that name; a
     * null extra yields "null.pdf" by string concatenation.
     */
    private void copyFile() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "SalesSupport");
        // The result of mkdirs is not checked; if the folder still cannot be created, opening the
        // output stream throws and the catch below takes over.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        String name = getIntent().getStringExtra("FILE_NAME");
        myFile = new File(dir, name + ".pdf");
        FileChannel src = null, dst = null;
        try {
            src = new FileInputStream(ComplaintPDFGenerator.file).getChannel();
            dst = new FileOutputStream(myFile).getChannel();
            // Copies src.size() bytes, starting at position 0, from the generated file into the
            // new one in a single call.
            dst.transferFrom(src, 0, src.size());
        } catch (IOException e) {
            e.printStackTrace();
            // The generated file itself is sent and kept when no copy can be made.
            myFile = ComplaintPDFGenerator.file;
        } finally {
            // Each channel is closed in its own try, so a failure closing one still lets the other
            // close; close errors are only logged.
            if (src != null) {
                try {
                    src.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dst != null) {
                try {
                    dst.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches sender credentials from the settings web service while a progress dialog is shown;
     * the outcome decides between createMail and the outbox.
     */
    private void fetchUserIdAndPassword() {
        dialogManager = new ProgressDialogManager(this);
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // 30 * 1000 ms gives a 30-second limit.
        client.setTimeout(30 * 1000);
        dialogManager.showDialog();
        // No parameters are sent; the reply must be a JSON object carrying default_email_from and
        // default_email_password.
        client.get("https://portal.example/admin/customer/webservice/getSettings.php", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        // getString throws if either key is missing, and any exception thrown
                        // inside createMail lands here too, so the message is queued and the
                        // screen closed instead.
                        try {
                            fromEmail = response.getString("default_email_from");
                            fromPass = response.getString("default_email_password");
                            createMail();
                        } catch (Exception e) {
                            showInfoDialog("Error", "Failed to send email, adding to Outbox.");
                            addToOutBox();
                            setResult();
                        }
                        // Hidden after either branch; by this point setResult has already called
                        // finish.
                        dialogManager.hideDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        showInfoDialog("Error", "Failed to send email, adding to Outbox.");
                        addToOutBox();
                        dialogManager.hideDialog();
                        setResult();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        showInfoDialog("Error", "Failed to send email, adding to Outbox.");
                        addToOutBox();
                        dialogManager.hideDialog();
                        setResult();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        addToOutBox();
                        showInfoDialog("Error", "Failed to send email, adding to Outbox.");
                        dialogManager.hideDialog();
                        setResult();
                    }
                });
    }

    private void showInfoDialog(String title, String message) {
        ShowInfoDialog dialog = new ShowInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        // Allowing state loss: a send that fails after the screen has closed still reaches the outbox.
        getSupportFragmentManager().beginTransaction().add(dialog, "complaint").commitAllowingStateLoss();
    }

    /**
     * Stores the cleaned recipient addresses through DatabaseHandler, then either sends at once or
     * queues the message, depending on isInternetAvailable; no CC is used.
     */
    public void createMail() {
        toEmail = getResources().getString(R.string.complaint_email_recipients);
        // With the resource value "a, ,b", the split gives three cells, and the blank middle one
        // is dropped, leaving two recipients.
        ArrayList<String> emails = trimAndRemoveEmptyCells(toEmail.split(","));
        String[] recipients = emails.toArray(new String[emails.size()]);
        String[] cc = null;
        handler.addEmails(emails);
        if (isInternetAvailable) {
            // sendEmail runs in the background, so the toast shows and setResult closes the screen
            // before the mail is actually sent; later failures reach the outbox through
            // runOnUiThread.
            sendEmail(recipients, cc, subject, body, filepath, fileName);
            Toast.makeText(this, "Sending mail...", Toast.LENGTH_SHORT)
                    .show();
            setResult();
        } else {
            showInfoDialog("Error", "Failed to send email, adding to Outbox.");
            // The Email keeps the raw comma-separated recipient string rather than the cleaned
            // list, and a null CC.
            Email email = new Email(subject, body, toEmail, null, filepath, fileName, quotationId);
            new Outbox(this).add(email);
            setResult();
        }
    }

    /**
     * Sends with the fetched login and attaches the copied PDF; each failure shows a dialog and
     * queues the mail back on the UI thread, since showInfoDialog and addToOutBox work with
     * fragments.
     */
    private void sendEmail(final String[] toemails, final String[] ccemails,
                           final String subject, final String body, final String filePath, final String attachmentName) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                if (isNotNull(fromEmail, fromPass)) {
                    Mail mail = new Mail(fromEmail, fromPass);
                    mail.setTo(toemails);
                    mail.setCC(ccemails);
                    mail.setSubject(subject);
                    mail.setMailBody(body);
                    // The From header comes from the sender_mail_id resource, while the login uses
                    // fromEmail.
                    mail.setFrom(getResources().getString(R.string.sender_mail_id));
                    try {
                        mail.addAttachment(filePath);
                        mail.send();
                    } catch (AuthenticationFailedException e) {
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
     * Returns true only when both the fetched address and the password are non-empty strings.
     */
    private boolean isNotNull(String email, String pass) {
        if (!email.isEmpty() && email.length() > 0 && !email.equals(null)
                && !pass.isEmpty() && pass.length() > 0 && !pass.equals(null))
            return true;
        return false;
    }

    /**
     * Queues the current message in Outbox with the same fields createMail uses; it re-reads the
     * recipients so any failure path can call it, and it stores the addresses and shows its own
     * error dialog.
     */
    public void addToOutBox() {
        toEmail = getResources().getString(R.string.complaint_email_recipients);
        ArrayList<String> emails = trimAndRemoveEmptyCells(toEmail.split(","));
        handler.addEmails(emails);
        showInfoDialog("Error", "Failed to send email, adding to Outbox.");
        Email email = new Email(subject, body, toEmail, null, filepath, fileName, quotationId);
        new Outbox(this).add(email);
    }

    /**
     * Removes blank cells but keeps the others untrimmed: the cells "a", " ", "", "b" become "a",
     * "b". The i-- after a removal re-checks the index the next element shifted into; without it,
     * the second of two blanks in a row would stay.
     */
    private ArrayList<String> trimAndRemoveEmptyCells(String[] addresses) {
        ArrayList<String> addressList = new ArrayList<String>(Arrays.asList(addresses));
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).trim().isEmpty()) {
                addressList.remove(i);
                i--;
            }
        }
        return addressList;
    }

    /**
     * Runs the connection check off the main thread and stores the result in isInternetAvailable;
     * onPostExecute only calls the default.
     */
    private class CheckInternetTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            ConnectionDetector detector = new ConnectionDetector(ComplaintPDFViewer.this);
            isInternetAvailable = detector.startDetection();
            return isInternetAvailable;
        }
    }
}

/*
 * Shows the generated quotation PDF and, when the user saves, files it, records it, uploads it and
 * mails it. Saving copies the generated file into a SalesSupport folder on external storage and
 * stores its details in the local database. It then bumps the reference number on the server,
 * uploads the file and fetches sender credentials from the settings web service. With credentials
 * and a connection detected at start-up, the mail goes out on a background thread; on a failure
 * along the way, or when offline, an Email is put in the Outbox instead. Each save path ends in
 * setResult, which returns RESULT_OK and closes the screen, while Edit closes it without a result.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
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
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.Email;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;
import com.welriro.dev6.apl_sales_support.pojos.Products;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.ConnectionDetector;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.Mail;
import com.welriro.dev6.apl_sales_support.utils.Outbox;
import com.welriro.dev6.apl_sales_support.utils.PDFGenerator;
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

public class PDFViewer extends AppCompatActivity {
    Button btnSave,btnEdit;
    /**
     * The saved copy of the quotation, set by copyFile and read by every later save step; it holds
     * the generated file itself when the copy fails.
     */
    File myFile;
    DatabaseHandler handler;
    ProgressDialogManager dialogManager;
    /**
     * Written on a background thread by CheckInternetTask, which onCreate starts; createMail reads
     * whatever value it holds when the settings response arrives, and it is false until the check
     * finishes.
     */
    boolean isInternetAvailable;
    /**
     * The sender credentials come from the settings response; the other strings are built by
     * createMail or addToOutBox.
     */
    String fromEmail,fromPass,toEmail,ccEmail,subject,body;
    /**
     * Filled by the Save click from the saved copy and the intent extras before sendMail runs,
     * because createMail and addToOutBox put them into the mail or the outbox entry.
     */
    String filepath,fileName,quotationId,productType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        handler = new DatabaseHandler(this);
        new CheckInternetTask().execute();
        PDFView pdfView = (PDFView) findViewById(R.id.pdfview);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnEdit = (Button) findViewById(R.id.btnEdit);
        // The PDF shown is the one the generator left in its static file field; the load and
        // page-change listeners do nothing.
        pdfView.fromFile(PDFGenerator.file)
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
                // Order matters here: copyFile must run first, because insertToDatabase, the
                // upload, and filepath/fileName all read myFile, which copyFile sets.
                copyFile();
                insertToDatabase();
                LoginSessionManager loginSessionManager = new LoginSessionManager(PDFViewer.this);
                // The next reference number is the session's stored one plus one, so 41 becomes
                // 42, and it is sent to the server with the user id.
                int refNumber = loginSessionManager.getReferenceNumber()+1;
                String userId = loginSessionManager.getUserId();
                Connector connector = new Connector(PDFViewer.this);
                connector.updateReferenceNumber(String.valueOf(refNumber),userId);
                connector.uploadFile(myFile.getAbsolutePath(),userId,getIntent().getExtras().getString("name"),getIntent().getExtras().getString("product"));
                filepath = myFile.getPath();
                fileName = myFile.getName();
                quotationId = QuotationActivity.referenceId;
                productType = getIntent().getExtras().getString("product");
                // Mailing runs last, after the file is saved, recorded and uploaded, so the mail
                // or outbox entry can point at the saved path.
                sendMail();
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling setResult, so the caller gets RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * Every save path ends here: the caller receives RESULT_OK with a data Uri of "success", and
     * this screen finishes.
     */
    private void setResult(){
        Intent returnIntent = new Intent();
        returnIntent.setData(Uri.parse("success"));
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    /**
     * Records the recipient name, reference number and date from the intent extras, together with
     * the saved file's path, as one quotation entry in the local database.
     */
    private void insertToDatabase(){
        Bundle bundle = getIntent().getExtras();
        ProductAttributes productAttributes = new ProductAttributes();
        productAttributes.setToName(bundle.getString("name"));
        productAttributes.setReferenceNumber(bundle.getString("ref_no"));
        productAttributes.setDate(bundle.getString("date"));
        productAttributes.setFilePath(myFile.getPath());
        Log.d("pdf", "inserted");
        handler.insertQuotationAttributes(productAttributes);
    }

    /**
     * Copies the generated PDF into SalesSupport on external storage and names it after the
     * current quotation reference, so reference Q7 gives SalesSupport/Q7.pdf. An existing file
     * with that name is overwritten.
     */
    private void copyFile() {
        File sourceFile, destinationFile;
        sourceFile = PDFGenerator.file;
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/SalesSupport");
        // mkdirs creates any missing parent folders; its result is not checked, so a failed create
        // shows up as an IOException when the output stream opens.
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        myFile = new File(folder, QuotationActivity.referenceId + ".pdf");
        destinationFile = myFile;
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destinationFile).getChannel();
            // The whole source is copied, starting at position 0 and running for the source's full
            // size.
            destination.transferFrom(source, 0, source.size());
        } catch (IOException e) {
            e.printStackTrace();
            // The generated file itself is recorded, uploaded and mailed when no copy can be made.
            myFile = sourceFile;
        } finally {
            // Each channel is closed in its own try, so a failure while closing one still lets the
            // other close.
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (destination != null) {
                try {
                    destination.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void sendMail(){
        // The order booking products are cleared before the credentials are fetched, so this
        // happens whether or not the mail later goes out.
        new DatabaseHandler(this).deleteorderbookingproducts();
        fetchUserIdAndPassword();
    }

    private void fetchUserIdAndPassword(){
        dialogManager = new ProgressDialogManager(PDFViewer.this);
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is 1000*30 ms, which is 30 seconds.
        client.setTimeout(1000*30);
        dialogManager.showDialog();
        client.get("https://quotes.example/admin/tenant/webservice/getSettings.php", params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Any exception in this block, such as a missing key in the response, sends the
                // quotation to the outbox instead.
                try {
                    fromEmail = response.getString("default_email_from");
                    fromPass = response.getString("default_email_password");
                    createMail();
                } catch (Exception e){
                    addToOutBox();
                    setResult();
                }
                // The dialog is hidden after either branch, and by then both createMail and the
                // catch have called setResult.
                dialogManager.hideDialog();
            }

            // Each of the three failure overloads does the same thing: it queues the quotation in
            // the outbox, hides the progress dialog and returns the result.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                addToOutBox();
                dialogManager.hideDialog();
                setResult();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                addToOutBox();
                dialogManager.hideDialog();
                setResult();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                addToOutBox();
                dialogManager.hideDialog();
                setResult();
            }
        });
    }

    /**
     * Builds the recipients, subject and body, then either sends now or queues. The To list comes
     * from a string resource, and the CC list joins the session's reporting emails with the user's
     * own email. Subject and body are the product type's defaults from the database, and the body
     * is followed by a blank line and the signature with its HTML rendered to plain text.
     */
    public void createMail(){
        LoginSessionManager sessionManager = new LoginSessionManager(this);
        toEmail = getResources().getString(R.string.mail_sending_email_id);
        ccEmail = sessionManager.getReportingEmails() + "," + sessionManager.getEmail();
        Products product = handler.getDefaultSubjectAndBody(productType);
        subject = product.getDefaultEmailSubject();
        body = product.getDefaultEmailBody() + "\n" +
                "\n" + Html.fromHtml(sessionManager.getEmailSignature()).toString();
        //add emails
        ArrayList<String> toList = trimAndRemoveEmptyCells(toEmail.split(","));
        String toemails[] = toList.toArray(new String[toList.size()]);
        // Each cleaned address list is also stored through the database handler.
        handler.addEmails(toList);
        ArrayList<String> ccList = trimAndRemoveEmptyCells(ccEmail.split(","));
        String ccemails[] = ccList.toArray(new String[ccList.size()]);
        handler.addEmails(ccList);
        // When the flag set by CheckInternetTask is true, the send starts in the background and
        // the screen finishes at once, so a later send failure is handled only by the outbox
        // fallback inside sendEmail.
        if (isInternetAvailable) {
            sendEmail(toemails, ccemails, subject, body, filepath, fileName);
            Toast.makeText(this, "Sending mail...", Toast.LENGTH_SHORT).show();
            setResult();
        } else {
            // The offline entry keeps the raw comma-joined To and CC strings, not the cleaned
            // arrays.
            Email email = new Email(subject,body,toEmail,ccEmail,filepath,fileName,quotationId);
            new Outbox(this).add(email);
            setResult();
        }
    }

    /**
     * Drops blank cells and keeps the others unchanged, since trim is used only for the emptiness
     * test. For example, "A, ,B,C" split on commas gives [A, " ", B, C], and the result is [A, B,
     * C].
     */
    private ArrayList<String> trimAndRemoveEmptyCells(String[] emails){
        ArrayList<String> list = new ArrayList<>(Arrays.asList(emails));
        for (int i = 0; i< list.size(); i++){
            if (list.get(i).trim().isEmpty()){
                list.remove(i);
                // stay on this index, the next cell has moved into it
                i--;
            }
        }
        return list;
    }

    /**
     * Adds an info dialog fragment with the given title and message under the tag "complaint";
     * commitAllowingStateLoss lets the add go through even after the activity state has been
     * saved.
     */
    private void showInfoDialog(String title, String message) {
        ShowInfoDialog showInfoDialog = new ShowInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("message",message);
        showInfoDialog.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(showInfoDialog, "complaint").commitAllowingStateLoss();
    }

    /**
     * Queues the quotation for later sending, with the same recipient, subject and body rules as
     * createMail. It runs on the main thread, called either from the settings callbacks or posted
     * by sendEmail. The CC string is a local variable here, so the ccEmail field is left as it
     * was.
     */
    public void addToOutBox(){
        LoginSessionManager sessionManager = new LoginSessionManager(this);
        toEmail = getResources().getString(R.string.mail_sending_email_id);
        String ccEmail = sessionManager.getReportingEmails() + "," + sessionManager.getEmail();
        Products product = handler.getDefaultSubjectAndBody(productType);
        subject = product.getDefaultEmailSubject();
        body = product.getDefaultEmailBody() + "\n" +
                "\n" + Html.fromHtml(sessionManager.getEmailSignature()).toString();
        //add emails
        ArrayList<String> toList = trimAndRemoveEmptyCells(toEmail.split(","));
        handler.addEmails(toList);
        ArrayList<String> ccList = trimAndRemoveEmptyCells(ccEmail.split(","));
        handler.addEmails(ccList);
        Email email = new Email(subject,body,toEmail,ccEmail,filepath,fileName,quotationId);
        new Outbox(this).add(email);
    }

    private void sendEmail(final String[] toemails, final String[] ccemails, final String subject, final String body, final String filePath, final String fileName) {
        AsyncTask<Void, Void, Void> sendTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                // The credentials are read from the fields when the task runs, which is after the
                // settings response has filled them.
                String frommail = fromEmail;
                String password = fromPass;
                // Empty credentials, an authentication failure and any other send error all end in
                // the outbox. Each case is posted with runOnUiThread, so the outbox is written
                // from the main thread.
                if (isNotNull(frommail, password)) {
                    Mail mail = new Mail(frommail, password);
                    mail.setSubject("Quotation");
                    mail.setTo(toemails);
                    mail.setCC(ccemails);
                    mail.setSubject(subject);
                    mail.setMailBody(body);
                    // The visible sender comes from a string resource, separate from the account
                    // whose credentials are used to log in.
                    mail.setFrom(getString(R.string.sender_mail_id));
                    try {
                        mail.addAttachment(filePath);
                        mail.send();
                    } catch(AuthenticationFailedException e1){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addToOutBox();
                            }
                        });
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addToOutBox();
                            }
                        });
                        e.printStackTrace();
                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addToOutBox();
                        }
                    });
                }
                return null;
            }
        };
        sendTask.execute();
    }

    /**
     * Returns false when either string is empty, and true otherwise.
     */
    private boolean isNotNull(String email, String password) {
        boolean notNull = true;

        if (email.isEmpty() || email.length() <= 0 || email.equals(null) ||
                password.isEmpty() || password.length() <= 0 || password.equals(null)) {
            notNull = false;
        }

        return notNull;
    }

    /**
     * Runs the connectivity check off the main thread; the result is kept in isInternetAvailable,
     * and onPostExecute adds nothing beyond the default.
     */
    private class CheckInternetTask extends AsyncTask<Void,Void,Boolean> {
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            ConnectionDetector connectionDetector = new ConnectionDetector(PDFViewer.this);
            isInternetAvailable = connectionDetector.startDetection();
            return isInternetAvailable;
        }
    }
}

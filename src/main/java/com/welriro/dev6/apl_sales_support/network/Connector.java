/*
 * Connects the app to a remote web service over HTTP, using one AsyncHttpClient per request. It
 * posts field visits, complaints, daily expenses, reference numbers, PDF files and push tokens. It
 * also pulls queries, complaints, visits, expenses, quotations and documents back into the local
 * DatabaseHandler tables. Every call returns before the server answers, and the outcome reaches
 * the caller through a listener field, so the matching setter has to be called first. Most methods
 * show a progress dialog when they start and hide it in the callback. A PDF upload that fails is
 * stored locally and sent again later through updateReferenceNumberBackground and then
 * uploadFailOutDoorFile.
 */
package com.welriro.dev6.apl_sales_support.network;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welriro.dev6.apl_sales_support.OnFetchAllComplaintsListener;
import com.welriro.dev6.apl_sales_support.pojos.DailyExpense;
import com.welriro.dev6.apl_sales_support.pojos.DigitalLocker;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.ProgressDialogManager;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds one context and one set of listeners. Each request builds a new
 * AsyncHttpClient with its own timeouts, so settings from one call do not carry into the next.
 */
public class Connector {

    /**
     * Used for toasts, the database, the login session, dialogs and POST calls. The callbacks read
     * it after the method has returned, so it has to stay usable until every pending request has
     * answered.
     */
    public Context context;
    /**
     * Result target for runRequest, submitDailyExpense, sendToken, deleteToken and showError.
     * runRequest and submitDailyExpense call it without a null check, so set it before those
     * calls.
     */
    private ConnectionCompleteListener listener;
    /**
     * Shared by syncOutdoorEntries and syncDailyExpenses. Whichever sync answers reports through
     * the listener set at that moment.
     */
    private EntrySyncFinishedListener syncFinishedListener;
    /**
     * Written only by syncQuotations, which copies the session user id here. The other methods
     * read the session into a local variable instead.
     */
    public String userId;
    /**
     * One listener serves getQueryId, getComplaintId and getEntryId. If two of those calls
     * overlap, both answers arrive at the same object and can't be told apart by callback.
     */
    private ReferenceFetchedListener referenceFetchedListener;
    /**
     * Most request methods replace this with a new dialog manager. uploadFile reuses an existing
     * one. showError and the callbacks hide whichever instance is stored when they run, which may
     * belong to a later call.
     */
    ProgressDialogManager dialogManager;
    /**
     * Notified only by syncQuotations.
     */
    private QuotationSyncFinishedListener   quotationSyncFinishedListener;
    /**
     * Notified only by getReferenceIdOfUser, which passes two values on success.
     */
    private ReferenceIdAndOrderIdFetchedListener referenceAndOrderIdFetchedListener;
    /**
     * Notified only by syncCompanyDocument.
     */
    private DocumentSyncFinishedListener documentSyncFinishedListener;
    public Bitmap imagebitmap;

    /**
     * All listener fields start as null. Set the one a method reports to before calling that
     * method.
     */
    public Connector(Context context) {
        this.context = context;
    }

    /**
     * Builds a File under the external storage root whose name carries a timestamp. For createdFor
     * "quote" and fileName ".pdf" the name is "quote_", then day, month and year as eight digits,
     * an underscore, six digits of hour, minute and second, then ".pdf".
     */
    public static File getOutPutFile(String fileName, String createdFor) {

        // The directory is the storage root itself, not a subfolder.
        File file = new File(Environment.getExternalStorageDirectory().toString());

        //Create a new file object and directory
        if (!file.exists()) {
            // mkdir creates only the last path level. Success does nothing here and failure only
            // logs, so the path is returned in both cases.
            if (file.mkdir()) {
            } else {
                Log.i("MainActivity", "Directory is not being created");
            }
        }

        //Create a new file in that directory with unique name/time
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());

        //Append the path to the file name
        return new File(file.getPath() + File.separator + createdFor + "_" + timeStamp + fileName);
    }

    /**
     * Encodes the bitmap as PNG in memory, then writes those bytes to filePath, replacing any file
     * already there.
     */
    public static void saveOnSDCard(Bitmap bitmap, String filePath) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        byte[] b = bytes.toByteArray();
        File file = new File(filePath);
        try {
            // The old file is deleted and then recreated so that none of its earlier content is
            // left. Their return values are ignored, so a missing file does not stop the write.
            file.delete();
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(b);
            outputStream.close();
        } catch (IOException e) {
            // The error is only printed. The caller gets no signal and can't tell whether the file
            // was written.
            e.printStackTrace();
        }
    }

    /**
     * Returns the image behind a content Uri decoded at reduced size, or null when the descriptor
     * can't be opened or decoding fails.
     */
    public static Bitmap uriToBitmap(Uri uri, Context context) {

        ParcelFileDescriptor parcelFileDescriptor;

        Bitmap image = null;
        try {
            // Opening the descriptor acts as a readability check. A missing target throws
            // FileNotFoundException, which is an IOException, so the method returns null.
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves the width and the height. A 4000 by 3000 photo decodes to
            // 2000 by 1500, which is a quarter of the pixels and of the memory.
            options.inSampleSize = 2;
            // Decoding reads the filesystem path found by getFilePathFromContentUri, not the
            // descriptor opened above. The descriptor is only opened and closed.
            image = BitmapFactory.decodeFile(getFilePathFromContentUri(uri, context.getContentResolver()), options);

            // Closed only after the decode succeeds. If an IOException is thrown, control jumps to
            // the catch and this line is skipped.
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Looks up the MediaStore DATA column for the Uri and returns the path from the first row.
     */
    public static String getFilePathFromContentUri(Uri contentUri, ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = contentResolver.query(contentUri, filePathColumn, null, null, null);
        // Only the first row is read. A Uri points at a single item, so one row is expected.
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        // The cursor is closed before returning so the query does not hold its resources.
        cursor.close();
        return filePath;
    }

    /**
     * Result callback for runRequest uploads and the form posts. onSuccess carries a result
     * string, which is empty for expense and token calls.
     */
    public interface ConnectionCompleteListener {
        public void onSuccess(String result);

        public void onFailure();
    }

    /**
     * Reports the end of syncCompanyDocument. onSuccess fires after every row has been processed,
     * even when some downloads failed.
     */
    public interface DocumentSyncFinishedListener {
        public void onSuccess();

        public void onFailure();
    }

    /**
     * Delivers a single server id: a query id, a complaint id or an entry id, depending on which
     * fetch ran.
     */
    public interface ReferenceFetchedListener {
        public void onSuccess(String result);

        public void onFailure();
    }

    /**
     * Reports the end of an outdoor-entry or expense sync. onSuccess also fires when the server
     * list was empty.
     */
    public interface EntrySyncFinishedListener {
        public void onSuccess();

        public void onFailure();
    }

    /**
     * Reports the end of syncQuotations.
     */
    public interface QuotationSyncFinishedListener {
        public void onSuccess();

        public void onFailure();
    }

    /**
     * Delivers the reference id and the order id from getReferenceIdOfUser together in one call.
     */
    public interface ReferenceIdAndOrderIdFetchedListener {
        public void onSuccess(String references, String orderId);

        public void onFailure();
    }

    /**
     * Sends one complaint as a multipart POST through runRequest, so the outcome arrives at the
     * ConnectionCompleteListener. Every key becomes a form field except imageUri.
     */
    public void saveComplaintToCloud(HashMap<String, Object> complaintPOJO) {

        RequestParams requestParams = new RequestParams();

        for (String key : complaintPOJO.keySet()) {
            // The imageUri value must be an ArrayList of Uri. Any other type makes the cast throw
            // ClassCastException, which nothing here catches.
            if (key.equals("imageUri")) {

                // The array has one slot per Uri, so three picked images give three File entries.
                File[] files = new File[((ArrayList) complaintPOJO.get("imageUri")).size()];

                for (int i = 0; i < ((ArrayList) complaintPOJO.get("imageUri")).size(); i++) {
                    // Each File is built from the Uri's path part. The file is not opened at this
                    // point.
                    files[i] = new File(((Uri) ((ArrayList) complaintPOJO.get("imageUri")).get(i)).getPath());
                }

                try {
                    // All images go under the single repeated key "file[]". If put throws, the
                    // exception is printed and the remaining fields are still sent.
                    requestParams.put("file[]", files);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A null value is sent as an empty string. Other values go through String.valueOf,
                // so the Integer 1 is sent as "1".
                requestParams.add(key, complaintPOJO.get(key) == null ? "" : String.valueOf(complaintPOJO.get(key)));
            }
        }

        runRequest(requestParams, "https://sales.example/admin/tenant/webservice/insert_complaint.php");

    }

    /**
     * Asks the server for a new query id for this sales person and passes it to
     * referenceFetchedListener.
     */
    public void getQueryId(String salesPersonId, String salesPersonName) {

        RequestParams params = new RequestParams();

        params.add("sales_person_id", salesPersonId);
        params.add("user_name", salesPersonName);

        AsyncHttpClient client = new AsyncHttpClient();
        // Connects time out after 30 s and responses after 30 s. Up to 3 retries are made, with
        // 2000 ms between them.
        client.setConnectTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setResponseTimeout(30000);

        client.get("https://sales.example/admin/tenant/webservice/getProductQueryID.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    // getBoolean accepts a JSON true or the text "true". If status or query_id is
                    // missing, a JSONException is printed and neither listener method runs.
                    if (response.getBoolean("status")) {
                        referenceFetchedListener.onSuccess(response.getString("query_id"));
                    } else {
                        referenceFetchedListener.onFailure();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // The library calls this overload when the error body parses as JSON.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                referenceFetchedListener.onFailure();
            }

            // The library calls this overload when the error body is not JSON.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                referenceFetchedListener.onFailure();
            }

        });

    }

    /**
     * Downloads every query for the sales person and replaces the local query table with them.
     * onFetchAllQueriesListener.onAllQueriesFetched is called when all rows are saved.
     */
    public void getAllQueriesFromCloud(String salesPersonId, final OnFetchAllComplaintsListener onFetchAllQueriesListener) {

        RequestParams params = new RequestParams();
        params.add("sales_person_id", salesPersonId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setResponseTimeout(30000);

        client.get("https://sales.example/admin/tenant/webservice/getProductQuery.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

                try {
                    // For a null or empty array nothing happens: the stored queries stay and no
                    // listener method is called.
                    if (response != null && response.length() > 0) {

                        // The old rows are cleared before inserting, so the table ends up holding
                        // exactly the server's list.
                        new DatabaseHandler(context).deleteAllQueries();

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject singleQueryObject = (JSONObject) response.get(i);
                            // If one object throws, the loop stops there. Rows saved before it
                            // remain, and onAllQueriesFetched is not called.
                            createQueryHashMapAndSaveToLocalDB(singleQueryObject);
                        }

                        // Reached only when every object was saved without an exception.
                        onFetchAllQueriesListener.onAllQueriesFetched();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                onFetchAllQueriesListener.onFailure();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                onFetchAllQueriesListener.onFailure();
            }

        });
    }

    /**
     * Copies the fields of one server query into a key/value map and inserts it as a local row.
     * getString throws JSONException for any missing key, so the row is skipped as a whole.
     */
    private void createQueryHashMapAndSaveToLocalDB(JSONObject singleQueryObject) throws JSONException {

        HashMap<String, Object> queryPOJO = new HashMap<>();

        queryPOJO.put("sales_person_name", singleQueryObject.getString("sales_person_name"));
        queryPOJO.put("sales_person_id", singleQueryObject.getString("sales_person_id"));

        queryPOJO.put("query_id", singleQueryObject.getString("query_id"));
        queryPOJO.put("customer_name", singleQueryObject.getString("customer_name"));
        queryPOJO.put("customer_id", singleQueryObject.getString("customer_id"));
        queryPOJO.put("customer_email", singleQueryObject.getString("customer_email"));
        queryPOJO.put("customer_number", singleQueryObject.getString("customer_number"));

        queryPOJO.put("query_details", singleQueryObject.getString("query_details"));
        queryPOJO.put("entry_date", singleQueryObject.getString("entry_date"));
        queryPOJO.put("image_url", singleQueryObject.getString("image_url"));
        queryPOJO.put("product_application", singleQueryObject.getString("product_application"));
        // The text is parsed as an int. "1" gives 1, and a value such as "yes" throws
        // NumberFormatException, which is not a JSONException and passes to the caller's catch.
        queryPOJO.put("sample_collected", Integer.parseInt(singleQueryObject.getString("sample_collected")));
        queryPOJO.put("requirement", singleQueryObject.getString("requirement"));
        queryPOJO.put("present_supplier_name", singleQueryObject.getString("present_supplier_name"));
        queryPOJO.put("recommended_action", singleQueryObject.getString("recommended_action"));

        queryPOJO.put("priority", singleQueryObject.getString("priority"));
        queryPOJO.put("remarks", singleQueryObject.getString("remarks"));
        queryPOJO.put("status", singleQueryObject.getString("status"));
        queryPOJO.put("action_taken", singleQueryObject.getString("action_taken"));
        queryPOJO.put("attachment", singleQueryObject.getString("attachment"));
        queryPOJO.put("date_updated", singleQueryObject.getString("date_updated"));

        // A new DatabaseHandler is created for each row.
        new DatabaseHandler(context).insertQueryToLocalDB(queryPOJO);

    }

    public void setQuotationSyncFinishedListener(QuotationSyncFinishedListener quotationSyncFinishedListener) {
        this.quotationSyncFinishedListener = quotationSyncFinishedListener;
    }

    /**
     * Must be set before any call that goes through runRequest or submitDailyExpense.
     */
    public void setConnectionCompleteListener(ConnectionCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * The last listener set wins for all three id fetches.
     */
    public void setReferenceFetchedListener(ReferenceFetchedListener listener) {
        this.referenceFetchedListener = listener;
    }

    public void setReferenceAndOrderIdFetchedListener(ReferenceIdAndOrderIdFetchedListener referenceAndOrderIdFetchedListener) {
        this.referenceAndOrderIdFetchedListener = referenceAndOrderIdFetchedListener;
    }

    public void setSyncFinishedListener(EntrySyncFinishedListener listener) {
        this.syncFinishedListener = listener;
    }

    public void setDocumentSyncFinishedListener(DocumentSyncFinishedListener listener) {
        this.documentSyncFinishedListener = listener;
    }

    /**
     * Posts one outdoor visit as multipart through runRequest, with the visiting card file
     * attached when a path is given.
     */
    public void insertOutDoorEntry(OutdoorEntry outdoorEntry) {
        final RequestParams params = new RequestParams();
        params.put("entryId", outdoorEntry.getEntryId());
        // The user id comes from the login session, not from the entry object.
        params.put("userId", new LoginSessionManager(context).getUserId());
        params.put("customerName", outdoorEntry.getCustomerCompanyName());
        params.put("location", outdoorEntry.getLocation());
        params.put("contact_person", outdoorEntry.getContactPerson());
        params.put("cp_email", outdoorEntry.getEmailId());
        // A null designation or contact number is sent as an empty string. The other getters are
        // passed through as they are.
        params.put("designation", outdoorEntry.getDesignation() != null ? outdoorEntry.getDesignation() : "");
        params.put("cp_number", outdoorEntry.getContactNumber() != null ? outdoorEntry.getContactNumber() : "");
        params.put("product_recommended", outdoorEntry.getProduct());
        params.put("expected_volume", outdoorEntry.getVolume());
        params.put("potential_volume", outdoorEntry.getPotentialVolume());
        params.put("mom", outdoorEntry.getMom());
        params.put("date", outdoorEntry.getDate());
        params.put("latitude", outdoorEntry.getLatitude());
        params.put("longitude", outdoorEntry.getLongitude());
        params.put("category", outdoorEntry.getQuantityCategory());
        params.put("payment_category", outdoorEntry.getPaymentCategory());
        params.put("type_of_business", outdoorEntry.getTypeOfBusiness());
        params.put("entry_status", outdoorEntry.getEntryStatus());

        // A fixed value sent under the version key, as in several other requests in this class.
        params.put("version", "1.15");
        if (outdoorEntry.getFilePath() == null) {
            // With no file, the literal text "null" is sent in the file field.
            params.put("file", "null");
        } else {
            try {
                File visitingCard = new File(outdoorEntry.getFilePath());
                params.put("file", visitingCard);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                params.put("file", "null");
            }
        }

        runRequest(params, "https://sales.example/admin/tenant/webservice/insert_outdoor_entry.php");
    }

    /**
     * Sends params as a multipart POST to url and translates the reply for listener. It also shows
     * a toast on every outcome.
     */
    private void runRequest(RequestParams params, String url) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.setResponseTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        // Multipart is used even when no file is attached, so all callers of this method send the
        // same body format.
        params.setForceMultipartEntityContentType(true);
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // A null or empty body counts as a failure even with a 2xx status.
                if (response == null || response.length <= 0) {
                    listener.onFailure();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(response));
                        // jsonObject.get returns the stored object, and equals compares it with
                        // the text "true". So this branch is taken only when status is that
                        // string.
                        if (jsonObject.get("status").equals("true")) {

                            String result = jsonObject.toString();

                            // When the reply has an images field, the listener receives only that
                            // field's text. Otherwise it receives the whole JSON.
                            if(jsonObject.has("images")){
                                listener.onSuccess(jsonObject.getString("images"));
                            }else {
                                listener.onSuccess(result);
                            }

                            Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
                        } else {
                            // The server's message is shown as a toast. If the message key is
                            // missing, get throws, and the catch below calls onFailure.
                            Toast.makeText(context, "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                            listener.onFailure();
                        }
                    } catch (Exception e) {
                        // Covers a body that is not JSON and a reply without a status key.
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                listener.onFailure();
                Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the user's next reference id and order id and passes both to
     * referenceAndOrderIdFetchedListener.
     */
    public void getReferenceIdOfUser(String userId) {

        RequestParams params = new RequestParams("user_id", userId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setResponseTimeout(30000);

        client.get("https://sales.example/admin/tenant/webservice/getReferenceID.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getBoolean("status")) {
                        // Both reference_id and order_id must be present. If either is missing,
                        // JSONException is printed and neither callback runs.
                        referenceAndOrderIdFetchedListener.onSuccess(response.getString("reference_id"), response.getString("order_id"));
                    } else {
                        referenceAndOrderIdFetchedListener.onFailure();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                referenceAndOrderIdFetchedListener.onFailure();
                // Both failure overloads notify the listener before the toast.
                Toast.makeText(context, "Unable to retrieve Reference ID. Taking the next one kept on this phone.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                referenceAndOrderIdFetchedListener.onFailure();
                Toast.makeText(context, "Unable to retrieve Reference ID. Taking the next one kept on this phone.", Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Works like getQueryId but reads complaint_id from the reply. It reports through the same
     * referenceFetchedListener.
     */
    public void getComplaintId(String salesPersonId, String salesPersonName) {

        RequestParams params = new RequestParams();

        params.add("sales_person_id", salesPersonId);
        params.add("user_name", salesPersonName);

        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setResponseTimeout(30000);

        client.get("https://sales.example/admin/tenant/webservice/getComplaintId.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    if (response.getBoolean("status")) {
                        referenceFetchedListener.onSuccess(response.getString("complaint_id"));
                    } else {
                        referenceFetchedListener.onFailure();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                referenceFetchedListener.onFailure();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                referenceFetchedListener.onFailure();
            }

        });

    }

    /**
     * Downloads all complaints for the sales person and replaces the local complaint table. It
     * follows the same rules as getAllQueriesFromCloud.
     */
    public void getAllComplaintsFromCloud(String salesPersonId, final OnFetchAllComplaintsListener onFetchAllComplaintsListener) {

        RequestParams params = new RequestParams();
        params.add("sales_person_id", salesPersonId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setResponseTimeout(30000);

        client.get("https://sales.example/admin/tenant/webservice/getComplaints.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

                try {
                    // An empty or null array keeps the stored complaints, and no listener method
                    // runs.
                    if (response != null && response.length() > 0) {

                        // The clear happens only when the server sent at least one complaint.
                        new DatabaseHandler(context).deleteAllComplaints();

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject singleComplaintObject = (JSONObject) response.get(i);
                            // The first object that fails stops the loop. Complaints already
                            // inserted stay, and onAllComplaintsFetched is not called.
                            createHashMapAndSaveToLocalDB(singleComplaintObject);
                        }

                        onFetchAllComplaintsListener.onAllComplaintsFetched();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                onFetchAllComplaintsListener.onFailure();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                onFetchAllComplaintsListener.onFailure();
            }

        });
    }

    /**
     * Maps one server complaint onto a key/value row and inserts it. A missing key throws, and the
     * caller's loop stops.
     */
    private void createHashMapAndSaveToLocalDB(JSONObject singleComplaintObject) throws Exception {

        HashMap<String, Object> complaintPOJO = new HashMap<>();

        complaintPOJO.put("sales_person_name", singleComplaintObject.getString("sales_person_name"));
        complaintPOJO.put("sales_person_id", singleComplaintObject.getString("sales_person_id"));

        complaintPOJO.put("complaint_id", singleComplaintObject.getString("complaint_id"));
        complaintPOJO.put("complaint_details", singleComplaintObject.getString("complaint_details"));
        complaintPOJO.put("recommended_action", singleComplaintObject.getString("recommended_action"));
        complaintPOJO.put("customer_name", singleComplaintObject.getString("customer_name"));
        complaintPOJO.put("product_name", singleComplaintObject.getString("product_name"));
        complaintPOJO.put("product_batch_no", singleComplaintObject.getString("product_batch_no"));
        complaintPOJO.put("complaint_nature", singleComplaintObject.getString("complaint_nature"));
        complaintPOJO.put("image_url", singleComplaintObject.getString("image_url"));

        // getInt accepts a JSON number or numeric text, so both 2 and "2" give 2. Non-numeric text
        // throws JSONException.
        complaintPOJO.put("sample_collected", singleComplaintObject.getInt("sample_collected"));
        complaintPOJO.put("priority", singleComplaintObject.getString("priority"));
        complaintPOJO.put("remarks", singleComplaintObject.getString("remarks"));
        complaintPOJO.put("product_batch_date", singleComplaintObject.getString("product_batch_date"));
        complaintPOJO.put("customer_id", singleComplaintObject.getString("customer_id"));
        complaintPOJO.put("status", singleComplaintObject.getString("status"));
        complaintPOJO.put("action_taken", singleComplaintObject.getString("action_taken"));
        complaintPOJO.put("attachment", singleComplaintObject.getString("attachment"));
        complaintPOJO.put("date_created", singleComplaintObject.getString("date_created"));
        complaintPOJO.put("date_updated", singleComplaintObject.getString("date_updated"));

        new DatabaseHandler(context).insertComplaintToLocalDB(complaintPOJO);

    }

    /**
     * Asks the server for the next entry id and passes it to referenceFetchedListener.
     */
    public void getEntryId(String userId, String userName) {
        RequestParams params = new RequestParams();
        params.add("user_id", userId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setResponseTimeout(30000);

        client.get("https://sales.example/admin/tenant/webservice/getEntryId.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getBoolean("status")) {
                        // A missing entry_id throws JSONException, which is printed, and neither
                        // callback runs.
                        referenceFetchedListener.onSuccess(response.getString("entry_id"));
                    } else {
                        referenceFetchedListener.onFailure();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                referenceFetchedListener.onFailure();
                // The toast tells the user a random id will be used, but this method does not
                // generate one.
                Toast.makeText(context, "Unable to retrieve Entry ID. Generating random.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                referenceFetchedListener.onFailure();
                Toast.makeText(context, "Unable to retrieve Entry ID. Generating random.", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Sends the latest reference number for a user as a form-encoded POST. A blocking progress
     * dialog is shown while it runs.
     */
    public void updateReferenceNumber(String refNo, String uid) {
        dialogManager = new ProgressDialogManager(context);
        RequestParams params = new RequestParams();
        params.add("ref_no", refNo);
        params.add("user_id", uid);
        // The version value is added through put. With a String it ends up as a plain field, the
        // same as add.
        params.put("version", "1.15");

        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setResponseTimeout(30000);

        // The dialog is shown just before the request, and every callback overload below hides it.
        dialogManager.showDialog();
        // The null argument means no extra headers. The explicit content type makes the body an
        // ordinary URL-encoded form.
        client.post(context, "https://sales.example/admin/tenant/webservice/updateReference.php", null, params, "application/x-www-form-urlencoded", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The dialog closes whatever the status says.
                dialogManager.hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialogManager.hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialogManager.hideDialog();
            }

        });

    }

    /**
     * Uploads a PDF together with user, name and product fields. If it fails, the arguments are
     * stored so the file can be sent again later.
     */
    public void uploadFile(final String filePath, final String uid, final String name, final String product) {
        // An existing dialog manager is reused, so a dialog created by an earlier call is the one
        // shown and hidden here.
        if (dialogManager == null) {
            dialogManager = new ProgressDialogManager(context);
        }
        dialogManager.showDialog();
        final File myFile = new File(filePath);
        // The date is sent as two-digit day, two-digit month and four-digit year, joined by
        // hyphens.
        final DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        RequestParams params = new RequestParams();
        params.add("user_id", uid);
        params.add("date", df.format(date));
        params.add("name", name);
        params.add("product", product);
        params.put("version", "1.15");
        try {
            // If the file is missing, put throws, the empty catch swallows it, and the request
            // goes out without the pdf field.
            params.put("pdf", myFile);

        } catch (FileNotFoundException e) {

        }

        AsyncHttpClient client = new AsyncHttpClient();

        // Only the retry count and the pause between retries are set. Connect and response
        // timeouts are left at the library defaults.
        client.setMaxRetriesAndTimeout(3, 2000);
        client.post("https://sales.example/admin/tenant/webservice/upload_pdf_email.php", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                dialogManager.hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                // The same four values are saved as a failed entry. uploadFailOutDoorFile later
                // resends them and deletes the row by file path once it succeeds.
                DatabaseHandler database = new DatabaseHandler(context);
                database.insertFailOutDoorEntries(filePath, uid, name, product);
                dialogManager.hideDialog();
                Toast.makeText(context, "There was an error uploading file to server.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts one day's expense form as URL-encoded fields. It reports to listener and shows a
     * toast.
     */
    public void submitDailyExpense(DailyExpense dailyExpense) {
        dialogManager = new ProgressDialogManager(context);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setResponseTimeout(30000);

        RequestParams params = new RequestParams();
        // The user id comes from the session, while the user name comes from the expense object.
        params.add("user_id", new LoginSessionManager(context).getUserId());
        params.add("user_name", dailyExpense.getUserName());
        params.add("visited_location", dailyExpense.getVisitedLocation());
        params.add("date", dailyExpense.getDate());
        params.add("advanced", dailyExpense.getAdvanced());
        params.add("total", dailyExpense.getTotal());
        params.add("remark", dailyExpense.getRemark());
        params.add("conveyance_amount", dailyExpense.getConveyanceAmount());
        params.add("conveyance2_amount", dailyExpense.getConveyanceAmount2());
        // Each flag is sent as the text "true" or "false", which is what syncDailyExpenses reads
        // back with Boolean.parseBoolean.
        params.add("conveyance_poe", String.valueOf(dailyExpense.isConveyancePoe()));
        params.add("travelling_amount", dailyExpense.getTravellingAmount());
        params.add("travelling_poe", String.valueOf(dailyExpense.isTravellingPoe()));
        params.add("petrol_amount", dailyExpense.getPetrolAmount());
        params.add("petrol_poe", String.valueOf(dailyExpense.isPetrolPoe()));
        params.add("lb_amount", dailyExpense.getLbAmount());
        params.add("lb_poe", String.valueOf(dailyExpense.isLbPoe()));
        params.add("mobile_amount", dailyExpense.getMobileAmount());
        params.add("mobile_poe", String.valueOf(dailyExpense.isMobilePoe()));
        params.add("food_amount", dailyExpense.getFoodAmount());
        params.add("food_poe", String.valueOf(dailyExpense.isFoodPoe()));
        params.add("misc_amount", dailyExpense.getMiscAmount());
        params.add("misc_poe", String.valueOf(dailyExpense.isMiscPoe()));
        params.add("other_amount", dailyExpense.getOtherAmount());
        params.add("other_poe", String.valueOf(dailyExpense.isOtherPoe()));
        params.add("other_expense", dailyExpense.getOtherExpenses());
        params.put("version", "1.15");
        // The dialog is shown only after all fields have been added, just before sending.
        dialogManager.showDialog();
        client.post(context, "https://sales.example/admin/tenant/webservice/insert_daily_expense_v2.php", null, params, "application/x-www-form-urlencoded", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    // getBoolean accepts a JSON true or the text "true". A missing status key
                    // jumps to the catch and showError.
                    if (response.getBoolean("status")) {
                        // The listener gets an empty string on success, and only then is the
                        // dialog hidden and the toast shown.
                        listener.onSuccess("");
                        dialogManager.hideDialog();
                        Toast.makeText(context, "DailyExpense added successfully.", Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onFailure();
                        showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                // Both failure overloads go through showError, which hides the dialog and calls
                // listener.onFailure if a listener is set.
                showError();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                showError();
            }
        });
    }

    /**
     * Replaces the local outdoor-entry table with the server's list of visits for the session
     * user. It returns a list of the visit dates.
     */
    public ArrayList<Date> syncOutdoorEntries() {
        final ArrayList<Date> dateList = new ArrayList<>();
        dialogManager = new ProgressDialogManager(context);
        String userId = new LoginSessionManager(context).getUserId();
        RequestParams params = new RequestParams();
        final DatabaseHandler database = new DatabaseHandler(context);
        // The local entries are cleared before the request is sent, so the table stays empty if
        // the request fails.
        database.clearOutDoorEntries();
        params.put("user_id", userId);
        params.put("version", "1.15");

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        dialogManager.showDialog();
        // The GET is sent with the context, and user_id and version go as query parameters.
        client.get(context, "https://sales.example/admin/tenant/webservice/getEntry.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

                try {
                    // With an empty list, a toast is shown and syncFinishedListener.onSuccess
                    // still runs below.
                    if (response.length() <= 0) {
                        Toast.makeText(context, "You haven't made any entries yet!", Toast.LENGTH_LONG).show();
                    } else {
                        for (int count = 0; count < response.length(); count++) {
                            OutdoorEntry outdoorEntry = new OutdoorEntry();
                            outdoorEntry.setEntryId(response.getJSONObject(count).getString("entry_id"));
                            outdoorEntry.setCustomerCompanyName(response.getJSONObject(count).getString("company_name"));
                            outdoorEntry.setLocation(response.getJSONObject(count).getString("location"));
                            outdoorEntry.setContactPerson(response.getJSONObject(count).getString("contact_person"));
                            outdoorEntry.setContactNumber(response.getJSONObject(count).getString("contact_number"));
                            outdoorEntry.setEmailId(response.getJSONObject(count).getString("cp_email"));
                            outdoorEntry.setDesignation(response.getJSONObject(count).getString("designation"));
                            outdoorEntry.setVolume(response.getJSONObject(count).getString("expected_volume"));
                            outdoorEntry.setPotentialVolume(response.getJSONObject(count).getString("potential_volume"));
                            outdoorEntry.setProduct(response.getJSONObject(count).getString("product_recommended"));
                            outdoorEntry.setMom(response.getJSONObject(count).getString("mom"));
                            outdoorEntry.setQuantityCategory(response.getJSONObject(count).getString("category"));
                            outdoorEntry.setTypeOfBusiness(response.getJSONObject(count).getString("type_of_business"));
                            outdoorEntry.setDate(response.getJSONObject(count).getString("date"));
                            outdoorEntry.setLatitude(response.getJSONObject(count).getString("latitude"));
                            outdoorEntry.setLongitude(response.getJSONObject(count).getString("longitude"));
                            // The server's lead_status field fills the entry status.
                            outdoorEntry.setEntryStatus(response.getJSONObject(count).getString("lead_status"));
                            outdoorEntry.setPaymentCategory(response.getJSONObject(count).getString("payment_category"));
                            // file_path is stored as the server sent it. No file is downloaded
                            // here.
                            outdoorEntry.setFilePath(response.getJSONObject(count).getString("file_path"));

                            database.insertOutdoorEntry(outdoorEntry);

                            // Each row's date text is parsed by DatabaseHandler.stringToDate and
                            // appended in the same order as the server's rows.
                            Date date = DatabaseHandler.stringToDate(response.getJSONObject(count).getString("date"));
                            dateList.add(date);

                        }

                    }
                    dialogManager.hideDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs whether the loop finished or stopped at a JSONException. Rows saved before
                // the bad one stay in the table.
                syncFinishedListener.onSuccess();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialogManager.hideDialog();
                syncFinishedListener.onFailure();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialogManager.hideDialog();
                syncFinishedListener.onFailure();
            }

        });
        // The list is returned before the reply arrives, so it is empty at that point. It fills on
        // the main callback once the rows have been read.
        return dateList;
    }



    /**
     * Replaces the local expense table with the server's expenses for the session user and reports
     * to syncFinishedListener.
     */
    public void syncDailyExpenses() {
        dialogManager = new ProgressDialogManager(context);
        String userId = new LoginSessionManager(context).getUserId();
        RequestParams params = new RequestParams();
        final DatabaseHandler database = new DatabaseHandler(context);
        params.put("user_id", userId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        dialogManager.showDialog();
        client.get(context, "https://sales.example/admin/tenant/webservice/getExpenses.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

                try {
                    // With an empty list, the stored expenses are kept, a toast is shown, and
                    // onSuccess still runs.
                    if (response.length() <= 0) {
                        Toast.makeText(context, "You haven't made any entries yet!", Toast.LENGTH_LONG).show();
                    } else {
                        // The server's list replaces the stored one, so a second sync adds no copies.
                        database.deleteAllExpenses();
                        for (int count = 0; count < response.length(); count++) {
                            DailyExpense dailyExpense = new DailyExpense();
                            dailyExpense.setSerialNumber(response.getJSONObject(count).getString("sr_no"));
                            dailyExpense.setUserId(response.getJSONObject(count).getString("user_id"));
                            dailyExpense.setUserName(response.getJSONObject(count).getString("user_name"));
                            dailyExpense.setVisitedLocation(response.getJSONObject(count).getString("visited_locaion"));
                            dailyExpense.setDate(response.getJSONObject(count).getString("date"));
                            dailyExpense.setConveyanceAmount(response.getJSONObject(count).getString("conveyance_amount"));
                            dailyExpense.setConveyanceAmount2(response.getJSONObject(count).getString("conveyance2_amount"));
                            // parseBoolean returns true only for the text "true", ignoring case.
                            // "1", "yes" or an empty value all give false.
                            dailyExpense.setConveyancePoe(Boolean.parseBoolean(response.getJSONObject(count).getString("conveyance_poe")));
                            dailyExpense.setTravellingAmount(response.getJSONObject(count).getString("travelling_amount"));
                            dailyExpense.setTravellingPoe(Boolean.parseBoolean(response.getJSONObject(count).getString("travelling_poe")));
                            dailyExpense.setPetrolAmount(response.getJSONObject(count).getString("petrol_amount"));
                            dailyExpense.setPetrolPoe(Boolean.parseBoolean(response.getJSONObject(count).getString("petrol_poe")));
                            dailyExpense.setLbAmount(response.getJSONObject(count).getString("lb_amount"));
                            dailyExpense.setLbPoe(Boolean.parseBoolean(response.getJSONObject(count).getString("lb_poe")));
                            dailyExpense.setMobileAmount(response.getJSONObject(count).getString("mobile_amount"));
                            dailyExpense.setMobilePoe(Boolean.parseBoolean(response.getJSONObject(count).getString("mobile_poe")));
                            dailyExpense.setFoodAmount(response.getJSONObject(count).getString("food_amount"));
                            dailyExpense.setFoodPoe(Boolean.parseBoolean(response.getJSONObject(count).getString("food_poe")));
                            dailyExpense.setMiscAmount(response.getJSONObject(count).getString("misc_amount"));
                            dailyExpense.setMiscPoe(Boolean.parseBoolean(response.getJSONObject(count).getString("misc_poe")));
                            dailyExpense.setOtherAmount(response.getJSONObject(count).getString("other_amount"));
                            dailyExpense.setOtherPoe(Boolean.parseBoolean(response.getJSONObject(count).getString("other_poe")));
                            dailyExpense.setOtherExpenses(response.getJSONObject(count).getString("other_expense"));
                            // The amount sent as advanced in submitDailyExpense is read back from
                            // the key advance.
                            dailyExpense.setAdvanced(response.getJSONObject(count).getString("advance"));
                            dailyExpense.setTotal(response.getJSONObject(count).getString("total"));
                            dailyExpense.setRemark(response.getJSONObject(count).getString("remark"));
                            dailyExpense.setTimeStamp(response.getJSONObject(count).getString("timestamp"));

                            database.insertDailyExpenses(dailyExpense);

                        }

                    }
                    dialogManager.hideDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Called after the try, so a parsing error part way through still reports success
                // with the rows saved so far.
                syncFinishedListener.onSuccess();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialogManager.hideDialog();
                syncFinishedListener.onFailure();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialogManager.hideDialog();
                syncFinishedListener.onFailure();
            }

        });
    }

    /**
     * Registers a push token and device id for the session user at the URL the caller passes in.
     */
    public void sendToken(String serverURL, String token, String deviceId) {
        dialogManager = new ProgressDialogManager(context);
        dialogManager.showDialog();
        LoginSessionManager sessionManager = new LoginSessionManager(context);
        RequestParams params = new RequestParams();
        // The user id is read from the login session at call time.
        params.put("user_id", sessionManager.getUserId());
        params.put("token", token);
        params.put("device_id", deviceId);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.setTimeout(30000);
        httpClient.setMaxRetriesAndTimeout(3, 2000);
        httpClient.post(context, serverURL, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    // On a true status the listener is optional. A false or missing status goes to
                    // showError, which hides the dialog and shows a toast.
                    if (response.getBoolean("status")) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        dialogManager.hideDialog();
                    } else {
                        showError();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                // Both failure overloads notify the listener before hiding the dialog.
                listener.onFailure();

                dialogManager.hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                listener.onFailure();

                dialogManager.hideDialog();
            }

        });
    }

    /**
     * Removes a push token for the session user at the given URL. The body is the same as in
     * sendToken but without a device id.
     */
    public void deleteToken(String serverURL, String token) {
        dialogManager = new ProgressDialogManager(context);
        dialogManager.showDialog();
        LoginSessionManager sessionManager = new LoginSessionManager(context);
        RequestParams params = new RequestParams();
        params.put("user_id", sessionManager.getUserId());
        params.put("token", token);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.setTimeout(30000);
        httpClient.setMaxRetriesAndTimeout(3, 2000);
        httpClient.post(context, serverURL, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    if (response.getBoolean("status")) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        dialogManager.hideDialog();
                    } else {
                        showError();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                }

                // Runs after either branch, so the dialog is hidden once more even after showError
                // has already hidden it.
                dialogManager.hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                listener.onFailure();

                dialogManager.hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                listener.onFailure();

                dialogManager.hideDialog();
            }

        });
    }

    /**
     * Pulls the user's quotations, downloads each PDF to the storage root and replaces the local
     * quotation rows.
     */
    public void syncQuotations() {
        dialogManager = new ProgressDialogManager(context);
        // Unlike the other syncs, this one stores the session user id in the userId field.
        userId = new LoginSessionManager(context).getUserId();
        RequestParams params = new RequestParams();
        final DatabaseHandler database = new DatabaseHandler(context);
        params.put("user_id", userId);
        params.put("version", "1.15");
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        dialogManager.showDialog();
        client.get(context, "https://sales.example/tenant/vendor/webservice/getQuotations.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

                try {
                    // An empty reply only shows a toast. The stored quotations are kept, and the
                    // listener still reports success.
                    if (response.length() <= 0) {
                        Toast.makeText(context, "You haven't made any quotations yet!", Toast.LENGTH_LONG).show();
                    } else {
                        // The server's list replaces the stored one, so a second sync adds no copies.
                        database.deleteAllQuotations();
                        for (int count = 0; count < response.length(); count++) {
                            ProductAttributes quotationAttributes = new ProductAttributes();
                            String url = response.getJSONObject(count).getString("pdf_path");
                            Log.e("json length", String.valueOf(response.length()));
                            // The last path segment becomes the local file name, so two quotations
                            // whose addresses end in the same name write to one file.
                            String fileName = getFileNameFromUrl(url);
                            // The download runs in the background. The row below is inserted
                            // before the file exists on disk.
                            copyFile(url, fileName);

                            if (fileName.endsWith(".pdf")) {
                                // Only a trailing ".pdf" is removed for the reference number.
                                // "Q12.pdf" gives "Q12", and "Q1.2.pdf" gives "Q1.2" because
                                // lastIndexOf finds the final dot.
                                quotationAttributes.setReferenceNumber(fileName.substring(0, fileName.lastIndexOf(".")));
                            } else {
                                quotationAttributes.setReferenceNumber(fileName);
                            }
                            quotationAttributes.setDate(response.getJSONObject(count).getString("date"));
                            quotationAttributes.setToName(response.getJSONObject(count).getString("customer_name"));
                            // This path matches where copyFile writes: the external storage root
                            // plus the same file name.
                            quotationAttributes.setFilePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName);
                            database.insertQuotationAttributes(quotationAttributes);
                        }

                    }
                    dialogManager.hideDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Called after a full or partial loop alike, once the try block is done.
                quotationSyncFinishedListener.onSuccess();

            }

            // Only the JSONObject failure overload is overridden here, so a failure whose body is
            // plain text does not reach this listener.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialogManager.hideDialog();
                quotationSyncFinishedListener.onFailure();
            }

        });
    }

    /**
     * Downloads every company document listed for the user to the storage root and records each
     * address in the local document table.
     */
    public void syncCompanyDocument() {

        dialogManager = new ProgressDialogManager(context);
        String userId = new LoginSessionManager(context).getUserId();
        RequestParams params = new RequestParams();
        final DatabaseHandler database = new DatabaseHandler(context);
        params.put("user_id", userId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        dialogManager.showDialog();
        client.get(context, "https://sales.example/admin/tenant/webservice/getFiles.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

                try {
                    if (response.length() <= 0) {
                        Toast.makeText(context, "You haven't made any entries yet!", Toast.LENGTH_LONG).show();
                    } else {
                        for (int count = 0; count < response.length(); count++) {

                            try {

                                // A malformed address throws MalformedURLException, which is an
                                // IOException. It is printed, and the row below is still inserted.
                                URL url = new URL(response.getJSONObject(count).getString("filename"));

                                String fileName = getFileNameFromUrl(String.valueOf(url));
                                // The download starts in the background under the address's last
                                // path segment. Its failure is only printed inside copyFile.
                                copyFile(String.valueOf(url), fileName);

                            } catch (IOException e) {
                                System.out.println(e);
                            }

                            // Each document is kept by its address; its file is downloaded beside it.
                            DigitalLocker document = new DigitalLocker();
                            document.setImgUrl(response.getJSONObject(count).getString("filename"));
                            database.insertDocument(document);

                        }
                    }
                    dialogManager.hideDialog();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached after the loop even if some downloads failed. A JSONException skips the
                // rest of the loop but still reaches this call.
                documentSyncFinishedListener.onSuccess();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialogManager.hideDialog();
                documentSyncFinishedListener.onFailure();
            }

        });
    }

    /**
     * Downloads url into the external storage root under destinationFilePath. The second argument
     * is a file name, not a full path.
     */
    private void copyFile(String url, String destinationFilePath) {
        new AsyncTask<String, Void, Void>() {// first parameter is url to be hit, second parameter is the Void parameter as i am not doing any progress related work so this is empty
            @Override
            protected Void doInBackground(String... params) {
                // AsyncTask.execute runs tasks one after another on a single background thread, so
                // several downloads queue rather than run at the same time.
                try {
                    // copyURLToFile creates any missing parent folders and overwrites an existing
                    // file with the same name.
                    FileUtils.copyURLToFile(
                            new URL(params[0]),
                            new File(Environment.getExternalStorageDirectory().getAbsolutePath(), params[1])
                    );
                } catch (IOException e) {
                    // A failed download is only printed. Rows already inserted by the caller keep
                    // pointing at a file that was not written.
                    e.printStackTrace();
                }
                return null;
            }
        }.execute(url, destinationFilePath);
    }

    /**
     * Returns the text after the last slash. "docs/list/q12.pdf" gives "q12.pdf", and a string
     * without a slash is returned unchanged.
     */
    private String getFileNameFromUrl(String url) {
        // split drops trailing empty parts, so "docs/list/" gives "list" rather than an empty
        // name.
        String[] parts = url.split("/");
        return parts[parts.length - 1];
    }

    /**
     * Shared failure path for the form posts: it hides the current dialog, shows a toast and calls
     * listener.onFailure when a listener is set.
     */
    private void showError() {
        dialogManager.hideDialog();
        Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onFailure();
        }
    }

    /**
     * Resends a PDF that uploadFile stored as failed. If the upload succeeds, the stored row for
     * that file path is deleted.
     */
    public void uploadFailOutDoorFile(final String filePath, final String uid, final String name, final String product) {
        final DatabaseHandler databaseHandler = new DatabaseHandler(context);
        final File myFile = new File(filePath);
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        RequestParams params = new RequestParams();
        params.add("user_id", uid);
        params.add("date", df.format(date));
        params.add("name", name);
        params.add("product", product);
        try

        {
            // A missing file is swallowed by the empty catch, and the fields are posted without
            // the pdf.
            params.put("pdf", myFile);

        } catch (
                FileNotFoundException e)

        {

        }

        AsyncHttpClient client = new AsyncHttpClient();
        // There is no dialog and no user message here, so the resend runs unseen.
        client.setMaxRetriesAndTimeout(3, 2000);
        client.post("https://sales.example/admin/tenant/webservice/upload_pdf_email.php", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                // The row is removed by its file path, the same key that uploadFile stored.
                databaseHandler.deleteFailOrderEntries(filePath);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {

                // On failure the stored row stays, so a later retry can pick it up.
                error.printStackTrace();
            }
        });
    }

    /**
     * Sends the reference number without a dialog. If that post succeeds, it resends the stored
     * failed PDF for the same path.
     */
    public void updateReferenceNumberBackground(String refNo, final String uid, final String filePath, final String name, final String product) {

        RequestParams params = new RequestParams();
        params.add("ref_no", refNo);
        params.add("user_id", uid);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(30000);
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setResponseTimeout(30000);
        client.post(context, "https://sales.example/admin/tenant/webservice/updateReference.php", null, params, "application/x-www-form-urlencoded", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // A fresh Connector makes the resend. uploadFailOutDoorFile reads no listener, so
                // none needs to be set on it.
                Connector connector = new Connector(context);
                connector.uploadFailOutDoorFile(filePath, uid, name, product);
            }

            // If the reference update fails, the PDF is not resent, and its stored row stays for
            // the next attempt.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

        });
    }


}

/*
 * Downloads reference data in a fixed chain of three asynchronous requests and reports the outcome
 * to one OnSyncCompleteListener. A GET for the product list replaces the local product table. Its
 * success starts a GET whose master products are inserted, and that success starts a POST of the
 * stored user id whose reply refreshes the login session. Each step starts only from the previous
 * step's success callback, so a failure stops the chain. SyncResponseHandler turns error or
 * wrongly shaped replies into onSyncFailure, and the callbacks read the listener field when they
 * run, so it must be set before any reply arrives.
 */
package com.welriro.dev6.apl_sales_support.network;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welriro.dev6.apl_sales_support.pojos.Products;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSynchronizer {

    Context context;
    DatabaseHandler databaseHandler;
    LoginSessionManager loginSessionManager;

    public ProductSynchronizer(Context context) {
        this.context = context;
        this.databaseHandler = new DatabaseHandler(context);
    }

    /**
     * The single receiver of the outcome; each setSyncCompleteListener call replaces it rather
     * than adding another.
     */
    private OnSyncCompleteListener listener;

    public void setSyncCompleteListener(OnSyncCompleteListener listener) {
        this.listener = listener;
    }

    public void startSynchronization() {
        final AsyncHttpClient client = new AsyncHttpClient();
        // 30 * 1000 gives 30000 ms, a 30 second timeout for this request; the other two steps use
        // the same value.
        client.setTimeout(30 * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Taken once before the request, so every product row of one sync gets the same
        // year-month-day hour:minute:second timestamp.
        final String strDate = dateFormat.format(new Date());
        String url = "https://backend.example/admin/client/webservice/getProducts.php";


        client.get(context, url, null, new SyncResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {

                    ArrayList<Products> products = new ArrayList<>();
                    // Each element must carry all eight keys read below; getString throws
                    // JSONException on a missing one, which abandons the whole batch before the
                    // table is touched.
                    for (int i = 0; i < response.length(); i++) {
                        Products product = new Products();
                        product.setProductType(response.getJSONObject(i).getString("product_type"));
                        product.setProductName(response.getJSONObject(i).getString("product_name"));
                        product.setProductRate("" + response.getJSONObject(i).getString("product_rate"));
                        product.setProductQuantity("" + response.getJSONObject(i).getString("default_quantity"));
                        product.setProductDescription(response.getJSONObject(i).getString("default_description"));
                        product.setProductSubject(response.getJSONObject(i).getString("quotation_subject"));
                        product.setDefaultEmailSubject(response.getJSONObject(i).getString("default_email_subject"));
                        product.setDefaultEmailBody(response.getJSONObject(i).getString("default_email_body"));
                        product.setLastUpdatedDatetime(strDate);
                        products.add(product);
                        String productName = response.getJSONObject(i).getString("product_name");
                        if(productName.equals("SPL CUT 2 CUT \u2013 Soluble Cutting Oil"))
                        {
                            product.toString();
                            Log.e("11111111111","true");
                        }

                    }
                    // The old rows are deleted only after the whole array has parsed, so a
                    // malformed reply leaves the stored products in place; an empty array still
                    // runs the delete and inserts nothing.
                    databaseHandler.deleteProductsDatabase();
                    databaseHandler.insertProducts(products);
                    startMasterSynchronization();
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onSyncFailure();
                }
            }
        });
    }

    public void startMasterSynchronization() {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30 * 1000);
        String url = "https://backend.example/admin/client/webservice/getProductsMaster.php";

        client.get(context, url, null, new SyncResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {

                    ArrayList<Products> products = new ArrayList<>();
                    for (int i = 0; i < response.length(); i++) {
                        Products product = new Products();
                        product.setMasterProductId(response.getJSONObject(i).getString("product_id"));
                        product.setMasterProductName(response.getJSONObject(i).getString("product_name"));
                        product.setMasterProductDate(response.getJSONObject(i).getString("date_created"));
                        product.setStatus("" + response.getJSONObject(i).getString("status"));
                        products.add(product);
                    }
                    // The parsed rows are passed to insertMasterProducts with no delete run before
                    // them.
                    databaseHandler.insertMasterProducts(products);

                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onSyncFailure();
                    // Returning here keeps the user-info step from starting after a parse error.
                    return;
                }
                startUserInfoSynchronization();
            }
        });
    }

    public void startUserInfoSynchronization() {
        // The posted user id is whatever the login session holds now, and that same manager is
        // then updated from the reply.
        loginSessionManager = new LoginSessionManager(context);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("user_id", loginSessionManager.getUserId());
        client.setTimeout(30 * 1000);
        String url = "https://backend.example/admin/client/webservice/getUserDetails.php";

        client.post(context, url, params, new SyncResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Profile fields are stored only when status is true and user_status equals
                    // "active", ignoring case; otherwise the session keeps its old values.
                    if (response.getBoolean("status")) {
                        if (response.getString("user_status").equalsIgnoreCase("active")) {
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
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after every reply of this step, so an inactive user, a false status or a
                // JSON error still ends the chain as success.
                listener.onSyncSuccess();
            }
        });
    }

    /**
     * Ends the sync as failed on any answer other than the one each step reads: an error, plain
     * text, or an object where a list is due.
     */
    private class SyncResponseHandler extends JsonHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // Each failure route below ends here, so a failed step shows this long toast and then
            // notifies the listener.
            Toast.makeText(context, "Some error occurred while synchronizing", Toast.LENGTH_LONG).show();
            listener.onSyncFailure();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // Fires when a JSON object arrives where a step expects an array; the user-info step
            // overrides this method, so only the two array steps treat an object as failure.
            onFailure(statusCode, headers, (Throwable) null, response);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Text or unparseable replies are forwarded with no error body, so they get the same
            // toast and failure report.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }
    }

    /**
     * onSyncSuccess comes only from the user-info step, while onSyncFailure can come from any of
     * the three steps.
     */
    public interface OnSyncCompleteListener {
        void onSyncSuccess();

        void onSyncFailure();
    }
}

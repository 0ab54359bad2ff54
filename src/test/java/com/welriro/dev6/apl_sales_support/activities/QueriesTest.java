/*
 * Robolectric tests for product queries: registering one through the two-step form with an
 * optional camera image, listing and searching synced queries, and viewing one with its picture.
 * openForm, takePhoto and submit each drive one stage of the form. submit reads the saved query
 * back from DatabaseHandler by the id shown on the form. The signed-in user from setUp, "Rahul
 * Mehta", supplies the RM initials in each query id.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.Portal;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.ProductQuery;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QueriesTest {

    @Before
    public void setUp() throws Exception {
        Portal.ensureRunning();
        new LoginSessionManager(RuntimeEnvironment.getApplication()).markUserLoggedIn("7", "Rahul Mehta", "Sales Executive",
                "rahul@sales.example", "", "", "", "", "", "rahul");
        // Lets the form read the image files the tests write to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // FileProvider caches its roots statically, and each test has its own external storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private RegisterNewQueryActivity openForm(String customer) throws Exception {
        final RegisterNewQueryActivity activity = Robolectric.buildActivity(RegisterNewQueryActivity.class).setup().get();
        final TextView number = view(activity, R.id.query_number);
        final AutoCompleteTextView client = view(activity, R.id.client_name_edit_text);
        // Waits until the query number carries the user's initials and the customer suggestions
        // hold two names, so typing happens on a fully loaded form.
        Portal.await(() -> number.getText().toString().contains("APL-PQR-RM-") && client.getAdapter().getCount() == 2);
        client.setText(customer);
        ((EditText) view(activity, R.id.query_details)).setText("Needs a coolant for aluminium");
        return activity;
    }

    /** Opens the camera from the image tile; the shot is written when asked for, else it is cancelled. */
    private void takePhoto(RegisterNewQueryActivity activity, boolean shoot) throws Exception {
        view(activity, R.id.select_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Portal.idle();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled camera returns no data and no file is written.
        if (!shoot) {
            shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
            return;
        }
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output extra is a content URI, so the test rebuilds the real file from its last path
        // segment inside the amfb folder of external storage and writes a 16x16 JPEG there.
        File file = new File(Environment.getExternalStorageDirectory(), "amfb/" + output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private ProductQuery submit(RegisterNewQueryActivity activity) throws Exception {
        view(activity, R.id.go_to_next_step).performClick();
        // Gives the second step time to appear before its spinner is set.
        Portal.idleFor(Duration.ofSeconds(1));
        ((Spinner) view(activity, R.id.recommended_action_spinner)).setSelection(1);
        view(activity, R.id.register_query_button).performClick();
        Portal.await(activity::isFinishing);
        // Removing the "Query ID: " prefix leaves the id that keys the stored query.
        String queryId = ((TextView) view(activity, R.id.query_number)).getText().toString().replace("Query ID: ", "");
        return new DatabaseHandler(activity).getParticularQuery(queryId);
    }

    @Test
    public void registersQueryWithItsImageAndStoresIt() throws Exception {
        RegisterNewQueryActivity activity = openForm("Acme Engineering");
        view(activity, R.id.go_to_next_step).performClick();
        // The first step refuses to advance while product application is empty.
        assertEquals(activity.getString(R.string.empty_field_error), ((EditText) view(activity, R.id.product_application)).getError());

        ((EditText) view(activity, R.id.product_application)).setText("CNC machining");
        takePhoto(activity, true);
        // Each pair is clicked yes then no, and urgent then normal, so the stored query must carry
        // the last choice: sample 0 and priority Normal.
        view(activity, R.id.select_sample_yes).performClick();
        view(activity, R.id.select_sample_no).performClick();
        view(activity, R.id.select_priority_urgent).performClick();
        view(activity, R.id.select_priority_normal).performClick();
        ProductQuery stored = submit(activity);

        assertEquals("Product Query Added Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Acme Engineering", stored.getCustomerName());
        assertEquals("Send a quotation", stored.getRecommendedAction());
        assertEquals(Integer.valueOf(0), stored.getSampleCollected());
        assertEquals("Normal", stored.getPriority());
        // An attached image is uploaded and stored as a URL under the server's uploads/files
        // folder.
        assertTrue(stored.getImageUrl(), stored.getImageUrl().startsWith("https://sales.example/uploads/files/"));
    }

    @Test
    public void removedOrCancelledImageIsNotSentAndTypedCustomerIsKept() throws Exception {
        RegisterNewQueryActivity cancelled = openForm("Walk-in Garage");
        ((EditText) view(cancelled, R.id.product_application)).setText("Gearbox");
        takePhoto(cancelled, false);
        ProductQuery first = submit(cancelled);
        assertEquals("Walk-in Garage", first.getCustomerName());
        // A cancelled shot leaves the stored image URL as an empty string.
        assertEquals("", first.getImageUrl());
        assertFalse("the cancelled shot is not taken as an image", ShadowToast.showedToast("Uri exec"));

        RegisterNewQueryActivity removed = openForm("Acme Engineering");
        ((EditText) view(removed, R.id.product_application)).setText("Gearbox");
        takePhoto(removed, true);
        // Removing the image after a successful shot must also leave the URL empty.
        view(removed, R.id.remove_img_button).performClick();
        assertEquals("", submit(removed).getImageUrl());

        new LoginSessionManager(RuntimeEnvironment.getApplication()).markUserLoggedIn("7", " Rahul  Mehta", "Sales Executive",
                "rahul@sales.example", "", "", "", "", "", "rahul");
        // openForm's wait is the check here: it returns only once the query number contains
        // APL-PQR-RM- despite the extra spaces in the name.
        openForm("Acme Engineering"); // spaced names still give the initials RM
    }

    @Test
    public void listsSearchesAndSyncsQueries() throws Exception {
        // URL-encoded fields for one query, APL-PQR-RM-S1 for Bharat Forgings Ltd dated
        // 2026-12-16, posted straight to the backend so the app has something to sync.
        String form = "sales_person_id=7&sales_person_name=Rahul+Mehta&query_id=APL-PQR-RM-S1&customer_name=Bharat+Forgings+Ltd"
                + "&customer_email=buyer%40bharat.example&customer_number=98200&query_details=Grease+for+presses"
                + "&entry_date=2026-12-16+11%3A00%3A00&product_application=Presses&sample_collected=0&requirement=200+kg"
                + "&present_supplier_name=Other&recommended_action=Send+a+sample&priority=Normal&remarks=&status=0"
                + "&action_taken=&attachment=&date_updated=2026-12-16+11%3A00%3A00&date_created=2026-12-16+11%3A00%3A00";
        HttpURLConnection post = (HttpURLConnection) new URL("http://sales-backend.example/admin/client/webservice/insert_productQuery.php").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // A 200 answer shows the backend accepted the query before the list is opened.
        assertEquals(200, post.getResponseCode());

        final QueryListActivity list = Robolectric.buildActivity(QueryListActivity.class).setup().get();
        final RecyclerView rows = view(list, R.id.query_recycler_view);
        // Nothing is stored locally yet, so the list starts empty.
        assertEquals(0, rows.getAdapter().getItemCount());
        view(list, R.id.sync_queries_button).performClick();
        Portal.await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("Bharat Forgings Ltd", new DatabaseHandler(list).getParticularQuery("APL-PQR-RM-S1").getCustomerName());

        int everything = rows.getAdapter().getItemCount();
        list.onQueryTextChange("bharat");
        // Searching narrows the rows: a lower-case part of a name and a date each keep at least
        // one row, an unknown term keeps none, and an empty term restores the count taken before
        // searching.
        assertTrue(rows.getAdapter().getItemCount() >= 1);
        list.onQueryTextChange("no such customer");
        assertEquals(0, rows.getAdapter().getItemCount());
        list.onQueryTextChange("2026-12-16");
        assertTrue(rows.getAdapter().getItemCount() >= 1);
        list.onQueryTextChange("");
        assertEquals(everything, rows.getAdapter().getItemCount());

        Portal.row(rows, 0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // Tapping a row opens ViewQueryActivity.
        assertEquals(ViewQueryActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void viewShowsOneQueryWithItsImage() throws Exception {
        RegisterNewQueryActivity form = openForm("Acme Engineering");
        ((EditText) view(form, R.id.product_application)).setText("Hydraulics");
        takePhoto(form, true);
        ProductQuery stored = submit(form);

        // The view screen is opened by the query_id extra alone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewQueryActivity.class).putExtra("query_id", stored.getQueryId());
        final ViewQueryActivity activity = Robolectric.buildActivity(ViewQueryActivity.class, intent).setup().get();

        assertEquals(stored.getQueryId(), ((TextView) view(activity, R.id.query_id_tv)).getText().toString());
        assertEquals("Acme Engineering", ((TextView) view(activity, R.id.customer_name_tv)).getText().toString());
        assertEquals("Hydraulics", ((TextView) view(activity, R.id.application_Of_Product_tv)).getText().toString());
        Portal.await(() -> ((ImageView) view(activity, R.id.iv)).getDrawable() != null);

        // Live loader threads are counted before the taps.
        long before = imageLoaders();
        // Three taps on the image may add at most one more Picasso dispatcher thread, so repeated
        // taps share one loader.
        for (int tap = 0; tap < 3; tap++) {
            view(activity, R.id.iv).performClick();
        }
        assertTrue("one image loader serves every tap", imageLoaders() <= before + 1);
    }

    private static long imageLoaders() {
        // Counts live threads named Picasso-Dispatcher, the name the Picasso image library gives
        // its dispatcher thread.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().equals("Picasso-Dispatcher")).count();
    }
}

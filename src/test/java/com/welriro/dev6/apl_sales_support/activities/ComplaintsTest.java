/*
 * Robolectric tests for the complaint workflow, run against the portal that Portal starts or
 * finds. They cover registering a complaint with gallery and camera images, the single-image
 * gallery result, storing complaints in the local database, and listing, searching and syncing
 * them. They also cover showing one complaint with its images, and mailing its PDF or keeping the
 * mail in the outbox while offline. Before each test, setUp registers a media-scan provider, makes
 * sure the portal answers, stores a logged-in sales user and grants storage reading.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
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
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.Complaint;
import com.welriro.dev6.apl_sales_support.pojos.Email;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

    /** A tiny valid JPEG-like payload is enough: the server stores bytes, Picasso is not involved here. */
    private static final byte[] IMAGE = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};

    /** The media store's file scan, which the platform asks for when a camera intent carries a file Uri. */
    public static class MediaScan extends ContentProvider {
        /**
         * Answers a scan request for the path in arg with a Bundle that holds that path as a file
         * Uri under EXTRA_STREAM; the other provider methods answer null or 0.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // This has to be registered before any activity starts, so that calls to
        // MediaStore.AUTHORITY reach MediaScan.
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        Portal.ensureRunning();
        // Stores a logged-in session for user id 7; the maps built by complaint() carry the same
        // sales_person_id.
        new LoginSessionManager(RuntimeEnvironment.getApplication()).markUserLoggedIn("7", "Rahul Mehta", "Sales Executive",
                "rahul@sales.example", "", "", "", "", "", "rahul");
        // Lets the activity read the image files the tests create without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Opens the image chooser by clicking the list's last row, which is the add tile, then picks
     * chooser item 0 (camera) or 1 (gallery). It returns the intent the activity started, for use
     * with receiveResult.
     */
    private Intent pickFromChooser(RegisterNewComplaintActivity activity, int item) {
        RecyclerView images = view(activity, R.id.uploaded_images_recycler_view);
        Portal.row(images, images.getAdapter().getItemCount() - 1).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, item, item);
        // Runs the chooser's click handling so that the started intent is recorded before it is
        // read.
        Portal.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void registersComplaintWithImagesThenMakesItsPdf() throws Exception {
        final RegisterNewComplaintActivity activity = Robolectric.buildActivity(RegisterNewComplaintActivity.class).setup().get();
        final TextView number = view(activity, R.id.complaint_number);
        final AutoCompleteTextView client = view(activity, R.id.client_name_edit_text);
        // The form is ready once the complaint number shows the APL-CMP-RM- prefix and the
        // customer field offers the two customers the portal serves.
        Portal.await(() -> number.getText().toString().startsWith("APL-CMP-RM-") && client.getAdapter().getCount() == 2);

        client.setText("Acme Engineering");
        ((EditText) view(activity, R.id.product_name)).setText("Hydraulic Oil 68");
        ((EditText) view(activity, R.id.batch_number)).setText("B-12");
        // a choice can go back to the pre-checked default, in each of the form's two groups
        view(activity, R.id.select_sample_yes).performClick();
        view(activity, R.id.select_sample_no).performClick();
        view(activity, R.id.select_priority_urgent).performClick();
        view(activity, R.id.select_priority_normal).performClick();

        RecyclerView images = view(activity, R.id.uploaded_images_recycler_view);
        // In this gallery result the picked image arrives as ClipData, with its bytes registered
        // for the Uri so the activity can read them.
        Intent gallery = pickFromChooser(activity, 1);
        Uri picked = Uri.parse("content://media/external/images/media/42");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(IMAGE));
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("image", picked));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, result);
        // Four camera shots after the one gallery image make five images; rows are checked at
        // shots + 1 because row 0 holds the gallery image.
        for (int shots = 0; shots < 4; shots++) {
            Intent camera = pickFromChooser(activity, 0);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Writes the image to the file named by EXTRA_OUTPUT, as a camera app would, and then
            // answers with no data Intent.
            try (FileOutputStream out = new FileOutputStream(shot.getPath())) {
                out.write(IMAGE);
            }
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
            assertNotNull("each shot shows as an image", Portal.row(images, shots + 1).findViewById(R.id.uploaded_image));
        }
        // Five is the cap: once it is reached the add tile goes away, so the count is 5 rather
        // than 6.
        assertEquals("five images and no add tile", 5, images.getAdapter().getItemCount());

        view(activity, R.id.go_to_next_step).performClick();
        // Going on with no complaint details marks that field with the empty-field error and keeps
        // the first step.
        assertEquals(activity.getString(R.string.empty_field_error), ((EditText) view(activity, R.id.complaint_details)).getError());

        ((EditText) view(activity, R.id.complaint_details)).setText("Oil turned cloudy");
        view(activity, R.id.go_to_next_step).performClick();
        // Lets a second pass on the main looper so that the second step is shown before its
        // spinner is used.
        Portal.idleFor(Duration.ofSeconds(1));
        ((Spinner) view(activity, R.id.recommended_action_spinner)).setSelection(2);
        // Registering uploads the images, stores the complaint and finishes the form, and the wait
        // lasts until that finish.
        view(activity, R.id.register_complaint_button).performClick();
        Portal.await(activity::isFinishing);

        // The finished form has started ComplaintPDFViewer with the complaint number as FILE_NAME.
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplaintPDFViewer.class.getName(), pdf.getComponent().getClassName());
        String complaintId = number.getText().toString();
        assertEquals(complaintId, pdf.getStringExtra("FILE_NAME"));
        Complaint stored = new DatabaseHandler(activity).getParticularComplaint(complaintId);
        assertEquals("Acme Engineering", stored.getCustName());
        // Position 2 of the recommended-action spinner, chosen above, is stored as this text.
        assertEquals("Technical visit", stored.getRecommendedAction());
        // Choosing Yes then No, and Urgent then Normal, returns to the defaults, so the stored
        // choices are no sample and Normal.
        assertFalse(stored.getSampleCollected());
        assertEquals("Normal", stored.getPriority());
        // The stored image URLs are comma-joined, and all five went up to the portal's uploads
        // path.
        String[] urls = stored.getImageUrl().split(",");
        assertEquals(5, urls.length);
        for (String url : urls) {
            assertTrue(url, url.startsWith("https://sales.example/uploads/"));
        }
    }

    @Test
    public void singleImagePickedByItsFileAddressIsAdded() throws Exception {
        RegisterNewComplaintActivity activity = Robolectric.buildActivity(RegisterNewComplaintActivity.class).setup().get();
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(IMAGE);
        }
        Intent gallery = pickFromChooser(activity, 1);
        // A single pick comes back as a file Uri in the result's data instead of as ClipData.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView images = view(activity, R.id.uploaded_images_recycler_view);
        // One image plus the add tile makes 2.
        assertEquals("the image and the add tile", 2, images.getAdapter().getItemCount());
    }

    @Test
    public void typedCustomerIsStoredLocallyToo() throws Exception {
        // A typed customer name is stored exactly as given and read back by the complaint id.
        HashMap<String, Object> complaint = complaint("APL-CMP-RM-T1", "Walk-in Garage");

        new DatabaseHandler(RuntimeEnvironment.getApplication()).insertComplaintToLocalDB(complaint);

        assertEquals("Walk-in Garage", new DatabaseHandler(RuntimeEnvironment.getApplication()).getParticularComplaint("APL-CMP-RM-T1").getCustName());
    }

    /**
     * Builds a complaint map with the keys passed to insertComplaintToLocalDB and
     * saveComplaintToCloud. Only the id and the customer vary, and a test overrides other keys,
     * such as image_url or complaint_nature, by putting them afterwards.
     */
    private HashMap<String, Object> complaint(String id, String customer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("complaint_id", id);
        map.put("sales_person_name", "Rahul Mehta");
        map.put("sales_person_id", "7");
        map.put("customer_name", customer);
        map.put("product_name", "Gear Oil 220");
        map.put("product_batch_no", "G-7");
        map.put("product_batch_date", "01-12-2026");
        map.put("complaint_nature", "Packaging");
        map.put("complaint_details", "Leaking drum");
        map.put("sample_collected", 0);
        map.put("recommended_action", "Credit note");
        map.put("priority", "High");
        map.put("remarks", "");
        map.put("imageUri", new ArrayList<Uri>());
        map.put("status", "0");
        map.put("action_taken", "");
        map.put("attachment", "");
        map.put("date_created", "2026-12-17 10:00:00");
        map.put("date_updated", "2026-12-17 10:00:00");
        return map;
    }

    @Test
    public void listsSearchesAndSyncsComplaints() throws Exception {
        Portal.Outcome sent = new Portal.Outcome();
        Connector connector = new Connector(RuntimeEnvironment.getApplication());
        connector.setConnectionCompleteListener(sent);
        // Saving straight to the portal, with complaint_nature null, puts a complaint on the
        // server that the local database does not have.
        HashMap<String, Object> natureUnchosen = complaint("APL-CMP-RM-S1", "Bharat Forgings Ltd");
        natureUnchosen.put("complaint_nature", null);
        connector.saveComplaintToCloud(natureUnchosen);
        // Waits for the save to succeed; a failure only sets done, so this wait would time out
        // after 20 seconds.
        Portal.await(() -> sent.succeeded);

        final ComplaintListActivity list = Robolectric.buildActivity(ComplaintListActivity.class).setup().get();
        final RecyclerView rows = view(list, R.id.complaints_recycler_view);
        // The local database starts empty, so the list shows no rows and the empty-list text is
        // visible.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(list, R.id.no_complaints_text).getVisibility());

        // Syncing pulls the portal's complaints into the local database and the list.
        view(list, R.id.sync_complaints_button).performClick();
        Portal.await(() -> rows.getAdapter().getItemCount() > 0);
        List<Complaint> all = new DatabaseHandler(list).getAllComplaints();
        boolean found = false;
        for (Complaint c : all) {
            found |= c.getComplaintId().equals("APL-CMP-RM-S1");
        }
        assertTrue(found);
        // The null nature sent above is read back as an empty string.
        assertEquals("an unchosen nature comes back empty", "", new DatabaseHandler(list).getParticularComplaint("APL-CMP-RM-S1").getComplaintNature());

        // Adds a complaint that exists only locally, and then opens a new list activity to read
        // it.
        new DatabaseHandler(list).insertComplaintToLocalDB(complaint("APL-CMP-RM-L2", "Coastal Motors"));
        Robolectric.buildActivity(ComplaintListActivity.class).setup();
        final ComplaintListActivity again = Robolectric.buildActivity(ComplaintListActivity.class).setup().get();
        RecyclerView shown = view(again, R.id.complaints_recycler_view);
        int everything = shown.getAdapter().getItemCount();
        // The search ignores case, and "coastal" finds only the row added just above.
        again.onQueryTextChange("coastal");
        assertEquals(1, shown.getAdapter().getItemCount());
        // The creation date that both complaint() rows carry matches two rows, so the search
        // covers dates as well as names.
        again.onQueryTextChange("2026-12-17");
        assertEquals(2, shown.getAdapter().getItemCount());
        // An empty query brings back every row.
        again.onQueryTextChange("");
        assertEquals(everything, shown.getAdapter().getItemCount());
    }

    @Test
    public void viewShowsOneComplaintWithItsImages() throws Exception {
        HashMap<String, Object> map = complaint("APL-CMP-RM-V1", "Acme Engineering");
        // Two comma-separated image URLs, which the view shows in images_tv and images_tv1.
        map.put("image_url", "https://sales.example/uploads/profile/rahul.png,https://sales.example/uploads/profile/priya.png");
        new DatabaseHandler(RuntimeEnvironment.getApplication()).insertComplaintToLocalDB(map);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewComplaintActivity.class).putExtra("COMPLAINT_ID", "APL-CMP-RM-V1");
        final ViewComplaintActivity activity = Robolectric.buildActivity(ViewComplaintActivity.class, intent).setup().get();

        assertEquals("APL-CMP-RM-V1", ((TextView) view(activity, R.id.complaint_id_tv)).getText().toString());
        assertEquals("Acme Engineering", ((TextView) view(activity, R.id.customer_name_tv)).getText().toString());
        assertEquals("Leaking drum", ((TextView) view(activity, R.id.complaint_details_tv)).getText().toString());
        // The images load asynchronously from the portal, so the test waits until both views hold
        // a drawable.
        Portal.await(() -> ((ImageView) view(activity, R.id.images_tv)).getDrawable() != null
                && ((ImageView) view(activity, R.id.images_tv1)).getDrawable() != null);
    }

    @Test
    public void pdfIsMailedOrKeptInTheOutboxWhenOffline() throws Exception {
        HashMap<String, Object> map = complaint("APL-CMP-RM-P1", "Acme Engineering");
        map.put("image_url", "");
        // Built without setup, this activity serves only as a context for the generator and
        // records the activity the generator starts.
        RegisterNewComplaintActivity host = Robolectric.buildActivity(RegisterNewComplaintActivity.class).get();
        // The constructor call is the whole step: it starts an activity from host, and the intent
        // read next opens the viewer.
        new com.welriro.dev6.apl_sales_support.utils.ComplaintPDFGenerator(host, map);
        Intent intent = shadowOf(host).getNextStartedActivity();

        final ComplaintPDFViewer online = Robolectric.buildActivity(ComplaintPDFViewer.class, intent).setup().get();
        // Waits for the viewer to report a network before saving.
        Portal.await(() -> online.isInternetAvailable);
        view(online, R.id.btnSave).performClick();
        // The portal keeps each mail it receives as a file, and the subject line and the
        // attachment's file name pick out this complaint's mail.
        Portal.await(() -> {
            String mail = Portal.mail("Subject: Complaint-APL-CMP-RM-P1");
            return mail != null && mail.contains("filename=APL-CMP-RM-P1.pdf");
        });
        // After mailing, the viewer has closed itself.
        assertTrue(online.isFinishing());

        // A file where the copies' folder should be: the generated PDF itself goes out.
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "SalesSupport");
        // Clears any earlier folder so that createNewFile can put a plain file in its place.
        FileUtils.deleteDirectory(folder);
        assertTrue(folder.createNewFile());
        HashMap<String, Object> third = complaint("APL-CMP-RM-P3", "Acme Engineering");
        third.put("image_url", "");
        new com.welriro.dev6.apl_sales_support.utils.ComplaintPDFGenerator(host, third);
        final ComplaintPDFViewer uncopied = Robolectric.buildActivity(ComplaintPDFViewer.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Portal.await(() -> uncopied.isInternetAvailable);
        view(uncopied, R.id.btnSave).performClick();
        Portal.await(() -> {
            String mail = Portal.mail("Subject: Complaint-APL-CMP-RM-P3");
            return mail != null && mail.contains("filename=APL-CMP-RM-P3.pdf");
        });
        // Removes the plain file so later steps can create the folder again.
        assertTrue(folder.delete());

        HashMap<String, Object> second = complaint("APL-CMP-RM-P2", "Acme Engineering");
        second.put("image_url", "");
        new com.welriro.dev6.apl_sales_support.utils.ComplaintPDFGenerator(host, second);
        final ComplaintPDFViewer offline = Robolectric.buildActivity(ComplaintPDFViewer.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Portal.idle();
        // With the portal stopped, saving cannot send, so the mail has to land in the outbox; the
        // portal is started again when the step ends.
        Portal.offline(() -> {
            view(offline, R.id.btnSave).performClick();
            Portal.await(() -> fetchedOutbox(offline).size() == 1);
            return null;
        });
        Email kept = fetchedOutbox(offline).get(0);
        assertEquals("Complaint-APL-CMP-RM-P2", kept.getSubject());
        // The kept mail points at a PDF that still exists, so it can be sent later.
        assertTrue(new File(kept.getAttachmentPath()).exists());

        final OutboxActivity outbox = Robolectric.buildActivity(OutboxActivity.class).setup().get();
        // Now that the portal is back, sending the outbox delivers the kept mail with its standard
        // body text.
        outbox.findViewById(R.id.btnSendOutbox).performClick();
        Portal.await(() -> Portal.mail("Subject: Complaint-APL-CMP-RM-P2") != null);
        assertTrue(Portal.mail("Subject: Complaint-APL-CMP-RM-P2").contains("Please find the attached complaint document."));
    }

    /**
     * Reads every mail kept in the local outbox table.
     */
    private static List<Email> fetchedOutbox(Activity activity) {
        return new DatabaseHandler(activity).getAllEmails();
    }
}

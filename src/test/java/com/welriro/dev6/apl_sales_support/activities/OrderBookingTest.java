/*
 * Runs the order booking flow end to end under Robolectric: filling the quotation form, previewing
 * its PDF, saving it through the viewer, uploading and mailing it, listing stored quotations and
 * resending a stored PDF from the read-only viewer. openBookingForm first fills the product tables
 * through DatabaseSynchronizer on a plain host activity, then waits until the form shows its
 * reference ID, product fragment and client suggestions before any test touches it. Portal calls
 * let the tests wait on conditions, read sent mail, set a server answer or cut the network. The
 * nested Contacts provider answers the contact lookup made when a recipient is picked.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.welriro.dev6.apl_sales_support.Portal;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.network.DatabaseSynchronizer;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.sessions.ProductsSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.PDFGenerator;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderBookingTest {

    /** The contacts app's answer for the one contact the tests pick. */
    public static class Contacts extends ContentProvider {
        /**
         * The cursor takes the caller's projection but each row carries one value, so a
         * single-column projection is expected; a row is added only when the first selection
         * argument is "5", the contact id the email test returns from its picker, and any other id
         * gives an empty cursor. selectionArgs must be non-null because element 0 is read
         * directly.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("5".equals(selectionArgs[0])) {
                cursor.addRow(new Object[]{"buyer@acme.example"});
            }
            return cursor;
        }

        /**
         * The remaining overrides do nothing; true from onCreate reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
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
        Portal.ensureRunning();
        // The same user signs in before each test, with more session fields filled than in
        // MainActivityTest.
        new LoginSessionManager(RuntimeEnvironment.getApplication()).markUserLoggedIn("7", "Rahul Mehta", "Sales Executive",
                "rahul@sales.example", "", "", "manager@sales.example", "<b>Rahul</b>", "", "rahul");
    }

    /**
     * The view type is inferred from the assignment, so callers need no cast; a wrong target type
     * fails with ClassCastException at the call site.
     */
    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The wait needs all three conditions: a reference ID shaped like APL-<digits>-RM, where RM
     * are the signed-in name's initials, the Lubricants fragment attached, and an adapter on the
     * client name field.
     */
    private QuotationActivity openBookingForm() throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new DatabaseSynchronizer(host).synchronizeDatabase();
        Portal.await(() -> new ProductsSessionManager(host).isFirstTimeSynchronized());
        final QuotationActivity activity = Robolectric.buildActivity(QuotationActivity.class).setup().get();
        Portal.await(() -> ((TextView) view(activity, R.id.tvReferenceId)).getText().toString().matches("Reference ID\\. APL-\\d+-RM")
                && activity.getSupportFragmentManager().findFragmentByTag("Lubricants") != null
                && ((AutoCompleteTextView) view(activity, R.id.mClientName)).getAdapter() != null);
        return activity;
    }

    /**
     * The description is built from the name, e.g. "Gear Oil 220 for the plant"; each add appends
     * a row to mProductContainer.
     */
    private void addProduct(QuotationActivity activity, String name, String quantity, String rate) {
        ((EditText) view(activity, R.id.autocompletProduct)).setText(name);
        ((EditText) view(activity, R.id.editQuantity)).setText(quantity);
        ((EditText) view(activity, R.id.editRate)).setText(rate);
        ((EditText) view(activity, R.id.editDescription)).setText(name + " for the plant");
        view(activity, R.id.addProductView).performClick();
    }

    /** Types the start of the name and taps the one suggestion left, as the drop-down's list does. */
    private void pickSuggestion(QuotationActivity activity, String name) throws Exception {
        final AutoCompleteTextView product = view(activity, R.id.autocompletProduct);
        Portal.idle();
        product.setText(name.substring(0, 4));
        // Typing the first four letters, e.g. "Gear" or "Hydr", must narrow the suggestions to
        // exactly one product, or this wait never ends.
        Portal.await(() -> product.getAdapter().getCount() == 1);
        // The ListView only serves as the parent handed to onItemClick, carrying the suggestion
        // adapter, so the listener finds the one suggestion at position 0.
        ListView suggestions = new ListView(activity);
        suggestions.setAdapter((ListAdapter) product.getAdapter());
        product.setText(name);
        product.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
    }

    private String rowName(QuotationActivity activity, int index) {
        LinearLayout rows = view(activity, R.id.mProductContainer);
        return ((TextView) rows.getChildAt(index).findViewById(R.id.mProductName)).getText().toString();
    }

    @Test
    public void booksOrderThenSavesUploadsAndMailsItsPdf() throws Exception {
        final QuotationActivity activity = openBookingForm();
        // For Lubricants the package size list has "5 Ltr" at position 1; the end of this test
        // reads the same spinner after switching to Greases.
        assertEquals("5 Ltr", ((Spinner) view(activity, R.id.spineerProductPackateSize)).getItemAtPosition(1));
        assertEquals("nothing reads the second quantity field", View.GONE, view(activity, R.id.mEditQuantity).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.spinnerPackateSize).getVisibility());
        // A product with no stored defaults sets quantity to "1" and leaves the description empty,
        // while Hydraulic Oil 68 fills both from its record.
        pickSuggestion(activity, "Gear Oil 220");
        assertEquals("a product without defaults gets one", "1", ((EditText) view(activity, R.id.editQuantity)).getText().toString());
        assertEquals("", ((EditText) view(activity, R.id.editDescription)).getText().toString());
        pickSuggestion(activity, "Hydraulic Oil 68");
        assertEquals("20", ((EditText) view(activity, R.id.editQuantity)).getText().toString());
        assertEquals("ISO VG 68 hydraulic oil", ((EditText) view(activity, R.id.editDescription)).getText().toString());
        ((EditText) view(activity, R.id.mClientName)).setText("Acme Engineering");
        ((EditText) view(activity, R.id.etAddress)).setText("Plot 4, MIDC");
        ((EditText) view(activity, R.id.etdeliveryAddress)).setText("Gate 2, MIDC");
        ((EditText) view(activity, R.id.etDate)).setText("18-12-2026");
        ((EditText) view(activity, R.id.mEditDeliveryShedule)).setText("Within a week");
        ((Spinner) view(activity, R.id.spinnerPayment)).setSelection(1);
        ((Spinner) view(activity, R.id.freightCharges)).setSelection(1);
        // Rows keep the order they were added in, so Gear Oil 220 is row 1.
        addProduct(activity, "Hydraulic Oil 68", "20", "180");
        addProduct(activity, "Gear Oil 220", "10", "210");
        assertEquals("Gear Oil 220", rowName(activity, 1));

        // Preview with no delivery mode chosen only shows a toast and starts nothing.
        view(activity, R.id.btnPreview).performClick();
        assertEquals("Please select delivery mode", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((Spinner) view(activity, R.id.mSpinnerModeOfDilivery)).setSelection(1);
        // Idling lets the delivery-mode selection reach its listener before preview is tapped
        // again.
        Portal.idle();
        view(activity, R.id.btnPreview).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewer.class.getName(), preview.getComponent().getClassName());
        assertEquals("Lubricants", preview.getStringExtra("product"));
        // Decoding as ISO-8859-1 maps every byte to one char, so the %PDF header check works on
        // binary content; PdfReader then checks that the file parses with at least one page.
        String pdfText = new String(Files.readAllBytes(PDFGenerator.file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdfText.startsWith("%PDF"));
        assertTrue(new PdfReader(PDFGenerator.file.getPath()).getNumberOfPages() >= 1);

        // The reference and the stored number are read before saving because saving advances the
        // number: a stored 41 must come back from the server as 42.
        String reference = QuotationActivity.referenceId;
        int before = new LoginSessionManager(activity).getReferenceNumber();
        final PDFViewer viewer = Robolectric.buildActivity(PDFViewer.class, preview).setup().get();
        // Save is tapped only once the viewer reports internet; the wait then covers both the
        // viewer finishing and the mail arriving.
        Portal.await(() -> viewer.isInternetAvailable);
        view(viewer, R.id.btnSave).performClick();
        Portal.await(() -> viewer.isFinishing() && Portal.mail("Subject: Your quotation for lubricants") != null);

        String mail = Portal.mail("Subject: Your quotation for lubricants");
        assertTrue(mail.contains("Please find our quotation for lubricants attached."));
        assertTrue(mail.contains(reference + ".pdf"));
        // Saving stores one product attribute row locally and raises the server's reference number
        // by exactly one.
        assertEquals(1, new DatabaseHandler(viewer).getAllProductAttributes().size());
        try (Scanner answer = new Scanner(new java.net.URL("http://sales.example/admin/tenant/webservice/getReferenceID.php?user_id=7").openStream())) {
            assertTrue(answer.nextLine().contains("\"reference_id\":\"" + (before + 1) + "\""));
        }

        ((Spinner) view(activity, R.id.spinnerProductList)).setSelection(1, false);
        Portal.await(() -> activity.getSupportFragmentManager().findFragmentByTag("Greases") != null);
        Portal.idle();
        assertEquals("0.5 Kg", ((Spinner) view(activity, R.id.spineerProductPackateSize)).getItemAtPosition(0));
    }

    @Test
    public void uploadAndReferenceUpdateCloseTheirDialogWhateverTheAnswer() throws Exception {
        final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        File pdf = new File(screen.getCacheDir(), "Q-7.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
        // Uploads a small PDF from the cache directory and waits for the upload dialog to close.
        new Connector(screen).uploadFile(pdf.getPath(), "7", "Acme Engineering", "Lubricants");
        Portal.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Each reference update inside Portal.answering gets a set reply, first a JSON status of
        // false and then plain text, and the dialog must close for both.
        Portal.answering(() -> {
            for (String answer : new String[]{"{\"status\":\"false\"}", "Service unavailable"}) {
                Portal.answer = answer;
                new Connector(screen).updateReferenceNumber("8", "7");
                Portal.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            }
            return null;
        });
    }

    @Test
    public void offlineFormTakesTheNextKeptReferenceAndSpacedNamesGiveInitials() throws Exception {
        LoginSessionManager session = new LoginSessionManager(RuntimeEnvironment.getApplication());
        // Leading and doubled spaces in the name still give the initials RM.
        session.markUserLoggedIn("7", " Rahul  Mehta", "Sales Executive", "rahul@sales.example", "", "", "", "", "", "rahul");
        session.setReferenceNumber("41");
        // With 41 kept and no network, each new form takes the next number and keeps it: the first
        // shows APL-42-RM, the second APL-43-RM.
        Portal.offline(() -> {
            for (final String reference : new String[]{"APL-42-RM", "APL-43-RM"}) {
                final QuotationActivity form = Robolectric.buildActivity(QuotationActivity.class).setup().get();
                Portal.await(() -> ((TextView) view(form, R.id.tvReferenceId)).getText().toString().equals("Reference ID. " + reference));
            }
            return null;
        });
    }

    @Test
    public void deletingARowRemovesThatRow() throws Exception {
        QuotationActivity activity = openBookingForm();
        addProduct(activity, "Hydraulic Oil 68", "20", "180");
        addProduct(activity, "Gear Oil 220", "10", "210");
        addProduct(activity, "Spindle Oil 10", "5", "150");

        // Tag 2 still finds the third row after tag 0 is gone, so tags stay with their rows rather
        // than being renumbered; each click opens a confirmation whose positive button removes the
        // row, and idling lets that finish before the next lookup.
        for (int tag : new int[]{0, 2}) {
            LinearLayout rows = view(activity, R.id.mProductContainer);
            rows.findViewWithTag(tag).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Portal.idle();
        }

        assertEquals(1, ((LinearLayout) view(activity, R.id.mProductContainer)).getChildCount());
        assertEquals("Gear Oil 220", rowName(activity, 0));
        // The stored booking products shrink along with the rows, leaving one.
        Cursor left = new DatabaseHandler(activity).getorderbookingproducts();
        assertEquals(1, left.getCount());

    }


    /**
     * Writes a small PDF named after the reference, updates the server's reference number, uploads
     * the file as a Greases quotation, then waits until the server's quotation list for user 7
     * names the customer, so the list test can rely on both uploads.
     */
    private static void upload(String reference, String customer) throws Exception {
        File pdf = new File(System.getProperty("java.io.tmpdir"), reference + ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 stand-in".getBytes(StandardCharsets.ISO_8859_1));
        Connector connector = new Connector(RuntimeEnvironment.getApplication());
        connector.updateReferenceNumber("900", "7");
        connector.uploadFile(pdf.getPath(), "7", customer, "Greases");
        Portal.await(() -> {
            try (Scanner answer = new Scanner(new java.net.URL("http://sales.example/tenant/vendor/webservice/getQuotations.php?user_id=7").openStream())) {
                return answer.nextLine().contains(customer);
            }
        });
    }

    @Test
    public void listsSyncsSearchesAndOpensOrders() throws Exception {
        upload("APL-899-RM", "Bharat Forgings Ltd");
        upload("APL-900-RM", "Coastal Motors");

        final QuotationListActivity list = Robolectric.buildActivity(QuotationListActivity.class).setup().get();
        final RecyclerView rows = view(list, R.id.recyclerViewQuotation);
        // The first sync must show at least one row; its stored count becomes the baseline for the
        // second sync.
        view(list, R.id.btnSyncQuotations).performClick();
        Portal.await(() -> rows.getAdapter().getItemCount() > 0);
        int afterFirstSync = new DatabaseHandler(list).getAllProductAttributes().size();
        // The second sync idles two seconds and waits out any dialog, then the stored and shown
        // counts must match the first, so syncing adds no duplicates.
        view(list, R.id.btnSyncQuotations).performClick();
        Portal.idleFor(java.time.Duration.ofSeconds(2));
        Portal.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("a second sync adds no copies", afterFirstSync, new DatabaseHandler(list).getAllProductAttributes().size());
        assertEquals(afterFirstSync, rows.getAdapter().getItemCount());

        // The lowercase query matches one customer, so the search ignores case; tapping that row
        // opens the read-only viewer on the uploaded file's path.
        list.onQueryTextChange("coastal");
        assertEquals(1, rows.getAdapter().getItemCount());
        Portal.tapRow(rows, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadOnlyPdfActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("path").endsWith("APL-900-RM.pdf"));
    }

    @Test
    public void sendsStoredPdfFromReadOnlyViewer() throws Exception {
        // Registering Contacts under the contacts authority makes the picker result below resolve
        // to a known address.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "APL-901-RM.pdf");
        // A real one-page PDF is written with iText so the read-only viewer gets a file that
        // parses.
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        document.add(new Paragraph("Order APL-901-RM"));
        document.close();
        ReadOnlyPdfActivity reader = Robolectric.buildActivity(ReadOnlyPdfActivity.class,
                new Intent().putExtra("path", pdf.getPath())).setup().get();
        view(reader, R.id.btnSendEmail).performClick();
        Intent compose = shadowOf(reader).getNextStartedActivity();

        final EmailActivity email = Robolectric.buildActivity(EmailActivity.class, compose).setup().get();
        Portal.await(() -> email.isInternetAvailable);
        Button send = view(email, R.id.btnEmailSend);
        // The first send is tapped with no recipient set; the test waits until the button is
        // enabled again before picking one.
        send.performClick();
        Portal.await(() -> send.isEnabled());

        view(email, R.id.imgBtnEmail).performClick();
        Intent pick = shadowOf(email).getNextStartedActivity();
        // Returning contact id 5 from the picker makes the provider add its single row, and that
        // address fills the recipient field.
        shadowOf(email).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")));
        assertEquals("buyer@acme.example", ((EditText) view(email, R.id.multiAutoCompleteTextView)).getText().toString());
        ((EditText) view(email, R.id.etMailSubject)).setText("Order APL-901-RM");
        ((EditText) view(email, R.id.etMailBody)).setText("Please find the order attached.");
        send.performClick();
        Portal.await(() -> email.isFinishing() && Portal.mail("Subject: Order APL-901-RM") != null);
        assertTrue(Portal.mail("Subject: Order APL-901-RM").contains("APL-901-RM.pdf"));

        // A second screen built from the same compose intent is sent offline, so the mail is kept
        // in the outbox, with the orders copy address added to its cc after a comma.
        final EmailActivity queued = Robolectric.buildActivity(EmailActivity.class, compose).setup().get();
        ((EditText) view(queued, R.id.multiAutoCompleteTextView)).setText("buyer@acme.example");
        Portal.offline(() -> {
            view(queued, R.id.btnEmailSend).performClick();
            Portal.await(() -> !new DatabaseHandler(queued).getAllEmails().isEmpty());
            return null;
        });
        assertTrue("the outbox keeps the orders copy", new DatabaseHandler(queued).getAllEmails().get(0).getCc().endsWith(",orders@company.example"));
    }
}

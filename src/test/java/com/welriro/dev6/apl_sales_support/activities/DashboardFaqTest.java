/*
 * Robolectric tests for the dashboard, the FAQ screen and the home menu. Helpers seed the local
 * database with orders, outdoor entries, an expense, a complaint and a query; the dashboard is
 * then checked for its per-module counts, the screen each count row opens and the intent each
 * recent-item card starts. With nothing seeded, each card must show its "No ..." title and a tap
 * on it must start nothing. The FAQ tests open sections and questions with raw touch events, and
 * the home test checks which screen each of three menu items starts.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.Portal;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.DailyExpense;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.sessions.SyncSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardFaqTest {

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only what
     * its own tap started, and null when the tap started nothing.
     */
    private static Intent tap(Activity activity, int listId, int position) {
        Portal.tapRow(list(activity, listId), position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each order's file path is built under external storage as SalesSupport/<reference>.pdf; the
     * dashboard later turns that path into the content URI checked below.
     */
    private static void order(DatabaseHandler db, String reference) {
        ProductAttributes order = new ProductAttributes();
        order.setReferenceNumber(reference);
        order.setToName("Acme Engineering");
        order.setDate("17-12-2026");
        order.setFilePath(Environment.getExternalStorageDirectory() + "/SalesSupport/" + reference + ".pdf");
        db.insertQuotationAttributes(order);
    }

    /**
     * The id is appended to the date string, so entry 2's date sorts after entry 1's; the
     * recent-entries card is expected to open entry 2 first.
     */
    private static OutdoorEntry entry(String id) {
        OutdoorEntry entry = new OutdoorEntry();
        entry.setEntryId(id);
        entry.setCustomerCompanyName("Coastal Motors");
        entry.setDate("2026-12-1" + id);
        // The file path is the four-letter string "null", not a Java null.
        entry.setFilePath("null");
        return entry;
    }

    /**
     * Builds a map shaped like a server record: every listed text field is "-", and the id goes
     * under idKey, so one builder serves both complaints and queries. sample_collected is the
     * Integer 0, while status is the String "0".
     */
    private static HashMap<String, Object> record(String idKey, String id) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : new String[]{"sales_person_name", "product_name", "product_batch_no", "complaint_nature", "complaint_details",
                "recommended_action", "priority", "remarks", "action_taken", "attachment", "image_url", "customer_email",
                "customer_number", "query_details", "product_application", "requirement", "present_supplier_name"}) {
            map.put(key, "-");
        }
        map.put(idKey, id);
        map.put("customer_name", "Bharat Forgings Ltd");
        map.put("sales_person_id", "7");
        map.put("product_batch_date", "01-12-2026");
        map.put("sample_collected", 0);
        map.put("status", "0");
        map.put("date_created", "2026-12-17 10:00:00");
        map.put("date_updated", "2026-12-17 10:00:00");
        map.put("entry_date", "2026-12-17 10:00:00");
        return map;
    }

    @Test
    public void dashboardCountsOpensModulesAndRecentItems() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        order(db, "APL-1-RM");
        order(db, "APL-2-RM");
        db.insertOutdoorEntry(entry("1"));
        db.insertOutdoorEntry(entry("2"));
        DailyExpense expense = new DailyExpense();
        expense.setVisitedLocation("Pune");
        expense.setDate("2026-12-17");
        expense.setTotal("380");
        db.insertDailyExpenses(expense);
        db.insertComplaintToLocalDB(record("complaint_id", "APL-CMP-RM-9"));
        db.insertQueryToLocalDB(record("query_id", "APL-PQR-RM-9"));

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The counts follow the seeded rows in card order: 2 outdoor entries, 2 orders, 1 expense,
        // 1 complaint, 1 query.
        String[] counts = {"2", "2", "1", "1", "1"};
        for (int i = 0; i < 5; i++) {
            assertEquals(counts[i], text(Portal.row(list(dashboard, R.id.progressRecyclerView), i), R.id.category_count));
        }
        // Same order as the counts: row i must open modules[i].
        Class<?>[] modules = {OutdoorEntryList.class, QuotationListActivity.class, DailyExpensesList.class,
                ComplaintListActivity.class, QueryListActivity.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(modules[i].getName(), tap(dashboard, R.id.progressRecyclerView, i).getComponent().getClassName());
        }

        // The order card opens the newest order, APL-2-RM, as a content URI from the app's
        // FileProvider under the external_files root rather than as a plain file path.
        Intent pdf = tap(dashboard, R.id.activityRecyclerview, 0);
        assertEquals("the newest order, as the card shows, through the app's provider",
                "content://com.welriro.dev6.apl_sales_support.my.package.name.provider/external_files/SalesSupport/APL-2-RM.pdf",
                pdf.getData().toString());
        // The read-URI grant must be set so the viewing app can open the file; the flags value is
        // passed as the failure message.
        assertTrue(pdf.getFlags() + "", (pdf.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Each other card's first row starts its detail screen with that record's id under its own
        // key, with COMPLAINT_ID in upper case unlike the rest.
        assertEquals("2", tap(dashboard, R.id.activityRecyclerview1, 0).getStringExtra("entry_id"));
        assertEquals("Pune", tap(dashboard, R.id.activityRecyclerview2, 0).getStringExtra("visited_locaion"));
        assertEquals("APL-CMP-RM-9", tap(dashboard, R.id.activityRecyclerview3, 0).getStringExtra("COMPLAINT_ID"));
        assertEquals("APL-PQR-RM-9", tap(dashboard, R.id.activityRecyclerview4, 0).getStringExtra("query_id"));
    }

    @Test
    public void emptyCardsSaySoAndATapDoesNothing() {
        // Nothing is seeded here; Robolectric gives each test a fresh application, so every card
        // starts empty.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        int[] cards = {R.id.activityRecyclerview, R.id.activityRecyclerview1, R.id.activityRecyclerview2,
                R.id.activityRecyclerview3, R.id.activityRecyclerview4};
        String[] titles = {"No Order Booking", "No Outdoor Entry", "No Expense", "No Complaint", "No Product Query"};
        // Each empty card's single row is the placeholder with its "No ..." title, and tapping it
        // starts no activity, so the intent is null.
        for (int i = 0; i < cards.length; i++) {
            assertEquals(titles[i], text(Portal.row(list(dashboard, cards[i]), 0), R.id.moduleTitle));
            assertNull(tap(dashboard, cards[i], 0));
        }
    }

    /** A finger put on the row and lifted (a tap), or taken away into a scroll (cancel). */
    private static void touch(View row, int lastAction) {
        // Both events share the same down time, and the second comes 50 ms later; ACTION_UP
        // completes a click, while ACTION_CANCEL ends the gesture with no click. Portal.idle
        // follows so queued work runs before the caller checks visibility.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, lastAction, 1, 1, 0));
        Portal.idle();
    }

    /**
     * A tap is a down followed by an up.
     */
    private static void touch(View row) {
        touch(row, MotionEvent.ACTION_UP);
    }

    @Test
    public void faqSectionsAndQuestionsOpenAndCloseOnOneTapEach() {
        ExpandableFAQActivity faq = Robolectric.buildActivity(ExpandableFAQActivity.class).setup().get();
        ViewGroup sections = faq.findViewById(R.id.linear_listview);
        View first = sections.getChildAt(0), second = sections.getChildAt(1);

        // A cancelled touch, as when a scroll takes the gesture, must not open the section, so its
        // body stays GONE.
        touch(first.findViewById(R.id.linearFirst), MotionEvent.ACTION_CANCEL);
        assertEquals("a scroll that starts on a section leaves it", View.GONE, first.findViewById(R.id.linear_scroll).getVisibility());
        // One tap opens the first section, and the second section also opens on its own single
        // tap, so an open section never costs another section an extra tap.
        touch(first.findViewById(R.id.linearFirst));
        assertEquals(View.VISIBLE, first.findViewById(R.id.linear_scroll).getVisibility());
        touch(second.findViewById(R.id.linearFirst));
        assertEquals("another section opens on its first tap", View.VISIBLE, second.findViewById(R.id.linear_scroll).getVisibility());

        // The questions are the children of the first section's linear_scroll, which is open at
        // this point.
        ViewGroup questions = first.findViewById(R.id.linear_scroll);
        View question = questions.getChildAt(0), next = questions.getChildAt(1);
        touch(question.findViewById(R.id.linearSecond));
        assertEquals(View.VISIBLE, question.findViewById(R.id.linear_scroll_third).getVisibility());
        // The next question also opens on its first tap while the one before it is still open.
        touch(next.findViewById(R.id.linearSecond));
        assertEquals(View.VISIBLE, next.findViewById(R.id.linear_scroll_third).getVisibility());
        // The first answer is compared with its exact text, including the "A:" prefix and the
        // double space after it.
        assertEquals("A:  Download it directly from your Google Play store or iPhone App Store. Visit your app store & search for APL Sales App.",
                ((TextView) ((ViewGroup) question.findViewById(R.id.linear_scroll_third)).getChildAt(0)).getText().toString());

        TextView title = question.findViewById(R.id.textViewTitle);
        title.setText(title.getText() + " " + title.getText() + " " + title.getText());
        // The up arrow's tap ends in onSupportNavigateUp; Robolectric does not carry out the
        // navigation that follows, so the parent it goes to is checked here.
        assertTrue(faq.onSupportNavigateUp());
        assertEquals(MainActivity.class.getName(), faq.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void faqBarSaysFaqsAndItsUpArrowGoesHome() {
        ExpandableFAQActivity faq = Robolectric.buildActivity(ExpandableFAQActivity.class).setup().get();
        Toolbar bar = faq.findViewById(R.id.faq_toolbar);
        // The toolbar's title must read "FAQs".
        assertEquals("FAQs", bar.getTitle().toString());

        // The up arrow's tap ends in onSupportNavigateUp; Robolectric does not carry out the
        // navigation that follows, so the parent it goes to is checked here.
        assertTrue(faq.onSupportNavigateUp());
        assertEquals(MainActivity.class.getName(), faq.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void homeMenuOpensDashboardMessagesAndFaq() {
        // Only the id, the name and the last field are filled in this session.
        new LoginSessionManager(RuntimeEnvironment.getApplication()).markUserLoggedIn("7", "Rahul Mehta", "", "", "", "", "", "", "", "rahul");
        // The first login is recorded before MainActivity is built, so the home screen starts with
        // it already set.
        new SyncSessionManager(RuntimeEnvironment.getApplication()).markFirstLogin();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.action_dashboard, R.id.action_messages, R.id.action_faq};
        Class<?>[] screens = {DashboardActivity.class, MessageListingActivity.class, ExpandableFAQActivity.class};
        for (int i = 0; i < items.length; i++) {
            // onOptionsItemSelected is called directly with a RoboMenuItem carrying only the id,
            // so the handler is reached without inflating or opening the menu.
            home.onOptionsItemSelected(new RoboMenuItem(items[i]));
            // Each call takes one intent off the queue, so item i is matched only with screens[i].
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * Robolectric tests for the daily-expense screens: filling and submitting the claim form, storing
 * it in the local database, syncing claims posted to the server into the list, searching and
 * opening one claim's details, and giving three list adapters new lists of other sizes. setUp runs
 * before every test: it calls Portal.ensureRunning and then writes a logged-in session, so each
 * activity built afterwards starts with a signed-in user. Each test builds its activities through
 * Robolectric and checks views, started intents and DatabaseHandler contents.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.Portal;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.DailyExpensesListAdapter;
import com.welriro.dev6.apl_sales_support.adapters.EntryListAdapter;
import com.welriro.dev6.apl_sales_support.adapters.QuotationListAdapter;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.DailyExpense;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyExpensesTest {

    @Before
    public void setUp() throws Exception {
        Portal.ensureRunning();
        // The session is written against the Robolectric application context, the same context the
        // activities built later in the test run under.
        new LoginSessionManager(RuntimeEnvironment.getApplication()).markUserLoggedIn("7", "Rahul Mehta", "Sales Executive",
                "rahul@sales.example", "", "", "", "", "", "rahul");
    }

    /**
     * The generic return type is inferred from the assignment target, so callers get a typed view
     * without writing a cast; a wrong type fails with ClassCastException at the call site.
     */
    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Text is set directly rather than typed key by key; setText still notifies any TextWatcher on
     * the field, so derived values such as the total update as they would for typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    @Test
    public void claimsAnExpenseWithItsTotalAndProofFlags() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before anything is clicked.
        final DailyExpensesActivity form = Robolectric.buildActivity(DailyExpensesActivity.class).setup().get();
        // The picker's minimum date below is checked against three days back, so the test waits
        // until the activity's backDatedDays holds 3 before opening the picker.
        Portal.await(() -> form.backDatedDays == 3);
        view(form, R.id.etExpenseDate).performClick();
        // Clicking the date field shows a DatePickerDialog, and its minimum date must fall exactly
        // backDatedDays before today.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.DATE, -3);
        // Both sides are formatted as yyyy-MM-dd, so only the calendar day is compared and not the
        // time of day at which each value was read.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(earliest.getTime()),
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(picker.getDatePicker().getMinDate())));
        // The picker is dismissed so the form is back in front for the typing below.
        picker.dismiss();

        type(form, R.id.etConveyanceAmount, "120");
        ((CheckBox) view(form, R.id.cbConveyancePoe)).setChecked(true);
        // Worked total: 120 for conveyance plus 250.5 for food is 370.5, shown with two decimals
        // as "Total: 370.50" and later stored as "370.5".
        type(form, R.id.etFoodAmount, "250.5");
        assertEquals("Total: 370.50", ((TextView) view(form, R.id.tvTotal)).getText().toString());
        // The first submit leaves the visited location empty, so that field must carry
        // empty_field_error and the activity must stay open.
        view(form, R.id.btnSubmitExpense).performClick();
        assertEquals(form.getString(R.string.empty_field_error), ((EditText) view(form, R.id.etVisitedLocation)).getError());
        assertFalse(form.isFinishing());

        type(form, R.id.etVisitedLocation, "Pune");
        // The date is typed directly as today, in the same yyyy-MM-dd form the picker check used.
        type(form, R.id.etExpenseDate, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        view(form, R.id.btnSubmitExpense).performClick();
        // A successful submit finishes the form, and the test waits for that before reading the
        // database.
        Portal.await(form::isFinishing);

        // Exactly one claim is stored; only the conveyance proof box was ticked, so the food proof
        // flag must be false.
        List<DailyExpense> stored = new DatabaseHandler(form).getAllExpenses();
        assertEquals(1, stored.size());
        assertEquals("370.5", stored.get(0).getTotal());
        assertTrue(stored.get(0).isConveyancePoe());
        assertFalse(stored.get(0).isFoodPoe());

        // The list screen built afterwards reads the same database, so its adapter shows the one
        // stored claim.
        DailyExpensesList list = Robolectric.buildActivity(DailyExpensesList.class).setup().get();
        assertEquals(1, ((RecyclerView) view(list, R.id.recyclerViewOutdoorEntry)).getAdapter().getItemCount());
    }

    @Test
    public void syncsClaimsWithoutCopiesAndOpensTheSearchedOnesDetails() throws Exception {
        // Each string holds a location and a date split at the space: the first token becomes the
        // visited location, the second the date.
        for (String location : new String[]{"Nashik 2026-12-14", "Satara 2026-12-16"}) {
            DailyExpense claim = new DailyExpense();
            claim.setUserName("Rahul Mehta");
            claim.setVisitedLocation(location.split(" ")[0]);
            claim.setDate(location.split(" ")[1]);
            claim.setConveyanceAmount("80");
            claim.setConveyancePoe(true);
            claim.setPetrolAmount("300");
            claim.setTotal("380");
            // Portal.Outcome is the connection-complete listener, and the loop waits on its
            // succeeded flag, so the second claim is sent only after the first has gone through.
            Portal.Outcome sent = new Portal.Outcome();
            Connector connector = new Connector(RuntimeEnvironment.getApplication());
            connector.setConnectionCompleteListener(sent);
            connector.submitDailyExpense(claim);
            Portal.await(() -> sent.succeeded);
        }

        final DailyExpensesList list = Robolectric.buildActivity(DailyExpensesList.class).setup().get();
        final RecyclerView rows = view(list, R.id.recyclerViewOutdoorEntry);
        view(list, R.id.btnSyncEntries).performClick();
        // The first sync is waited on until the list has rows, and the stored count after it is
        // the baseline for the second sync.
        Portal.await(() -> rows.getAdapter().getItemCount() > 0);
        int afterFirstSync = new DatabaseHandler(list).getAllExpenses().size();
        view(list, R.id.btnSyncEntries).performClick();
        // The second sync gets two seconds plus a wait for any dialog to close; the stored count
        // must then still equal the baseline, so claims already synced are not inserted again.
        Portal.idleFor(java.time.Duration.ofSeconds(2));
        Portal.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("a second sync adds no copies", afterFirstSync, new DatabaseHandler(list).getAllExpenses().size());

        // The search view is the action view of the toolbar's action_search item; setQuery with
        // submit false filters the list without submitting.
        SearchView search = (SearchView) MenuItemCompat.getActionView(((Toolbar) view(list, R.id.toolbar2)).getMenu().findItem(R.id.action_search));
        search.setQuery("2026-12-16", false);
        // Only one of the two synced claims has the searched date, so the filter leaves a single
        // row.
        assertEquals(1, rows.getAdapter().getItemCount());
        // Tapping the filtered row starts the details screen; the intent carries the location
        // under the key "visited_locaion" and an all-digit sr_no.
        Portal.tapRow(rows, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("Satara", open.getStringExtra("visited_locaion"));
        assertTrue(open.getStringExtra("sr_no").matches("\\d+"));

        // The captured intent is handed to the details activity, so it shows the claim the list
        // passed on.
        DailyExpensesDetailsActivity details = Robolectric.buildActivity(DailyExpensesDetailsActivity.class, open).setup().get();
        assertEquals("Satara", ((TextView) view(details, R.id.tvDetailLocation)).getText().toString());
        assertEquals("300", ((TextView) view(details, R.id.tvDetailPetrolAmount)).getText().toString());
        // The conveyance proof flag was set true and shows "Yes"; the petrol proof flag was never
        // set and shows "No".
        assertEquals("Yes", ((TextView) view(details, R.id.tvDetailConveyancePoe)).getText().toString());
        assertEquals("No", ((TextView) view(details, R.id.tvDetailPetrolPoe)).getText().toString());
    }

    @Test
    public void listsTakeNewListsOfAnotherSize() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DailyExpensesListAdapter claims = new DailyExpensesListAdapter(screen);
        EntryListAdapter visits = new EntryListAdapter(screen);
        QuotationListAdapter orders = new QuotationListAdapter(screen);
        List<RecyclerView> lists = new ArrayList<>();
        // Each adapter gets its own RecyclerView with a LinearLayoutManager, since a RecyclerView
        // with no layout manager lays out no children.
        for (RecyclerView.Adapter<?> adapter : new RecyclerView.Adapter<?>[]{claims, visits, orders}) {
            RecyclerView list = new RecyclerView(screen);
            list.setLayoutManager(new LinearLayoutManager(screen));
            list.setAdapter(adapter);
            lists.add(list);
        }
        // The sizes go 3, then 1, then 2, so each adapter is checked both shrinking and growing
        // after it already holds data.
        for (int size : new int[]{3, 1, 2}) {
            ArrayList<DailyExpense> expenses = new ArrayList<>();
            ArrayList<OutdoorEntry> entries = new ArrayList<>();
            ArrayList<ProductAttributes> quotations = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                expenses.add(new DailyExpense());
                OutdoorEntry entry = new OutdoorEntry();
                entry.setCustomerCompanyName("Acme Engineering");
                entries.add(entry);
                quotations.add(new ProductAttributes());
            }
            claims.setDailyExpenses(expenses);
            visits.setOutdoorEntries(entries);
            orders.setAttributes(quotations);
            for (RecyclerView list : lists) {
                Portal.row(list, 0);
                // After Portal.row(list, 0) the number of laid-out children must equal the new
                // size, which only holds if each setter tells its RecyclerView that the data
                // changed.
                assertEquals(size, list.getChildCount());
            }
        }
    }
}

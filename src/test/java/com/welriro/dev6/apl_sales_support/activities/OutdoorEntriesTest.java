/*
 * Robolectric tests for the outdoor-visit screens: the entry form with its visiting-card capture,
 * restoring the camera screen after its process ends, the calendar list with its date filter,
 * search and detail view, syncing from the server, and the all-entries list grouped by date. Every
 * test starts from setUp's signed-in user and Portal.ensureRunning. Each then drives real
 * activities by clicking views and passing activity results through shadows. Entries reach the
 * local DatabaseHandler through the form, through direct inserts built by entry(), or through a
 * sync from the backend. Assertions read them back from that database or from the lists' adapters.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.welriro.dev6.apl_sales_support.Portal;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.SundaysDecorator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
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
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutdoorEntriesTest {

    /**
     * Formatted once when the class loads, in the default time zone and in the same yyyy-MM-dd
     * form as stored entry dates, so entries dated TODAY fall on CalendarDay.today() in the
     * calendar test.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        Portal.ensureRunning();
        // Registers ComplaintsTest's MediaScan provider under the media store authority, so media
        // store calls made by the capture screen have a provider to reach.
        Robolectric.setupContentProvider(ComplaintsTest.MediaScan.class, MediaStore.AUTHORITY);
        // Only a signed-in user with id "7" is needed here; the blank arguments stay empty.
        new LoginSessionManager(RuntimeEnvironment.getApplication()).markUserLoggedIn("7", "Rahul Mehta", "Sales Executive",
                "rahul@sales.example", "", "", "", "", "", "rahul");
    }

    /**
     * Generic so each caller gets the view already typed as the variable it assigns to.
     */
    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    /**
     * Builds a fully filled entry in which only id, company and date vary, so the display test can
     * expect "1200" and "5000". The file path is the four-letter string "null", which the form
     * test also expects for a visit without a card and which leaves the detail screen's card image
     * hidden.
     */
    private static OutdoorEntry entry(String id, String company, String date) {
        OutdoorEntry entry = new OutdoorEntry();
        entry.setEntryId(id);
        entry.setCustomerCompanyName(company);
        entry.setLocation("Pune");
        entry.setContactPerson("Mr. Shah");
        entry.setEmailId("shah@" + id + ".example");
        entry.setDesignation("Buyer");
        entry.setContactNumber("98200");
        entry.setProduct("Hydraulic Oil 68");
        entry.setVolume("1200");
        entry.setPotentialVolume("5000");
        entry.setMom("Asked for a trial");
        entry.setQuantityCategory("1000 to 5000 Ltr");
        entry.setTypeOfBusiness("OEM");
        entry.setEntryStatus("Warm");
        entry.setPaymentCategory("Credit");
        entry.setDate(date);
        entry.setFilePath("null");
        return entry;
    }

    /** Photographs and names the card in ImageCaptureActivity and hands its answer to the form. */
    private void captureCard(OutdoorEntryActivity form, String name) throws Exception {
        view(form, R.id.btnVisitCard).performClick();
        // The form's intent is kept so the capture screen's result can later be returned against
        // that same request.
        Intent open = shadowOf(form).getNextStartedActivity();
        ImageCaptureActivity capture = Robolectric.buildActivity(ImageCaptureActivity.class, open).setup().get();
        view(capture, R.id.ivEdit).performClick();
        Intent camera = shadowOf(capture).getNextStartedActivity();
        // The capture screen names the file the camera must write through the EXTRA_OUTPUT extra;
        // the test writes a 16x16 JPEG there in the camera's place, then reports success.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(shot.getPath())) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        type(capture, R.id.etFileName, name);
        view(capture, R.id.btnSave).performClick();
        // Passes the capture screen's result code and data back to the form as the answer to its
        // own request, which is how the card reaches the entry.
        shadowOf(form).receiveResult(open, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    private OutdoorEntryActivity openForm() throws Exception {
        final OutdoorEntryActivity form = Robolectric.buildActivity(OutdoorEntryActivity.class).setup().get();
        // Waits until the label reads like "Entry No. 42", meaning the form has its number, before
        // typing. Only company, location, contact and both volumes are filled here; date and MoM
        // are left to each test.
        Portal.await(() -> ((TextView) view(form, R.id.tvEntryNumber)).getText().toString().matches("Entry No\\. \\d+"));
        type(form, R.id.etVisitCompany, "Acme Engineering");
        type(form, R.id.etVisitLocation, "Pune");
        type(form, R.id.etVisitContactPerson, "Mr. Shah");
        type(form, R.id.etVisitExpectedVolume, "1200");
        type(form, R.id.etVisitPotentialVolume, "5000");
        return form;
    }

    @Test
    public void recordsVisitsWithTheirVisitingCard() throws Exception {
        final OutdoorEntryActivity first = openForm();
        type(first, R.id.etVisitDate, "2026-12-15");
        // With MoM blank the submit must stop: the field gets the empty-field error and the form
        // stays open.
        view(first, R.id.btnSubmitEntry).performClick();
        assertEquals(first.getString(R.string.empty_field_error), ((EditText) view(first, R.id.etVisitMom)).getError());
        assertFalse(first.isFinishing());

        type(first, R.id.etVisitMom, "Asked for a trial");
        // Only the first visit gets a card, so the two stored rows differ in their file paths.
        captureCard(first, "acme-card");
        view(first, R.id.btnSubmitEntry).performClick();
        Portal.await(first::isFinishing);

        final OutdoorEntryActivity second = openForm();
        type(second, R.id.etVisitDate, "2026-12-16");
        type(second, R.id.etVisitMom, "Follow-up call");
        view(second, R.id.btnSubmitEntry).performClick();
        Portal.await(second::isFinishing);

        List<OutdoorEntry> stored = new DatabaseHandler(second).getAllOutdoorEntries();
        assertEquals(2, stored.size());
        // The stored order is not relied on; the row dated 2026-12-15 is the one with the card.
        OutdoorEntry withCard = stored.get(0).getDate().equals("2026-12-15") ? stored.get(0) : stored.get(1);
        OutdoorEntry withoutCard = stored.get(0) == withCard ? stored.get(1) : stored.get(0);
        // The card's upload URL is a number, an underscore and the name given at capture time,
        // then .jpg.
        assertTrue(withCard.getFilePath(), withCard.getFilePath().matches("https://sales\\.example/uploads/files/\\d+_acme-card\\.jpg"));
        // A visit saved without a card keeps the string "null", not a Java null.
        assertEquals("null", withoutCard.getFilePath());
        assertEquals("2026-12-16", withoutCard.getDate());
        assertEquals("5000", withoutCard.getPotentialVolume());
    }

    @Test
    public void cameraAnswerOutlivesTheAppAndACancelledRetakeSavesNothing() throws Exception {
        ActivityController<ImageCaptureActivity> first = Robolectric.buildActivity(ImageCaptureActivity.class).setup();
        view(first.get(), R.id.ivEdit).performClick();
        // This path is what the rebuilt screen must recover once the static copy is gone.
        Uri shot = shadowOf(first.get()).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bundle saved = new Bundle();
        // Saving state before destroying produces the bundle a rebuilt activity gets after its
        // process is killed.
        first.saveInstanceState(saved).pause().stop().destroy();
        Field kept = ImageCaptureActivity.class.getDeclaredField("imageFile");
        kept.setAccessible(true);
        // set(null, ...) shows imageFile is static. Clearing it leaves the saved bundle as the
        // only place the shot's path can come from.
        kept.set(null, null); // the app's process ended while the camera ran

        ImageCaptureActivity capture = Robolectric.buildActivity(ImageCaptureActivity.class).setup(saved).get();
        // Request code 100 is the camera request. The file name field must then hold the shot's
        // file name, which proves the path came back from the bundle.
        shadowOf(capture).callOnActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(new java.io.File(shot.getPath()).getName(), ((EditText) view(capture, R.id.etFileName)).getText().toString());

        // A retake whose camera is cancelled must not reuse the earlier shot: saving is refused
        // with a toast and the screen stays open.
        view(capture, R.id.ivEdit).performClick();
        shadowOf(capture).callOnActivityResult(100, Activity.RESULT_CANCELED, null);
        view(capture, R.id.btnSave).performClick();
        assertEquals("Please capture an image first.", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static List<DayViewDecorator> decorators(MaterialCalendarView calendar) throws Exception {
        // MaterialCalendarView keeps its decorators in a private list; reflection exposes them so
        // each can be asked which days it decorates.
        Field field = MaterialCalendarView.class.getDeclaredField("dayViewDecorators");
        field.setAccessible(true);
        return (List<DayViewDecorator>) field.get(calendar);
    }

    @Test
    public void calendarMarksDaysAndTheChosenDayListsSearchesAndOpensItsEntries() throws Exception {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Two entries today, one on 1 December and one on 2 December 2026. The last has a null
        // company, to show that search skips it.
        db.insertOutdoorEntry(entry("11", "Acme Engineering", TODAY));
        db.insertOutdoorEntry(entry("12", "Bharat Forgings Ltd", TODAY));
        db.insertOutdoorEntry(entry("13", "Coastal Motors", "2026-12-01"));
        db.insertOutdoorEntry(entry("14", null, "2026-12-02"));

        OutdoorEntryList list = Robolectric.buildActivity(OutdoorEntryList.class).setup().get();
        MaterialCalendarView calendar = view(list, R.id.calendarView);
        boolean marksToday = false, marksFirst = false, sundays = false;
        Calendar sunday = Calendar.getInstance();
        // 6 December 2026 is a Sunday, which lets the loop find the Sundays decorator.
        sunday.set(2026, Calendar.DECEMBER, 6);
        for (DayViewDecorator decorator : decorators(calendar)) {
            marksToday |= decorator instanceof EventDecorator && decorator.shouldDecorate(CalendarDay.today());
            // CalendarDay months count from zero here: (2026, 11, 1) is 1 December, just as
            // Calendar.DECEMBER is 11 and the sync test's "2026-11-20" lands on (2026, 10, 20).
            marksFirst |= decorator instanceof EventDecorator && decorator.shouldDecorate(CalendarDay.from(2026, 11, 1));
            sundays |= decorator instanceof SundaysDecorator && decorator.shouldDecorate(CalendarDay.from(sunday));
        }
        assertTrue(marksToday && marksFirst && sundays);

        RecyclerView rows = view(list, R.id.recyclerViewOutdoorEntry);
        TextView day = view(list, R.id.tv_date);
        String todayLabel = day.getText().toString();
        // The list opens on today and shows the two entries dated TODAY.
        assertEquals(2, rows.getAdapter().getItemCount());
        calendar.setSelectedDate(CalendarDay.from(2026, 11, 1));
        // After setting the calendar's selection, the test calls the date listener directly with
        // the new day.
        list.onDateSelected(calendar, CalendarDay.from(2026, 11, 1), true);
        assertEquals(1, rows.getAdapter().getItemCount());
        calendar.setSelectedDate(CalendarDay.from(2026, 11, 2));
        list.onDateSelected(calendar, CalendarDay.from(2026, 11, 2), true);
        list.onQueryTextChange("acme");
        // On 2 December the only entry has a null company name; searching must yield zero rows
        // rather than fail on it.
        assertEquals("a visit without a company name is searched past", 0, rows.getAdapter().getItemCount());

        // The Today menu item must bring back today's label and today's entries. The search below
        // then narrows them to the one Bharat visit.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_today));
        assertEquals("the menu's Today names today again", todayLabel, day.getText().toString());
        list.onQueryTextChange("bharat");
        assertEquals(1, rows.getAdapter().getItemCount());
        Portal.tapRow(rows, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        // The row passes the entry id, "12" for Bharat Forgings, to the detail screen in the
        // entry_id extra.
        assertEquals("12", open.getStringExtra("entry_id"));

        OutdoorEntryDisplayActivity display = Robolectric.buildActivity(OutdoorEntryDisplayActivity.class, open).setup().get();
        assertEquals("Bharat Forgings Ltd", ((TextView) view(display, R.id.etCompanyName)).getText().toString());
        assertEquals("1200", ((TextView) view(display, R.id.etExpectedVolume)).getText().toString());
        assertEquals("5000", ((TextView) view(display, R.id.etPotentialVolume)).getText().toString());
        // The card image is hidden because this entry's file path is "null".
        assertEquals(View.GONE, view(display, R.id.ivVisitingCard).getVisibility());
    }

    @Test
    public void syncPullsEntriesIntoTheListAndCalendarOnlyWhenOnline() throws Exception {
        // Records whether the insert reached the server, so the later sync has this entry to pull.
        Portal.Outcome sent = new Portal.Outcome();
        Connector connector = new Connector(RuntimeEnvironment.getApplication());
        connector.setConnectionCompleteListener(sent);
        OutdoorEntry posted = entry("21", "Deccan Tools", "2026-11-20");
        // Sent with a real null file path, unlike the "null" string set by entry().
        posted.setFilePath(null);
        connector.insertOutDoorEntry(posted);
        Portal.await(() -> sent.succeeded);

        final OutdoorEntryList list = Robolectric.buildActivity(OutdoorEntryList.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the first sync must show the no-network toast and leave the
        // local database empty. The saved network info is put back afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        view(list, R.id.btnSyncEntries).performClick();
        Portal.await(() -> list.getString(R.string.no_network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new DatabaseHandler(list).checkIfEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        view(list, R.id.btnSyncEntries).performClick();
        // A finished sync hides its button. The entry dated 2026-11-20 must then mark (2026, 10,
        // 20) in the calendar and be stored with its id and company.
        Portal.await(() -> view(list, R.id.btnSyncEntries).getVisibility() == View.GONE);
        assertTrue(list.dayCollection.contains(CalendarDay.from(2026, 10, 20)));
        boolean found = false;
        for (OutdoorEntry e : new DatabaseHandler(list).getAllOutdoorEntries()) {
            found |= e.getEntryId().equals("21") && e.getCustomerCompanyName().equals("Deccan Tools");
        }
        assertTrue(found);

        // A one-element array lets the anonymous listener set the flag while the local variable
        // stays effectively final.
        final boolean[] failed = {false};
        Portal.answer = "Service unavailable";
        Portal.answering(() -> {
            Connector sync = new Connector(list);
            sync.syncOutdoorEntries();
            // The listener is set after syncOutdoorEntries has started, so a failure counts only
            // if it is reported after this line runs. The wait also needs the latest dialog
            // closed.
            sync.setSyncFinishedListener(new Connector.EntrySyncFinishedListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                    failed[0] = true;
                }
            });
            Portal.await(() -> failed[0] && !ShadowDialog.getLatestDialog().isShowing());
            return null;
        });
    }

    @Test
    public void allEntriesAreGroupedUnderOneHeaderPerDate() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.insertOutdoorEntry(entry("31", "Acme Engineering", "2026-12-10"));
        db.insertOutdoorEntry(entry("32", "Bharat Forgings Ltd", "2026-12-10"));
        db.insertOutdoorEntry(entry("33", "Coastal Motors", "2026-12-11"));

        AllEntriesActivity all = Robolectric.buildActivity(AllEntriesActivity.class).setup().get();
        RecyclerView list = view(all, R.id.add_header);
        // Three entries on two dates give two header rows plus three entry rows: 5 items in all.
        assertEquals(5, list.getAdapter().getItemCount());
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Only header rows contain header_id; for entry rows this is null and they are
            // skipped.
            TextView header = Portal.row(list, i).findViewById(R.id.header_id);
            if (header != null) {
                headers.add(header.getText().toString());
            }
        }
        // One header per distinct date: 2026-12-10 once despite its two entries, and 2026-12-11.
        assertEquals(2, headers.size());
        assertTrue(headers.contains("2026-12-10") && headers.contains("2026-12-11"));
    }
}

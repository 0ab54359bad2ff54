/*
 * Shows outdoor visit entries from the local database one calendar day at a time. On each resume,
 * autoSync either shows a sync button when the database is empty, or loads every entry and its
 * date, marks those days on the calendar, selects today and calls setView. setView filters
 * allEntries by the zero-padded year-month-day string built from the calendar selection into
 * outdoorEntries and gives that list to the single shared adapter. Search text narrows
 * outdoorEntries further, and collapsing the search restores it. The sync button checks
 * connectivity off the main thread, then pulls entries through Connector and adds calendar markers
 * when its listener reports success.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.EntryListAdapter;
import com.welriro.dev6.apl_sales_support.fragments.ShowInfoDialog;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.utils.ConnectionDetector;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.DividerItemDecoration;
import com.welriro.dev6.apl_sales_support.utils.NetworkHelper;
import com.welriro.dev6.apl_sales_support.utils.RecyclerViewItemClickListener;
import com.welriro.dev6.apl_sales_support.utils.SundaysDecorator;

import java.util.ArrayList;
import java.util.Date;

public class OutdoorEntryList extends AppCompatActivity implements SearchView.OnQueryTextListener, OnDateSelectedListener {
    RecyclerView recyclerView;
    FloatingActionButton fab;
    TextView tv_date, tv_all_entries;
    RecyclerView.ItemDecoration itemDecoration;
    TextView tvNoEntries;
    Button btnSyncEntries;
    NestedScrollView nestedScrollView;
    AppBarLayout appBarLayout;
    MaterialCalendarView materialCalendarView;
    Boolean internet = false;
    TextView status;
    DatabaseHandler handler;
    /**
     * Entries matching the day setView last showed; search filters this list, not allEntries.
     */
    ArrayList<OutdoorEntry> outdoorEntries = new ArrayList<>();
    EntryListAdapter adapter;
    NestedScrollView nestedScrollView2;
    /**
     * Every entry loaded from the database; setView filters this list by date.
     */
    ArrayList<OutdoorEntry> allEntries = new ArrayList<>();
    /**
     * Dates that have entries, taken from the database in autoSync or from Connector in the sync
     * methods.
     */
    ArrayList<Date> dateList = new ArrayList<>();
    /**
     * Calendar days handed to EventDecorator; the shown code only appends to it.
     */
    ArrayList<CalendarDay> dayCollection = new ArrayList<>();
    /**
     * Last date string passed to setView, so onConfigurationChanged can redraw the same day.
     */
    String mDate;
    private NetworkHelper networkHelper;
    /**
     * Set true by setView once at least one entry matched a selected date; onConfigurationChanged
     * redraws only when it is true.
     */
    Boolean updated = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so entries saved by other screens are reloaded from the database
        // whenever the activity returns to the foreground.
        autoSync();
        Log.e("Activity", "OnResume");
    }

    /**
     * Landscape hides the calendar and portrait shows it. If a day with entries was already shown,
     * the data is synced again and that day is redrawn into a fresh adapter.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources, not from newConfig.
        int orientation = getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                materialCalendarView.setVisibility(View.GONE);
                if (updated){
                    if (mDate != null) {
                        sync(internet, mDate);
                        // A new adapter is attached before setView, so setView fills the new
                        // adapter rather than the old one.
                        adapter = new EntryListAdapter(this);
                        recyclerView.setAdapter(adapter);
                        // Re-filters allEntries for the stored date, keeping the day that was
                        // shown before the change.
                        setView(mDate);
                        Log.e("Landscape", "Null");
                    }else{
                        Log.e("Landscape", "Null");
                    }
                }

                break;
            case Configuration.ORIENTATION_PORTRAIT:
                materialCalendarView.setVisibility(View.VISIBLE);
                if (updated) {
                    if (mDate != null) {
                        sync(internet, mDate);
                        adapter = new EntryListAdapter(this);
                        recyclerView.setAdapter(adapter);
                        setView(mDate);
                    } else {
                        Log.e("Portrait", "Null");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outdoor_entry_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar2));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initializeViews();
        handler = new DatabaseHandler(this);

        dateList = new ArrayList<>();

            // Used by the floating button to test connectivity before opening the entry form.
            networkHelper = new NetworkHelper(this);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection, the form is not opened and only a toast is shown.
                if (!networkHelper.isConnected()) {
                    Toast.makeText(OutdoorEntryList.this, R.string.no_network_error, Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(OutdoorEntryList.this, OutdoorEntryActivity.class));
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerViewItemClickListener(this,
                new RecyclerViewItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes the adapter's rows: the selected day's entries, or the
                        // ones a search left.
                        OutdoorEntry entry = adapter.outdoorEntries.get(position);
                        // Every field of the tapped entry is passed as a string extra under these
                        // keys.
                        Bundle bundle = new Bundle();
                        bundle.putString("entry_id", entry.getEntryId());
                        bundle.putString("company_name", entry.getCustomerCompanyName());
                        bundle.putString("location", entry.getLocation());
                        bundle.putString("contact_person", entry.getContactPerson());
                        bundle.putString("cp_email", entry.getEmailId());
                        bundle.putString("designation", entry.getDesignation());
                        bundle.putString("cp_number", entry.getContactNumber());
                        bundle.putString("product_recommended", entry.getProduct());
                        bundle.putString("expected_volume", entry.getVolume());
                        bundle.putString("potential_volume", entry.getPotentialVolume());
                        bundle.putString("mom", entry.getMom());
                        bundle.putString("date", entry.getDate());
                        bundle.putString("category", entry.getQuantityCategory());
                        bundle.putString("type_of_business", entry.getTypeOfBusiness());
                        bundle.putString("entry_status", entry.getEntryStatus());
                        bundle.putString("payment_category", entry.getPaymentCategory());
                        bundle.putString("file_path", entry.getFilePath());
                        startActivity(new Intent(OutdoorEntryList.this, OutdoorEntryDisplayActivity.class)
                                .putExtras(bundle));
                    }
                }));

        btnSyncEntries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity detection runs in doInBackground, off the main thread;
                // onPostExecute runs on the main thread, where sync() or the toast can touch
                // views.
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected void onPostExecute(Boolean isConnected) {
                        super.onPostExecute(isConnected);
                        if (isConnected) {
                            sync();
                        } else {
                            Toast.makeText(OutdoorEntryList.this, R.string.no_network_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        ConnectionDetector cd = new ConnectionDetector(OutdoorEntryList.this);
                        return cd.startDetection();
                    }
                }.execute();

            }
        });
    }

    /**
     * Pulls entries through Connector and, on success, redraws the given date from the allEntries
     * already in memory; with internet false it only shows a toast.
     */
    private void sync(boolean internet, final String date) {
        if (internet) {
            Connector connector = new Connector(this);
            // The connector's returned date list replaces dateList. The finished listener is
            // attached after this call returns, so onSuccess and onFailure run against whatever
            // dateList holds at that point.
            dateList = connector.syncOutdoorEntries();
            connector.setSyncFinishedListener(new Connector.EntrySyncFinishedListener() {
                @Override
                public void onSuccess() {
                    setView(date);
                    Log.e("Date", Integer.toString(dateList.size()));
                }

                @Override
                public void onFailure() {
                    showInfoDialog("Error", "Some error occurred while synchronizing!");
                }
            });
        } else {
            Toast.makeText(this, "Network not available!", Toast.LENGTH_SHORT).show();
        }
    }

    private void sync() {
        // Clearing first empties the old list before the reference is replaced by the connector's
        // result.
        dateList.clear();
        Connector connector = new Connector(this);
        dateList = connector.syncOutdoorEntries();
        connector.setSyncFinishedListener(new Connector.EntrySyncFinishedListener() {
            @Override
            public void onSuccess() {
                // allEntries is the source that setView filters by date, so it must be reloaded
                // before any date is shown.
                allEntries = handler.getAllOutdoorEntries();
                Log.e("Size", Integer.toString(allEntries.size()));
                // Once data exists, the calendar is expanded and the no-entries text is shown
                // until a day is picked.
                appBarLayout.setExpanded(true);
                tvNoEntries.setVisibility(View.VISIBLE);
                // Days are appended to dayCollection, and a new decorator is added on every successful
                // sync.
                for (int i = 0; i < dateList.size(); i++) {
                    Date date = dateList.get(i);
                    CalendarDay day = CalendarDay.from(date);
                    dayCollection.add(day);
                    Log.e("Day", day.toString());
                }
                materialCalendarView.addDecorator(new EventDecorator(dayCollection, getApplicationContext()));
                Log.e("Date", Integer.toString(dayCollection.size()));

                // The sync button is hidden only after a successful sync, so a failed one leaves
                // it available to retry.
                btnSyncEntries.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                showInfoDialog("Error", "Some error occurred while synchronizing!");
            }
        });
    }


    /**
     * Passes title and message to ShowInfoDialog as arguments and shows it under the tag
     * "complaint".
     */
    private void showInfoDialog(String title, String message) {
        ShowInfoDialog infoDialog = new ShowInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        infoDialog.setArguments(bundle);
        infoDialog.show(getSupportFragmentManager(), "complaint");
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_entry_list, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Search text changes are routed to onQueryTextChange in this activity.
        searchView.setOnQueryTextListener(this);
        // search_src_text is the text field inside the support SearchView; its hint is set and
        // drawn in white.
        EditText et = (EditText) searchView.findViewById(R.id.search_src_text);
        et.setHint(R.string.search_hint);
        et.setHintTextColor(Color.parseColor("#FFFFFF"));
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search puts the unfiltered list for the selected day back into
                // the adapter.
                adapter.setEntryFilter(outdoorEntries);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_today) {
            // Selecting and scrolling the calendar to today before setView makes
            // getSelectedDatesString read today's date.
            materialCalendarView.setSelectedDate(CalendarDay.today());
            materialCalendarView.setCurrentDate(CalendarDay.today());
            setView(getSelectedDatesString());
            tv_date.setText(getSelectedDateText());
            return true;
        }

        // The up arrow in the toolbar closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With a non-empty date it shows only entries whose date string equals it; with an empty
     * string it shows every entry in allEntries.
     */
    private void setView(String selected) {
        mDate = selected;
        outdoorEntries.clear();
        if (!selected.equals("")) {
            for (int i = 0; i < allEntries.size(); i++) {
                OutdoorEntry outdoorEntry = allEntries.get(i);
                // Plain string equality, so entry dates must use the same zero-padded
                // year-month-day form getSelectedDatesString builds; an entry stored without
                // padding would never match.
                if (outdoorEntry.getDate().equals(selected)) {
                    Log.e("Entry Date", outdoorEntry.getDate());
                    Log.e("Picked Date", selected);
                    outdoorEntries.add(outdoorEntry);
                    // Stays true from then on, enabling the redraw in onConfigurationChanged.
                    updated = true;
                }
            }
            if (outdoorEntries != null) {
                if (outdoorEntries.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoEntries.setVisibility(View.GONE);
                    btnSyncEntries.setVisibility(View.GONE);
                    tvNoEntries.setVisibility(View.GONE);
                    // The adapter gets the day's list, is notified, and is re-attached to the
                    // RecyclerView.
                    adapter.setOutdoorEntries(outdoorEntries);
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                    Log.e("Entry", Integer.toString(outdoorEntries.size()));
                } else {
                    // No match for this day: the list is hidden and the message replaces it.
                    recyclerView.setVisibility(View.GONE);
                    tvNoEntries.setVisibility(View.VISIBLE);
                    tvNoEntries.setText("No entries on this day");
                }
            }else{
                tvNoEntries.setText("No entries on this day");
                tvNoEntries.setVisibility(View.VISIBLE);
            }
        } else {
            // Empty selection path: every loaded entry is shown and the sync button stays hidden.
            recyclerView.setVisibility(View.VISIBLE);
            tvNoEntries.setVisibility(View.GONE);
            btnSyncEntries.setVisibility(View.GONE);
            tvNoEntries.setVisibility(View.GONE);
            adapter.setOutdoorEntries(allEntries);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }
    }

    private void initializeViews() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Width is converted from pixels to dp: 1080 pixels at density 3 gives 360.
        float screenDensity = this.getResources().getDisplayMetrics().density;
        int height = displayMetrics.heightPixels;
        float width = displayMetrics.widthPixels / screenDensity;
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // setMinimumHeight takes pixels, so the dp width is used as a pixel height here, 360 in
        // the example above.
        appBarLayout.setMinimumHeight(Math.round(width));
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // Hides the calendar when the app bar is fully collapsed and shows it again when it
        // expands.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read once, on the first offset callback, because the layout
                // has been measured by then.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 down to minus the scroll range, so the sum is 0 only
                // when the bar is fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    materialCalendarView.setVisibility(View.INVISIBLE);
                    isShow = true;
                } else if (isShow) {
                    materialCalendarView.setVisibility(View.VISIBLE);
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar2));
        ActionBar actionBar = getSupportActionBar();
        // A centered custom TextView replaces the default action bar title.
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("Outdoor entries");
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(20);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(textView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        materialCalendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        // Seven tiles fill the width and each is about 1/9 of the width tall: 360 dp gives tiles
        // 51 dp wide and 40 dp high.
        materialCalendarView.setTileWidthDp(Math.round(width / 7));
        materialCalendarView.setTileHeightDp(Math.round(width / 9));
        // Date taps on the calendar call onDateSelected in this activity.
        materialCalendarView.setOnDateChangedListener(this);
        materialCalendarView.addDecorator(new SundaysDecorator());
        tvNoEntries = (TextView) findViewById(R.id.tvNoEntries);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewOutdoorEntry);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        btnSyncEntries = (Button) findViewById(R.id.btnSyncEntries);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_all_entries = (TextView) findViewById(R.id.tv_all_entries);
        tv_all_entries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all-entries screen opens only when the database already holds entries.
                if (handler.checkIfEmpty()) {
                    Toast.makeText(OutdoorEntryList.this, "Synchronise entries first", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(OutdoorEntryList.this, AllEntriesActivity.class));
                }
            }
        });
        // Kept collapsed until autoSync or sync has loaded data and expands it.
        appBarLayout.setExpanded(false);
        // The one adapter that setView, search and its collapse all update; onConfigurationChanged
        // replaces it.
        adapter = new EntryListAdapter(this);
        // The handler must exist here because the tv_all_entries listener and autoSync use it.
        handler = new DatabaseHandler(this);

    }

    private void autoSync() {
        // An empty database means nothing to show yet: only the sync button is offered and the
        // list is hidden.
        if (handler.checkIfEmpty()) {
            btnSyncEntries.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            appBarLayout.setExpanded(false);
        } else {
            dateList.clear();
            // Dates come from the database here, not from Connector as in the sync methods.
            dateList = handler.getAllOutdoorEntriesDatesOnly();
            allEntries = handler.getAllOutdoorEntries();
            Log.e("Size", Integer.toString(allEntries.size()));
            appBarLayout.setExpanded(true);
            tvNoEntries.setVisibility(View.VISIBLE);
            for (int i = 0; i < dateList.size(); i++) {
                Date date = dateList.get(i);
                CalendarDay day = CalendarDay.from(date);
                dayCollection.add(day);
                Log.e("Day", day.toString());
            }
            // A further EventDecorator is added on every resume with data, built from the
            // accumulated dayCollection.
            materialCalendarView.addDecorator(new EventDecorator(dayCollection, getApplicationContext()));
            Log.e("Date", Integer.toString(dayCollection.size()));

            btnSyncEntries.setVisibility(View.GONE);
            // Today is selected so setView and tv_date have a selection to read.
            materialCalendarView.setSelectedDate(CalendarDay.today());
            materialCalendarView.setCurrentDate(CalendarDay.today());
            setView(getSelectedDatesString());
            tv_date.setText(getSelectedDateText());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the whole task is sent to the background.
        moveTaskToBack(true);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Only the currently shown day's entries are searched.
        ArrayList<OutdoorEntry> filteredEntries = filter(outdoorEntries, query);
        adapter.setEntryFilter(filteredEntries);
        return true;
    }

    /**
     * Returns, in their original order, entries whose company name contains the lowercased query,
     * or whose date string contains the query as typed.
     */
    private ArrayList<OutdoorEntry> filter(ArrayList<OutdoorEntry> entries, String query) {
        query = query.toLowerCase();
        final ArrayList<OutdoorEntry> filteredModelList = new ArrayList<>();
        for (OutdoorEntry entry : entries) {
            // A visit without a company name is shown as "Null", and is searched as such.
            final String name = String.valueOf(entry.getCustomerCompanyName()).toLowerCase();
            final String date = entry.getDate();
            if (name.contains(query)) {
                filteredModelList.add(entry);
            } else if (date.contains(query)) {
                filteredModelList.add(entry);
            }
        }
        return filteredModelList;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to the SearchView's default handling; filtering
        // happens while typing.
        return false;
    }

    /**
     * The date argument is not used; the selection is read back from the calendar view.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        String selectedDate = getSelectedDatesString();
        Log.e("Date", selectedDate);
        tv_date.setText(getSelectedDateText());
        setView(selectedDate);
    }

    /**
     * Builds the zero-padded year-month-day string that setView compares against entry dates.
     */
    private String getSelectedDatesString() {
        String month;
        CalendarDay date = materialCalendarView.getSelectedDate();
        // CalendarDay months are zero-based, so one is added; indexes up to 8 get a leading zero:
        // index 2 gives "03", index 9 gives "10".
        if (date.getMonth() <= 8) {
            month = "0" + Integer.toString(date.getMonth() + 1);
        } else {
            month = Integer.toString(date.getMonth() + 1);
        }
        if (date == null) {
            return "No Selection";
        }
        // Days 1 to 9 get a leading zero: 7 becomes "07", while 15 stays "15".
        String day = Integer.toString(date.getDay());
        if (day.equals("1")) {
            day = "0" + day;
        }
        if (day.equals("2")) {
            day = "0" + day;
        }
        if (day.equals("3")) {
            day = "0" + day;
        }
        if (day.equals("4")) {
            day = "0" + day;
        }
        if (day.equals("5")) {
            day = "0" + day;
        }
        if (day.equals("6")) {
            day = "0" + day;
        }
        if (day.equals("7")) {
            day = "0" + day;
        }
        if (day.equals("8")) {
            day = "0" + day;
        }
        if (day.equals("9")) {
            day = "0" + day;
        }
        return Integer.toString(date.getYear()) + "-" + month + "-" + day;
    }


    /**
     * Builds the label for tv_date as an unpadded day, a short month name and the year: day 5 with
     * month index 8 gives "5 Sept" followed by the year.
     */
    private String getSelectedDateText() {
        String month;
        // The zero-based month index picks the short name.
        if (materialCalendarView.getSelectedDate().getMonth() == 0) {
            month = "Jan";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 1) {
            month = "Feb";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 2) {
            month = "Mar";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 3) {
            month = "Apr";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 4) {
            month = "May";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 5) {
            month = "Jun";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 6) {
            month = "Jul";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 7) {
            month = "Aug";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 8) {
            month = "Sept";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 9) {
            month = "Oct";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 10) {
            month = "Nov";
        } else if (materialCalendarView.getSelectedDate().getMonth() == 11) {
            month = "Dec";
        } else {
            // Any index outside 0 to 11 leaves the month blank.
            month = "";
        }
        return Integer.toString(materialCalendarView.getSelectedDate().getDay()) + " " + month + " " + Integer.toString(materialCalendarView.getSelectedDate().getYear());
    }
}

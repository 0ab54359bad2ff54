/*
 * Lists the daily expenses stored in the local database, reloading them on every resume, and lets
 * the user search them, open one in a details screen, add one, or sync entries from the server.
 * setView is the one place that reads the database and chooses between the list and the empty
 * state, which carries the sync button. The search box filters the loaded list by user name or
 * date and hands the result to the adapter. Adding needs a connection checked on the spot, while
 * sync checks connectivity on a background thread, runs Connector's daily-expense sync, and
 * reloads the list on success.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.DailyExpensesListAdapter;
import com.welriro.dev6.apl_sales_support.fragments.ShowInfoDialog;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.DailyExpense;
import com.welriro.dev6.apl_sales_support.utils.ConnectionDetector;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.DividerItemDecoration;
import com.welriro.dev6.apl_sales_support.utils.NetworkHelper;
import com.welriro.dev6.apl_sales_support.utils.RecyclerViewItemClickListener;

import java.util.ArrayList;

public class DailyExpensesList extends AppCompatActivity implements SearchView.OnQueryTextListener {
    FloatingActionButton fab;
    RecyclerView recyclerView;
    RecyclerView.ItemDecoration itemDecoration;
    DailyExpensesListAdapter adapter;
    Button btnSyncEntries;
    TextView tvNoEntries;
    private NetworkHelper networkHelper;
    /**
     * Last list read by setView; the search filter always works from this full list, not from what
     * the adapter shows.
     */
    ArrayList<DailyExpense> dailyExpensesList;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so entries added in DailyExpensesActivity appear on return; the
        // views and adapter it uses were created in onCreate.
        setView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_expenses_list);
        // Must run before the listeners below and before onResume, since both use the views and
        // adapter it creates.
        initializeViews();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        networkHelper = new NetworkHelper(this);
        //start activity to add entry
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked synchronously on tap; without a connection, only a toast appears and the
                // add screen does not open.
                if (networkHelper.isConnected())
                    startActivity(new Intent(DailyExpensesList.this, DailyExpensesActivity.class));
                else
                    Toast.makeText(DailyExpensesList.this, R.string.no_network_error, Toast.LENGTH_SHORT).show();
            }
        });
        //Show details of daily expenses
        recyclerView.addOnItemTouchListener(new RecyclerViewItemClickListener(this, new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped row in the adapter's own list rather than in
                // dailyExpensesList, so the index is matched against the list the adapter holds.
                DailyExpense expense = adapter.dailyExpenseArrayList.get(position);
                // Copies every field into extras; the receiving screen must use these exact key
                // strings as written, and the poe flags travel as booleans while amounts stay
                // strings.
                Bundle bundle = new Bundle();
                bundle.putString("sr_no", expense.getSerialNumber());
                bundle.putString("user_id", expense.getUserId());
                bundle.putString("user_name", expense.getUserName());
                bundle.putString("visited_locaion", expense.getVisitedLocation());
                bundle.putString("date", expense.getDate());
                bundle.putString("conveyance_amount", expense.getConveyanceAmount());
                bundle.putString("conveyance2_amount", expense.getConveyanceAmount2());
                bundle.putBoolean("conveyance_poe", expense.isConveyancePoe());
                bundle.putString("travelling_amount", expense.getTravellingAmount());
                bundle.putBoolean("travelling_poe", expense.isTravellingPoe());
                bundle.putString("petrol_amount", expense.getPetrolAmount());
                bundle.putBoolean("petrol_poe", expense.isPetrolPoe());
                bundle.putString("lb_amount", expense.getLbAmount());
                bundle.putBoolean("lb_poe", expense.isLbPoe());
                bundle.putString("mobile_amount", expense.getMobileAmount());
                bundle.putBoolean("mobile_poe", expense.isMobilePoe());
                bundle.putString("food_amount", expense.getFoodAmount());
                bundle.putBoolean("food_poe", expense.isFoodPoe());
                bundle.putString("misc_amount", expense.getMiscAmount());
                bundle.putBoolean("misc_poe", expense.isMiscPoe());
                bundle.putString("other_amount", expense.getOtherAmount());
                bundle.putBoolean("other_poe", expense.isOtherPoe());
                bundle.putString("other_expense", expense.getOtherExpenses());
                bundle.putString("advance", expense.getAdvanced());
                bundle.putString("total", expense.getTotal());
                bundle.putString("remark", expense.getRemark());
                bundle.putString("timestamp", expense.getTimeStamp());
                startActivity(new Intent(DailyExpensesList.this, DailyExpensesDetailsActivity.class).putExtras(bundle));
            }
        }));
        btnSyncEntries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startDetection runs in doInBackground, and sync receives its result back on the
                // main thread in onPostExecute.
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected void onPostExecute(Boolean isConnected) {
                        super.onPostExecute(isConnected);
                        sync(isConnected);
                    }

                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        return new ConnectionDetector(DailyExpensesList.this).startDetection();
                    }
                }.execute();
            }
        });

    }

    /**
     * Without a connection, only a toast is shown; otherwise the Connector sync starts, and its
     * listener reloads the list through setView on success or shows an error dialog on failure.
     */
    private void sync(boolean isConnected) {
        if (isConnected) {
            Connector connector = new Connector(this);
            connector.syncDailyExpenses();
            connector.setSyncFinishedListener(new Connector.EntrySyncFinishedListener() {
                @Override
                public void onSuccess() {
                    setView();
                }

                @Override
                public void onFailure() {
                    showInfoDialog("Error", "Some error occurred while synchronizing!");
                }
            });
        } else
            Toast.makeText(this, "Network not available!", Toast.LENGTH_SHORT).show();
    }

    private void showInfoDialog(String title, String message) {
        ShowInfoDialog dialog = new ShowInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "complaint");
    }

    /**
     * Creates a DatabaseHandler and reads all expenses on each call. A non-empty result shows the
     * list and hides the empty text and sync button; an empty one does the reverse and leaves the
     * adapter's contents as they were, hidden.
     */
    private void setView() {
        dailyExpensesList = new DatabaseHandler(this).getAllExpenses();
        if (dailyExpensesList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvNoEntries.setVisibility(View.GONE);
            btnSyncEntries.setVisibility(View.GONE);
            adapter.setDailyExpenses(dailyExpensesList);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvNoEntries.setVisibility(View.VISIBLE);
            btnSyncEntries.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is attached once here; later loads only swap its data through setDailyExpenses
     * or setEntryFilter.
     */
    private void initializeViews() {
        tvNoEntries = (TextView) findViewById(R.id.tvNoEntries);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewOutdoorEntry);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DailyExpensesListAdapter(this);
        itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        btnSyncEntries = (Button) findViewById(R.id.btnSyncEntries);
        recyclerView.setAdapter(adapter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        toolbar.setTitle(R.string.daily_expense_toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Wires the menu's search action to this activity, so each typed change reaches
     * onQueryTextChange.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_daily_expenses, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    /**
     * Returning false leaves submit handling to the SearchView; filtering already happens on every
     * text change.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // An empty query matches every entry, since every string contains the empty string, so
        // clearing the box shows the full list again.
        ArrayList<DailyExpense> filteredList = filter(dailyExpensesList, s);
        adapter.setEntryFilter(filteredList);
        return true;
    }

    /**
     * Keeps entries whose user name contains the query regardless of case, or whose date contains
     * it as typed; the query is lower-cased but the date is not. Query "RAM" becomes "ram" and
     * matches user "Ramesh". Each entry is added at most once, in its original order.
     */
    private ArrayList<DailyExpense> filter(ArrayList<DailyExpense> models, String query) {
        query = query.toLowerCase();
        final ArrayList<DailyExpense> filteredList = new ArrayList<>();
        for (DailyExpense model : models) {
            final String userName = model.getUserName().toLowerCase();
            final String date = model.getDate();
            if (userName.contains(query)) {
                filteredList.add(model);
            } else if (date.contains(query))
                filteredList.add(model);
        }
        return filteredList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, acts as Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

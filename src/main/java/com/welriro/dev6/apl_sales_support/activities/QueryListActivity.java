/*
 * Shows the user's product queries from the local database in a searchable list, and reloads that
 * list on every resume. Each load fills a full list and a filtered list, and the RecyclerView
 * adapter shows the filtered one, which the search box rebuilds from the full list by customer
 * name or creation date. When no queries are stored, a sync button appears. That button and the
 * toolbar refresh item fetch queries from the cloud through Connector while a progress dialog is
 * shown, and the shared listener then dismisses the dialog and reloads from the local database.
 * The floating button opens RegisterNewQueryActivity only when NetworkHelper reports a connection;
 * otherwise a snackbar reports no internet.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.welriro.dev6.apl_sales_support.OnFetchAllComplaintsListener;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.QueryListAdapter;
import com.welriro.dev6.apl_sales_support.databinding.ActivityQueryListBinding;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.ProductQuery;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.NetworkHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * An activity that displays to the user a list of all the queries stored for this user
 * and provides options to register a new query depending on internet connectivity.
 */

public class QueryListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Set to this activity at the start of onCreate, before the helpers, the database handler and
     * the adapter that take it are built.
     */
    private Context mContext;

    //ArrayList to store all the queries available for this user from the local database
    private ArrayList<ProductQuery> productQueryArrayList = new ArrayList<>();

    //Array List used to filter item depending on user's search query
    private ArrayList<ProductQuery> filteredArrayList = new ArrayList<>();
    /**
     * Pattern yyyy-MM-dd, used only by filter to turn each query's creation date into text that
     * the search can match.
     */
    private SimpleDateFormat iso8601Format;
    private LoginSessionManager loginSessionManager;
    private NetworkHelper networkHelper;
    /**
     * Built over filteredArrayList, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private RecyclerView.Adapter queryAdapter;

    //Object that holds access to the ActivityQueryListBinding bindings object
    private ActivityQueryListBinding binding;
    /**
     * Shown when a cloud fetch starts and dismissed by the listener on both success and failure.
     */
    private ProgressDialog progressDialog;

    //A coordinator layout in order to display Snackbars
    private CoordinatorLayout coordinatorLayout;

    /**
     * onResume runs after onCreate and whenever the user returns to this screen, so a query
     * registered elsewhere appears without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchAllQueriesFromLocalDB();
    }

    /**
     * Refills both lists from the database, then shows the sync button and empty text only when
     * nothing is stored. It is also the reload step after a cloud fetch, on success and on
     * failure.
     */
    private void fetchAllQueriesFromLocalDB() {
        DatabaseHandler handler = new DatabaseHandler(mContext);
        //Clears the array list
        productQueryArrayList.clear();
        //Fetches all queries available from the local database
        productQueryArrayList.addAll(handler.getAllQueries());
        //Updating the filtered array list to include all queries
        filteredArrayList.clear();
        // Both lists are refilled in place rather than replaced, because the adapter was built
        // with this same filteredArrayList object in initializeViews. The handler is queried once
        // for each list.
        filteredArrayList.addAll(handler.getAllQueries());
        queryAdapter.notifyDataSetChanged();
        // With at least one row, the sync button and no-queries text are hidden; with zero rows,
        // both are shown so the user can pull queries from the cloud.
        if (filteredArrayList != null && filteredArrayList.size() != 0)
        {
            binding.syncQueriesButton.setVisibility(View.GONE);
            binding.noQueriesText.setVisibility(View.GONE);
        } else {
            binding.syncQueriesButton.setVisibility(View.VISIBLE);
            binding.noQueriesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The binding must exist before initializeViews, which reads the toolbar, RecyclerView and
        // buttons through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_query_list);

        binding.toolbar.setTitle(R.string.all_queries);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        iso8601Format = new SimpleDateFormat("yyyy-MM-dd");
        networkHelper = new NetworkHelper(mContext);
        loginSessionManager = new LoginSessionManager(mContext);
        progressDialog = new ProgressDialog(mContext);
        // initializeViews runs before onResume has loaded anything, so its empty-list branch runs
        // here. The listener set on the next line then replaces the sync listener set inside it;
        // both make the same connection check.
        initializeViews();
        binding.syncQueriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkHelper.isConnected()) {
                    fetchAllQueriesFromCloud();
                } else {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                    snackbar.setActionTextColor(Color.RED);
                    snackbar.show();
                }
            }
        });
    }

    private void initializeViews() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.query_main_layout);
        binding.queryRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives filteredArrayList itself, which is why the rest of the class only
        // clears and refills that list.
        queryAdapter = new QueryListAdapter(mContext, filteredArrayList);
        binding.queryRecyclerView.setAdapter(queryAdapter);
        binding.fabQueries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkHelper.isConnected()) {
                    Intent intent = new Intent(mContext, RegisterNewQueryActivity.class);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                    snackbar.setActionTextColor(Color.RED);
                    snackbar.show();
                }
            }
        });
        // On the call from onCreate this list is still empty, so the sync button and text start
        // visible until fetchAllQueriesFromLocalDB decides otherwise.
        if (filteredArrayList == null || filteredArrayList.size() == 0)
        {
            binding.syncQueriesButton.setVisibility(View.VISIBLE);
            binding.noQueriesText.setVisibility(View.VISIBLE);
            binding.syncQueriesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (networkHelper.isConnected()) {
                        fetchAllQueriesFromCloud();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                                .setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                        snackbar.setActionTextColor(Color.RED);
                        snackbar.show();
                    }
                }
            });
        }
    }

    //onCreateOptionsMenu inflates the XML file containing the menu item layout onto the action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complaints, menu);
        MenuItem item = menu.findItem(R.id.action_search_complaints);

        SearchView searchView = (SearchView)
                MenuItemCompat.getActionView(item);
        // Typing in the search view calls onQueryTextChange on this activity.
        searchView.setOnQueryTextListener(this);
        EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
        searchPlate.setHint("Search...");
        searchPlate.setHintTextColor(Color.parseColor("#FFFFFF"));

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });
        return true;
    }

    /**
     * Handles the refresh item, which fetches all the queries available from the cloud database
     * when a connection is available, and the home button, which navigates back.
     *
     * @param item the menu item under consideration
     * @return {@link boolean} true if the item was handled here
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh branch does not return, so the call continues to the home check and then to
        // super.
        if (item.getItemId() == R.id.action_refresh_complaints) {
            if (networkHelper.isConnected()) {
                fetchAllQueriesFromCloud();
            } else {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                snackbar.setActionTextColor(Color.RED);
                snackbar.show();
            }
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void fetchAllQueriesFromCloud() {
        // The dialog is shown before the request starts, and only the listener callbacks dismiss
        // it.
        progressDialog.setMessage(getString(R.string.fetch_queries_progress));
        progressDialog.show();
        // The user id comes from the login session. Results come back through the listener field,
        // which is built when the activity object is constructed, so it exists before any fetch.
        new Connector(mContext).getAllQueriesFromCloud(loginSessionManager.getUserId(), listener);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change filters the full productQueryArrayList, not the current matches, so deleting
        // characters widens the result again. Empty text matches every query, because any string
        // contains "".
        filteredArrayList.clear();
        ArrayList<ProductQuery> matches = filter(productQueryArrayList, newText);
        filteredArrayList.addAll(matches);
        queryAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Lowercases the search text and the customer name and matches either on the name or on the
     * yyyy-MM-dd date text. For example, "abc" matches the customer "ABC Traders", and "03"
     * matches any date with 03 in its day, month or year.
     */
    private ArrayList<ProductQuery> filter(ArrayList<ProductQuery> productQueries, String newText) {
        newText = newText.toLowerCase();
        ArrayList<ProductQuery> matches = new ArrayList<>();
        for (ProductQuery query : productQueries) {
            String name = query.getCustomerName();
            name = name.toLowerCase();
            String dateCreated = iso8601Format.format(query.getDateCreated());
            if (name.contains(newText) || dateCreated.contains(newText)) {
                matches.add(query);
            }
        }
        return matches;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on every keystroke.
        return false;
    }

    private OnFetchAllComplaintsListener listener = new OnFetchAllComplaintsListener() {
        @Override
        public void onAllComplaintsFetched() {
            //This does nothing as we are considering here only the queries.
        }

        @Override
        public void onAllQueriesFetched() {
            //The fetch from the cloud was successful, so we dismiss the progress dialog and reload the queries from the local database
            progressDialog.dismiss();
            fetchAllQueriesFromLocalDB();
            queryAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure() {
            //On failure we dismiss the progress dialog and show what is stored locally
            progressDialog.dismiss();
            fetchAllQueriesFromLocalDB();
        }

        @Override
        public void onAllNotificationsFetched() {
            //This does nothing as we are considering here only the queries.
        }
    };

}

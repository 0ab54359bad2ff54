/*
 * Lists support complaints from the local database and lets the user search, add and sync them.
 * complaints holds the full set and filteredArrayList is the list the ComplaintsListAdapter
 * displays; both are refilled in place so the adapter keeps the same list. onCreate calls
 * initializeViews, which creates the adapter, before onResume reloads the database into both
 * lists. A cloud sync through Connector reports to the listener, and on success or failure the
 * screen reloads from the local database. Typing in the search view narrows filteredArrayList by
 * customer name or formatted creation date.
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
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.welriro.dev6.apl_sales_support.OnFetchAllComplaintsListener;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.ComplaintsListAdapter;
import com.welriro.dev6.apl_sales_support.databinding.ActivityComplaintListBinding;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.Complaint;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.NetworkHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ComplaintListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private ArrayList<Complaint> complaints = new ArrayList<>();
    private ArrayList<Complaint> filteredArrayList = new ArrayList<>();
    private ActivityComplaintListBinding binding;
    private ComplaintsListAdapter adapter;
    private Context mContext;
    private CoordinatorLayout coordinatorLayout;
    private SimpleDateFormat iso8601Format;
    private NetworkHelper networkHelper;
    private LoginSessionManager loginSessionManager;
    private ProgressDialog progressDialog;

    @Override
    protected void onResume() {
        super.onResume();
        fetchAllComplaintsFromLocalDB();
    }

    private void fetchAllComplaintsFromLocalDB() {
        DatabaseHandler db = new DatabaseHandler(mContext);
        // Lists are cleared and refilled rather than replaced, because the adapter holds a
        // reference to filteredArrayList. Resetting the filtered list to every complaint also
        // drops any active search filter.
        complaints.clear();
        complaints.addAll(db.getAllComplaints());
        filteredArrayList.clear();
        filteredArrayList.addAll(db.getAllComplaints());
        adapter.notifyDataSetChanged();
        // When there are no complaints, the sync button and the empty-state text are shown so the
        // user can pull complaints from the cloud. Otherwise both are hidden.
        if (filteredArrayList != null && filteredArrayList.size() != 0) {
            binding.syncComplaintsButton.setVisibility(View.GONE);
            binding.noComplaintsText.setVisibility(View.GONE);
        } else {
            binding.syncComplaintsButton.setVisibility(View.VISIBLE);
            binding.noComplaintsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complaint_list);

        binding.toolbar.setTitle(R.string.all_complaints);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The pattern is used only by filter, to turn each creation date into text that a search
        // query can match. A query in yyyy-MM form therefore matches every complaint created in
        // that month.
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        networkHelper = new NetworkHelper(mContext);
        loginSessionManager = new LoginSessionManager(mContext);

        progressDialog = new ProgressDialog(mContext);

        // initializeViews must run before onResume, because fetchAllComplaintsFromLocalDB calls
        // notifyDataSetChanged on the adapter created there.
        initializeViews();

        // This is registered after initializeViews, so it replaces the click listener set there.
        // The sync button then checks connectivity before fetching.
        binding.syncComplaintsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkHelper.isConnected()) {
                    fetchAllComplaintsFromCloud();
                } else {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!",
                            Snackbar.LENGTH_LONG)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    // Changing action button text color
                    snackbar.setActionTextColor(Color.RED);
                    snackbar.show();
                }
            }
        });
    }

    /**
     * The progress dialog stays up until the listener's onAllComplaintsFetched or onFailure
     * dismisses it. The fetch is tied to the user id from the login session.
     */
    void fetchAllComplaintsFromCloud() {
        progressDialog.setMessage(getString(R.string.fetch_complaints_progress));
        progressDialog.show();
        Connector connector = new Connector(mContext);
        connector.getAllComplaintsFromCloud(loginSessionManager.getUserId(), listener);
    }

    private void initializeViews() {
        //Add the coordinator layout here.
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.ComplaintsCoordinatorLayout);

        binding.complaintsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets filteredArrayList itself, so later in-place changes to that list
        // followed by notifyDataSetChanged update the screen.
        adapter = new ComplaintsListAdapter(mContext, filteredArrayList);
        binding.complaintsRecyclerView.setAdapter(adapter);


        binding.toolbar.setTitle(R.string.all_complaints);
        setSupportActionBar(binding.toolbar);


        binding.fabComplaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkHelper.isConnected()) {
                    startActivity(new Intent(mContext, RegisterNewComplaintActivity.class));
                } else {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!",
                            Snackbar.LENGTH_LONG)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    // Changing action button text color
                    snackbar.setActionTextColor(Color.RED);
                    snackbar.show();
                }
            }
        });

        // On a new instance this list is still empty here, since onResume has not loaded it yet.
        // This branch therefore shows the empty state until the first load.
        if (filteredArrayList == null || filteredArrayList.size() == 0) {
            binding.syncComplaintsButton.setVisibility(View.VISIBLE);
            binding.noComplaintsText.setVisibility(View.VISIBLE);

            binding.syncComplaintsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchAllComplaintsFromCloud();
                }
            });
        }
    }


    /**
     * Both outcomes dismiss the dialog and reload from the local database, so after a sync the
     * list shows whatever the database now holds.
     */
    private OnFetchAllComplaintsListener listener = new OnFetchAllComplaintsListener() {
        @Override
        public void onAllComplaintsFetched() {
            // dismiss() detaches the dialog's window; the same instance can still be shown again on
            // the next fetch.
            progressDialog.dismiss();
            fetchAllComplaintsFromLocalDB();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onAllQueriesFetched() {
        }

        @Override
        public void onAllNotificationsFetched() {
        }

        @Override
        public void onFailure() {
            progressDialog.dismiss();
            fetchAllComplaintsFromLocalDB();
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_complaints, menu);

        // The search action view reports each text change back to this activity, and its input
        // field gets a white "Search..." hint.
        MenuItem item = menu.findItem(R.id.action_search_complaints);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);

        EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
        editText.setHint("Search...");
        editText.setHintTextColor(Color.parseColor("#FFFFFF"));

        // Returning true from both callbacks lets the search view expand and collapse normally.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // Return true to expand action view
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true; // Return true to collapse action view
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // A refresh only starts a cloud fetch while connected; otherwise a long snackbar reports
        // the missing connection. The result of the superclass is returned for every item.
        if (id == R.id.action_refresh_complaints) {
            if (networkHelper.isConnected()) {
                fetchAllComplaintsFromCloud();
            } else {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!",
                        Snackbar.LENGTH_LONG)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                // Changing action button text color
                snackbar.setActionTextColor(Color.RED);
                snackbar.show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; filtering
        // already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering always starts from the full complaints list, so deleting characters widens the
        // results again.
        filteredArrayList.clear();
        filteredArrayList.addAll(filter(complaints, newText));
        adapter.notifyDataSetChanged();
        return true;
    }

    private ArrayList<Complaint> filter(ArrayList<Complaint> models, String query) {
        // Name and query are both lowercased, so matching ignores case. An empty query matches
        // every complaint, because any string contains the empty string.
        query = query.toLowerCase();
        final ArrayList<Complaint> filteredModelList = new ArrayList<>();
        for (Complaint model : models) {
            final String text = model.getCustName().toLowerCase();
            final String date = iso8601Format.format(model.getDateCreated());
            if (text.contains(query) || date.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
}

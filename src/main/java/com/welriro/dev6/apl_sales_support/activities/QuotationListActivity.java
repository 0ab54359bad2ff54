/*
 * Lists the saved quotations from the local database, re-read on every resume, and lets the user
 * search them, open them or create new ones. setViews loads every ProductAttributes row into
 * attributesArrayList and hands it to QuotationListAdapter; when there are none, it shows a
 * no-quotation text and a sync button instead. The search box filters attributesArrayList by
 * reference number, date or recipient name into the adapter's filtered rows, and collapsing the
 * search restores the full list. Tapping a row opens its PDF in ReadOnlyPdfActivity. The sync
 * button checks connectivity off the main thread, asks Connector to sync quotations, and reloads
 * the list on success.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.QuotationListAdapter;
import com.welriro.dev6.apl_sales_support.fragments.ShowInfoDialog;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;
import com.welriro.dev6.apl_sales_support.utils.ConnectionDetector;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.DividerItemDecoration;
import com.welriro.dev6.apl_sales_support.utils.RecyclerViewItemClickListener;

import java.util.ArrayList;

public class QuotationListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener
{
    RecyclerView.ItemDecoration itemDecoration;

    QuotationListAdapter adapter;

    TextView tvNoQuotation;

    RecyclerView recyclerView;

    FloatingActionButton fab;

    /**
     * Replaced on each setViews call. Search and collapse both start from it, so they always work
     * on the latest load.
     */
    ArrayList<ProductAttributes> attributesArrayList;

    Button btnSyncQuotations;

    @Override
    protected void onResume() {
        super.onResume();
        setViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_list);
        initializeViews();

        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A quotation saved on the next screen shows up here when onResume calls setViews
                // on return.
                startActivity(new Intent(QuotationListActivity.this, QuotationActivity.class));
            }
        });

        // position indexes the adapter's rows, the filtered ones after a search.
        recyclerView.addOnItemTouchListener(new RecyclerViewItemClickListener(this, new RecyclerViewItemClickListener.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The stored file path is passed as the "path" extra, which ReadOnlyPdfActivity
                // reads to open the PDF.
                String filePath = adapter.attributesArrayList.get(position).getFilePath();
                startActivity(new Intent(QuotationListActivity.this, ReadOnlyPdfActivity.class).putExtra("path", filePath));
            }
        }));

        btnSyncQuotations.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Runs ConnectionDetector.startDetection on a background thread; onPostExecute
                // then passes the result to sync on the main thread, where views and dialogs may
                // be touched.
                new AsyncTask<Void, Void, Boolean>()
                {
                    @Override
                    protected void onPostExecute(Boolean isConnected)
                    {
                        super.onPostExecute(isConnected);
                        sync(isConnected);
                    }

                    @Override
                    protected Boolean doInBackground(Void... params)
                    {
                        return new ConnectionDetector(QuotationListActivity.this).startDetection();
                    }
                }.execute();
            }
        });
    }

    /**
     * Only with a connection does this start the Connector sync. Success reloads the list from the
     * local database, while failure, or no network at all, shows an error dialog.
     */
    private void sync(boolean isConnected)
    {
        if (isConnected)
        {
            Connector connector = new Connector(this);
            connector.syncQuotations();
            connector.setQuotationSyncFinishedListener(new Connector.QuotationSyncFinishedListener()
            {
                @Override
                public void onSuccess()
                {
                    setViews();
                }

                @Override
                public void onFailure()
                {
                    showInfoDialog("Error", "Some error occurred while synchronizing!");
                }
            });
        }
        else
        {
            showInfoDialog("Error", "Network not available!");
        }
    }

    /**
     * Passes the title and message as "title" and "message" arguments, and shows a new dialog on
     * each call.
     */
    private void showInfoDialog(String title, String message)
    {
        ShowInfoDialog infoDialog = new ShowInfoDialog();
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", message);
        infoDialog.setArguments(data);
        infoDialog.show(getSupportFragmentManager(), "complaint");
    }

    /**
     * Reloads every quotation. With none, only visibility changes and the adapter keeps its
     * previous rows behind the hidden RecyclerView.
     */
    private void setViews()
    {
        DatabaseHandler handler = new DatabaseHandler(this);
        attributesArrayList = handler.getAllProductAttributes();
        if (attributesArrayList.size() > 0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            tvNoQuotation.setVisibility(View.GONE);
            btnSyncQuotations.setVisibility(View.GONE);

            adapter.setAttributes(attributesArrayList);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
            tvNoQuotation.setVisibility( View.VISIBLE);
            btnSyncQuotations.setVisibility(View.VISIBLE);
        }
    }

    private void initializeViews()
    {
        tvNoQuotation           = (TextView)            findViewById(R.id.tvNoQuotation);
        recyclerView            = (RecyclerView)        findViewById(R.id.recyclerViewQuotation);
        recyclerView            .setLayoutManager(new LinearLayoutManager(this));
        itemDecoration          = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        fab                     = (FloatingActionButton)findViewById(R.id.fabQuotation);
        btnSyncQuotations       = (Button)              findViewById(R.id.btnSyncQuotations);
        // The adapter starts with only a context; its rows come from setViews.
        adapter                 = new QuotationListAdapter(this);
        recyclerView            .setAdapter(adapter);
        recyclerView            .addItemDecoration(itemDecoration);

        Toolbar toolbar         = (Toolbar)             findViewById(R.id.toolbar3);
        toolbar.setTitle(R.string.all_quotation);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quotation, menu);
        MenuItem item = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView)
                MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
        EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
        searchPlate.setHint(R.string.search_quotation);
        searchPlate.setHintTextColor(Color.parseColor("#FFFFFF"));

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search gives the adapter the full list again, undoing any filter.
                adapter.setAttributesFilter(attributesArrayList);
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Always filters the full list, so an empty query shows every quotation again.
        ArrayList<ProductAttributes> attributes = filter(attributesArrayList, newText);
        adapter.setAttributesFilter(attributes);
        return true;
    }

    /**
     * The query, reference number and recipient name are lowercased, but the date is compared as
     * stored. The else-if chain adds each quotation at most once, even when several fields match;
     * for example, "ref" matches the reference "REF-12" and is then not tested against the date or
     * name.
     */
    private ArrayList<ProductAttributes> filter(ArrayList<ProductAttributes> products, String query) {
        query = query.toLowerCase();
        final ArrayList<ProductAttributes> filteredModelList = new ArrayList<>();
        for (ProductAttributes model : products) {
            final String referenceNumber = model.getReferenceNumber().toLowerCase();
            final String date = model.getDate();
            final String toName = model.getToName().toLowerCase();


            if (referenceNumber.contains(query)) {
                filteredModelList.add(model);
            }
            else if (date.contains(query))
            {
                filteredModelList.add(model);
            }
            else if (toName.contains(query))
            {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
}

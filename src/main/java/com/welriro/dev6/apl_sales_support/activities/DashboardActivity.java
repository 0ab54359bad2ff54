/*
 * Shows a sales dashboard: a two-column grid of tiles that open the module screens, and five lists
 * (order bookings, outdoor entries, daily expenses, complaints, product queries) whose rows open a
 * detail view. All wiring happens in onCreate, which makes the window full screen, sets up the
 * toolbar, and gives each RecyclerView a layout manager, an adapter and a touch listener that maps
 * the tapped position to a screen. The lists are read from the SQLite DatabaseHandler in the same
 * method, and the click handlers index those lists by position. The options menu offers a back
 * action and a shortcut to MainActivity.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.DashComplaintAdapter;
import com.welriro.dev6.apl_sales_support.adapters.DashDEAdapter;
import com.welriro.dev6.apl_sales_support.adapters.DashOBAdapter;
import com.welriro.dev6.apl_sales_support.adapters.DashODAdapter;
import com.welriro.dev6.apl_sales_support.adapters.DashQueryAdapter;
import com.welriro.dev6.apl_sales_support.adapters.DashboardAdapter;
import com.welriro.dev6.apl_sales_support.pojos.Complaint;
import com.welriro.dev6.apl_sales_support.pojos.DailyExpense;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;
import com.welriro.dev6.apl_sales_support.pojos.ProductQuery;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.RecyclerViewItemClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Single screen that owns six RecyclerViews and the record lists their row clicks index into; it
 * keeps no other state between events.
 */
public class DashboardActivity extends AppCompatActivity {

    private RecyclerView progressRecyclerView;
    private RecyclerView orderBookingRecyclerview;
    private RecyclerView outdoorEntryRecyclerview;
    private RecyclerView dailyExpRecyclerview;
    private RecyclerView complaintRecyclerview;
    private RecyclerView productQueryRecyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    DashboardAdapter adapter;
    DatabaseHandler handler;
    DashOBAdapter dashObAdapter;
    DashODAdapter dashOdAdapter;
    DashDEAdapter dashDeAdapter;
    DashComplaintAdapter dashComplaintAdapter;
    DashQueryAdapter dashQueryAdapter;
    /**
     * These initial empty lists are replaced in onCreate by the handler's results, so they only
     * matter if a click could arrive before that assignment.
     */
    ArrayList<OutdoorEntry> outdoorEntryList = new ArrayList<>();
    ArrayList<DailyExpense> dailyExpensesList = new ArrayList<>();
    ArrayList<Complaint> complaints = new ArrayList<>();
    ArrayList<ProductQuery> productQueries = new ArrayList<>();
    ArrayList<ProductAttributes> orderbookings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because the window rejects feature
        // requests once content has been set; keep this order when editing.
        super.onCreate(savedInstanceState);

        //Removing Status Bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dashboard);

        // The title is set before setSupportActionBar so the toolbar starts with this text instead
        // of the activity label.
        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("Dashboard");
        setSupportActionBar(toolbar);

       progressRecyclerView=findViewById( R.id.progressRecyclerView );
        orderBookingRecyclerview=findViewById( R.id.activityRecyclerview );
        outdoorEntryRecyclerview=findViewById( R.id.activityRecyclerview1 );
        dailyExpRecyclerview=findViewById( R.id.activityRecyclerview2 );
        complaintRecyclerview=findViewById( R.id.activityRecyclerview3 );
        productQueryRecyclerview=findViewById( R.id.activityRecyclerview4 );
        //Do all the RecyclerView work out here

            //Dashboard Progress Adapter
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        progressRecyclerView.setLayoutManager(mLayoutManager);
        // The 10dp gap goes through dpToPx, so it keeps the same physical size on screens of any
        // density.
        progressRecyclerView.addItemDecoration(new MainActivity.GridSpacingItemDecoration(2, dpToPx(10), true));
        progressRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new DashboardAdapter(getApplicationContext());
        progressRecyclerView.setAdapter(adapter);

             //getting data from sqlite
        handler=new DatabaseHandler(getApplicationContext());

        // The lists are read only once, here in onCreate, so rows added or changed while the
        // screen is open do not show up in these snapshots. Each click handler below assumes the
        // row order of its adapter matches the order of the matching list.
        outdoorEntryList=handler.getAllOutdoorEntries();
        dailyExpensesList=handler.getAllExpenses();
        complaints=handler.getAllComplaints();
        productQueries=handler.getAllQueries();
        // Newest first, as the order card shows them.
        orderbookings=handler.getRecentOrders();


        progressRecyclerView.addOnItemTouchListener(new RecyclerViewItemClickListener(getApplicationContext(), new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // Tile positions are fixed: 0 outdoor entries, 1 order booking, 2 daily expenses,
                // 3 complaints, 4 product queries. Any other position starts nothing, so
                // reordering the tiles in DashboardAdapter means changing this mapping too.
                if(position==0){
                    Intent intent=new Intent(getApplicationContext(),OutdoorEntryList.class);
                    startActivity(intent);
                }
                else if(position==1){
                    Intent intent=new Intent(getApplicationContext(),QuotationListActivity.class);
                    startActivity(intent);
                }
                else if(position==2){
                    Intent intent=new Intent(getApplicationContext(), DailyExpensesList.class);
                    startActivity(intent);
                }

                else if (position==3){
                    Intent intent=new Intent(getApplicationContext(), ComplaintListActivity.class);
                    startActivity(intent);
                }
                else if (position==4){
                    Intent intent=new Intent(getApplicationContext(), QueryListActivity.class);
                    startActivity(intent);
                }
            }
        }));


                //Dashboard orderBooking Pdf Adapter
        orderBookingRecyclerview.setHasFixedSize(true);
       // set a LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        orderBookingRecyclerview.setLayoutManager(linearLayoutManager);
        dashObAdapter=new DashOBAdapter(getApplicationContext());
        orderBookingRecyclerview.setAdapter(dashObAdapter);

        // Opens the booking's stored PDF in an external viewer. The whole body sits inside a try,
        // so an out-of-range position, a null path or a device with no PDF app only prints a stack
        // trace and the tap does nothing.
        orderBookingRecyclerview.addOnItemTouchListener(new RecyclerViewItemClickListener(getApplicationContext(), new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if(position<orderbookings.size()){
                    try {
                        // The viewer gets the file through the app's FileProvider, with leave to read it.
                        File pdfFile = new File(orderbookings.get(position).getFilePath());
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.setDataAndType(FileProvider.getUriForFile(DashboardActivity.this, getPackageName() + ".my.package.name.provider", pdfFile),"application/pdf");
                        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack, so
                        // leaving it returns to the dashboard and does not reopen the PDF.
                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(pdfIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }));



                    //Dashboard outdoor entry Adapter
        outdoorEntryRecyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        outdoorEntryRecyclerview.setLayoutManager(linearLayoutManager1);
        dashOdAdapter=new DashODAdapter(getApplicationContext());
        outdoorEntryRecyclerview.setAdapter(dashOdAdapter);
        outdoorEntryRecyclerview.addOnItemTouchListener(new RecyclerViewItemClickListener(getApplicationContext(), new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty card has no entry to open.
                if (position >= outdoorEntryList.size()) {
                    return;
                }
                OutdoorEntry entry=outdoorEntryList.get(position);
                // The bundle keys form the contract with OutdoorEntryDisplayActivity and must
                // match there character for character. Each field is sent as a string exactly as
                // the getter returns it, with no formatting.
                Bundle bundle =new Bundle();
                bundle.putString("entry_id",entry.getEntryId());
                bundle.putString("company_name",entry.getCustomerCompanyName());
                bundle.putString("location",entry.getLocation());
                bundle.putString("contact_person",entry.getContactPerson());
                bundle.putString("cp_email",entry.getEmailId());
                bundle.putString("designation",entry.getDesignation());
                bundle.putString("cp_number",entry.getContactNumber());
                bundle.putString("product_recommended",entry.getProduct());
                bundle.putString("expected_volume",entry.getVolume());
                bundle.putString("potential_volume",entry.getPotentialVolume());
                bundle.putString("mom",entry.getMom());
                bundle.putString("date",entry.getDate());
                bundle.putString("category",entry.getQuantityCategory());
                bundle.putString("type_of_business",entry.getTypeOfBusiness());
                bundle.putString("entry_status",entry.getEntryStatus());
                bundle.putString("payment_category",entry.getPaymentCategory());
                bundle.putString("file_path",entry.getFilePath());
                startActivity(new Intent(getApplicationContext(),OutdoorEntryDisplayActivity.class)
                        .putExtras(bundle));
            }
        }));


        // Daily Expenses Dashboard
        dailyExpRecyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getApplicationContext());
        dailyExpRecyclerview.setLayoutManager(linearLayoutManager2);
        dashDeAdapter=new DashDEAdapter(getApplicationContext());
        dailyExpRecyclerview.setAdapter(dashDeAdapter);
        dailyExpRecyclerview.addOnItemTouchListener(new RecyclerViewItemClickListener(getApplicationContext(), new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // An empty card has no claim to open.
                if (position >= dailyExpensesList.size()) {
                    return;
                }
                DailyExpense expense=dailyExpensesList.get(position);
                Bundle bundle=new Bundle();
                // Amounts go across as strings. Each poe flag is a boolean, so the receiver must
                // read it with getBoolean, or it gets the default value false.
                bundle.putString("sr_no",expense.getSerialNumber());
                bundle.putString("user_id",expense.getUserId());
                bundle.putString("user_name",expense.getUserName());
                // The key is spelled "visited_locaion". The receiving screen must use that exact
                // spelling, so correct it in both places or in neither.
                bundle.putString("visited_locaion",expense.getVisitedLocation());
                bundle.putString("date",expense.getDate());
                bundle.putString("conveyance_amount",expense.getConveyanceAmount());
                bundle.putString("conveyance2_amount",expense.getConveyanceAmount2());
                bundle.putBoolean("conveyance_poe",expense.isConveyancePoe());
                bundle.putString("travelling_amount",expense.getTravellingAmount());
                bundle.putBoolean("travelling_poe",expense.isTravellingPoe());
                bundle.putString("petrol_amount",expense.getPetrolAmount());
                bundle.putBoolean("petrol_poe",expense.isPetrolPoe());
                bundle.putString("lb_amount",expense.getLbAmount());
                bundle.putBoolean("lb_poe",expense.isLbPoe());
                bundle.putString("mobile_amount",expense.getMobileAmount());
                bundle.putBoolean("mobile_poe",expense.isMobilePoe());
                bundle.putString("food_amount",expense.getFoodAmount());
                bundle.putBoolean("food_poe",expense.isFoodPoe());
                bundle.putString("misc_amount",expense.getMiscAmount());
                bundle.putBoolean("misc_poe",expense.isMiscPoe());
                bundle.putString("other_amount",expense.getOtherAmount());
                bundle.putBoolean("other_poe",expense.isOtherPoe());
                bundle.putString("other_expense",expense.getOtherExpenses());
                bundle.putString("advance",expense.getAdvanced());
                bundle.putString("total",expense.getTotal());
                bundle.putString("remark",expense.getRemark());
                bundle.putString("timestamp",expense.getTimeStamp());

                startActivity(new Intent(getApplicationContext(),DailyExpensesDetailsActivity.class)
                                .putExtras(bundle));

            }
        }));

        // Complaint Dashboard

        complaintRecyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getApplicationContext());
        complaintRecyclerview.setLayoutManager(linearLayoutManager3);
        dashComplaintAdapter = new DashComplaintAdapter(getApplicationContext());
        complaintRecyclerview.setAdapter(dashComplaintAdapter);
        complaintRecyclerview.addOnItemTouchListener(new RecyclerViewItemClickListener(getApplicationContext(), new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (position >= complaints.size()) {
                    return;
                }
                Intent intent=new Intent(getApplicationContext(), ViewComplaintActivity.class);
                // Only the identifier is passed, under the upper-case key "COMPLAINT_ID".
                intent.putExtra("COMPLAINT_ID",complaints.get(position).getComplaintId());
                startActivity(intent);

            }
        }));


        // Product Query Dashboard
        productQueryRecyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getApplicationContext());
        productQueryRecyclerview.setLayoutManager(linearLayoutManager4);
        dashQueryAdapter = new DashQueryAdapter(getApplicationContext());
        productQueryRecyclerview.setAdapter(dashQueryAdapter);
        productQueryRecyclerview.addOnItemTouchListener(new RecyclerViewItemClickListener(getApplicationContext(), new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (position >= productQueries.size()) {
                    return;
                }
                Intent intent=new Intent(getApplicationContext(), ViewQueryActivity.class);
                // Only the query identifier is passed, under the lower-case key "query_id".
                intent.putExtra("query_id",productQueries.get(position).getQueryId());
                startActivity(intent);

                }

            }));
    }

    /**
     * Always returns true, so every item counts as handled, including ones that match no case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                // android.R.id.home is the toolbar's up or back control. Finishing returns to
                // whichever activity started this one.
                finish();
                break;
            case R.id.action_home:
                // Starts MainActivity on top without finishing this one, so pressing back from
                // there returns to the dashboard.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }


        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.


        getMenuInflater().inflate(R.menu.dashboard_menu, menu);

        // Returning true makes the inflated dashboard_menu visible. Returning false would hide it.
        return true;

    }

    /**
     * Converts density-independent pixels to whole pixels with the display's density. For example,
     * at density 2.0, 10dp becomes 20.0, which rounds to 20. At density 1.5, 10dp is 15.0, which
     * gives 15.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // Math.round returns the nearest int, so a fractional result such as 26.25 becomes 26
        // instead of always being cut down.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}

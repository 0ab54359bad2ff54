package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.HomeAdapter;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.network.DatabaseSynchronizer;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.sessions.ProductsSessionManager;
import com.welriro.dev6.apl_sales_support.sessions.SyncSessionManager;
import com.welriro.dev6.apl_sales_support.utils.Constants;
import com.welriro.dev6.apl_sales_support.utils.RecyclerViewItemClickListener;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import cz.msebera.android.httpclient.Header;

/**
 * The home grid: one tile per module, attendance and sign out. The first sign-in syncs the
 * products and the user's details.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    HomeAdapter adapter;
    LoginSessionManager loginSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        loginSessionManager = new LoginSessionManager(this);
        if (!loginSessionManager.isAttStatusOfToday()) {
            loginSessionManager.clearAttStatus();
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new HomeAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerViewItemClickListener(this, new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openTile(position);
            }
        }));

        SyncSessionManager syncSessionManager = new SyncSessionManager(this);
        if (syncSessionManager.isFirstLogin()) {
            new DatabaseSynchronizer(this, syncSessionManager).synchronizeDatabase();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_dashboard:
                startActivity(new Intent(this, DashboardActivity.class));
                return true;
            case R.id.action_faq:
                startActivity(new Intent(this, ExpandableFAQActivity.class));
                return true;
            case R.id.action_messages:
                startActivity(new Intent(this, MessageListingActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Tiles in HomeAdapter's order. */
    void openTile(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(this, OutdoorEntryList.class));
                break;
            case 1:
                startActivity(new Intent(this, QuotationListActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, DailyExpensesList.class));
                break;
            case 3:
                startActivity(new Intent(this, ComplaintListActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, QueryListActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case 6:
                startActivity(new Intent(this, DigitalLockerActivity.class));
                break;
            case 7:
                startActivity(new Intent(this, OutboxActivity.class));
                break;
            case 8:
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case 9:
                markAttendance();
                break;
            case 10:
                signOut();
                break;
        }
    }

    /** Marks in, then out; after that the day's attendance is done until home opens on a later day. */
    private void markAttendance() {
        String status = String.valueOf(loginSessionManager.getAttendanceStatus());
        if (status.equals("3")) {
            Toast.makeText(this, "Attendance already done for today", Toast.LENGTH_SHORT).show();
            return;
        }
        final boolean markingIn = !status.equals("2");
        RequestParams params = new RequestParams();
        params.put("user_id", loginSessionManager.getUserId());
        params.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        new AsyncHttpClient().post(this, markingIn ? Constants.INSERT_ATTENDANCE_API : Constants.UPDATE_ATTENDANCE_API, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (response.optBoolean("status")) {
                            loginSessionManager.saveAttStatus(markingIn ? "2" : "3");
                            adapter.notifyItemChanged(9);
                        }
                        Toast.makeText(MainActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        Toast.makeText(MainActivity.this, getString(R.string.no_network_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Drops the push token at the server, clears everything kept for the user but the device's token and goes back to sign-in. */
    private void signOut() {
        String token = loginSessionManager.getDeviceToken();
        if (token == null) {
            logOut();
            return;
        }
        Connector connector = new Connector(this);
        connector.setConnectionCompleteListener(new Connector.ConnectionCompleteListener() {
            boolean done;

            @Override
            public void onSuccess(String result) {
                onFailure();
            }

            @Override
            public void onFailure() {
                if (!done) {
                    done = true;
                    logOut();
                }
            }
        });
        connector.deleteToken(Constants.TOKEN_DELETE_URL, token);
    }

    private void logOut() {
        RequestParams params = new RequestParams();
        params.put("user_id", loginSessionManager.getUserId());
        new AsyncHttpClient().post(this, Constants.LOGOUT_URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onFinish() {
                String token = loginSessionManager.getDeviceToken();
                loginSessionManager.deleteAll();
                loginSessionManager.saveDeviceToken(token);
                new ProductsSessionManager(MainActivity.this).deleteAll();
                new SyncSessionManager(MainActivity.this).delete();
                deleteDatabase("sales");
                Intent intent = new Intent(MainActivity.this, TestMe.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /** Even spacing around the cells of a grid; with includeEdge the outer edges get it too. */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}

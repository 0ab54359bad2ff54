/*
 * Shows one dashboard card for the most recent order booking, or the title No Order Booking when
 * there is none. Row count comes from a one-element array, so only position 0 is bound. Each bind
 * builds a new DatabaseHandler and reloads the recent orders into bookingEntities. It then shows
 * the first order's reference number, its getToName value and its date in the shared dashboard
 * row. Several list fields are declared alongside it, but this bind only reads the order list.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.Complaint;
import com.welriro.dev6.apl_sales_support.pojos.DailyExpense;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;
import com.welriro.dev6.apl_sales_support.pojos.ProductQuery;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DashOBAdapter extends RecyclerView.Adapter<DashOBAdapter.MyViewHolder> {

    Context context;
    private LayoutInflater inflater;
    /**
     * Holds the recent orders loaded by the latest bind; it is replaced on each bind.
     */
    ArrayList<ProductAttributes> bookingEntities;
    ArrayList<Complaint> complaints;
    ArrayList<OutdoorEntry> outdoorEntries;
    ArrayList<ProductQuery> productQueries;
    ArrayList<DailyExpense> dailyExpenses;
    private SimpleDateFormat iso8601Format;


    /**
     * Only the length of this array is used, and it gives the dashboard a single row.
     */
    String[] company_name = new String[]{
            "ACME"
    };

    public DashOBAdapter(Context ctx) {

        inflater = LayoutInflater.from(ctx);
        this.context = ctx;

    }


    /**
     * Wraps the shared dashboard row layout. Here tvLocation takes the reference number and
     * tvAmount the getToName value.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLocation, tvAmount, tvDate, tvStatus, tvNoEntries;
        public CardView cardView;
        public TextView moduleTitle;
        public View view;
        public MyViewHolder(View itemView) {

            super(itemView);
            tvLocation = (TextView) itemView.findViewById(R.id.customer_comp_name);
            tvAmount = (TextView) itemView.findViewById(R.id.entry_number);
            tvDate = (TextView) itemView.findViewById(R.id.date);
            tvStatus = (TextView) itemView.findViewById(R.id.status);
            tvNoEntries = (TextView) itemView.findViewById(R.id.noEntries);
            cardView = (CardView) itemView.findViewById(R.id.card_view);

            moduleTitle = (TextView) itemView.findViewById(R.id.moduleTitle);


        }
    }

    @Override
    public DashOBAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_recent_entries_row, parent, false);
        DashOBAdapter.MyViewHolder holder = new DashOBAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd");
        // A fresh DatabaseHandler and query run on every bind, so the card shows the orders as
        // they were when the row was last bound.
        bookingEntities = new DatabaseHandler(context).getRecentOrders();

        try {

            // With no orders, only the title is changed and the other views keep their earlier
            // text.
            if(bookingEntities.size()<=0)
            {
                holder.moduleTitle.setText("No Order Booking");
            }
            else
            {
                holder.moduleTitle.setText("Recent Order Booking");

                holder.tvLocation.setText(bookingEntities.get(position).getReferenceNumber());
                holder.tvAmount.setText(bookingEntities.get(position).getToName());

                // String.valueOf turns whatever getDate returns into text using its own string
                // form; no formatter is involved.
                holder.tvDate.setText(String.valueOf(bookingEntities.get(position).getDate()));

            }

        }
        catch (Exception e)
        {
            // Any exception during binding is printed, and the row keeps whatever was set before
            // it.
            e.printStackTrace();
        }
    }

    public int getItemCount() {

        return company_name.length;

    }
}

/*
 * Shows one dashboard card for the most recent product query, or the title No Product Query when
 * there is none. The row count comes from a one-element array, so only position 0 is bound. Each
 * bind makes a DatabaseHandler, reloads the recent queries, and shows the first query's customer
 * name, query id and formatted creation date. The status view is not set.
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
import com.welriro.dev6.apl_sales_support.pojos.ProductQuery;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DashQueryAdapter extends RecyclerView.Adapter<DashQueryAdapter.MyViewHolder> {

    Context context;
    private LayoutInflater inflater;
    ArrayList<ProductQuery> productQueries;
    private SimpleDateFormat iso8601Format;


    /**
     * Only the length of this array is read, and that length fixes the dashboard at one row.
     */
    String[] company_name = new String[]{
            "ACME"
    };

    public DashQueryAdapter(Context ctx) {

        inflater = LayoutInflater.from(ctx);
        this.context = ctx;

    }


    /**
     * Wraps the shared dashboard row layout. For queries, tvLocation holds the customer name and
     * tvAmount the query id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLocation, tvAmount, tvDate, tvStatus, tvNoEntries;
        public CardView cardView;
        public TextView moduleTitle;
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
    public DashQueryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_recent_entries_row, parent, false);
        DashQueryAdapter.MyViewHolder holder = new DashQueryAdapter.MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Queried anew on every bind, so the card matches the database as of the row's most recent
        // bind.
        productQueries = new DatabaseHandler(context).getRecentQuery();

        // Formats as four-digit year, two-digit month and two-digit day separated by hyphens.
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd");
        try {

            // With no queries, only the title changes and the detail views keep their earlier
            // text.
            if(productQueries.size()<=0)
            {
                holder.moduleTitle.setText("No Product Query");
            }
            else
            {
                holder.moduleTitle.setText("Recent Product Query");
                holder.tvLocation.setText(productQueries.get(position).getCustomerName());
                holder.tvAmount.setText(productQueries.get(position).getQueryId());
                // position is 0, so this shows the creation date of the first query getRecentQuery
                // returns. A null date throws and is caught below.
                holder.tvDate.setText(iso8601Format.format(productQueries.get(position).getDateCreated()));

            }

        }
        catch (Exception e)
        {
            // Any exception during binding is printed, and the row keeps what was set before the
            // exception.
            e.printStackTrace();
        }
    }

    public int getItemCount() {

        return company_name.length;

    }
}

/*
 * Shows one dashboard card holding the most recent complaint, or the title No Complaint when there
 * is none. getItemCount returns the length of a one-element array, so the list has one row, at
 * position 0. Each bind creates a new DatabaseHandler, reloads the recent complaints and fills
 * that row from the first one. The loaded list and the date formatter are stored in fields but
 * rebuilt on every bind.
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
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DashComplaintAdapter extends RecyclerView.Adapter<DashComplaintAdapter.MyViewHolder> {

    Context context;
    private LayoutInflater inflater;
    ArrayList<Complaint> complaints;
    private SimpleDateFormat iso8601Format;


    /**
     * Only the length of this array is read: one element means one dashboard row.
     */
    String[] company_name = new String[]{
            "ACME"
    };

    public DashComplaintAdapter(Context ctx) {

        inflater = LayoutInflater.from(ctx);
        this.context = ctx;

    }
    /**
     * Wraps the shared dashboard row layout. In this adapter, tvLocation shows the customer name,
     * tvAmount the complaint nature and tvStatus the complaint id.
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
    public DashComplaintAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_recent_entries_row, parent, false);
        DashComplaintAdapter.MyViewHolder holder = new DashComplaintAdapter.MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Queried anew on every bind, so the card shows the database as it was the last time
        // RecyclerView bound the row, for example after notifyDataSetChanged.
        complaints = new DatabaseHandler(context).getRecentComplaint();

        // Formats as four-digit year, two-digit month and two-digit day separated by hyphens.
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd");
        try {

            // With no complaints, only the title changes; the other text views keep their layout
            // text or whatever an earlier bind set.
            if(complaints.size()<=0)
            {
                holder.moduleTitle.setText("No Complaint");
            }
            else
            {
                holder.moduleTitle.setText("Recent Complaint");
                holder.tvLocation.setText(complaints.get(position).getCustName());
                holder.tvAmount.setText(complaints.get(position).getComplaintNature());
                // position is 0 because of the one-row count, so this shows the first complaint in
                // the order getRecentComplaint returns them.
                holder.tvDate.setText(iso8601Format.format(complaints.get(position).getDateCreated()));
                holder.tvStatus.setText(complaints.get(position).getComplaintId());

            }

        }
        catch (Exception e)
        {
            // Any exception, such as a null creation date reaching format, is printed, and the row
            // keeps whatever was set before the exception.
            e.printStackTrace();
        }
    }

    public int getItemCount() {

        return company_name.length;

    }
}

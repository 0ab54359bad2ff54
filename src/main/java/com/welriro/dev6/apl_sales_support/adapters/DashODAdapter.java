/*
 * Shows one dashboard card for the most recent outdoor entry, or the title No Outdoor Entry when
 * there is none. The row count comes from a one-element array, so only position 0 is bound. Each
 * bind creates a DatabaseHandler, reloads the recent entries and fills company name, entry id,
 * date and status from the first entry. All four values are passed to setText without formatting.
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
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.util.ArrayList;

public class DashODAdapter extends RecyclerView.Adapter<DashODAdapter.MyViewHolder> {

    Context context;
    private LayoutInflater inflater;
    ArrayList<OutdoorEntry> outdoorEntries;


    /**
     * Only this array's length is read, and its one element sets the dashboard to one row.
     */
    String[] company_name = new String[]{
            "ACME"
    };

    public DashODAdapter(Context ctx) {

        inflater = LayoutInflater.from(ctx);
        this.context = ctx;

    }


    /**
     * Wraps the shared dashboard row layout. For outdoor entries, tvLocation shows the customer
     * company and tvAmount the entry id.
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
    public DashODAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_recent_entries_row, parent, false);
        DashODAdapter.MyViewHolder holder = new DashODAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Reloaded on each bind, so the card is only as fresh as the last rebind of the row.
        outdoorEntries = new DatabaseHandler(context).getRecentEntry();

        try {

            // On an empty list, only the title changes and the detail views keep their current
            // text.
            if(outdoorEntries.size()<=0)
            {
                holder.moduleTitle.setText("No Outdoor Entry");
            }
            else
            {
                holder.moduleTitle.setText("Recent Outdoor Entry");

                holder.tvLocation.setText(outdoorEntries.get(position).getCustomerCompanyName());
                holder.tvAmount.setText(outdoorEntries.get(position).getEntryId());

                holder.tvDate.setText(outdoorEntries.get(position).getDate());
                // Unlike the other dashboard cards, this one also fills tvStatus, with the entry's
                // status.
                holder.tvStatus.setText(outdoorEntries.get(position).getEntryStatus());


            }

        }
        catch (Exception e)
        {
            // Exceptions are printed, and the row keeps whatever views were set before the
            // exception.
            e.printStackTrace();
        }
    }

    public int getItemCount() {

        return company_name.length;

    }

}

/*
 * Shows one dashboard card for the most recent daily expense, or the title No Expense when there
 * is none. The row count comes from a one-element array, so only position 0 is bound. On each
 * bind, a new DatabaseHandler reloads the recent expenses, and the first entry fills the location,
 * total and date views. The status view is not set here.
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
import com.welriro.dev6.apl_sales_support.pojos.DailyExpense;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.util.ArrayList;

public class DashDEAdapter extends RecyclerView.Adapter<DashDEAdapter.MyViewHolder> {

    Context context;
    private LayoutInflater inflater;
    ArrayList<DailyExpense> dailyExpenses;


    /**
     * Only the length of this array is read, and it fixes the dashboard at one row.
     */
    String[] company_name = new String[]{
            "ACME"
    };

    public DashDEAdapter(Context ctx) {

        inflater = LayoutInflater.from(ctx);
        this.context = ctx;

    }


    /**
     * Wraps the shared dashboard row layout. For expenses, tvLocation holds the visited location
     * and tvAmount the total.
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
    public DashDEAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_recent_entries_row, parent, false);
        DashDEAdapter.MyViewHolder holder = new DashDEAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Reloaded on every bind, so the card reflects the database as of the row's last rebind.
        dailyExpenses = new DatabaseHandler(context).getRecentExpense();

        try {

            // When the list is empty, only the title is changed and the detail views keep their
            // existing text.
            if(dailyExpenses.size()<=0)
            {
                holder.moduleTitle.setText("No Expense");
            }
            else
            {
                holder.moduleTitle.setText("Recent Daily Expense");
                holder.tvLocation.setText(dailyExpenses.get(position).getVisitedLocation());
                holder.tvAmount.setText(dailyExpenses.get(position).getTotal());
                // The date is shown as stored, with no formatter, unlike the complaint and query
                // cards.
                holder.tvDate.setText(dailyExpenses.get(position).getDate());

            }

        }
        catch (Exception e)
        {
            // Any exception during binding is printed, and the row keeps the text that was set
            // before the exception.
            e.printStackTrace();
        }
    }

    public int getItemCount() {

        return company_name.length;

    }
}

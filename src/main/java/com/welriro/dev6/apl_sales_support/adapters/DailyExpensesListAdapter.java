/*
 * Lists daily expenses in a RecyclerView, each row showing date, serial number, visited location
 * and a rupee total. setDailyExpenses replaces the list by keeping the caller's list, and
 * setEntryFilter replaces it with a copy; both then redraw all rows. filter builds a new list of
 * entries that match by user name or date. A caller can pass that result to setEntryFilter, and
 * the adapter's own list stays unchanged until it does.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.DailyExpense;

import java.util.ArrayList;

public class DailyExpensesListAdapter extends RecyclerView.Adapter<DailyExpensesListAdapter.MyViewHolder> {

    Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 before any list is set. It is public, so other code
     * can read it or swap it without triggering a redraw.
     */
    public ArrayList<DailyExpense> dailyExpenseArrayList = new ArrayList<>();

    public DailyExpensesListAdapter(Context ctx) {
        context = ctx;

        inflater = LayoutInflater.from(ctx);
    }
    /**
     * Keeps the given list by reference and redraws everything, so a list of another size shows
     * whole.
     */
    public void setDailyExpenses(ArrayList<DailyExpense> dailyExpensesArr) {
        this.dailyExpenseArrayList = dailyExpensesArr;
        notifyDataSetChanged();
    }
    /**
     * Copies the entries into a fresh list, so later changes to the caller's list, such as the
     * full list a search filters, do not reach the adapter. A null argument throws from addAll.
     */
    public void setEntryFilter(ArrayList<DailyExpense> dailyExpenseArrayList1) {
        dailyExpenseArrayList = new ArrayList<>();
        dailyExpenseArrayList.addAll(dailyExpenseArrayList1);
        notifyDataSetChanged();

    }

    public DailyExpensesListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.daily_expenses_list_item, parent, false);
        DailyExpensesListAdapter.MyViewHolder holder = new DailyExpensesListAdapter.MyViewHolder(view);

        return holder;
    }

    /*  For Bind the data with row item according to position */
    public void onBindViewHolder(DailyExpensesListAdapter.MyViewHolder holder, int position) {
        holder.tvDate.setText(dailyExpenseArrayList.get(position).getDate());
        // The total is appended unchanged after the prefix, so a total of 250 shows as Total
        // Rs.250.
        holder.tvTotal.setText("Total Rs." + dailyExpenseArrayList.get(position).getTotal());

        holder.tvLocation.setText(dailyExpenseArrayList.get(position).getVisitedLocation());
        holder.tvSerialNo.setText(dailyExpenseArrayList.get(position).getSerialNumber());

    }

    public int getItemCount() {
        return dailyExpenseArrayList.size();
    }


    //Filter
    public ArrayList<DailyExpense> filter(ArrayList<DailyExpense> products, String query) {
        // Lower-casing the query makes the user-name match case-insensitive. The date match
        // compares the lowered query against the date exactly as stored.
        query = query.toLowerCase();

        final ArrayList<DailyExpense> filteredModelList = new ArrayList<>();
        for (DailyExpense model : products) {
            final String text = model.getUserName().toLowerCase();
            final String date = model.getDate();
            // The else-if keeps an entry that matches both fields from being added twice. An empty
            // query matches every entry, because contains is true for it.
            if (text.contains(query)) {
                filteredModelList.add(model);
            } else if (date.contains(query)) {
                filteredModelList.add(model);
            }

        }
        // Matches keep the order of the input list. A null user name or date in any entry throws
        // before this return.
        return filteredModelList;
    }

    /**
     * Looks up the four row views once per holder, so binds only set text. tvSerialNo is found
     * through the view id tvUserId.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvSerialNo, tvLocation, tvTotal;


        public MyViewHolder(View itemView) {

            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvVisitDate);
            tvSerialNo = (TextView) itemView.findViewById(R.id.tvUserId);
            tvLocation = (TextView) itemView.findViewById(R.id.tvVisitedLocation);
            tvTotal = (TextView) itemView.findViewById(R.id.tvTotalExpense);


        }
    }
}

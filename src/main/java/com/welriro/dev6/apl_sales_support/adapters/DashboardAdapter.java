/*
 * Shows a fixed dashboard of five tiles in a RecyclerView. Each tile pairs a title and an icon
 * with a count read from the local database. The title and images arrays are parallel and indexed
 * by adapter position, and getItemCount takes its size from title, so both arrays must stay the
 * same length and in the same order. On every bind a DatabaseHandler is opened and all five counts
 * are read, then a chain of position checks picks the one for that tile, so the numbers track the
 * database whenever a row is rebound.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.MyViewHolder> {


    Context context;

    /**
     * Titles by position. Its length sets the item count, and each index must match the same index
     * in images and the matching count branch in onBindViewHolder.
     */
    String[] title = {"Outdoor Entries", "Orders Booked", "Daily Expenses", "Complaints", "Product Queries"};

    /**
     * Icon resources in the same order as title; if this array were shorter than title, a bind
     * would throw ArrayIndexOutOfBoundsException.
     */
    Integer[] images = {R.drawable.ic_door_open, R.drawable.ic_format_list_checks, R.drawable.ic_monetization_on_black_24dp,
            R.drawable.ic_if_online_support_2639877, R.drawable.ic_help_outline_black_24dp};

    private LayoutInflater inflater;
    /**
     * Counts from the latest bind only: they are shared across binds and all five are overwritten
     * on each one.
     */
    int outdoorEntries, complaints, dailyExpenses, productQuery, orderBookings;

    public DashboardAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        context = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_row_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // A new handler on each bind, so every count is queried again whenever any tile binds: a
        // first display of five tiles makes twenty-five count reads.
        DatabaseHandler handler = new DatabaseHandler(context);

        outdoorEntries = handler.getSizeOfOutdoorEntry();
        complaints = handler.getSizeOfComplaints();
        dailyExpenses = handler.getSizeOfDailyExpenses();
        productQuery = handler.getSizeOfQuery();
        orderBookings = handler.getSizeOrderBooking();

        holder.titletv.setText(title[position]);
        holder.thumbnail.setImageResource(images[position]);

        // Position selects the count shown: 0 outdoor entries, 1 order bookings, 2 daily expenses,
        // 3 complaints. The branches differ only in the icon tint and the count; the text and card
        // colours are the same in all of them.
        if (position == 0) {
            holder.thumbnail.setColorFilter(Color.parseColor("#fc5623"));
            holder.count.setTextColor(Color.parseColor("#000000"));
            holder.count.setText(String.valueOf(outdoorEntries));
            holder.titletv.setTextColor(Color.parseColor("#828284"));
            holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (position == 1) {
            holder.thumbnail.setColorFilter(Color.parseColor("#63c6e3"));
            holder.count.setTextColor(Color.parseColor("#000000"));
            holder.count.setText(String.valueOf(orderBookings));
            holder.titletv.setTextColor(Color.parseColor("#828284"));
            holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (position == 2) {
            holder.thumbnail.setColorFilter(Color.parseColor("#fcbd32"));
            holder.count.setTextColor(Color.parseColor("#000000"));
            holder.count.setText(String.valueOf(dailyExpenses));
            holder.titletv.setTextColor(Color.parseColor("#828284"));
            holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (position == 3) {
            holder.thumbnail.setColorFilter(Color.parseColor("#a3769e"));
            holder.count.setTextColor(Color.parseColor("#000000"));
            holder.count.setText(String.valueOf(complaints));
            holder.titletv.setTextColor(Color.parseColor("#828284"));
            holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.thumbnail.setColorFilter(Color.parseColor("#99ce6e"));
            holder.count.setTextColor(Color.parseColor("#000000"));
            holder.count.setText(String.valueOf(productQuery));
            holder.titletv.setTextColor(Color.parseColor("#828284"));
            holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public int getItemCount() {
        return title.length;
    }


    /**
     * Holds the four views of a dashboard row, looked up once per inflated row so that binding
     * makes no findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView count;
        public TextView titletv;
        public ImageView thumbnail;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);

            count = (TextView) view.findViewById(R.id.category_count);
            titletv = (TextView) view.findViewById(R.id.category_title);
            thumbnail = (ImageView) view.findViewById(R.id.category_thumbnail);
            cardView = (CardView) view.findViewById(R.id.cardview);

        }
    }

}

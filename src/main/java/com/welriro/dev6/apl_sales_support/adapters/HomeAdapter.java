/*
 * Fills the home menu with eleven fixed tiles, each a title and an icon taken from two parallel
 * arrays by position. Only the tenth tile, attendance, changes with state. On each bind of that
 * tile a LoginSessionManager is created, and the stored attendance status picks its icon and
 * label.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    private LoginSessionManager loginSessionManager;
    Context context;

    /**
     * Eleven titles. The length sets the item count, and index 9 must stay the attendance tile for
     * the special case in onBindViewHolder.
     */
    String[] title = {"Outdoor entry", "Order Booking", "Daily expenses", "Complaint", "Product Query", "Profile", "Digital Locker",
            "Outbox", "Settings", "Attendance", "Logout"};

    /**
     * Icons in the same order and of the same length as title.
     */
    Integer[] images = {R.drawable.ic_door_open, R.drawable.ic_format_list_checks, R.drawable.ic_monetization_on_black_24dp,
            R.drawable.ic_if_online_support_2639877, R.drawable.ic_help_outline_black_24dp, R.drawable.ic_account_circle_black_24dp, R.drawable.ic_lock_outline_black_24dp,
            R.drawable.ic_outbox, R.drawable.ic_settings_black_24dp, R.drawable.ic_label_black_24dp, R.drawable.ic_exit_to_app_black_24dp};

    /**
     * Holds only the most recently inflated row; onCreateViewHolder overwrites it each time.
     */
    View itemView;
    private LayoutInflater inflater;

    public HomeAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        context = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_menu_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Recreated on every bind, so the status is read fresh each time.
        loginSessionManager = new LoginSessionManager(context);

        // Set on every bind, so a recycled row that showed an attendance label gets the default
        // title of its new position first.
        holder.title.setText(title[position]);
        holder.thumbnail.setImageResource(images[position]);

        // The attendance tile reflects the current attendance status
        if(position == 9) {
            try {
                // The status is compared as text. A null becomes "null" and falls to the last
                // branch rather than throwing.
                String status = String.valueOf(loginSessionManager.getAttendanceStatus());

                // Status "2" shows the logged-in icon with "Logout now", "1" the not-logged-in
                // icon with "Login now", and "3" "Attendance Done".
                if(status.equalsIgnoreCase("2")) {
                    holder.thumbnail.setImageResource(R.drawable.ic_logged_in);
                    holder.title.setText("Logout now");
                } else if(status.equalsIgnoreCase("1")) {
                    holder.thumbnail.setImageResource(R.drawable.ic_not_logged_in);
                    holder.title.setText("Login now");
                } else if(status.equalsIgnoreCase("3")) {
                    holder.thumbnail.setImageResource(R.drawable.ic_label_black_24dp);
                    holder.title.setText("Attendance Done");
                } else {
                    // Any other value keeps the default "Attendance" title and resets only the
                    // icon.
                    holder.thumbnail.setImageResource(R.drawable.ic_label_black_24dp);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        return title.length;
    }

    /**
     * Looks up the row's views once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public CardView cardView;
        public ImageView badge;
        public TextView count;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.home_title);
            thumbnail = (ImageView) view.findViewById(R.id.home_thumbnail);
            cardView = (CardView) view.findViewById(R.id.card_view);
            badge = (ImageView) view.findViewById(R.id.icon_badge);
            count = (TextView) view.findViewById(R.id.count);
        }
    }


}

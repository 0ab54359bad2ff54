/*
 * Lists notification messages with title, message and timestamp, shading unread items and marking
 * an item read when it is tapped. The list passed to the constructor is held by reference, and
 * each item's read flag sets its card colour. A tap on an unread item writes "Read" to the
 * database through DatabaseHandler and to the item itself, rebinds all rows, then calls
 * MessageListingActivity.update(). The handler field is replaced on each bind, and a click uses
 * whatever that field holds at click time.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.activities.MessageListingActivity;
import com.welriro.dev6.apl_sales_support.pojos.Notifications;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.util.ArrayList;

public class MessageListingAdapter extends RecyclerView.Adapter<MessageListingAdapter.MyViewHolder> {

    /**
     * Replaced by the constructor's list; items are edited in place when they are marked read.
     */
    ArrayList<Notifications> messages = new ArrayList<>();
    Context context;
    View itemView;
    DatabaseHandler handler;

    /**
     * Shared across all binds and clicks. Each use first re-reads it from the item, so it holds
     * only the last value read.
     */
    private String isRead;
    private String activity;

    private LayoutInflater inflater;

    public MessageListingAdapter(Context ctx, ArrayList<Notifications> notifications) {
        inflater = LayoutInflater.from(ctx);
        messages  = notifications;
        context = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_row_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A new handler on every bind, stored in the field that the click listener reads.
        handler = new DatabaseHandler(context);

        holder.tvMessageNo.setText(messages.get(position).getTitle());
        holder.tvStatus.setText(messages.get(position).getMessage());
        // The timestamp goes into the category view; tvDate is never set here.
        holder.tvCategory.setText(messages.get(position).getTimestamp());

        // isRead returns a String here, and a null would throw at equalsIgnoreCase.
        isRead = messages.get(position).isRead();

        // Matching ignores case, so "read" and "UNREAD" work too. Any other value leaves whatever
        // card colour the recycled row already had.
        if(isRead.equalsIgnoreCase("Read")) {
            holder.cardView.setCardBackgroundColor(Color.rgb(255,255,255));
        } else if(isRead.equalsIgnoreCase("UnRead")) {
            holder.cardView.setCardBackgroundColor(Color.rgb(197,224,242));
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read at click time because the item may have been marked read since this row
                // was bound.
                isRead = messages.get(position).isRead();
                try {
                    // Only unread items touch the database; a read item just gets the white card
                    // again.
                    if (isRead.equalsIgnoreCase("UnRead")) {
                        // The stored flag and the in-memory item are both marked read.
                        handler.updateIsRead(messages.get(position).getId(), "Read");
                        messages.get(position).setRead("Read");
                        holder.cardView.setCardBackgroundColor(Color.rgb(255, 255, 255));
                        Log.e("ReadWriteClick", "Unread block");

                        // Rebinds every row from the in-memory statuses.
                        notifyDataSetChanged();
                        MessageListingActivity.update();

                    } else {
                        holder.cardView.setCardBackgroundColor(Color.rgb(255, 255, 255));
                        Log.e("ReadWriteClick", "Read block");

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up the row's views once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvMessageNo;
        public TextView tvStatus;
        public TextView tvCategory;
        public TextView tvDate;

        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);

            tvMessageNo = (TextView) view.findViewById(R.id.message_no);
            tvStatus = (TextView) view.findViewById(R.id.status);
            tvCategory = (TextView) view.findViewById(R.id.category);
            tvDate = (TextView) view.findViewById(R.id.date);
            cardView = (CardView) view.findViewById(R.id.card_view);

        }
    }

}

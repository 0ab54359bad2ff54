/*
 * Lists outbox emails, one row each showing the quotation id and recipient. The owner pushes a
 * whole list through setOutboxEmails, which swaps the reference and redraws every row. Until then
 * the list is empty and no rows show.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.Email;

import java.util.ArrayList;

public class OutboxAdapter extends RecyclerView.Adapter<OutboxAdapter.MyViewHolder> {

    Context context;
    ArrayList<Email> emails = new ArrayList<>();
    private LayoutInflater inflater;


    public OutboxAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to it show only after another
     * notify.
     */
    public void setOutboxEmails(ArrayList<Email> emails){
        this.emails = emails;
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.outbox_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Appending an empty string turns the id into a String, so setText shows it as text
        // whatever type the getter returns.
        holder.tvOutboxQuotationId.setText(emails.get(position).getQuotationId()+"");
        holder.tvOutboxTo.setText(emails.get(position).getTo());
    }

    @Override
    public int getItemCount() {
        return emails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvOutboxQuotationId, tvOutboxTo;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvOutboxQuotationId = itemView.findViewById(R.id.tvOutboxQuotationId);
            tvOutboxTo = itemView.findViewById(R.id.tvOutboxTo);

        }
    }
}

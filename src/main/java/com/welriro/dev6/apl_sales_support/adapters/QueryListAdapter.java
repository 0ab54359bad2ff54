/*
 * Shows product queries as rows with customer name, query id, a status icon and creation date.
 * Each bind wires the row's inner view to open ViewQueryActivity with that row's query id. Because
 * of this, recycled holders open the query they currently show. The list is the caller's and is
 * read directly; there is no setter to swap it.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.activities.ViewQueryActivity;
import com.welriro.dev6.apl_sales_support.pojos.ProductQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class QueryListAdapter extends RecyclerView.Adapter<QueryListAdapter.MyViewHolder> {


    private Context mContext;
    private ArrayList<ProductQuery> queryArrayList;
    /**
     * The pattern gives day, short month name and four-digit year, using the default locale at the
     * time the adapter is built.
     */
    private final SimpleDateFormat iso8601Format;

    public QueryListAdapter(Context context, ArrayList<ProductQuery> queryArrayList) {
        mContext = context;
        this.queryArrayList = queryArrayList;
        iso8601Format = new SimpleDateFormat("dd-MMM-yyyy");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaints_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.customerName.setText(queryArrayList.get(position).getCustomerName());
        holder.complaintId.setText(queryArrayList.get(position).getQueryId());

        // Status 1 gets the done icon; any other value, including 0, gets the error-outline icon.
        if (queryArrayList.get(position).getQueryStatus() == 1)
            holder.complaintStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_done_black_24dp));
        else
            holder.complaintStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_error_outline_black_24dp));

        holder.complaintDate.setText("Date created : " + iso8601Format.format(queryArrayList.get(position).getDateCreated()));
        holder.bind(queryArrayList.get(position).getQueryId());
    }

    @Override
    public int getItemCount() {
        return queryArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View mView;
        /**
         * complaintNature is looked up but hidden in the constructor, so rows never show nature
         * text.
         */
        TextView customerName, complaintId, complaintNature, complaintDate;
        ImageView complaintStatus;

        public MyViewHolder(View itemView) {
            super(itemView);

            mView = itemView.findViewById(R.id.view);
            customerName = itemView.findViewById(R.id.customer_name);
            complaintId = itemView.findViewById(R.id.complaint_id);
            complaintNature = itemView.findViewById(R.id.complaint_nature);
            complaintDate = itemView.findViewById(R.id.complaint_date);
            complaintStatus = itemView.findViewById(R.id.complaint_status);

            complaintNature.setVisibility(View.GONE);
        }

        /**
         * Replaces the click listener on every bind, so a reused holder never opens a previous
         * row's query. Only the view with id view reacts to the click, not the whole row.
         */
        public void bind(final String complaintId) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ViewQueryActivity.class);
                    intent.putExtra("query_id", complaintId);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}

/*
 * Shows complaints in a RecyclerView as cards with customer name, complaint id, nature, a status
 * icon and creation date, and opens ViewComplaintActivity for the tapped card. The adapter keeps
 * the list given to its constructor and reads it on every bind, so changes to that list appear
 * only after the caller notifies the adapter. onCreateViewHolder inflates a row and caches its
 * views in MyViewHolder. onBindViewHolder then fills those views and calls bind to attach a click
 * listener that carries the complaint id.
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
import com.welriro.dev6.apl_sales_support.activities.ViewComplaintActivity;
import com.welriro.dev6.apl_sales_support.pojos.Complaint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ComplaintsListAdapter extends RecyclerView.Adapter<ComplaintsListAdapter.MyViewHolder> {
    private Context mContext;

    private ArrayList<Complaint> complaints;
    /**
     * Despite its name, this formats as two-digit day, short month name and four-digit year joined
     * by hyphens, in the default locale since no Locale is given. It is built once here and reused
     * by every bind.
     */
    private final SimpleDateFormat iso8601Format;


    public ComplaintsListAdapter(Context mContext, ArrayList<Complaint> complaints)
    {
        this.mContext=mContext;
        this.complaints=complaints;
        iso8601Format = new SimpleDateFormat("dd-MMM-yyyy");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complaints_list_item, parent, false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.customerName.setText(complaints.get(position).getCustName());
        holder.complaintId.setText(complaints.get(position).getComplaintId());

        // Null and empty natures both get the fallback text, so a recycled row never keeps the
        // nature of the complaint it showed before.
        if(complaints.get(position).getComplaintNature()!=null&&!complaints.get(position).getComplaintNature().equals("")) {
            String nature = "Complaint nature : " + complaints.get(position).getComplaintNature();
            holder.complaintNature.setText(nature);
        }
        else{
            String message="Complaint nature : Not mentioned.";
            holder.complaintNature.setText(message);
        }

        // Only status 1 gets the done icon; any other value, including 0, gets the error-outline
        // icon.
        if(complaints.get(position).getComplaintStatus()==1)
        {
            holder.complaintStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_done_black_24dp));
        }
        else
        {
            holder.complaintStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_error_outline_black_24dp));
        }

        // The created date must be non-null, because DateFormat.format throws on null.
        String creationDate="Date created : "+iso8601Format.format(complaints.get(position).getDateCreated());
        holder.complaintDate.setText(creationDate);

        // The listener is reattached on every bind, so a recycled holder opens the complaint it
        // shows now, not the one it was first bound to.
        holder.bind(complaints.get(position).getComplaintId());

    }



    @Override
    public int getItemCount() {
        // The row count tracks the current size of the list passed to the constructor.
        return complaints.size();
    }



    /**
     * This is a non-static inner class so the click listener can use the adapter's mContext to
     * start the activity.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView customerName, complaintId,complaintNature,complaintDate;
        ImageView complaintStatus;
        View cardView;

        MyViewHolder(View view) {
            super(view);
            cardView=view.findViewById(R.id.view);
            customerName = (TextView) view.findViewById(R.id.customer_name);
            complaintId = (TextView) view.findViewById(R.id.complaint_id);
            complaintNature = (TextView) view.findViewById(R.id.complaint_nature);
            complaintDate = (TextView) view.findViewById(R.id.complaint_date);
            complaintStatus=(ImageView) view.findViewById(R.id.complaint_status);

        }

        /**
         * complaintId is final so the anonymous listener can capture it. It is sent with the
         * Intent under the extra key COMPLAINT_ID.
         */
        public void bind(final String complaintId)
        {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, ViewComplaintActivity.class);
                    intent.putExtra("COMPLAINT_ID",complaintId);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}

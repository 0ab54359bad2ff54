/*
 * Shows product attribute records as quotation rows with recipient name, reference number and date
 * text. Owners replace the data either by reference through setAttributes or by copy through
 * setAttributesFilter. Both redraw every row.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;

import java.util.ArrayList;

public class QuotationListAdapter extends RecyclerView.Adapter<QuotationListAdapter.MyViewHolder> {

    Context context;
    /**
     * Public and starts empty, so no rows show until a setter runs. Outside writes to it skip any
     * notify.
     */
    public ArrayList<ProductAttributes> attributesArrayList = new ArrayList<>();
    private LayoutInflater inflater;


    public QuotationListAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void setAttributes(ArrayList<ProductAttributes> attributesArrayList){
        this.attributesArrayList = attributesArrayList;
        // Keeps the caller's list by reference and redraws everything, so a list of another size
        // shows whole.
        notifyDataSetChanged();
    }

    /**
     * Copies into a new list, so later changes to the caller's list, such as further filtering, do
     * not reach the adapter until the next call. An empty input gives zero rows.
     */
    public void setAttributesFilter(ArrayList<ProductAttributes> productAttributesArrayList){
        attributesArrayList = new ArrayList<>();
        attributesArrayList.addAll(productAttributesArrayList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.quotation_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tvName.setText(attributesArrayList.get(position).getToName());
        holder.tvRef.setText(attributesArrayList.get(position).getReferenceNumber());
        // getDate is set as text exactly as returned, with no formatting here.
        holder.tvDate.setText(attributesArrayList.get(position).getDate());

    }

    @Override
    public int getItemCount() {
        return attributesArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvName, tvRef, tvDate;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView)itemView.findViewById(R.id.tvListToName);
            tvRef = (TextView)itemView.findViewById(R.id.tvLisReference);
            tvDate = (TextView)itemView.findViewById(R.id.tvListDate);

        }
    }
}

/*
 * Caches the row's company name, entry id and sales call status text views and its parent layout,
 * found once per row view so rebinding needs no findViewById calls.
 */
package com.welriro.dev6.apl_sales_support.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public TextView itemContent, tvDate, tvCompanyName, tvEntryId,
            salesCallStatus;
    public RelativeLayout parent,child;

    public ItemViewHolder(View itemView) {
        super(itemView);
        tvCompanyName = (TextView) itemView.findViewById(R.id.tvListCompanyName);
        tvEntryId = (TextView) itemView.findViewById(R.id.tvEntryId);
        salesCallStatus = (TextView) itemView.findViewById(R.id.salesCallStatus);
        // Each cast assumes the row layout declares that id with that view type; a mismatch throws
        // ClassCastException when the holder is created.
        parent = (RelativeLayout) itemView.findViewById(R.id.parent);

    }
}

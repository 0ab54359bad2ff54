/*
 * Holds the header row's title TextView, found once when the holder is built so binding code can
 * set it directly.
 */
package com.welriro.dev6.apl_sales_support.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView headerTitle;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // The cast assumes the header layout declares header_id as a TextView; another view type
        // there throws ClassCastException.
        headerTitle = (TextView) itemView.findViewById(R.id.header_id);
    }
}

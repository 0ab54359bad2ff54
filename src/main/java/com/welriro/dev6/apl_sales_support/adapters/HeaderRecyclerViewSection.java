/*
 * Supplies one titled section of outdoor entries to the sectioned RecyclerView library, using
 * header_layout for the title row and item_layout for each entry. The library asks this class for
 * the item count and for header and item holders, then calls the bind methods, whose positions
 * index directly into this section's list. Tapping an entry copies its fields into a Bundle under
 * fixed string keys and starts OutdoorEntryDisplayActivity with those extras.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.activities.OutdoorEntryDisplayActivity;
import com.welriro.dev6.apl_sales_support.layout.HeaderViewHolder;
import com.welriro.dev6.apl_sales_support.layout.ItemViewHolder;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

public class HeaderRecyclerViewSection extends StatelessSection {

    private String title;
    /**
     * Held by reference; the item count and every bind read it live.
     */
    private List<OutdoorEntry> list;
    private static final String TAG = "HeaderRecyclerViewSection";
    Context context;
    public HeaderRecyclerViewSection(String title, List<OutdoorEntry> list, Context ctx) {
        // Layouts for the header and the items. The library inflates them and passes the views to
        // getHeaderViewHolder and getItemViewHolder.
        super(R.layout.header_layout, R.layout.item_layout);
        this.title = title;
        this.list = list;
        this.context = ctx;
    }

    @Override
    public int getContentItemsTotal() {

       // Counts only the entries; the library adds the header row itself.
       return list.size();

    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {

        return new ItemViewHolder(view);

    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because getItemViewHolder returns an ItemViewHolder for this section's
        // item rows.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;


        String in = list.get(position).getCustomerCompanyName();
        // Log.e throws on a null message, so the name is logged as text and the fallback below
        // applies.
        Log.e("Input", String.valueOf(in));
        String out = "Null";

        try {
            // Upper-cases the first letter, so "acme" becomes "Acme". A null or empty name throws,
            // which leaves out as "Null" and logs it.
            out = in.substring(0,1).toUpperCase() + in.substring(1);
        } catch (Exception ex) {
            ex.printStackTrace();
          Log.e("Output", out);

        }

        itemHolder.tvEntryId.setText(list.get(position).getEntryId());
        itemHolder.tvCompanyName.setText(out);

        itemHolder.salesCallStatus.setText(list.get(position).getEntryStatus());

        // A listener set on every bind replaces the one from the row's previous item, so a
        // recycled row opens its current entry. The click reads the list at the final position
        // captured from this bind.
        itemHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OutdoorEntry entry = list.get(position);
                // Each extra is a String under a fixed key; getters that return null put null
                // values.
                Bundle bundle = new Bundle();

                bundle.putString("entry_id", entry.getEntryId());
                bundle.putString("company_name", entry.getCustomerCompanyName());
                bundle.putString("location", entry.getLocation());
                bundle.putString("contact_person", entry.getContactPerson());
                bundle.putString("cp_email", entry.getEmailId());
                bundle.putString("designation", entry.getDesignation());
                bundle.putString("cp_number", entry.getContactNumber());
                bundle.putString("product_recommended", entry.getProduct());
                bundle.putString("expected_volume", entry.getVolume());
                bundle.putString("potential_volume", entry.getPotentialVolume());
                bundle.putString("mom", entry.getMom());
                bundle.putString("date", entry.getDate());
                bundle.putString("category", entry.getQuantityCategory());
                bundle.putString("type_of_business", entry.getTypeOfBusiness());
                bundle.putString("entry_status", entry.getEntryStatus());
                bundle.putString("payment_category", entry.getPaymentCategory());
                bundle.putString("file_path", entry.getFilePath());

                // The bundle's extras are copied into the intent that opens the detail screen.
                context.startActivity(new Intent(context, OutdoorEntryDisplayActivity.class).putExtras(bundle));
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {

        return new HeaderViewHolder(view);

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {

        // The cast holds because getHeaderViewHolder returns a HeaderViewHolder.
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        headerHolder.headerTitle.setText(title);

    }
}

/*
 * Backs an autocomplete list whose suggestions are the items that contain the typed text anywhere,
 * compared in lower case under the default locale. The constructor keeps two copies of the items.
 * One is the adapter's own list, which each filter pass clears and refills; the other is allItems,
 * which is only read and is what every pass searches.
 */
package com.welriro.dev6.apl_sales_support.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggests the items that contain the typed text, spaces included, whatever its case.
 */
public class FilterWithSpaceAdapter extends ArrayAdapter<String> {

    private final List<String> allItems;

    public FilterWithSpaceAdapter(Context context, int resource, List<String> items) {
        super(context, resource, new ArrayList<>(items));
        allItems = new ArrayList<>(items);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> matches = new ArrayList<>();
                String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                for (String item : allItems) {
                    // This is a substring match, so "oil 68" finds "Hydraulic Oil 68", and an
                    // empty or null constraint matches every item.
                    if (item.toLowerCase(Locale.getDefault()).contains(typed)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown items wholesale while allItems stays untouched, so a later,
                // shorter query can widen the list again.
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}

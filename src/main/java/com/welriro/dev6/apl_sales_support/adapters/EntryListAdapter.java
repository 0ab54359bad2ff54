/*
 * Shows outdoor entries as RecyclerView rows, each with entry ID, capitalised company name, date
 * and status, and searches them by name or date. Rows always come from the outdoorEntries field.
 * The setters replace that field and call notifyDataSetChanged: setEntryFilter and setFilter copy
 * their input into a new list, while setOutdoorEntries keeps the caller's list. filter only
 * computes matches and changes nothing, so its result is shown only after it is passed to one of
 * the setters.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;

import java.util.ArrayList;
import java.util.List;

public class EntryListAdapter extends RecyclerView.Adapter<EntryListAdapter.MyViewHolder> {

    public List<OutdoorEntry> entryList;
    /**
     * Backing list for every row. It starts empty, so getItemCount returns zero until a setter
     * runs.
     */
    public ArrayList<OutdoorEntry> outdoorEntries = new ArrayList<>();
    String searchString = "";

    private LayoutInflater inflater;
    Context context;

    public EntryListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference and redraws everything, so a list of another size shows
     * whole.
     */
    public void setOutdoorEntries(ArrayList<OutdoorEntry> entries) {
        this.outdoorEntries = entries;
        this.notifyDataSetChanged();
    }

    /**
     * Copies into a fresh list, so later changes to the caller's list do not show until this or
     * another setter is called again.
     */
    public void setEntryFilter (ArrayList<OutdoorEntry> entryList) {
        this.outdoorEntries = new ArrayList<>();
        this.outdoorEntries.addAll(entryList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.entry_list_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String in = outdoorEntries.get(position).getCustomerCompanyName();
        String out = "Null";
        try {
            // Upper-cases only the first character: "acme traders" becomes "Acme traders". A null
            // or empty name throws here, and the row then shows "Null".
            out = in.substring(0,1).toUpperCase() + in.substring(1);
        } catch(Exception e) {
           e.printStackTrace();
        }

        holder.tvEntryId.setText(outdoorEntries.get(position).getEntryId());
        holder.tvCompanyName.setText(out);
        holder.tvDate.setText(outdoorEntries.get(position).getDate());

        holder.salesCallStatus.setText(outdoorEntries.get(position).getEntryStatus());
    }

    @Override
    public int getItemCount() {
        // Counts whichever list the last setter installed.
        return outdoorEntries.size();
    }


    /**
     * Copies the same way as setEntryFilter but accepts any List, not just an ArrayList.
     */
    public void setFilter(List<OutdoorEntry> countryModels) {
        outdoorEntries = new ArrayList<>();
        outdoorEntries.addAll(countryModels);
        notifyDataSetChanged();
    }


    /**
     * The query is lower-cased, but the date is compared as stored. Name matching therefore
     * ignores case, while a date matches letters only where they are lower case. An empty query
     * matches every entry, since contains("") is true. An entry is added at most once, because the
     * date is checked only when the name misses. Example: query "AC" becomes "ac" and matches a
     * company "Acme" by name; query "05" matches any entry whose date contains "05".
     */
    public ArrayList<OutdoorEntry> filter(ArrayList<OutdoorEntry> outdoorEntries, String query) {
        query = query.toLowerCase();

        final ArrayList<OutdoorEntry> filteredList = new ArrayList<>();
        for (final OutdoorEntry entry : outdoorEntries) {
            // A missing name or date is searched as the text "null", as its row shows it.
            final String name = String.valueOf(entry.getCustomerCompanyName()).toLowerCase();
            final String date = String.valueOf(entry.getDate());
            if (name.contains(query)) {
                filteredList.add(entry);
            }
            else if (date.contains(query)) {
                filteredList.add(entry);
            }
        }
        return filteredList;
    }


    /**
     * Looks up the four row text views once per inflated row.
     */
    public   class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;
        TextView tvDate;
        TextView tvEntryId;
        TextView salesCallStatus;

        public MyViewHolder(View view) {
            super(view);

            tvCompanyName = (TextView) view.findViewById(R.id.tvListCompanyName);
            tvDate = (TextView) view.findViewById(R.id.tvListDate);
            tvEntryId = (TextView) view.findViewById(R.id.tvEntryId);
            salesCallStatus = (TextView) view.findViewById(R.id.salesCallStatus);

        }
    }

}

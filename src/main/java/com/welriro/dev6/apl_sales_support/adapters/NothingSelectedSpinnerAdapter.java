package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner adapter and adds a "nothing selected" row at position 0.
 */
public class NothingSelectedSpinnerAdapter implements ListAdapter, SpinnerAdapter {
    /**
     * Offset between this adapter's positions and the wrapped adapter's positions; row 0 belongs
     * to the placeholder.
     */
    protected static final int EXTRA = 1;
    protected SpinnerAdapter adapter;
    protected Context context;
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected LayoutInflater layoutInflater;

    private View parentView = null;

    /**
     * Use this constructor to have ANOTHER layout
     * displayed for the first dropdown row
     *
     * @param context               context
     * @param nothingSelectedLayout layout for nothing selected, perhaps
     *                              you want text grayed out like a HINT
     * @param adapter               spinner adapter
     */
    public NothingSelectedSpinnerAdapter(
            Context context,
            SpinnerAdapter adapter,
            int nothingSelectedLayout,
            int nothingSelectedDropdownLayout) {
        this.adapter = adapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Use this constructor to show an empty first dropdown row
     *
     * @param context               context
     * @param nothingSelectedLayout layout for nothing selected, perhaps
     *                              you want text grayed out like a HINT
     * @param adapter               spinner adapter
     */
    public NothingSelectedSpinnerAdapter(
            Context context,
            SpinnerAdapter adapter,
            int nothingSelectedLayout) {
        // Passing -1 makes getDropDownView show an empty View for row 0 instead of inflating a
        // layout.
        this(context, adapter, nothingSelectedLayout, -1);
    }

    /**
     * @see android.widget.SpinnerAdapter#getView(int, View, ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // This provides the View for the Selected Item in the Spinner, not
        // the dropdown (unless dropdownView is not set).
        if (position == 0) {
            return getNothingSelectedView(parent);
        }
        // The convertView is always dropped and null is passed on, so the wrapped adapter inflates
        // a fresh view on every call.
        return adapter.getView(position - EXTRA, null, parent);
    }

    protected View getNothingSelectedView(ViewGroup parent) {
        parentView = layoutInflater.inflate(nothingSelectedLayout, parent, false);
        return parentView;
    }

    /**
     * @see android.widget.SpinnerAdapter#getDropDownView(int, View, ViewGroup)
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Spinner does not support multiple view types
        if (position == 0) {
            // Row 0 of the dropdown is an empty View when no dropdown layout was given.
            return nothingSelectedDropdownLayout == -1 ? new View(context) : getNothingSelectedDropdownView(parent);
        }
        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    /**
     * Override this method to display a custom view
     * for the first entry on the spinner dropdown
     *
     * @param parent p
     * @return v
     */
    protected View getNothingSelectedDropdownView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
    }

    /**
     * @see android.widget.SpinnerAdapter#getCount()
     */
    @Override
    public int getCount() {
        // With an empty wrapped adapter the count stays 0, so the placeholder row alone is never
        // shown.
        int count = adapter.getCount();
        // Don't force a single item into a spinner
        return count == 0 ? 0 : count + NothingSelectedSpinnerAdapter.EXTRA;
    }

    /**
     * @see android.widget.SpinnerAdapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // Row 0 has no backing item; callers receive null for the placeholder.
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    /**
     * @see android.widget.SpinnerAdapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Position 0 yields id -1 (0 - EXTRA); other positions map to the wrapped adapter's id at
        // position - 1.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    /**
     * @see android.widget.SpinnerAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    /**
     * @see android.widget.SpinnerAdapter#isEmpty()
     */
    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    /**
     * @param observer o
     * @see android.widget.SpinnerAdapter#registerDataSetObserver(DataSetObserver)
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    /**
     * @param observer o
     * @see android.widget.SpinnerAdapter#unregisterDataSetObserver(DataSetObserver)
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    /**
     * @see android.widget.ListAdapter#areAllItemsEnabled()
     */
    @Override
    public boolean areAllItemsEnabled() {
        // Not every row is enabled, because the placeholder row is disabled.
        return false;
    }

    /**
     * @see android.widget.ListAdapter#isEnabled(int)
     */
    @Override
    public boolean isEnabled(int position) {
        // The placeholder row cannot be picked from the dropdown.
        return position != 0;
    }

    /**
     * @param position
     * @return 0
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * @return 1
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }
}

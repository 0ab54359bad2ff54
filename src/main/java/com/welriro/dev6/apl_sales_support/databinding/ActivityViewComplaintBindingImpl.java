/*
 * Connects the view-complaint layout to the typed fields of ActivityViewComplaintBinding. A static
 * table gives each view id a slot, mapBindings fills a 44-entry array in one pass over the layout,
 * and the private constructor passes slots 1 to 43 to the base class while keeping slot 0 as the
 * root LinearLayout. With nothing to evaluate, setVariable accepts any id, onFieldChange reports
 * no change, and executeBindings only resets the flag. The one dirty bit is shared by
 * invalidateAll, hasPendingBindings and executeBindings, each of which reads or writes it under a
 * lock on this.
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.welriro.dev6.apl_sales_support.R;

/**
 * Concrete binding with no variables or expressions, so it only exposes views and tracks a single
 * dirty bit.
 */
public class ActivityViewComplaintBindingImpl extends ActivityViewComplaintBinding {

    /**
     * It is null because no included layouts take part in mapping this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. The values run from 1 to
        // 43 without gaps, and slot 0 is left for the root. For example, images_tv1 maps to 20, so
        // bindings[20] is the one cast to ImageView in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_header, 1);
        sViewsWithIds.put(R.id.action_tv, 2);
        sViewsWithIds.put(R.id.attachment_header, 3);
        sViewsWithIds.put(R.id.attachment_tv, 4);
        sViewsWithIds.put(R.id.batch_date_header, 5);
        sViewsWithIds.put(R.id.batch_date_tv, 6);
        sViewsWithIds.put(R.id.batch_no_header, 7);
        sViewsWithIds.put(R.id.batch_no_tv, 8);
        sViewsWithIds.put(R.id.complaint_date_header, 9);
        sViewsWithIds.put(R.id.complaint_date_tv, 10);
        sViewsWithIds.put(R.id.complaint_details_header, 11);
        sViewsWithIds.put(R.id.complaint_details_tv, 12);
        sViewsWithIds.put(R.id.complaint_header, 13);
        sViewsWithIds.put(R.id.complaint_id_header, 14);
        sViewsWithIds.put(R.id.complaint_id_tv, 15);
        sViewsWithIds.put(R.id.customer_name_header, 16);
        sViewsWithIds.put(R.id.customer_name_tv, 17);
        sViewsWithIds.put(R.id.images_header, 18);
        sViewsWithIds.put(R.id.images_tv, 19);
        sViewsWithIds.put(R.id.images_tv1, 20);
        sViewsWithIds.put(R.id.images_tv2, 21);
        sViewsWithIds.put(R.id.images_tv3, 22);
        sViewsWithIds.put(R.id.images_tv4, 23);
        sViewsWithIds.put(R.id.nature_of_complaint_header, 24);
        sViewsWithIds.put(R.id.nature_of_complaint_tv, 25);
        sViewsWithIds.put(R.id.priority_header, 26);
        sViewsWithIds.put(R.id.priority_tv, 27);
        sViewsWithIds.put(R.id.product_header, 28);
        sViewsWithIds.put(R.id.product_name_header, 29);
        sViewsWithIds.put(R.id.product_name_tv, 30);
        sViewsWithIds.put(R.id.recommended_action_header, 31);
        sViewsWithIds.put(R.id.recommended_action_tv, 32);
        sViewsWithIds.put(R.id.relativeLayout, 33);
        sViewsWithIds.put(R.id.remarks_header, 34);
        sViewsWithIds.put(R.id.remarks_tv, 35);
        sViewsWithIds.put(R.id.resolution_header, 36);
        sViewsWithIds.put(R.id.sample_collected_header, 37);
        sViewsWithIds.put(R.id.sample_collected_tv, 38);
        sViewsWithIds.put(R.id.status_header, 39);
        sViewsWithIds.put(R.id.status_tv, 40);
        sViewsWithIds.put(R.id.toolbarComplaints, 41);
        sViewsWithIds.put(R.id.update_date_header, 42);
        sViewsWithIds.put(R.id.update_date_tv, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 44 is the array size: the root in slot 0 plus the 43 views mapped above.
     */
    public ActivityViewComplaintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityViewComplaintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, of which this layout has none. The casts
        // must follow the slot numbers exactly: bindings[33] becomes the RelativeLayout,
        // bindings[41] the Toolbar, and 19 to 23 the five ImageViews.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.support.v7.widget.Toolbar) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            );
        // The root is the only unmapped view, so it is kept here and its tag is cleared once
        // mapping has read it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind call on the same view
        // can find it.
        setRootTag(root);
        // This marks the binding dirty so that executeBindings runs once on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, so assigning the value instead of OR-ing it loses
                // nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read uses the same lock under which executeBindings clears the flag, so the long
            // is seen whole and up to date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // It reports success for any id and stores nothing, since there are no variables to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are zero local fields, so every change is reported as
        // not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copied flags go unused; the point of the step is the reset to 0, after which
        // hasPendingBindings returns false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

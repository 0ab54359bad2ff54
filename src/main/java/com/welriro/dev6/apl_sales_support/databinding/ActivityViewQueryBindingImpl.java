/*
 * Connects the activity_view_query layout to the eighteen typed fields of
 * ActivityViewQueryBinding. A static table maps each view id to a slot, mapBindings fills a
 * 19-entry array from the layout, and the private constructor passes slots 1 to 18 up in field
 * order while keeping slot 0 as the root LinearLayout. There are no variables or observed fields,
 * so only the dirty flag changes. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under a lock on this.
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
public class ActivityViewQueryBindingImpl extends ActivityViewQueryBinding {

    /**
     * It is null because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots run from 1 to 18 in the same order as the constructor's casts; for example, iv
        // maps to 8, the only ImageView slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_tv, 1);
        sViewsWithIds.put(R.id.application_Of_Product_tv, 2);
        sViewsWithIds.put(R.id.attachment_tv, 3);
        sViewsWithIds.put(R.id.customer_contact_tv, 4);
        sViewsWithIds.put(R.id.customer_email_tv, 5);
        sViewsWithIds.put(R.id.customer_name_tv, 6);
        sViewsWithIds.put(R.id.detailsOfQuery_tv, 7);
        sViewsWithIds.put(R.id.iv, 8);
        sViewsWithIds.put(R.id.priority_tv, 9);
        sViewsWithIds.put(R.id.query_id_tv, 10);
        sViewsWithIds.put(R.id.remark_tv, 11);
        sViewsWithIds.put(R.id.requirement_tv, 12);
        sViewsWithIds.put(R.id.res_action_tv, 13);
        sViewsWithIds.put(R.id.res_status_tv, 14);
        sViewsWithIds.put(R.id.sample_collected_tv, 15);
        sViewsWithIds.put(R.id.supplier_name_tv, 16);
        sViewsWithIds.put(R.id.toolbarComplaints, 17);
        sViewsWithIds.put(R.id.update_date_tv, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 19 is the root in slot 0 plus the eighteen mapped views.
     */
    public ActivityViewQueryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityViewQueryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields; bindings[17] must be the Toolbar and bindings[8]
        // the ImageView for the casts to succeed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.support.v7.widget.Toolbar) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // The root is kept apart from the mapped views, and its tag is cleared after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This stores the binding on the root so that bind on the same view can return it, and
        // invalidateAll then queues the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so a plain assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copied value is not used afterwards; clearing the flag under the lock is what makes
        // hasPendingBindings return false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

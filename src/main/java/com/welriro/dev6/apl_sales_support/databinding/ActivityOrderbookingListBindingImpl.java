/*
 * Populates the order-booking list binding from an existing view tree. Five view ids are mapped to
 * slots 1 to 5 in the array that mapBindings returns, and the root takes slot 0. The private
 * constructor casts the slots into the typed fields, tags the root with this binding and requests
 * a first rebind. No variables or observed fields are bound, so each rebind only resets the dirty
 * flag.
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

public class ActivityOrderbookingListBindingImpl extends ActivityOrderbookingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers match the bindings indexes in the private constructor. A new view
        // needs slot 6 and a count of 7 at the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.complaints_recycler_view, 2);
        sViewsWithIds.put(R.id.no_complaints_text, 3);
        sViewsWithIds.put(R.id.sync_complaints_button, 4);
        sViewsWithIds.put(R.id.fabComplaints, 5);
    }

    public ActivityOrderbookingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 covers the root plus five ids, all gathered in a single walk by
        // mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOrderbookingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (FloatingActionButton) bindings[5]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (Toolbar) bindings[1]
            );
        // The root's tag is wiped before setRootTag attaches this binding to it.
        this.ComplaintsCoordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout; it stays set until executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset share one lock with invalidateAll, so an invalidation cannot
            // fall between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

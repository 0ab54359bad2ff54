/*
 * Fills the complaint-list binding from an existing view tree. The static table gives five view
 * ids the slots 1 to 5 of the array that mapBindings builds, with slot 0 holding the root. The
 * private constructor casts each slot into its field, tags the root with this binding and marks
 * the binding dirty. The layout has no variables or observed fields, so a rebind only clears the
 * dirty flag.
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

public class ActivityComplaintListBindingImpl extends ActivityComplaintListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is the array index that the private constructor reads. A new id needs the
        // next free slot and a larger count in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.complaints_recycler_view, 2);
        sViewsWithIds.put(R.id.no_complaints_text, 3);
        sViewsWithIds.put(R.id.sync_complaints_button, 4);
        sViewsWithIds.put(R.id.fabComplaints, 5);
    }

    public ActivityComplaintListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root plus the five ids above; mapBindings walks root once to fill
        // that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityComplaintListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (FloatingActionButton) bindings[5]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (Toolbar) bindings[1]
            );
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.ComplaintsCoordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout; hasPendingBindings stays true until
                // executeBindings resets it.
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
            // The flag is read and reset under the same lock that invalidateAll uses, so the two
            // never interleave.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills ComplaintFormPartTwoBinding from an inflated complaint_form_part_two tree. mapBindings
 * gathers the root LinearLayout into slot 0 and the eight id-mapped views into slots 1 to 8, and
 * the private constructor casts them and passes them up in that order. With no variables or
 * watched fields, mDirtyFlags is the only state: invalidateAll sets one bit and executeBindings
 * clears it.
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
public class ComplaintFormPartTwoBindingImpl extends ComplaintFormPartTwoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // complaint_number goes to bindings[1] and so becomes the first view argument, the
        // TextView complaintNumber. The base constructor's parameter order must match these slot
        // numbers.
        sViewsWithIds.put(R.id.complaint_number, 1);
        sViewsWithIds.put(R.id.complaint_remarks, 2);
        sViewsWithIds.put(R.id.go_to_previous_step, 3);
        sViewsWithIds.put(R.id.recommended_action_spinner, 4);
        sViewsWithIds.put(R.id.register_complaint_button, 5);
        sViewsWithIds.put(R.id.select_priority_high, 6);
        sViewsWithIds.put(R.id.select_priority_urgent, 7);
        sViewsWithIds.put(R.id.spinner_error_text_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ComplaintFormPartTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ComplaintFormPartTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag mapBindings used to find the root, before setRootTag
        // stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with one bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No observable fields are registered, so a field change never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

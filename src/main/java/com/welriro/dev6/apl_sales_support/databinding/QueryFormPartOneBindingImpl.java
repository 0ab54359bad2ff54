/*
 * Fills QueryFormPartOneBinding from an inflated query_form_part_one tree. mapBindings walks the
 * tree once into thirteen slots: the root LinearLayout at 0 and the twelve id-mapped views at 1 to
 * 12. The private constructor casts each slot to its widget type before passing it up. The layout
 * has no variables or watched fields, so mDirtyFlags holds at most one pending bit, set by
 * invalidateAll and cleared by executeBindings.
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
public class QueryFormPartOneBindingImpl extends QueryFormPartOneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers fix where each view lands. client_name_edit_text goes to bindings[1],
        // cast to AutoCompleteTextView, and select_sample_yes goes to bindings[12], cast to
        // RadioButton. Each number must match its cast's position below.
        sViewsWithIds.put(R.id.client_name_edit_text, 1);
        sViewsWithIds.put(R.id.current_supplier, 2);
        sViewsWithIds.put(R.id.customer_email_id, 3);
        sViewsWithIds.put(R.id.customer_phone, 4);
        sViewsWithIds.put(R.id.customer_requirement, 5);
        sViewsWithIds.put(R.id.go_to_next_step, 6);
        sViewsWithIds.put(R.id.product_application, 7);
        sViewsWithIds.put(R.id.query_details, 8);
        sViewsWithIds.put(R.id.query_number, 9);
        sViewsWithIds.put(R.id.remove_img_button, 10);
        sViewsWithIds.put(R.id.select_image, 11);
        sViewsWithIds.put(R.id.select_sample_yes, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QueryFormPartOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus twelve mapped ids, so the highest slot, 12, fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private QueryFormPartOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker tag from the root, and setRootTag then keeps this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; this narrows it to one and
        // requests the first pass.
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
        // This layout has no variables, so nothing is stored and true comes back for every id.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

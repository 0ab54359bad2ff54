/*
 * Binds the complaint_form_part_one layout to the fields of its abstract base. The public
 * constructor walks the inflated tree once with mapBindings into twelve slots: the root
 * LinearLayout goes to slot 0, and the views whose ids are in sViewsWithIds go to slots 1 to 11.
 * The private constructor then casts each slot and passes it up. The layout has no variables or
 * watched fields, so the only state is mDirtyFlags, which invalidateAll sets and executeBindings
 * clears.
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
public class ComplaintFormPartOneBindingImpl extends ComplaintFormPartOneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot mapBindings fills for that id. For example, the view with
        // id batch_date lands in bindings[1], which the private constructor casts to EditText and
        // passes as the first view argument.
        sViewsWithIds.put(R.id.batch_date, 1);
        sViewsWithIds.put(R.id.batch_number, 2);
        sViewsWithIds.put(R.id.client_name_edit_text, 3);
        sViewsWithIds.put(R.id.complaint_details, 4);
        sViewsWithIds.put(R.id.complaint_nature_spinner, 5);
        sViewsWithIds.put(R.id.complaint_number, 6);
        sViewsWithIds.put(R.id.go_to_next_step, 7);
        sViewsWithIds.put(R.id.product_name, 8);
        sViewsWithIds.put(R.id.select_sample_yes, 9);
        sViewsWithIds.put(R.id.upload_image_header, 10);
        sViewsWithIds.put(R.id.uploaded_images_recycler_view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ComplaintFormPartOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one root slot plus the eleven mapped ids. A new mapped id needs this count, a map
        // entry and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ComplaintFormPartOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that marked the root for mapBindings. setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after mDirtyFlags' initializer, so its all-ones start value is narrowed to one bit
        // and the first pass is requested.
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

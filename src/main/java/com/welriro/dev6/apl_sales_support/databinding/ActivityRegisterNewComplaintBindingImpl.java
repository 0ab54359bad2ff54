/*
 * Backs the complaint registration layout with change tracking. A long of dirty bits records which
 * include changed, and each update pass clears those bits under a lock. The pass then runs the
 * three included bindings in the order toolbar, part one, part two. Static tables tell mapBindings
 * where each include and the id-tagged image sit in a six-slot array, and the private constructor
 * reads the views back from those slots. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each forward to all three includes, keeping this binding and its children in step.
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.welriro.dev6.apl_sales_support.BR;
import com.welriro.dev6.apl_sales_support.R;

public class ActivityRegisterNewComplaintBindingImpl extends ActivityRegisterNewComplaintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 must match the count passed to mapBindings: slots 0 and 1 are the root
        // LinearLayout and the inner RelativeLayout, 2 to 4 are includes and 5 is the expanded
        // image.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 0, the root view, contains the toolbar include, which mapBindings stores at slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // Slot 1 contains both form includes, stored at slots 3 and 4 in the same order as the
        // layout names.
        sIncludes.setIncludes(1, 
            new String[] {"complaint_form_part_one", "complaint_form_part_two"},
            new int[] {3, 4},
            new int[] {R.layout.complaint_form_part_one,
                R.layout.complaint_form_part_two});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by their id go through this table; the expanded image lands at slot 5.
        sViewsWithIds.put(R.id.expanded_image, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityRegisterNewComplaintBindingImpl(@Nullable android.databinding.DataBindingComponent b, @NonNull View root) {
        this(b, root, mapBindings(b, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterNewComplaintBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields, matching ids 0 to 2 handled in onFieldChange; the
        // casts take slot 5 for the image, 3 and 4 for the forms and 2 for the toolbar.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (com.welriro.dev6.apl_sales_support.databinding.ComplaintFormPartOneBinding) bindings[3]
            , (com.welriro.dev6.apl_sales_support.databinding.ComplaintFormPartTwoBinding) bindings[4]
            , (com.welriro.dev6.apl_sales_support.databinding.ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so later lookups on the root view return this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches all three includes and
        // schedules the first update pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only bit 3 (0x8), which stands for this binding itself,
                // stays set, because the includes are invalidated directly on the next lines.
                mDirtyFlags = 0x8L;
        }
        includeToolbar.invalidateAll();
        includeFormPartOne.invalidateAll();
        includeFormPartTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock; the includes are asked only when none are
            // set, and the first true ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeFormPartOne.hasPendingBindings()) {
            return true;
        }
        if (includeFormPartTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any variable id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeFormPartOne.setLifecycleOwner(lifecycleOwner);
        includeFormPartTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include: 0 is part one, 1 the toolbar and 2 part two; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFormPartOne((com.welriro.dev6.apl_sales_support.databinding.ComplaintFormPartOneBinding) object, fieldId);
            case 1 :
                return onChangeIncludeToolbar((com.welriro.dev6.apl_sales_support.databinding.ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeIncludeFormPartTwo((com.welriro.dev6.apl_sales_support.databinding.ComplaintFormPartTwoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFormPartOne(com.welriro.dev6.apl_sales_support.databinding.ComplaintFormPartOneBinding IncludeFormPartOne, int fieldId) {
        switch (fieldId) {
            // Only a change reported as BR._all on the include marks bit 0; any other field id
            // returns false, so it does not mark this binding dirty.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.welriro.dev6.apl_sales_support.databinding.ToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeFormPartTwo(com.welriro.dev6.apl_sales_support.databinding.ComplaintFormPartTwoBinding IncludeFormPartTwo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags inside one lock, so a change marked during the pass sets
            // a fresh bit instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Call Binding methods for included views
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeFormPartOne);
        executeBindingsOn(includeFormPartTwo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeFormPartOne
        flag 1 (0x2L): includeToolbar
        flag 2 (0x4L): includeFormPartTwo
        flag 3 (0x8L): null
    flag mapping end*/
}

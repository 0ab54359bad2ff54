/*
 * Backs the query registration layout with the same dirty-bit scheme as the complaint screen. Bits
 * 0 to 2 mark changes in query form part one, the toolbar and part two, and bit 3 marks this
 * binding. An update pass snapshots and clears the bits under a lock, then runs the toolbar, part
 * one and part two bindings in that order. The static include table places the three includes in a
 * five-slot array that mapBindings fills and the private constructor reads back. Invalidation,
 * pending checks and the lifecycle owner are forwarded to every include.
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.welriro.dev6.apl_sales_support.BR;
import com.welriro.dev6.apl_sales_support.R;

public class ActivityRegisterNewQueryBindingImpl extends ActivityRegisterNewQueryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 the RelativeLayout, 2 the toolbar include, 3
        // and 4 the form includes; the count must equal the 5 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root view at slot 0 contains the toolbar include, placed at slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // The RelativeLayout at slot 1 contains both query forms, placed at slots 3 and 4 in name
        // order.
        sIncludes.setIncludes(1, 
            new String[] {"query_form_part_one", "query_form_part_two"},
            new int[] {3, 4},
            new int[] {R.layout.query_form_part_one,
                R.layout.query_form_part_two});
        // No view here is looked up by id alone, so the table is null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityRegisterNewQueryBindingImpl(@Nullable android.databinding.DataBindingComponent b, @NonNull View root) {
        this(b, root, mapBindings(b, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterNewQueryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match ids 0 to 2 in onFieldChange; slots 3, 4 and 2 supply part one,
        // part two and the toolbar.
        super(bindingComponent, root, 3
            , (com.welriro.dev6.apl_sales_support.databinding.QueryFormPartOneBinding) bindings[3]
            , (com.welriro.dev6.apl_sales_support.databinding.QueryFormPartTwoBinding) bindings[4]
            , (com.welriro.dev6.apl_sales_support.databinding.ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks the root with this binding so a later lookup on it returns this instance.
        setRootTag(root);
        // Comes last because it calls into the includes, which must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only bit 3; the include bits are not needed because each
                // include is invalidated directly below.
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
            // With any own bit set the answer is true at once; otherwise each include is asked in
            // turn.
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
        // Stores nothing and reports any id as set.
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
        // 0 maps to part one, 1 to the toolbar, 2 to part two; other ids give false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFormPartOne((com.welriro.dev6.apl_sales_support.databinding.QueryFormPartOneBinding) object, fieldId);
            case 1 :
                return onChangeIncludeToolbar((com.welriro.dev6.apl_sales_support.databinding.ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeIncludeFormPartTwo((com.welriro.dev6.apl_sales_support.databinding.QueryFormPartTwoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFormPartOne(com.welriro.dev6.apl_sales_support.databinding.QueryFormPartOneBinding IncludeFormPartOne, int fieldId) {
        switch (fieldId) {
            // Only BR._all from the include sets bit 0; narrower field changes return false.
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
    private boolean onChangeIncludeFormPartTwo(com.welriro.dev6.apl_sales_support.databinding.QueryFormPartTwoBinding IncludeFormPartTwo, int fieldId) {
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
            // Taking and zeroing the flags in one lock keeps a change that arrives during the pass
            // for the next one.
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

/*
 * Wraps the activity_register_new_complaint layout. It holds the expanded image view and the
 * bindings of three included layouts: the toolbar and two complaint form parts. Every static
 * inflate and bind entry point ends in the library's inflateInternal or bind, called with this
 * layout id. When no component is given, DataBindingUtil's default component is used. The
 * constructor stores the views and registers each include as a child binding, so callers reach the
 * form parts through the public fields once inflation returns.
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welriro.dev6.apl_sales_support.R;

public abstract class ActivityRegisterNewComplaintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final ComplaintFormPartOneBinding includeFormPartOne;

  @NonNull
  public final ComplaintFormPartTwoBinding includeFormPartTwo;

  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * Each include is passed to setContainedBinding right after it is stored, which ties it to this
   * binding as its container; a new include field needs the same call. _localFieldCount is the
   * number of observed slots the concrete subclass uses.
   */
  protected ActivityRegisterNewComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expandedImage, ComplaintFormPartOneBinding includeFormPartOne,
      ComplaintFormPartTwoBinding includeFormPartTwo, ToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedImage = expandedImage;
    this.includeFormPartOne = includeFormPartOne;
    setContainedBinding(this.includeFormPartOne);
    this.includeFormPartTwo = includeFormPartTwo;
    setContainedBinding(this.includeFormPartTwo);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
  }

  @NonNull
  public static ActivityRegisterNewComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers never have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterNewComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only the layout id is added here; a non-null root with attachToRoot false gives layout
    // parameters without adding the view.
    return ViewDataBinding.<ActivityRegisterNewComplaintBinding>inflateInternal(inflater, R.layout.activity_register_new_complaint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterNewComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterNewComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a view tree itself.
    return ViewDataBinding.<ActivityRegisterNewComplaintBinding>inflateInternal(inflater, R.layout.activity_register_new_complaint, null, false, component);
  }

  public static ActivityRegisterNewComplaintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterNewComplaintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view whose layout is activity_register_new_complaint; a root from another
    // layout does not yield this type.
    return (ActivityRegisterNewComplaintBinding)bind(component, view, R.layout.activity_register_new_complaint);
  }
}

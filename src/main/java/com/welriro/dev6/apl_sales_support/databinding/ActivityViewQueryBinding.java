/*
 * Declares the typed view fields of the activity_view_query layout and the static entry points
 * that create a binding for it. The inflate overloads differ only in parent and attach arguments,
 * and all of them end in inflateInternal with that layout id. The bind overloads attach to a view
 * that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the ones that take a component are deprecated.
 * ActivityViewQueryBindingImpl completes the class by passing views to the constructor in the
 * order declared here.
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

/**
 * Binding for the activity_view_query layout; each public field holds one view of that layout and is set once
 * in the constructor.
 */
public abstract class ActivityViewQueryBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView applicationOfProductTv;

  @NonNull
  public final TextView attachmentTv;

  @NonNull
  public final TextView customerContactTv;

  @NonNull
  public final TextView customerEmailTv;

  @NonNull
  public final TextView customerNameTv;

  @NonNull
  public final TextView detailsOfQueryTv;

  /**
   * This is the only ImageView in the binding, and the Impl fills it from slot 8.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView priorityTv;

  @NonNull
  public final TextView queryIdTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView requirementTv;

  @NonNull
  public final TextView resActionTv;

  @NonNull
  public final TextView resStatusTv;

  @NonNull
  public final TextView sampleCollectedTv;

  @NonNull
  public final TextView supplierNameTv;

  /**
   * This is the layout's toolbar, which the Impl takes from slot 17.
   */
  @NonNull
  public final Toolbar toolbarComplaints;

  @NonNull
  public final TextView updateDateTv;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and the Impl passes
   * 0. The parameters are stored by position, so a subclass that passes two views of the same type
   * in swapped order would end up with swapped fields without any error.
   */
  protected ActivityViewQueryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionTv, TextView applicationOfProductTv, TextView attachmentTv, TextView customerContactTv, TextView customerEmailTv, TextView customerNameTv, TextView detailsOfQueryTv, ImageView iv, TextView priorityTv, TextView queryIdTv, TextView remarkTv, TextView requirementTv, TextView resActionTv, TextView resStatusTv, TextView sampleCollectedTv, TextView supplierNameTv, Toolbar toolbarComplaints, TextView updateDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTv = actionTv;
    this.applicationOfProductTv = applicationOfProductTv;
    this.attachmentTv = attachmentTv;
    this.customerContactTv = customerContactTv;
    this.customerEmailTv = customerEmailTv;
    this.customerNameTv = customerNameTv;
    this.detailsOfQueryTv = detailsOfQueryTv;
    this.iv = iv;
    this.priorityTv = priorityTv;
    this.queryIdTv = queryIdTv;
    this.remarkTv = remarkTv;
    this.requirementTv = requirementTv;
    this.resActionTv = resActionTv;
    this.resStatusTv = resStatusTv;
    this.sampleCollectedTv = sampleCollectedTv;
    this.supplierNameTv = supplierNameTv;
    this.toolbarComplaints = toolbarComplaints;
    this.updateDateTv = updateDateTv;
  }

  @NonNull
  public static ActivityViewQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type. The layout id decides which binding inflateInternal
    // builds.
    return ViewDataBinding.<ActivityViewQueryBinding>inflateInternal(inflater, R.layout.activity_view_query, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityViewQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a detached root that has no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityViewQueryBinding>inflateInternal(inflater, R.layout.activity_view_query, null, false, component);
  }

  public static ActivityViewQueryBinding bind(@NonNull View view) {
    // This uses the default component, like the no-component inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind looks the binding up by layout id, and the cast holds only for a view
    // inflated from activity_view_query.
    return (ActivityViewQueryBinding)bind(component, view, R.layout.activity_view_query);
  }
}

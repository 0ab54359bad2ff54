/*
 * Gives typed access to the views of the activity_complaint_list layout: a coordinator root, a
 * toolbar, a recycler view, an empty-state text, a sync button and a floating action button. Each
 * view sits in a final field that the protected constructor sets once. The inflate methods build
 * the layout from scratch, and the bind methods wrap a view that is already inflated. Both routes
 * end in ViewDataBinding with R.layout.activity_complaint_list, which returns the filled binding.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

public abstract class ActivityComplaintListBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout ComplaintsCoordinatorLayout;

  @NonNull
  public final RecyclerView complaintsRecyclerView;

  @NonNull
  public final FloatingActionButton fabComplaints;

  @NonNull
  public final TextView noComplaintsText;

  @NonNull
  public final Button syncComplaintsButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views are assigned in the order given, so a subclass must pass each view in its matching
   * position. _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected ActivityComplaintListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout ComplaintsCoordinatorLayout,
      RecyclerView complaintsRecyclerView, FloatingActionButton fabComplaints,
      TextView noComplaintsText, Button syncComplaintsButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ComplaintsCoordinatorLayout = ComplaintsCoordinatorLayout;
    this.complaintsRecyclerView = complaintsRecyclerView;
    this.fabComplaints = fabComplaints;
    this.noComplaintsText = noComplaintsText;
    this.syncComplaintsButton = syncComplaintsButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityComplaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintListBinding>inflateInternal(inflater, R.layout.activity_complaint_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityComplaintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, so the caller gets a detached root view to place
    // itself, for example with setContentView.
    return ViewDataBinding.<ActivityComplaintListBinding>inflateInternal(inflater, R.layout.activity_complaint_list, null, false, component);
  }

  public static ActivityComplaintListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_complaint_list layout.
    return (ActivityComplaintListBinding)bind(component, view, R.layout.activity_complaint_list);
  }
}

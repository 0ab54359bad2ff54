/*
 * Exposes the views of activity_orderbooking_list as typed final fields: a coordinator root, a
 * toolbar, a recycler view, a text shown when the list is empty, a sync button and a floating
 * action button. The protected constructor stores each view once. Static inflate methods create
 * the layout, while static bind methods wrap an existing root. Each path ends in ViewDataBinding
 * with R.layout.activity_orderbooking_list, which returns the completed binding. The short
 * overloads add DataBindingUtil.getDefaultComponent() and delegate to the longer ones.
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

public abstract class ActivityOrderbookingListBinding extends ViewDataBinding {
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
   * The views are stored in the order of the parameters, so a subclass must pass each one in its
   * matching position. The third argument tells ViewDataBinding how many observed fields to track.
   */
  protected ActivityOrderbookingListBinding(Object _bindingComponent, View _root,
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
  public static ActivityOrderbookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout becomes a child of root; otherwise root just
    // lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderbookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderbookingListBinding>inflateInternal(inflater, R.layout.activity_orderbooking_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderbookingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderbookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller receives a detached root, for example to pass to
    // setContentView.
    return ViewDataBinding.<ActivityOrderbookingListBinding>inflateInternal(inflater, R.layout.activity_orderbooking_list, null, false, component);
  }

  public static ActivityOrderbookingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderbookingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of an activity_orderbooking_list layout.
    return (ActivityOrderbookingListBinding)bind(component, view, R.layout.activity_orderbooking_list);
  }
}

/*
 * Wraps the views of activity_query_list in typed final fields: a coordinator root called
 * queryMainLayout, a toolbar, a recycler view, a text for an empty list, a sync button and a
 * floating action button. The protected constructor assigns them once. The inflate overloads build
 * the layout, and the bind overloads attach to a root that was inflated elsewhere. Each path ends
 * in ViewDataBinding with R.layout.activity_query_list. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityQueryListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabQueries;

  @NonNull
  public final TextView noQueriesText;

  @NonNull
  public final CoordinatorLayout queryMainLayout;

  @NonNull
  public final RecyclerView queryRecyclerView;

  @NonNull
  public final Button syncQueriesButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order is fixed, and a subclass must match it: here the floating action button
   * comes first and the root third. The field count is passed on to ViewDataBinding.
   */
  protected ActivityQueryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabQueries, TextView noQueriesText, CoordinatorLayout queryMainLayout,
      RecyclerView queryRecyclerView, Button syncQueriesButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabQueries = fabQueries;
    this.noQueriesText = noQueriesText;
    this.queryMainLayout = queryMainLayout;
    this.queryRecyclerView = queryRecyclerView;
    this.syncQueriesButton = syncQueriesButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityQueryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the layout is added under root; otherwise root only informs its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQueryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQueryListBinding>inflateInternal(inflater, R.layout.activity_query_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQueryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQueryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityQueryListBinding>inflateInternal(inflater, R.layout.activity_query_list, null, false, component);
  }

  public static ActivityQueryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQueryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view roots an activity_query_list layout.
    return (ActivityQueryListBinding)bind(component, view, R.layout.activity_query_list);
  }
}

/*
 * Wraps the activity_register_new_query layout, holding the bindings of its toolbar include and
 * two query form includes. Every static inflate and bind method ends in the library's
 * inflateInternal or bind, called with this layout id. Where no component is passed,
 * DataBindingUtil's default component is used. The constructor stores each include and registers
 * it as a child binding.
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welriro.dev6.apl_sales_support.R;

public abstract class ActivityRegisterNewQueryBinding extends ViewDataBinding {
  @NonNull
  public final QueryFormPartOneBinding includeFormPartOne;

  @NonNull
  public final QueryFormPartTwoBinding includeFormPartTwo;

  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * setContainedBinding must follow each assignment so the include is tied to this binding as its
   * container. Unlike the complaint screen, no separate view reached by id is held.
   */
  protected ActivityRegisterNewQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QueryFormPartOneBinding includeFormPartOne, QueryFormPartTwoBinding includeFormPartTwo,
      ToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeFormPartOne = includeFormPartOne;
    setContainedBinding(this.includeFormPartOne);
    this.includeFormPartTwo = includeFormPartTwo;
    setContainedBinding(this.includeFormPartTwo);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
  }

  @NonNull
  public static ActivityRegisterNewQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterNewQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters; true also adds the
    // inflated view to root.
    return ViewDataBinding.<ActivityRegisterNewQueryBinding>inflateInternal(inflater, R.layout.activity_register_new_query, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterNewQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterNewQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root to a view tree itself.
    return ViewDataBinding.<ActivityRegisterNewQueryBinding>inflateInternal(inflater, R.layout.activity_register_new_query, null, false, component);
  }

  public static ActivityRegisterNewQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterNewQueryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from activity_register_new_query.
    return (ActivityRegisterNewQueryBinding)bind(component, view, R.layout.activity_register_new_query);
  }
}

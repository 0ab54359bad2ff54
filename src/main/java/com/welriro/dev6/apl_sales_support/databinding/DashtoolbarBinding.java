/*
 * Exposes the single Toolbar of the dashtoolbar layout and provides static factories that inflate
 * or attach that layout through ViewDataBinding, casting the result to this type. The short
 * inflate and bind forms pass the default DataBindingComponent, either to the deprecated forms or
 * to the same ViewDataBinding call.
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

import com.welriro.dev6.apl_sales_support.R;

/**
 * Binding for the dashtoolbar layout; each public field holds one view of that layout and is set once
 * in the constructor.
 */
public abstract class DashtoolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * toolbar is the layout's root view itself, since the subclass passes bindings[0].
   */
  protected DashtoolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static DashtoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashtoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated toolbar to root before returning.
    return ViewDataBinding.<DashtoolbarBinding>inflateInternal(inflater, R.layout.dashtoolbar, root, attachToRoot, component);
  }

  @NonNull
  public static DashtoolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashtoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashtoolbarBinding>inflateInternal(inflater, R.layout.dashtoolbar, null, false, component);
  }

  public static DashtoolbarBinding bind(@NonNull View view) {
    // view must be a root inflated from R.layout.dashtoolbar.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashtoolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashtoolbarBinding)bind(component, view, R.layout.dashtoolbar);
  }
}

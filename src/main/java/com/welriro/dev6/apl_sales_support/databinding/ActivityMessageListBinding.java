/*
 * Holds typed references to the views of activity_message_list: a coordinator root, a toolbar, a
 * recycler view, an empty-state text with an image beside it, a sync button and a floating action
 * button. The protected constructor sets every field once. The inflate overloads create the
 * layout, and the bind overloads adopt a view that was inflated elsewhere. All paths hand
 * R.layout.activity_message_list to ViewDataBinding, which returns the populated binding. The
 * overloads that take no component fill it in with DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

public abstract class ActivityMessageListBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout ComplaintsCoordinatorLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView noComplaintsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button syncMessagesButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The seven views must arrive in this parameter order, because each one is stored in the field
   * of the same position. The field count is forwarded to ViewDataBinding.
   */
  protected ActivityMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout ComplaintsCoordinatorLayout, ImageView emptyImage,
      FloatingActionButton fab, TextView noComplaintsText, RecyclerView recyclerView,
      Button syncMessagesButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ComplaintsCoordinatorLayout = ComplaintsCoordinatorLayout;
    this.emptyImage = emptyImage;
    this.fab = fab;
    this.noComplaintsText = noComplaintsText;
    this.recyclerView = recyclerView;
    this.syncMessagesButton = syncMessagesButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only shapes
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attaching off yields a free-standing root view that the caller must place
    // itself.
    return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, null, false, component);
  }

  public static ActivityMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an activity_message_list layout.
    return (ActivityMessageListBinding)bind(component, view, R.layout.activity_message_list);
  }
}

/*
 * Wraps the activity_view_complaint layout with direct references to its views. These are a
 * support Toolbar, one RelativeLayout, five image views and many text views. Most text views pair
 * by name, a ...Header view with a ...Tv view of the same stem, such as statusHeader and statusTv.
 * Unlike the registration screens it holds no included bindings, so the constructor only assigns
 * fields. The static inflate and bind methods end in the library's inflateInternal or bind with
 * this layout id, using DataBindingUtil's default component when none is given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

public abstract class ActivityViewComplaintBinding extends ViewDataBinding {
  /**
   * The text fields pair by name: each ...Header view here has a ...Tv view with the same stem,
   * except where noted below.
   */
  @NonNull
  public final TextView actionHeader;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView attachmentHeader;

  @NonNull
  public final TextView attachmentTv;

  @NonNull
  public final TextView batchDateHeader;

  @NonNull
  public final TextView batchDateTv;

  @NonNull
  public final TextView batchNoHeader;

  @NonNull
  public final TextView batchNoTv;

  @NonNull
  public final TextView complaintDateHeader;

  @NonNull
  public final TextView complaintDateTv;

  @NonNull
  public final TextView complaintDetailsHeader;

  @NonNull
  public final TextView complaintDetailsTv;

  /**
   * complaintHeader has no ...Tv partner, and neither do productHeader and resolutionHeader.
   */
  @NonNull
  public final TextView complaintHeader;

  @NonNull
  public final TextView complaintIdHeader;

  @NonNull
  public final TextView complaintIdTv;

  @NonNull
  public final TextView customerNameHeader;

  @NonNull
  public final TextView customerNameTv;

  /**
   * imagesHeader is a TextView while the five fields after it are images.
   */
  @NonNull
  public final TextView imagesHeader;

  /**
   * Despite the Tv in its name this is an ImageView, as are imagesTv1 to imagesTv4.
   */
  @NonNull
  public final ImageView imagesTv;

  @NonNull
  public final ImageView imagesTv1;

  @NonNull
  public final ImageView imagesTv2;

  @NonNull
  public final ImageView imagesTv3;

  @NonNull
  public final ImageView imagesTv4;

  @NonNull
  public final TextView natureOfComplaintHeader;

  @NonNull
  public final TextView natureOfComplaintTv;

  @NonNull
  public final TextView priorityHeader;

  @NonNull
  public final TextView priorityTv;

  @NonNull
  public final TextView productHeader;

  @NonNull
  public final TextView productNameHeader;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView recommendedActionHeader;

  @NonNull
  public final TextView recommendedActionTv;

  /**
   * The one layout container exposed as a field, typed RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView remarksHeader;

  @NonNull
  public final TextView remarksTv;

  @NonNull
  public final TextView resolutionHeader;

  @NonNull
  public final TextView sampleCollectedHeader;

  @NonNull
  public final TextView sampleCollectedTv;

  @NonNull
  public final TextView statusHeader;

  @NonNull
  public final TextView statusTv;

  /**
   * This is the support-library Toolbar from android.support.v7.widget, not the platform class, so
   * code handling it must use that type.
   */
  @NonNull
  public final Toolbar toolbarComplaints;

  @NonNull
  public final TextView updateDateHeader;

  @NonNull
  public final TextView updateDateTv;

  /**
   * Parameters follow the field names in alphabetical order. A subclass must pass views in exactly
   * this order, since most share the TextView type and a swap would compile but bind the wrong
   * view.
   */
  protected ActivityViewComplaintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionHeader, TextView actionTv, TextView attachmentHeader,
      TextView attachmentTv, TextView batchDateHeader, TextView batchDateTv, TextView batchNoHeader,
      TextView batchNoTv, TextView complaintDateHeader, TextView complaintDateTv,
      TextView complaintDetailsHeader, TextView complaintDetailsTv, TextView complaintHeader,
      TextView complaintIdHeader, TextView complaintIdTv, TextView customerNameHeader,
      TextView customerNameTv, TextView imagesHeader, ImageView imagesTv, ImageView imagesTv1,
      ImageView imagesTv2, ImageView imagesTv3, ImageView imagesTv4,
      TextView natureOfComplaintHeader, TextView natureOfComplaintTv, TextView priorityHeader,
      TextView priorityTv, TextView productHeader, TextView productNameHeader,
      TextView productNameTv, TextView recommendedActionHeader, TextView recommendedActionTv,
      RelativeLayout relativeLayout, TextView remarksHeader, TextView remarksTv,
      TextView resolutionHeader, TextView sampleCollectedHeader, TextView sampleCollectedTv,
      TextView statusHeader, TextView statusTv, Toolbar toolbarComplaints,
      TextView updateDateHeader, TextView updateDateTv) {
    // No setContainedBinding calls follow, since none of these fields is a binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionHeader = actionHeader;
    this.actionTv = actionTv;
    this.attachmentHeader = attachmentHeader;
    this.attachmentTv = attachmentTv;
    this.batchDateHeader = batchDateHeader;
    this.batchDateTv = batchDateTv;
    this.batchNoHeader = batchNoHeader;
    this.batchNoTv = batchNoTv;
    this.complaintDateHeader = complaintDateHeader;
    this.complaintDateTv = complaintDateTv;
    this.complaintDetailsHeader = complaintDetailsHeader;
    this.complaintDetailsTv = complaintDetailsTv;
    this.complaintHeader = complaintHeader;
    this.complaintIdHeader = complaintIdHeader;
    this.complaintIdTv = complaintIdTv;
    this.customerNameHeader = customerNameHeader;
    this.customerNameTv = customerNameTv;
    this.imagesHeader = imagesHeader;
    this.imagesTv = imagesTv;
    this.imagesTv1 = imagesTv1;
    this.imagesTv2 = imagesTv2;
    this.imagesTv3 = imagesTv3;
    this.imagesTv4 = imagesTv4;
    this.natureOfComplaintHeader = natureOfComplaintHeader;
    this.natureOfComplaintTv = natureOfComplaintTv;
    this.priorityHeader = priorityHeader;
    this.priorityTv = priorityTv;
    this.productHeader = productHeader;
    this.productNameHeader = productNameHeader;
    this.productNameTv = productNameTv;
    this.recommendedActionHeader = recommendedActionHeader;
    this.recommendedActionTv = recommendedActionTv;
    this.relativeLayout = relativeLayout;
    this.remarksHeader = remarksHeader;
    this.remarksTv = remarksTv;
    this.resolutionHeader = resolutionHeader;
    this.sampleCollectedHeader = sampleCollectedHeader;
    this.sampleCollectedTv = sampleCollectedTv;
    this.statusHeader = statusHeader;
    this.statusTv = statusTv;
    this.toolbarComplaints = toolbarComplaints;
    this.updateDateHeader = updateDateHeader;
    this.updateDateTv = updateDateTv;
  }

  @NonNull
  public static ActivityViewComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only the layout id is added here; root and attachToRoot pass through unchanged.
    return ViewDataBinding.<ActivityViewComplaintBinding>inflateInternal(inflater, R.layout.activity_view_complaint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityViewComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards the default component to the two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<ActivityViewComplaintBinding>inflateInternal(inflater, R.layout.activity_view_complaint, null, false, component);
  }

  public static ActivityViewComplaintBinding bind(@NonNull View view) {
    // Uses the default component and relies on the two-argument bind for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewComplaintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from activity_view_complaint.
    return (ActivityViewComplaintBinding)bind(component, view, R.layout.activity_view_complaint);
  }
}

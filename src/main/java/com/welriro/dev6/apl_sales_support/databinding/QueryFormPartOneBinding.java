/*
 * Holds the twelve views of the query_form_part_one layout, from the client-name
 * AutoCompleteTextView to the sample RadioButton, and provides static factories that inflate or
 * attach that layout. Each factory ends in a ViewDataBinding call keyed by
 * R.layout.query_form_part_one, which returns the concrete binding for the layout. The short forms
 * supply the default DataBindingComponent. The subclass passes the views in the slot order of its
 * id map.
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

/**
 * Binding for the query_form_part_one layout; each public field holds one view of that layout and is set once
 * in the constructor.
 */
public abstract class QueryFormPartOneBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView clientNameEditText;

  @NonNull
  public final EditText currentSupplier;

  @NonNull
  public final EditText customerEmailId;

  @NonNull
  public final EditText customerPhone;

  @NonNull
  public final EditText customerRequirement;

  @NonNull
  public final Button goToNextStep;

  @NonNull
  public final EditText productApplication;

  @NonNull
  public final EditText queryDetails;

  @NonNull
  public final TextView queryNumber;

  @NonNull
  public final Button removeImgButton;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final RadioButton selectSampleYes;

  /**
   * Parameters follow alphabetical field order, which is also the slot order 1 to 12 used by
   * QueryFormPartOneBindingImpl. Swapping two same-typed EditText arguments would still compile
   * but would bind the wrong views.
   */
  protected QueryFormPartOneBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoCompleteTextView clientNameEditText, EditText currentSupplier, EditText customerEmailId, EditText customerPhone, EditText customerRequirement, Button goToNextStep, EditText productApplication, EditText queryDetails, TextView queryNumber, Button removeImgButton, ImageView selectImage, RadioButton selectSampleYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientNameEditText = clientNameEditText;
    this.currentSupplier = currentSupplier;
    this.customerEmailId = customerEmailId;
    this.customerPhone = customerPhone;
    this.customerRequirement = customerRequirement;
    this.goToNextStep = goToNextStep;
    this.productApplication = productApplication;
    this.queryDetails = queryDetails;
    this.queryNumber = queryNumber;
    this.removeImgButton = removeImgButton;
    this.selectImage = selectImage;
    this.selectSampleYes = selectSampleYes;
  }

  @NonNull
  public static QueryFormPartOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, if given, supplies layout parameters, and it becomes the parent when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QueryFormPartOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QueryFormPartOneBinding>inflateInternal(inflater, R.layout.query_form_part_one, root, attachToRoot, component);
  }

  @NonNull
  public static QueryFormPartOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the null-parent, unattached inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QueryFormPartOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QueryFormPartOneBinding>inflateInternal(inflater, R.layout.query_form_part_one, null, false, component);
  }

  public static QueryFormPartOneBinding bind(@NonNull View view) {
    // view must already be the root of an inflated query_form_part_one layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QueryFormPartOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout is a QueryFormPartOneBinding.
    return (QueryFormPartOneBinding)bind(component, view, R.layout.query_form_part_one);
  }
}

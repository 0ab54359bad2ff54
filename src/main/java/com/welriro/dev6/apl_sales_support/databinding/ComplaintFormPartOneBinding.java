/*
 * Holds typed references to eleven views of the complaint_form_part_one layout and offers static
 * inflate and bind entry points for it. Each inflate overload calls inflateInternal with this
 * layout id, and the bind overloads attach to a view that is already inflated. Overloads that omit
 * the component use DataBindingUtil.getDefaultComponent(), and the forms that take one are
 * deprecated. A subclass supplies the views through the protected constructor in the order its
 * parameters list them.
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

/**
 * Binding for the complaint_form_part_one layout; each public field holds one view of that layout and is set once
 * in the constructor.
 */
public abstract class ComplaintFormPartOneBinding extends ViewDataBinding {
  @NonNull
  public final EditText batchDate;

  @NonNull
  public final EditText batchNumber;

  /**
   * This is an AutoCompleteTextView rather than a plain EditText, so it can show suggestions as
   * the user types.
   */
  @NonNull
  public final AutoCompleteTextView clientNameEditText;

  @NonNull
  public final EditText complaintDetails;

  /**
   * This Spinner is the only selection widget besides the single RadioButton selectSampleYes.
   */
  @NonNull
  public final Spinner complaintNatureSpinner;

  @NonNull
  public final TextView complaintNumber;

  @NonNull
  public final Button goToNextStep;

  @NonNull
  public final EditText productName;

  @NonNull
  public final RadioButton selectSampleYes;

  @NonNull
  public final TextView uploadImageHeader;

  /**
   * This RecyclerView is the one list view in the form.
   */
  @NonNull
  public final RecyclerView uploadedImagesRecyclerView;

  /**
   * The fields are set by position, so a subclass must pass views in exactly this parameter order;
   * swapping two EditTexts would compile and quietly swap the fields.
   */
  protected ComplaintFormPartOneBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText batchDate, EditText batchNumber, AutoCompleteTextView clientNameEditText, EditText complaintDetails, Spinner complaintNatureSpinner, TextView complaintNumber, Button goToNextStep, EditText productName, RadioButton selectSampleYes, TextView uploadImageHeader, RecyclerView uploadedImagesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchDate = batchDate;
    this.batchNumber = batchNumber;
    this.clientNameEditText = clientNameEditText;
    this.complaintDetails = complaintDetails;
    this.complaintNatureSpinner = complaintNatureSpinner;
    this.complaintNumber = complaintNumber;
    this.goToNextStep = goToNextStep;
    this.productName = productName;
    this.selectSampleYes = selectSampleYes;
    this.uploadImageHeader = uploadImageHeader;
    this.uploadedImagesRecyclerView = uploadedImagesRecyclerView;
  }

  @NonNull
  public static ComplaintFormPartOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component, like every overload here that omits one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComplaintFormPartOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the view is also
    // added to it.
    return ViewDataBinding.<ComplaintFormPartOneBinding>inflateInternal(inflater, R.layout.complaint_form_part_one, root, attachToRoot, component);
  }

  @NonNull
  public static ComplaintFormPartOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComplaintFormPartOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a detached view with no parent layout parameters.
    return ViewDataBinding.<ComplaintFormPartOneBinding>inflateInternal(inflater, R.layout.complaint_form_part_one, null, false, component);
  }

  public static ComplaintFormPartOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComplaintFormPartOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by layout id, so the cast holds only for a view inflated from
    // complaint_form_part_one.
    return (ComplaintFormPartOneBinding)bind(component, view, R.layout.complaint_form_part_one);
  }
}

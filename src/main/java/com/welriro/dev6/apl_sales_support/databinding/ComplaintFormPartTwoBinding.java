/*
 * Holds the eight views of the complaint_form_part_two layout and offers static factories that
 * inflate or attach that layout. Every inflate and bind variant resolves to
 * R.layout.complaint_form_part_two through ViewDataBinding, which picks the concrete binding for
 * that layout. The one- and three-argument forms pass the default DataBindingComponent from
 * DataBindingUtil. The fields are public and final, so callers read views straight from the
 * binding instead of looking them up by id.
 */
package com.welriro.dev6.apl_sales_support.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

/**
 * Binding for the complaint_form_part_two layout; each public field holds one view of that layout and is set once
 * in the constructor.
 */
public abstract class ComplaintFormPartTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView complaintNumber;

  @NonNull
  public final EditText complaintRemarks;

  @NonNull
  public final Button goToPreviousStep;

  @NonNull
  public final Spinner recommendedActionSpinner;

  @NonNull
  public final Button registerComplaintButton;

  @NonNull
  public final RadioButton selectPriorityHigh;

  @NonNull
  public final RadioButton selectPriorityUrgent;

  @NonNull
  public final TextView spinnerErrorTextView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive in the order the subclass casts them from its bindings array.
   */
  protected ComplaintFormPartTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView complaintNumber, EditText complaintRemarks, Button goToPreviousStep, Spinner recommendedActionSpinner, Button registerComplaintButton, RadioButton selectPriorityHigh, RadioButton selectPriorityUrgent, TextView spinnerErrorTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complaintNumber = complaintNumber;
    this.complaintRemarks = complaintRemarks;
    this.goToPreviousStep = goToPreviousStep;
    this.recommendedActionSpinner = recommendedActionSpinner;
    this.registerComplaintButton = registerComplaintButton;
    this.selectPriorityHigh = selectPriorityHigh;
    this.selectPriorityUrgent = selectPriorityUrgent;
    this.spinnerErrorTextView = spinnerErrorTextView;
  }

  @NonNull
  public static ComplaintFormPartTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComplaintFormPartTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComplaintFormPartTwoBinding>inflateInternal(inflater, R.layout.complaint_form_part_two, root, attachToRoot, component);
  }

  @NonNull
  public static ComplaintFormPartTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view comes back detached and without parent-supplied layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComplaintFormPartTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComplaintFormPartTwoBinding>inflateInternal(inflater, R.layout.complaint_form_part_two, null, false, component);
  }

  public static ComplaintFormPartTwoBinding bind(@NonNull View view) {
    // view must be the root of an inflated complaint_form_part_two layout, and the result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComplaintFormPartTwoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComplaintFormPartTwoBinding)bind(component, view, R.layout.complaint_form_part_two);
  }
}

/*
 * Holds the eight views of the query_form_part_two layout, with static factories that inflate or
 * attach that layout. Every path ends in ViewDataBinding with R.layout.query_form_part_two, which
 * supplies the concrete binding. The one- and three-argument inflate and the one-argument bind add
 * the default DataBindingComponent from DataBindingUtil.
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
 * Binding for the query_form_part_two layout; each public field holds one view of that layout and is set once
 * in the constructor.
 */
public abstract class QueryFormPartTwoBinding extends ViewDataBinding {
  @NonNull
  public final Button goToPreviousStep;

  @NonNull
  public final TextView queryNumber;

  @NonNull
  public final EditText queryRemarks;

  @NonNull
  public final Spinner recommendedActionSpinner;

  @NonNull
  public final Button registerQueryButton;

  @NonNull
  public final RadioButton selectPriorityHigh;

  @NonNull
  public final RadioButton selectPriorityUrgent;

  @NonNull
  public final TextView spinnerErrorTextView;

  /**
   * The argument order is the subclass's slot order: goToPreviousStep comes from bindings[1] and
   * spinnerErrorTextView from bindings[8].
   */
  protected QueryFormPartTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button goToPreviousStep, TextView queryNumber, EditText queryRemarks, Spinner recommendedActionSpinner, Button registerQueryButton, RadioButton selectPriorityHigh, RadioButton selectPriorityUrgent, TextView spinnerErrorTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToPreviousStep = goToPreviousStep;
    this.queryNumber = queryNumber;
    this.queryRemarks = queryRemarks;
    this.recommendedActionSpinner = recommendedActionSpinner;
    this.registerQueryButton = registerQueryButton;
    this.selectPriorityHigh = selectPriorityHigh;
    this.selectPriorityUrgent = selectPriorityUrgent;
    this.spinnerErrorTextView = spinnerErrorTextView;
  }

  @NonNull
  public static QueryFormPartTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout under root, while false only borrows root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QueryFormPartTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QueryFormPartTwoBinding>inflateInternal(inflater, R.layout.query_form_part_two, root, attachToRoot, component);
  }

  @NonNull
  public static QueryFormPartTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and its XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QueryFormPartTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QueryFormPartTwoBinding>inflateInternal(inflater, R.layout.query_form_part_two, null, false, component);
  }

  public static QueryFormPartTwoBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from query_form_part_two rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QueryFormPartTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The deprecated form lets a caller pass its own component instead of the default one.
    return (QueryFormPartTwoBinding)bind(component, view, R.layout.query_form_part_two);
  }
}

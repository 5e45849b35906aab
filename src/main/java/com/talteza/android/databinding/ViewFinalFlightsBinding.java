package com.talteza.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talteza.android.R;
import com.talteza.android.model.flightModel.ResponseFlight;

/**
 * Typed holder for R.layout.view_final_flights, with one bindable variable, flight. The layout
 * has no view with an id, so there are no view fields.
 */
public abstract class ViewFinalFlightsBinding extends ViewDataBinding {

  /**
   * Stays null until a value is set. Only the subclass setter writes this field.
   */
  @Nullable
  @Bindable
  protected ResponseFlight.FlightsBean mFlight;

  protected ViewFinalFlightsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass supplies the storage. Passing null clears the value.
   */
  public abstract void setFlight(@Nullable ResponseFlight.FlightsBean flight);

  @Nullable
  public ResponseFlight.FlightsBean getFlight() {
    return mFlight;
  }

  @NonNull
  public static ViewFinalFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFinalFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.view_final_flights maps to this binding class.
    return (ViewFinalFlightsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_final_flights, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewFinalFlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFinalFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the returned root is not attached anywhere.
    return (ViewFinalFlightsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_final_flights, null, false, bindingComponent);
  }

  public static ViewFinalFlightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFinalFlightsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated view_final_flights layout, or the cast fails.
    return (ViewFinalFlightsBinding)bind(bindingComponent, view, R.layout.view_final_flights);
  }
}

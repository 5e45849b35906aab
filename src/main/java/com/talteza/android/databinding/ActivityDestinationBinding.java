package com.talteza.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talteza.android.R;

/**
 * Typed access to the activity_destination layout. No view has an id and no variable is bound,
 * so the binding only holds the root. No activity in the tree inflates it.
 */
public abstract class ActivityDestinationBinding extends ViewDataBinding {

  protected ActivityDestinationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.activity_destination maps to this binding class.
    return (ActivityDestinationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_destination, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the returned root is not attached anywhere.
    return (ActivityDestinationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_destination, null, false, bindingComponent);
  }

  public static ActivityDestinationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDestinationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated activity_destination layout, or the cast fails.
    return (ActivityDestinationBinding)bind(bindingComponent, view, R.layout.activity_destination);
  }
}

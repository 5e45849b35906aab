/*
 * Declares the typed view holder for the item_leave_feedback layout, with a text view and two
 * buttons, no and yes, stored as final fields when a concrete binding is built. Callers get an
 * instance in one of two ways: inflating the layout through an inflate overload, or wrapping an
 * already inflated view with bind. The overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads, which do the work. No
 * variable setters are declared, so the binding only gives typed access to the views.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talteza.android.R;

public abstract class ItemLeaveFeedbackBinding extends ViewDataBinding {

  /**
   * The subclass passes the views in the order no, text, yes, and each is assigned once here and
   * never reassigned.
   */
  protected ItemLeaveFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, Button no,
      TextView text, Button yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.no = no;
    this.text = text;
    this.yes = yes;
  }

  @NonNull
  public final Button no;

  @NonNull
  public final TextView text;

  @NonNull
  public final Button yes;

  @NonNull
  public static ItemLeaveFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemLeaveFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_leave_feedback, attaches it to root only when
    // attachToRoot is true, and returns the binding built for the new view tree.
    return (ItemLeaveFeedbackBinding)ViewDataBinding.<ItemLeaveFeedbackBinding>inflateInternal(inflater, R.layout.item_leave_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeaveFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemLeaveFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached, and the caller
    // must add it to a hierarchy.
    return (ItemLeaveFeedbackBinding)ViewDataBinding.<ItemLeaveFeedbackBinding>inflateInternal(inflater, R.layout.item_leave_feedback, null, false, component);
  }

  public static ItemLeaveFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemLeaveFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for a view that was inflated
    // elsewhere.
    return (ItemLeaveFeedbackBinding)bind(component, view, R.layout.item_leave_feedback);
  }
}

/*
 * Declares a typed holder for the square_btn layout, exposing four text views and no bindable
 * variable. The inflate overloads build a tree from R.layout.square_btn through the data binding
 * library, and the bind overloads wrap an existing one. The shorter forms fill in the default
 * binding component.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talteza.android.R;

public abstract class SquareBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView title;

  /**
   * Stores the four views in the order given. The subclass decides which slot feeds each field.
   */
  protected SquareBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text1, TextView text2, TextView text3, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.title = title;
  }

  /**
   * With a non-null root, attachToRoot chooses between adding the tree to root and only taking its
   * layout parameters.
   */
  @NonNull
  public static SquareBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SquareBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SquareBtnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.square_btn, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the tree comes back detached.
   */
  @NonNull
  public static SquareBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SquareBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SquareBtnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.square_btn, null, false, bindingComponent);
  }

  /**
   * For views already inflated from square_btn; the cast assumes that layout.
   */
  public static SquareBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SquareBtnBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SquareBtnBinding)bind(bindingComponent, view, R.layout.square_btn);
  }
}

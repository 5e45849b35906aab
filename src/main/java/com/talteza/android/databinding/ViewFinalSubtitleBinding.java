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
 * Typed access to the view_final_subtitle layout, a section subtitle. No view has an id and no
 * variable is bound, so the binding only holds the root.
 */
public abstract class ViewFinalSubtitleBinding extends ViewDataBinding {

  protected ViewFinalSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFinalSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFinalSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.view_final_subtitle maps to this binding class.
    return (ViewFinalSubtitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_final_subtitle, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewFinalSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFinalSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the returned root is not attached anywhere.
    return (ViewFinalSubtitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_final_subtitle, null, false, bindingComponent);
  }

  public static ViewFinalSubtitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFinalSubtitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated view_final_subtitle layout, or the cast fails.
    return (ViewFinalSubtitleBinding)bind(bindingComponent, view, R.layout.view_final_subtitle);
  }
}

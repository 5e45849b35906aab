package com.talteza.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.talteza.android.R;

/**
 * Typed access to the view_itinerary_progress layout, the loading bar included in
 * activity_itinerary. The root is a ConstraintLayout that takes the include's id progress_view.
 * No variable is bound.
 */
public abstract class ViewItineraryProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingProgressPB;

  @NonNull
  public final AppCompatTextView progressText;

  protected ViewItineraryProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingProgressPB, AppCompatTextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgressPB = loadingProgressPB;
    this.progressText = progressText;
  }

  @NonNull
  public static ViewItineraryProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItineraryProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.view_itinerary_progress maps to this binding class.
    return (ViewItineraryProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_itinerary_progress, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewItineraryProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItineraryProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the returned root is not attached anywhere.
    return (ViewItineraryProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_itinerary_progress, null, false, bindingComponent);
  }

  public static ViewItineraryProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItineraryProgressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of a view_itinerary_progress layout, or the cast fails.
    return (ViewItineraryProgressBinding)bind(bindingComponent, view, R.layout.view_itinerary_progress);
  }
}

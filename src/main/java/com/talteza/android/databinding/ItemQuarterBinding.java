/*
 * Declares the typed view holder for the item_quarter layout, with six views for a hotel entry: an
 * image, a title container, name, source, price and a rating bar. A concrete subclass supplies the
 * views through the protected constructor, and they stay fixed for the binding's lifetime. Callers
 * get an instance in one of two ways: inflate creates R.layout.item_quarter, while bind wraps an
 * existing view. The component-free overloads forward DataBindingUtil's default component to the
 * deprecated ones, and no variables are declared.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.R;

public abstract class ItemQuarterBinding extends ViewDataBinding {

  /**
   * Parameters arrive in alphabetical order of field name, not in the slot order the subclass
   * uses, so each argument has to be matched to its view by name.
   */
  protected ItemQuarterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hotelImage, TextView hotelName, TextView hotelPrice, RatingBar hotelRating,
      TextView source, RelativeLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotelImage = hotelImage;
    this.hotelName = hotelName;
    this.hotelPrice = hotelPrice;
    this.hotelRating = hotelRating;
    this.source = source;
    this.title = title;
  }

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView hotelPrice;

  /**
   * Named hotelRating here, while the item_quarter3 binding calls the equivalent bar hotelStars,
   * so code shared between the two cannot use one field name.
   */
  @NonNull
  public final RatingBar hotelRating;

  @NonNull
  public final TextView source;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public static ItemQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_quarter, attaches it to root only if attachToRoot is
    // true, and returns the binding for that tree.
    return (ItemQuarterBinding)ViewDataBinding.<ItemQuarterBinding>inflateInternal(inflater, R.layout.item_quarter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuarterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller receives a detached root to place itself.
    return (ItemQuarterBinding)ViewDataBinding.<ItemQuarterBinding>inflateInternal(inflater, R.layout.item_quarter, null, false, component);
  }

  public static ItemQuarterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemQuarterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class the library builds for the given view.
    return (ItemQuarterBinding)bind(component, view, R.layout.item_quarter);
  }
}

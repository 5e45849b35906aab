/*
 * Exposes the eleven views of the item_quarter3 layout as public final fields, covering hotel
 * details such as image, name, price, star rating and source, plus a title container, a delimiter,
 * a choices container and three choice labels. A concrete subclass finds these views and passes
 * them through the constructor. Callers get an instance in one of two ways: inflate builds
 * R.layout.item_quarter3, and bind wraps a view that already exists. Overloads without a component
 * argument delegate to the deprecated ones, using DataBindingUtil's default component. No
 * variables are declared, so the binding offers typed view access only.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.R;

public abstract class ItemQuarter3Binding extends ViewDataBinding {

  /**
   * Parameters arrive in alphabetical order of field name, which differs from the slot order the
   * subclass uses to find each view, so the subclass has to map them one by one.
   */
  protected ItemQuarter3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alternative, LinearLayout choices, View delimiter, TextView hotelChoice,
      ImageView hotelImage, TextView hotelName, TextView hotelPrice, RatingBar hotelStars,
      TextView source, TextView teamChoice, RelativeLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternative = alternative;
    this.choices = choices;
    this.delimiter = delimiter;
    this.hotelChoice = hotelChoice;
    this.hotelImage = hotelImage;
    this.hotelName = hotelName;
    this.hotelPrice = hotelPrice;
    this.hotelStars = hotelStars;
    this.source = source;
    this.teamChoice = teamChoice;
    this.title = title;
  }

  @NonNull
  public final TextView alternative;

  @NonNull
  public final LinearLayout choices;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View delimiter;

  @NonNull
  public final TextView hotelChoice;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView hotelPrice;

  @NonNull
  public final RatingBar hotelStars;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView teamChoice;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public static ItemQuarter3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemQuarter3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_quarter3, attaches it to root only when attachToRoot
    // is true, and returns the binding for the new tree.
    return (ItemQuarter3Binding)ViewDataBinding.<ItemQuarter3Binding>inflateInternal(inflater, R.layout.item_quarter3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuarter3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemQuarter3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false leaves the inflated root detached, so the
    // caller must add it to a hierarchy.
    return (ItemQuarter3Binding)ViewDataBinding.<ItemQuarter3Binding>inflateInternal(inflater, R.layout.item_quarter3, null, false, component);
  }

  public static ItemQuarter3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemQuarter3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for a view that was inflated
    // elsewhere.
    return (ItemQuarter3Binding)bind(component, view, R.layout.item_quarter3);
  }
}

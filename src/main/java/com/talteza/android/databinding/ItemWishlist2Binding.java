/*
 * Declares a typed holder for the item_wishlist_2 layout: eight view references stored by the
 * constructor, and no bindable variable. The inflate overloads create a tree from
 * R.layout.item_wishlist_2 through the data binding library, with or without a parent. The bind
 * overloads wrap a tree that is already inflated. The overloads without a component argument fill
 * in DataBindingUtil's default component.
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
import android.widget.TextView;

import com.talteza.android.R;

public abstract class ItemWishlist2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView destinationCityImg;

  @NonNull
  public final TextView destinationCityName;

  @NonNull
  public final TextView flightDates;

  @NonNull
  public final TextView fligthCost;

  @NonNull
  public final TextView hotelMinCost;

  @NonNull
  public final TextView originalCityName;

  @NonNull
  public final LinearLayout prices;

  @NonNull
  public final TextView travelMinCost;

  /**
   * Stores the views in the order the subclass passes them. Nothing is looked up here, so a
   * swapped argument puts a view in the wrong field.
   */
  protected ItemWishlist2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView destinationCityImg, TextView destinationCityName, TextView flightDates,
      TextView fligthCost, TextView hotelMinCost, TextView originalCityName,
      LinearLayout prices, TextView travelMinCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destinationCityImg = destinationCityImg;
    this.destinationCityName = destinationCityName;
    this.flightDates = flightDates;
    this.fligthCost = fligthCost;
    this.hotelMinCost = hotelMinCost;
    this.originalCityName = originalCityName;
    this.prices = prices;
    this.travelMinCost = travelMinCost;
  }

  /**
   * With a non-null root, attachToRoot true adds the new tree to root. With false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemWishlist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWishlist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.item_wishlist_2 and casts the library's result to this type.
    return (ItemWishlist2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_wishlist_2, root, attachToRoot, bindingComponent);
  }

  /**
   * Parentless form: the tree is neither attached nor given parent layout parameters.
   */
  @NonNull
  public static ItemWishlist2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWishlist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemWishlist2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_wishlist_2, null, false, bindingComponent);
  }

  /**
   * For views already inflated from item_wishlist_2; the cast assumes that layout.
   */
  public static ItemWishlist2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWishlist2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemWishlist2Binding)bind(bindingComponent, view, R.layout.item_wishlist_2);
  }
}

/*
 * Declares a typed view holder for the item_wish_list layout. It holds nine view references that a
 * subclass passes to the constructor, plus one bindable WishlistBean slot. Every static inflate
 * and bind overload ends in the data binding library with R.layout.item_wish_list. Inflate builds
 * a new tree; bind wraps a tree that already exists. Callers then give the holder a wish through
 * setWish.
 */
package com.talteza.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.model.wishlist.WishList;

public abstract class ItemWishListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cityImage;

  @NonNull
  public final LinearLayout cityL;

  @NonNull
  public final TextView cityThemes;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView dates;

  @NonNull
  public final LinearLayout datesL;

  @NonNull
  public final TextView destinationCityName;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView totalPrice;

  @Bindable
  protected WishList.WishlistBean mWish;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The nine views are stored exactly as
   * given, so the subclass's argument order decides which tree node ends up in each field.
   */
  protected ItemWishListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cityImage, LinearLayout cityL, TextView cityThemes, TextView countryName,
      TextView dates, LinearLayout datesL, TextView destinationCityName, RelativeLayout title,
      TextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityImage = cityImage;
    this.cityL = cityL;
    this.cityThemes = cityThemes;
    this.countryName = countryName;
    this.dates = dates;
    this.datesL = datesL;
    this.destinationCityName = destinationCityName;
    this.title = title;
    this.totalPrice = totalPrice;
  }

  /**
   * Abstract because marking state dirty and scheduling a rebind belong to the concrete binding.
   * getWish below only reads the field.
   */
  public abstract void setWish(@Nullable WishList.WishlistBean Wish);

  @Nullable
  public WishList.WishlistBean getWish() {
    return mWish;
  }

  /**
   * Supplies DataBindingUtil's default component so callers need not pass one. When root is
   * non-null, attachToRoot decides whether the new tree is added to it or only takes its layout
   * parameters.
   */
  @NonNull
  public static ItemWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.item_wish_list and casts the library's result to this type.
    return (ItemWishListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_wish_list, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned tree is detached and has no parent layout parameters.
   */
  @NonNull
  public static ItemWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemWishListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_wish_list, null, false, bindingComponent);
  }

  /**
   * Wraps views already inflated from item_wish_list instead of inflating new ones.
   */
  public static ItemWishListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWishListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemWishListBinding)bind(bindingComponent, view, R.layout.item_wish_list);
  }
}

/*
 * Exposes the fifteen views of the item_city3 layout as final fields, among them three tag images,
 * a prices row and a progress view, and keeps one City as the bound variable. All static inflate
 * and bind methods resolve through ViewDataBinding with the item_city3 layout id. A subclass
 * supplies the located views to the protected constructor and implements setCity, whose stored
 * value getCity returns.
 */
package com.talteza.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.model.destinationModel.City;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public abstract class ItemCity3Binding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor, from the subclass's arguments.
     */
    @NonNull
    public final Button addMoreResultsBtn;
    @NonNull
    public final ImageView cityImage;
    @NonNull
    public final TextView cityMinPrice;
    /**
     * cityTag1, cityTag2 and cityTag3 are three separate ImageView fields, each reached by its own
     * name.
     */
    @NonNull
    public final ImageView cityTag1;
    @NonNull
    public final ImageView cityTag2;
    @NonNull
    public final ImageView cityTag3;
    @NonNull
    public final TextView cityThemes;
    @NonNull
    public final TextView countryName;
    @NonNull
    public final TextView destinationCityName;
    @NonNull
    public final TextView hotelMinPrice;
    /**
     * Unlike in ItemCity2Binding, likeBtn here is a plain ImageView and title a RelativeLayout, so
     * code shared across both item layouts cannot assume the same widget types.
     */
    @NonNull
    public final ImageView likeBtn;
    @NonNull
    public final LinearLayout prices;
    @NonNull
    public final CircularProgressView progressView;
    @NonNull
    public final RelativeLayout title;
    @NonNull
    public final TextView totalPrice;

    // variables
    @Bindable
    protected City mCity;


    protected ItemCity3Binding(Object bindingComponent, View root, int localFieldCount
        , Button addMoreResultsBtn
        , ImageView cityImage
        , TextView cityMinPrice
        , ImageView cityTag1
        , ImageView cityTag2
        , ImageView cityTag3
        , TextView cityThemes
        , TextView countryName
        , TextView destinationCityName
        , TextView hotelMinPrice
        , ImageView likeBtn
        , LinearLayout prices
        , CircularProgressView progressView
        , RelativeLayout title
        , TextView totalPrice
    ) {
        // The views arrive by position and many share the types TextView or ImageView, so the
        // subclass must pass them in exactly this order; a swap compiles yet binds the wrong view.
        super(bindingComponent, root, localFieldCount);
        this.addMoreResultsBtn = addMoreResultsBtn;
        this.cityImage = cityImage;
        this.cityMinPrice = cityMinPrice;
        this.cityTag1 = cityTag1;
        this.cityTag2 = cityTag2;
        this.cityTag3 = cityTag3;
        this.cityThemes = cityThemes;
        this.countryName = countryName;
        this.destinationCityName = destinationCityName;
        this.hotelMinPrice = hotelMinPrice;
        this.likeBtn = likeBtn;
        this.prices = prices;
        this.progressView = progressView;
        this.title = title;
        this.totalPrice = totalPrice;

    }
    /**
     * getCity reads only mCity, so an implementation must assign the value there; null is
     * accepted.
     */
    public abstract void setCity(@Nullable City city);
    @Nullable
    public City getCity() {
        return mCity;
    }

    @NonNull
    public static ItemCity3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true the row is added to root,
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCity3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<ItemCity3Binding>inflateInternal(inflater, com.talteza.android.R.layout.item_city3, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCity3Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCity3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false leave the returned view detached, without parent
        // layout parameters.
        return android.databinding.ViewDataBinding.<ItemCity3Binding>inflateInternal(inflater, com.talteza.android.R.layout.item_city3, null, false, bindingComponent);
    }
    public static ItemCity3Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCity3Binding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from item_city3; the cast relies on the library returning
        // this type for that layout id.
        return (ItemCity3Binding)bind(bindingComponent, view, com.talteza.android.R.layout.item_city3);
    }


}

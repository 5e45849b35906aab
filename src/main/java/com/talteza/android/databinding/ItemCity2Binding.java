/*
 * Exposes the eleven views of the item_city_2 layout as final fields and keeps one City as the
 * bound variable. The static inflate and bind methods all reach ViewDataBinding with the
 * item_city_2 layout id. A subclass passes the located views into the protected constructor and
 * implements setCity, whose stored value getCity returns.
 */
package com.talteza.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talteza.android.model.destinationModel.City;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public abstract class ItemCity2Binding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor, from the subclass's arguments.
     */
    @NonNull
    public final Button addMoreResultsBtn;
    @NonNull
    public final ImageView cityImage;
    @NonNull
    public final TextView cityMinPrice;
    @NonNull
    public final TextView cityThemes;
    @NonNull
    public final TextView countryName;
    @NonNull
    public final TextView destinationCityName;
    @NonNull
    public final TextView hotelMinPrice;
    @NonNull
    public final ImageButton likeBtn;
    /**
     * The progress view comes from the CircularProgressView library; the other fields are platform
     * widgets.
     */
    @NonNull
    public final CircularProgressView progressView;
    @NonNull
    public final LinearLayout title;
    @NonNull
    public final TextView totalPrice;

    // variables
    @Bindable
    protected City mCity;


    protected ItemCity2Binding(Object bindingComponent, View root, int localFieldCount
        , Button addMoreResultsBtn
        , ImageView cityImage
        , TextView cityMinPrice
        , TextView cityThemes
        , TextView countryName
        , TextView destinationCityName
        , TextView hotelMinPrice
        , ImageButton likeBtn
        , CircularProgressView progressView
        , LinearLayout title
        , TextView totalPrice
    ) {
        // Views are passed by position and six share the type TextView, so an argument out of
        // order in a subclass call would compile yet bind text to the wrong view.
        super(bindingComponent, root, localFieldCount);
        this.addMoreResultsBtn = addMoreResultsBtn;
        this.cityImage = cityImage;
        this.cityMinPrice = cityMinPrice;
        this.cityThemes = cityThemes;
        this.countryName = countryName;
        this.destinationCityName = destinationCityName;
        this.hotelMinPrice = hotelMinPrice;
        this.likeBtn = likeBtn;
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
    public static ItemCity2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true the row is added to root,
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCity2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<ItemCity2Binding>inflateInternal(inflater, com.talteza.android.R.layout.item_city_2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCity2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCity2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false leave the returned view detached, without parent
        // layout parameters.
        return android.databinding.ViewDataBinding.<ItemCity2Binding>inflateInternal(inflater, com.talteza.android.R.layout.item_city_2, null, false, bindingComponent);
    }
    public static ItemCity2Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCity2Binding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from item_city_2; the cast relies on the library returning
        // this type for that layout id.
        return (ItemCity2Binding)bind(bindingComponent, view, com.talteza.android.R.layout.item_city_2);
    }


}

/*
 * Declares the views of the item_city layout as public final fields, plus the bindable city value.
 * It offers static ways to inflate that layout or attach to an already inflated one, each
 * returning the binding for it. Concrete subclasses supply setCity and the code that pushes the
 * city into these views.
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
import android.widget.Button;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.model.destinationModel.City;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public abstract class ItemCityBinding extends ViewDataBinding {
    @NonNull
    public final Button addMoreResultsBtn;
    @NonNull
    public final android.widget.ImageView cityImage;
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
    public final android.widget.ImageButton likeBtn;
    @NonNull
    public final android.widget.LinearLayout prices;
    @NonNull
    public final CircularProgressView progressView;
    @NonNull
    public final android.widget.RelativeLayout title;

    /**
     * Held here for getCity; subclasses assign it in setCity before scheduling a rebind.
     */
    @Bindable
    protected City mCity;

    /**
     * _localFieldCount sizes the base class's table of observed fields; each view argument is
     * stored as given.
     */
    protected ItemCityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addMoreResultsBtn
        , android.widget.ImageView cityImage
        , TextView cityMinPrice
        , TextView cityThemes
        , TextView countryName
        , TextView destinationCityName
        , TextView hotelMinPrice
        , android.widget.ImageButton likeBtn
        , android.widget.LinearLayout prices
        , CircularProgressView progressView
        , android.widget.RelativeLayout title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addMoreResultsBtn = addMoreResultsBtn;
        this.cityImage = cityImage;
        this.cityMinPrice = cityMinPrice;
        this.cityThemes = cityThemes;
        this.countryName = countryName;
        this.destinationCityName = destinationCityName;
        this.hotelMinPrice = hotelMinPrice;
        this.likeBtn = likeBtn;
        this.prices = prices;
        this.progressView = progressView;
        this.title = title;
    }
    /**
     * Implementations store the city and request a rebind; null is allowed.
     */
    public abstract void setCity(@Nullable City City);
    @Nullable
    public City getCity() {
        return mCity;
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; attachToRoot true adds the inflated view to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.item_city and creates its binding; the cast relies on
        // that layout mapping to this class.
        return (ItemCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_city, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated view is attached nowhere and its layout params are
        // not resolved against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_city, null, false, bindingComponent);
    }
    /**
     * Returns the binding for a view already inflated from item_city, using the default component.
     */
    public static ItemCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCityBinding)bind(bindingComponent, view, R.layout.item_city);
    }
}

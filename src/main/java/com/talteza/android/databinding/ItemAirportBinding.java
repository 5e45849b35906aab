/*
 * Exposes the views of the item_airport layout as final fields and keeps one airport bean as the
 * bound variable. Callers get an instance from the static inflate or bind methods, which all reach
 * ViewDataBinding with the item_airport layout id. A concrete subclass passes the located views
 * into the protected constructor and implements setAirport; getAirport returns whatever that
 * setter stored in mAirport.
 */
package com.talteza.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteza.android.model.flightModel.NearestAirPort;

public abstract class ItemAirportBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor, from what the subclass passes
     * in.
     */
    @NonNull
    public final TextView airportItmAirportCode;
    @NonNull
    public final TextView airportItmAirportName;
    @NonNull
    public final TextView airportItmCityName;
    @NonNull
    public final TextView airportItmDistance;
    @NonNull
    public final ImageView icon;

    // variables
    @Bindable
    protected NearestAirPort.ClosestAirportsBean mAirport;


    protected ItemAirportBinding(Object bindingComponent, View root, int localFieldCount
        , TextView airportItmAirportCode
        , TextView airportItmAirportName
        , TextView airportItmCityName
        , TextView airportItmDistance
        , ImageView icon
    ) {
        // The views are passed by position and four share the type TextView, so swapping two
        // arguments in a subclass call would compile yet wire the wrong views;
        // ItemAirportBindingImpl passes zero as localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.airportItmAirportCode = airportItmAirportCode;
        this.airportItmAirportName = airportItmAirportName;
        this.airportItmCityName = airportItmCityName;
        this.airportItmDistance = airportItmDistance;
        this.icon = icon;

    }
    /**
     * getAirport reads only mAirport, so an implementation must assign the value there; null is
     * accepted.
     */
    public abstract void setAirport(@Nullable NearestAirPort.ClosestAirportsBean airport);
    @Nullable
    public NearestAirPort.ClosestAirportsBean getAirport() {
        return mAirport;
    }

    @NonNull
    public static ItemAirportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; with attachToRoot true the
        // inflated row is added to root, otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAirportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<ItemAirportBinding>inflateInternal(inflater, com.talteza.android.R.layout.item_airport, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAirportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAirportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is detached and
        // has no parent layout parameters.
        return android.databinding.ViewDataBinding.<ItemAirportBinding>inflateInternal(inflater, com.talteza.android.R.layout.item_airport, null, false, bindingComponent);
    }
    public static ItemAirportBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAirportBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from item_airport; the cast relies on the library
        // returning this binding type for that layout id.
        return (ItemAirportBinding)bind(bindingComponent, view, com.talteza.android.R.layout.item_airport);
    }


}

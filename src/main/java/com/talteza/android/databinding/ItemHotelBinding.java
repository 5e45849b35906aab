/*
 * Holds the four views of the item_hotel layout as public final fields and provides static methods
 * to inflate that layout or attach to an already inflated view. No bindable value is declared, so
 * the binding only gives typed access to the views.
 */
package com.talteza.android.databinding;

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

public abstract class ItemHotelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bookingComImg;
    @NonNull
    public final TextView bookingComName;
    @NonNull
    public final TextView bookingComPrice;
    @NonNull
    public final Button seeHotelsBtn;

    /**
     * Stores each view as given; the subclass passes them from its bindings array.
     */
    protected ItemHotelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bookingComImg
        , TextView bookingComName
        , TextView bookingComPrice
        , Button seeHotelsBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingComImg = bookingComImg;
        this.bookingComName = bookingComName;
        this.bookingComPrice = bookingComPrice;
        this.seeHotelsBtn = seeHotelsBtn;
    }

    @NonNull
    public static ItemHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true the inflated row is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.item_hotel and creates its binding; the cast relies on
        // that layout mapping to this class.
        return (ItemHotelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hotel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHotelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is attached nowhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemHotelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hotel, null, false, bindingComponent);
    }
    /**
     * Returns the binding for a view that was inflated from item_hotel, using the default
     * component.
     */
    public static ItemHotelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHotelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemHotelBinding)bind(bindingComponent, view, R.layout.item_hotel);
    }
}

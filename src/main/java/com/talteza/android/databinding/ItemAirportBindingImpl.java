/*
 * Fills the item_airport row from a nearest-airport bean. The constructor collects the views,
 * setAirport records a change in mDirtyFlags and requests a rebind, and executeBindings later
 * reads the bean and writes four text views. Bit 0x1 marks a new airport and bit 0x2 a full
 * invalidation; mDirtyFlags is read and changed inside blocks synchronized on this instance.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talteza.android.R;
import com.talteza.android.model.flightModel.NearestAirPort;

public class ItemAirportBindingImpl extends ItemAirportBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is located by its id, into slot 5 of the bindings array; the private
        // constructor casts each slot to its view type.
        sViewsWithIds.put(R.id.icon, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1;

    public ItemAirportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six slots; slot 0 becomes the root LinearLayout and slots 1 to 5 the
        // fields passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAirportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
        );
        this.airportItmAirportCode.setTag(null);
        this.airportItmAirportName.setTag(null);
        this.airportItmCityName.setTag(null);
        this.airportItmDistance.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks root as belonging to this binding; invalidateAll then schedules a first pass that
        // runs even if setAirport is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; 0x2 alone is enough because executeBindings tests the
                // mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the same id setAirport passes to notifyPropertyChanged; other ids return false, and
        // a value of the wrong type throws ClassCastException at the cast.
        if (7 == variableId) {
            setAirport((NearestAirPort.ClosestAirportsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAirport(@Nullable NearestAirPort.ClosestAirportsBean Airport) {
        this.mAirport = Airport;
        synchronized(this) {
            // OR keeps a pending 0x2 invalidation while adding the airport-changed bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass marks another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AirportCity = null;
        java.lang.String AirportName = null;
        java.lang.String Airportdistance = null;
        NearestAirPort.ClosestAirportsBean Airport = mAirport;
        java.lang.String airportItmCityNameJavaLangStringCountryName = null;
        java.lang.String AirportiataCode = null;
        java.lang.String AirportCountryName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null airport every string stays null, but the concatenation below still
                // produces the text "null, null".
                if (Airport != null) {
                    // read airport.city_name
                    AirportCity = Airport.getCity_name();
                    // read airport.airport_name
                    AirportName = Airport.getAirport_name();
                    // read airport.airport_info
                    Airportdistance = Airport.getAirport_info();
                    // read airport.readableSkyScannerID()
                    AirportiataCode = Airport.readableSkyScannerID();
                    // read airport.country_name
                    AirportCountryName = Airport.getCountry_name();
                }


            // For example city Lyon and country France give "Lyon, France".
            airportItmCityNameJavaLangStringCountryName = AirportCity + ", " + AirportCountryName;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts are written together; the icon view is not touched here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.airportItmAirportCode, AirportiataCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.airportItmAirportName, AirportName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.airportItmCityName, airportItmCityNameJavaLangStringCountryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.airportItmDistance, Airportdistance);
        }
    }
    /* flag mapping
        flag 0 (0x1L): airport
        flag 1 (0x2L): null
    flag mapping end*/
}

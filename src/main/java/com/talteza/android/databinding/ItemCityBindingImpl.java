/*
 * Binds one City object to the views of a list row. The views are collected once at construction;
 * on each rebind the code reads the city's fields and writes names, prices, themes, the wishlist
 * icon and visibility states. setCity and invalidateAll set a dirty bit under the object's lock
 * and request a rebind. executeBindings takes and clears those bits and recomputes every value
 * from one snapshot of the city. The like button takes clicks only while the city is not in the
 * wishlist, and mDirtyFlags is the only state shared between callers and the binding pass.
 */
package com.talteza.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talteza.android.R;
import com.talteza.android.adapter.CityListAdapter;
import com.talteza.android.model.destinationModel.City;

public class ItemCityBindingImpl extends ItemCityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression get slots 10 to 12 of the bindings array;
        // slots 0 to 9 hold the bound views, 13 in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.city_image, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.prices, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemCityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 13 slots that the private
        // constructor casts and hands out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's order, with likeBtn cast to ImageButton;
        // 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Mapping tags are cleared, except that addMoreResultsBtn and likeBtn get a string
        // resource as their tag, which stays after binding.
        this.addMoreResultsBtn.setTag(addMoreResultsBtn.getResources().getString(R.string.more_cities_btn));
        this.cityMinPrice.setTag(null);
        this.cityThemes.setTag(null);
        this.countryName.setTag(null);
        this.destinationCityName.setTag(null);
        this.hotelMinPrice.setTag(null);
        this.likeBtn.setTag(likeBtn.getResources().getString(R.string.send_city_to_wishlist_btn));
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.progressView.setTag(null);
        // The root is tagged with this binding and a full bind is scheduled, so defaults show
        // before any city is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: 0x1 and 0x2 are handled alike by the 0x3 mask, so a pending
        // city change is still rebound.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the city; other ids return false, and a value under id 4 that is not a
        // City fails the cast.
        if (4 == variableId) {
            setCity((City) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCity(@Nullable City City) {
        // The city is stored before the dirty bit is set, so the requested rebind reads the new
        // value.
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock means a setCity arriving mid-pass sets a fresh bit and
        // causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mCityShowLoadMoreBtnMCityIsLoadingViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable mCityInWishListLikeBtnAndroidDrawableIcFavoriteWhite24dpLikeBtnAndroidDrawableIcFavoriteBorderWhite24dp = null;
        boolean mCityIsLoading = false;
        int mCityIsLoadingViewVISIBLEViewGONE = 0;
        int mCityShowLoadMoreBtnMCityIsLoadingNotViewVISIBLEViewGONE = 0;
        java.lang.String mCityCountryName = null;
        java.lang.String mCityName = null;
        boolean mCityInWishList = false;
        City mCity = this.mCity;
        boolean mCityShowLoadMoreBtn = false;
        java.lang.String addMoreResultsBtnMoreCities = null;
        boolean mCityInWishListNot = false;
        boolean mCityShowLoadMoreBtnMCityIsLoading = false;
        boolean mCityIsLoadingNot = false;
        boolean mCityShowLoadMoreBtnMCityIsLoadingNot = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null city leaves defaults: progress GONE, border heart icon, like button
                // clickable, country name VISIBLE, add-more button GONE.
                if (mCity != null) {
                    // read city.name
                    mCityName = mCity.getName();
                    // read city.isLoading
                    mCityIsLoading = mCity.isLoading;
                    // read city.inWishList
                    mCityInWishList = mCity.inWishList;
                    // read city.showLoadMoreBtn
                    mCityShowLoadMoreBtn = mCity.showLoadMoreBtn;
                    // read city.countryName
                    mCityCountryName = mCity.countryName;
                }
                // These bits only record which branch each condition took; only 0x20
                // (showLoadMoreBtn true) is read back, to decide whether !isLoading is evaluated.
                if((dirtyFlags & 0x3L) != 0) {
                    if(mCityIsLoading) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                            if ((dirtyFlags & 0x3L) != 0) {
                                    if(mCityInWishList) {
                                            dirtyFlags |= 0x200L;
                                    }
                                    else {
                                            dirtyFlags |= 0x100L;
                                    }
                            }
                        if ((dirtyFlags & 0x3L) != 0) {
                            if(mCityShowLoadMoreBtn) {
                                    dirtyFlags |= 0x20L;
                                            dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                                            dirtyFlags |= 0x40L;
                            }
                        }


                    // read city.isLoading ? View.VISIBLE : View.GONE
                    mCityIsLoadingViewVISIBLEViewGONE = ((mCityIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read city.inWishList ? @drawable/ic_favorite_white_24dp : @drawable/ic_favorite_border_white_24dp
                    mCityInWishListLikeBtnAndroidDrawableIcFavoriteWhite24dpLikeBtnAndroidDrawableIcFavoriteBorderWhite24dp = getDrawableFromResource(likeBtn, mCityInWishList ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
                    // read !city.inWishList
                    mCityInWishListNot = !mCityInWishList;
                // read addMoreResultsBtn.getResources().getString(R.string.destination_act_more_cities_btn) + " " + city.countryName
                addMoreResultsBtnMoreCities = (addMoreResultsBtn.getResources().getString(R.string.destination_act_more_cities_btn) + " ") + mCityCountryName;
            }

            // Worked case: showLoadMoreBtn false with isLoading false is the only combination that
            // shows the country name.
            if ((dirtyFlags & 0x3L) != 0) {

                    // read city.showLoadMoreBtn || city.isLoading
                    mCityShowLoadMoreBtnMCityIsLoading = ((mCityShowLoadMoreBtn) ? (true) : (mCityIsLoading));
                            if((dirtyFlags & 0x3L) != 0) {
                                if(mCityShowLoadMoreBtnMCityIsLoading) {
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                }
                            }


                    // read (city.showLoadMoreBtn || city.isLoading) ? View.GONE : View.VISIBLE
                    mCityShowLoadMoreBtnMCityIsLoadingViewGONEViewVISIBLE = ((mCityShowLoadMoreBtnMCityIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // read !city.isLoading, only when city.showLoadMoreBtn
            mCityIsLoadingNot = ((dirtyFlags & 0x20L) != 0) && !mCityIsLoading;

            // Example: showLoadMoreBtn true with isLoading false shows the add-more button; with
            // isLoading true the button is GONE and the progress view VISIBLE.
            if ((dirtyFlags & 0x3L) != 0) {

                    // read city.showLoadMoreBtn && !city.isLoading
                    mCityShowLoadMoreBtnMCityIsLoadingNot = ((mCityShowLoadMoreBtn) ? (mCityIsLoadingNot) : (false));
                            if((dirtyFlags & 0x3L) != 0) {
                                if(mCityShowLoadMoreBtnMCityIsLoadingNot) {
                                        dirtyFlags |= 0x800L;
                                }
                                else {
                                        dirtyFlags |= 0x400L;
                                }
                            }


                    // read (city.showLoadMoreBtn && !city.isLoading) ? View.VISIBLE : View.GONE
                    mCityShowLoadMoreBtnMCityIsLoadingNotViewVISIBLEViewGONE = ((mCityShowLoadMoreBtnMCityIsLoadingNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x3L) != 0) {


                // The button text is the more-cities string, a space and the country name; a null
                // country appends the word null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.addMoreResultsBtn, addMoreResultsBtnMoreCities);
                this.addMoreResultsBtn.setVisibility(mCityShowLoadMoreBtnMCityIsLoadingNotViewVISIBLEViewGONE);
                        // The CityListAdapter binders receive the city itself, which may be null.
                        CityListAdapter.bindPriceEuro(this.cityMinPrice, mCity);
                        CityListAdapter.bindCityThemes(this.cityThemes, mCity);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.countryName, mCityCountryName);
                this.countryName.setVisibility(mCityShowLoadMoreBtnMCityIsLoadingViewGONEViewVISIBLE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.destinationCityName, mCityName);
                        CityListAdapter.bindHotelPriceEuro(this.hotelMinPrice, mCity);
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeBtn, mCityInWishListLikeBtnAndroidDrawableIcFavoriteWhite24dpLikeBtnAndroidDrawableIcFavoriteBorderWhite24dp);
                // A city already in the wishlist shows the filled heart and the button stops
                // taking clicks; otherwise the border heart is shown and clicks work.
                this.likeBtn.setClickable(mCityInWishListNot);
                        CityListAdapter.bindTotalPriceEuro(this.mboundView3, mCity);
                this.progressView.setVisibility(mCityIsLoadingViewVISIBLEViewGONE);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

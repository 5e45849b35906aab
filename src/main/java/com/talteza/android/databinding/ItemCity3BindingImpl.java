/*
 * Binds one City object to the views of a card layout. The views are located once; on each rebind
 * the code reads the city's fields and pushes text, icons and visibility states into them. setCity
 * and invalidateAll set a dirty bit under the object's lock and request a rebind. executeBindings
 * later takes and clears those bits, derives every view value from one snapshot of the city, and
 * writes them all in one pass. The mDirtyFlags field is the only state shared between callers and
 * the binding pass, and no observable fields are watched.
 */
package com.talteza.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talteza.android.R;
import com.talteza.android.adapter.CityListAdapter;
import com.talteza.android.model.destinationModel.City;

public class ItemCity3BindingImpl extends ItemCity3Binding  {

    /**
     * No layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression go to the bindings slot given here, 11
        // to 16, after slots 0 to 10, which hold the tagged bound views; that makes the 17 slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.city_image, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.city_tag_1, 13);
        sViewsWithIds.put(R.id.city_tag_2, 14);
        sViewsWithIds.put(R.id.city_tag_3, 15);
        sViewsWithIds.put(R.id.prices, 16);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemCity3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 17 views, which the
        // private constructor then casts and hands out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCity3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects, so the argument order must
        // match that constructor, and a view of another class in a slot throws ClassCastException
        // here. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        // Tags used to find views while mapping are cleared, but the add-more button and the like
        // button are given a string resource as their tag, so code reading those tags still finds
        // a value after binding.
        this.addMoreResultsBtn.setTag(addMoreResultsBtn.getResources().getString(R.string.more_cities_btn));
        this.cityMinPrice.setTag(null);
        this.cityThemes.setTag(null);
        this.countryName.setTag(null);
        this.destinationCityName.setTag(null);
        this.hotelMinPrice.setTag(null);
        this.likeBtn.setTag(likeBtn.getResources().getString(R.string.send_city_to_wishlist_btn));
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.progressView.setTag(null);
        this.totalPrice.setTag(null);
        // The root is tagged with this binding, then a full bind is scheduled so the views show
        // default values even before setCity is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: executeBindings treats 0x1 and 0x2 alike through the 0x3
        // mask, so a pending city change is still covered by the full rebind.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the city; any other id is rejected with false, and a value under id 4
        // that is not a City fails the cast.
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
        // The reference is stored before the dirty bit is set, so a rebind triggered by this call
        // sees the new city; notifyPropertyChanged(4) then tells listeners of the bindable city
        // property.
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setCity arriving during this pass sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mCityIsLoadingViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable mCityInWishListLikeBtnAndroidDrawableIcFavoriteWhite24dpLikeBtnAndroidDrawableIcFavoriteBorderWhite24dp = null;
        String addMoreResultsBtnMoreCities = null;
        int mCityShowLoadMoreBtnMCityIsLoadingViewGONEViewVISIBLE = 0;
        boolean mCityIsLoading = false;
        int mCityShowLoadMoreBtnMCityIsLoadingNotViewVISIBLEViewGONE = 0;
        java.lang.String mCityCountryName = null;
        java.lang.String mCityName = null;
        City mCity = this.mCity;
        boolean mCityInWishList = false;
        boolean mCityAds = false;
        int mCityAdsViewGONEViewVISIBLE = 0;
        boolean mCityShowLoadMoreBtn = false;
        boolean mCityShowLoadMoreBtnMCityIsLoading = false;
        boolean mCityIsLoadingNot = false;
        boolean mCityShowLoadMoreBtnMCityIsLoadingNot = false;

        // Every view value is recomputed together whenever the city changed (0x1) or everything
        // was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null city every read keeps its default: name and country null, all flags
            // false. That gives progress GONE, the border heart icon, like button and country name
            // VISIBLE, and the add-more button GONE.
            if (mCity != null) {
                // read city.name
                mCityName = mCity.getName();
                // read city.isLoading
                mCityIsLoading = mCity.isLoading;
                // read city.inWishList
                mCityInWishList = mCity.inWishList;
                // read city.ads
                mCityAds = mCity.isAds();
                // read city.showLoadMoreBtn
                mCityShowLoadMoreBtn = mCity.showLoadMoreBtn;
                // read city.countryName
                mCityCountryName = mCity.countryName;
            }
            // The higher bits only record which branch each condition took in this pass; of them,
            // only 0x80 (showLoadMoreBtn true) is read back later.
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
                                        dirtyFlags |= 0x800L;
                                }
                                else {
                                        dirtyFlags |= 0x400L;
                                }
                        }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if(mCityAds) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(mCityShowLoadMoreBtn) {
                            dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                    }
                }


                // read city.isLoading ? View.VISIBLE : View.GONE
                mCityIsLoadingViewVISIBLEViewGONE = ((mCityIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read city.inWishList ? @drawable/ic_favorite_white_24dp : @drawable/ic_favorite_border_white_24dp
                mCityInWishListLikeBtnAndroidDrawableIcFavoriteWhite24dpLikeBtnAndroidDrawableIcFavoriteBorderWhite24dp = getDrawableFromResource(likeBtn, mCityInWishList ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
                // read city.ads ? View.GONE : View.VISIBLE
                mCityAdsViewGONEViewVISIBLE = ((mCityAds) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read addMoreResultsBtn.getResources().getString(R.string.destination_act_more_cities_btn) + " " + city.countryName
            addMoreResultsBtnMoreCities = (addMoreResultsBtn.getResources().getString(R.string.destination_act_more_cities_btn) + " ") + mCityCountryName;
        }

        // Example: showLoadMoreBtn true or isLoading true makes this true and hides the country
        // name; only both false shows it.
        if ((dirtyFlags & 0x3L) != 0) {

                // read city.showLoadMoreBtn || city.isLoading
                mCityShowLoadMoreBtnMCityIsLoading = ((mCityShowLoadMoreBtn) ? (true) : (mCityIsLoading));
                    if((dirtyFlags & 0x3L) != 0) {
                        if(mCityShowLoadMoreBtnMCityIsLoading) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                // read (city.showLoadMoreBtn || city.isLoading) ? View.GONE : View.VISIBLE
                mCityShowLoadMoreBtnMCityIsLoadingViewGONEViewVISIBLE = ((mCityShowLoadMoreBtnMCityIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // read !city.isLoading, only when city.showLoadMoreBtn
        mCityIsLoadingNot = ((dirtyFlags & 0x80L) != 0) && !mCityIsLoading;

        // !isLoading was read just above only when bit 0x80 recorded showLoadMoreBtn as true. So
        // the add-more button is VISIBLE only for showLoadMoreBtn true and isLoading false; with
        // isLoading true it is GONE and the progress view shows instead.
        if ((dirtyFlags & 0x3L) != 0) {

                // read city.showLoadMoreBtn && !city.isLoading
                mCityShowLoadMoreBtnMCityIsLoadingNot = ((mCityShowLoadMoreBtn) ? (mCityIsLoadingNot) : (false));
                    if((dirtyFlags & 0x3L) != 0) {
                        if(mCityShowLoadMoreBtnMCityIsLoadingNot) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                // read (city.showLoadMoreBtn && !city.isLoading) ? View.VISIBLE : View.GONE
                mCityShowLoadMoreBtnMCityIsLoadingNotViewVISIBLEViewGONE = ((mCityShowLoadMoreBtnMCityIsLoadingNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {


            // The button text is the more-cities string, a space and the country name; with a null
            // country the concatenation ends in the word null.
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
            // The like button is hidden for ad entries (isAds true) and visible otherwise.
            this.likeBtn.setVisibility(mCityAdsViewGONEViewVISIBLE);
                // The same total-price binder fills both mboundView3 and totalPrice from the one
                // city.
                CityListAdapter.bindTotalPriceEuro(this.mboundView3, mCity);
            this.progressView.setVisibility(mCityIsLoadingViewVISIBLEViewGONE);
                CityListAdapter.bindTotalPriceEuro(this.totalPrice, mCity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

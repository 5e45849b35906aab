/*
 * Renders a City into the item_city_2 row. The constructor gathers twelve views by slot, setCity
 * sets bit 0x1 of mDirtyFlags and requests a rebind, and executeBindings turns the city's name,
 * country, loading, wishlist and load-more state into text, visibility, clickability and a heart
 * drawable. Price and theme views are handed to static CityListAdapter helpers with the city. Bits
 * above 0x2 exist only in the local copy of the flags inside executeBindings, recording which
 * branch each condition took.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.talteza.android.R;
import com.talteza.android.model.destinationModel.City;

public class ItemCity2BindingImpl extends ItemCity2Binding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // city_image and title are located by id into slots 10 and 11; the constructor's casts fix
        // which slot feeds which field, for example slot 1 becomes likeBtn and slot 6
        // addMoreResultsBtn.
        sViewsWithIds.put(R.id.city_image, 10);
        sViewsWithIds.put(R.id.title, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1;

    public ItemCity2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots hold the root at slot 0 plus the eleven views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCity2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
        );
        // These two views get a string resource as their tag instead of null, so any code reading
        // their tag afterwards sees that text.
        this.addMoreResultsBtn.setTag(this.addMoreResultsBtn.getResources().getString(R.string.more_cities_btn));
        this.cityMinPrice.setTag(null);
        this.cityThemes.setTag(null);
        this.countryName.setTag(null);
        this.destinationCityName.setTag(null);
        this.hotelMinPrice.setTag(null);
        this.likeBtn.setTag(this.likeBtn.getResources().getString(R.string.send_city_to_wishlist_btn));
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressView.setTag(null);
        this.totalPrice.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so every view is set once even before setCity is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; 0x2 alone makes executeBindings run its whole body.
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
        // 4 matches the id setCity passes to notifyPropertyChanged; other ids return false and
        // leave the city unchanged.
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
        this.mCity = City;
        synchronized(this) {
            // OR keeps a pending full invalidation while adding the city-changed bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Copying and zeroing under the lock means a setCity arriving mid-pass triggers
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cityShowLoadMoreBtnCityIsLoadingViewGONEViewVISIBLE = 0;
        java.lang.String citycountryName = null;
        boolean cityIsLoading = false;
        boolean cityInWishList = false;
        java.lang.String cityName = null;
        boolean cityShowLoadMoreBtn = false;
        boolean cityShowLoadMoreBtnCityIsLoading = false;
        boolean cityIsLoadingNot = false;
        boolean cityShowLoadMoreBtnCityIsLoadingNot = false;
        int cityShowLoadMoreBtnCityIsLoadingNotViewVISIBLEViewGONE = 0;
        java.lang.String cityCountryNameAddMoreResultsBtnGetResourcesGetStringRDestination_act_more_cities_btn = null;
        int cityIsLoadingViewVISIBLEViewGONE1 = 0;
        City city = mCity;
        boolean cityInWishListNot = false;
        android.graphics.drawable.Drawable cityInWishListLikeBtnAndroidDrawableIcFavoriteWhite24dpLikeBtnAndroidDrawableIcFavoriteBorderWhite24dp = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null city every boolean stays false and both strings null: country name
                // shown, button and progress view hidden, like button clickable with the border
                // heart.
                if (city != null) {
                    // read city.name
                    cityName = city.getName();
                    // read city.isLoading
                    cityIsLoading = city.isLoading;
                    // read city.inWishList
                    cityInWishList = city.inWishList;
                    // read city.showLoadMoreBtn
                    cityShowLoadMoreBtn = city.showLoadMoreBtn;
                    // read city.countryName
                    citycountryName = city.countryName;
                }
            // These bits only record the branch taken; 0x20, meaning showLoadMoreBtn is true, is
            // the only one read again below.
            if((dirtyFlags & 0x3L) != 0) {
                if(cityIsLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(cityInWishList) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(cityShowLoadMoreBtn) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read (city.isLoading) ? View.VISIBLE : View.GONE
                cityIsLoadingViewVISIBLEViewGONE1 = ((cityIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read city.inWishList ? @drawable/ic_favorite_white_24dp : @drawable/ic_favorite_border_white_24dp
                cityInWishListLikeBtnAndroidDrawableIcFavoriteWhite24dpLikeBtnAndroidDrawableIcFavoriteBorderWhite24dp = getDrawableFromResource(this.likeBtn, ((cityInWishList) ? (R.drawable.ic_favorite_white_24dp) : (R.drawable.ic_favorite_border_white_24dp)));
                // read !city.inWishList
                cityInWishListNot = !cityInWishList;
                // read @string/destination_act_more_cities_btn + " " + city.countryName
                cityCountryNameAddMoreResultsBtnGetResourcesGetStringRDestination_act_more_cities_btn = addMoreResultsBtn.getResources().getString(R.string.destination_act_more_cities_btn) + " " + citycountryName;
        }
        // countryName hides whenever the load-more button is wanted or the city is loading:
        // showLoadMoreBtn false with isLoading true gives GONE, both false gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read city.showLoadMoreBtn || city.isLoading
                cityShowLoadMoreBtnCityIsLoading = ((cityShowLoadMoreBtn) ? (true) : (cityIsLoading));
            if((dirtyFlags & 0x3L) != 0) {
                if(cityShowLoadMoreBtnCityIsLoading) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read (city.showLoadMoreBtn || city.isLoading) ? View.GONE : View.VISIBLE
                cityShowLoadMoreBtnCityIsLoadingViewGONEViewVISIBLE = ((cityShowLoadMoreBtnCityIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x20 is set only when city.showLoadMoreBtn is true
        if ((dirtyFlags & 0x20L) != 0) {

                // read !city.isLoading
                cityIsLoadingNot = !cityIsLoading;
        }
        // cityIsLoadingNot was computed only under bit 0x20, which is the only case where the
        // ternary below reads it; when showLoadMoreBtn is false the result is false without
        // reading it.
        if ((dirtyFlags & 0x3L) != 0) {

                // read city.showLoadMoreBtn && !city.isLoading
                cityShowLoadMoreBtnCityIsLoadingNot = ((cityShowLoadMoreBtn) ? (cityIsLoadingNot) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(cityShowLoadMoreBtnCityIsLoadingNot) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (city.showLoadMoreBtn && !city.isLoading) ? View.VISIBLE : View.GONE
                cityShowLoadMoreBtnCityIsLoadingNotViewVISIBLEViewGONE = ((cityShowLoadMoreBtnCityIsLoadingNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Button text is the more-cities string, a space and the country name, ending in null
            // when countryName is null. The button shows only when showLoadMoreBtn is true and
            // isLoading false; with both true it hides while progressView shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addMoreResultsBtn, cityCountryNameAddMoreResultsBtnGetResourcesGetStringRDestination_act_more_cities_btn);
            this.addMoreResultsBtn.setVisibility(cityShowLoadMoreBtnCityIsLoadingNotViewVISIBLEViewGONE);
            // The four price and theme views are filled by CityListAdapter helpers, which receive
            // the city even when it is null.
            com.talteza.android.adapter.CityListAdapter.bindPriceEuro(this.cityMinPrice, city);
            com.talteza.android.adapter.CityListAdapter.bindCityThemes(this.cityThemes, city);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryName, citycountryName);
            this.countryName.setVisibility(cityShowLoadMoreBtnCityIsLoadingViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.destinationCityName, cityName);
            com.talteza.android.adapter.CityListAdapter.bindHotelPriceEuro(this.hotelMinPrice, city);
            // A city already in the wishlist gets the filled heart and stops accepting clicks;
            // otherwise it shows the border heart and stays clickable.
            this.likeBtn.setClickable(cityInWishListNot);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeBtn, cityInWishListLikeBtnAndroidDrawableIcFavoriteWhite24dpLikeBtnAndroidDrawableIcFavoriteBorderWhite24dp);
            this.progressView.setVisibility(cityIsLoadingViewVISIBLEViewGONE1);
            com.talteza.android.adapter.CityListAdapter.bindTotalPriceEuro(this.totalPrice, city);
        }
    }
}

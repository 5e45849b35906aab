/*
 * Fills the item_wish_list views with two strings taken from the bound WishlistBean. setWish
 * stores the bean, raises dirty bit 0x1 and asks for a rebind; invalidateAll sets bit 0x2 instead.
 * Later, executeBindings takes and clears the flags under the object lock. If either bit was set,
 * it rewrites the country and destination texts. The constructor maps the layout into a ten-slot
 * array, passes the views to the parent and triggers the first full bind.
 */
package com.talteza.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.talteza.android.R;

public class ItemWishListBindingImpl extends ItemWishListBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root. Slots 1 and 2
        // have no entry because mapBindings finds those two text views by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.city_image, 3);
        sViewsWithIds.put(R.id.city_themes, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.dates_l, 6);
        sViewsWithIds.put(R.id.dates, 7);
        sViewsWithIds.put(R.id.city_l, 8);
        sViewsWithIds.put(R.id.total_price, 9);
    }
    /**
     * CardView root; the shown code uses it only to clear its tag.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;

    public ItemWishListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: indices 0 to 9 cover the root plus the nine views handed to the
        // parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemWishListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags through which these two text views were found, now that mapping
        // is done.
        this.countryName.setTag(null);
        this.destinationCityName.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later bind(view) on the same tree can return it.
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes both texts even before any wish is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 is dropped, and 0x2 alone still passes
                // the 0x3 test in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id for wish, the same id setWish passes to notifyPropertyChanged. Any other id
        // leaves state alone and returns false.
        if (1 == variableId) {
            setWish((com.talteza.android.model.wishlist.WishList.WishlistBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWish(@Nullable com.talteza.android.model.wishlist.WishList.WishlistBean Wish) {
        // The bean is stored before the flag is raised, so the rebind that the flag triggers reads
        // this bean.
        this.mWish = Wish;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then schedules executeBindings instead of touching the
        // views right away.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setWish that arrives during the pass
        // raises a fresh flag and a new rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countryNameJavaLangObjectNullCountryNameAndroidContentResourcesGetString = null;
        java.lang.String WishGetCityNameJavaLangObjectNullWishGetCityNameJavaLangObjectNull = null;
        com.talteza.android.model.wishlist.WishList.WishlistBean Wish = mWish;

        // 0x3 covers both the wish bit and the invalidate bit. Example: after setWish the flags
        // are 0x1, and 0x1 & 0x3 = 0x1, so both texts are rebuilt. With flags 0, nothing is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null wish both getters are skipped, and both locals stay null.
                if (Wish != null) {
                    // read Wish.getCity_name_depart()
                    countryNameJavaLangObjectNullCountryNameAndroidContentResourcesGetString = Wish.getCity_name_depart();
                    // read Wish.getCity_name()
                    WishGetCityNameJavaLangObjectNullWishGetCityNameJavaLangObjectNull = Wish.getCity_name();
                }

                // read countryName.getResources().getString(R.string.from) + " " + countryNameJavaLangObjectNullCountryNameAndroidContentResourcesGetString
                countryNameJavaLangObjectNullCountryNameAndroidContentResourcesGetString = countryName.getResources().getString(R.string.from) + " " + countryNameJavaLangObjectNullCountryNameAndroidContentResourcesGetString;
        }
        // Writes the texts only after both strings are built. Example: with no wish, the country
        // text is the R.string.from text, a space and the literal "null" produced by string
        // concatenation, and the destination text is given null.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryName, countryNameJavaLangObjectNullCountryNameAndroidContentResourcesGetString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.destinationCityName, WishGetCityNameJavaLangObjectNullWishGetCityNameJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Wish
        flag 1 (0x2L): null
    flag mapping end*/
}

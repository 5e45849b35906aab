/*
 * Finds the item_wishlist_2 views by id and exposes them through the parent's fields; there are no
 * variables to bind. The constructor maps the views into a nine-slot array, stores the
 * RelativeLayout root and schedules one bind. executeBindings only takes and clears the dirty
 * flag, so hasPendingBindings turns false after that pass.
 */
package com.talteza.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.talteza.android.R;

public class ItemWishlist2BindingImpl extends ItemWishlist2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the eight ids take slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.destination_city_img, 1);
        sViewsWithIds.put(R.id.destination_city_name, 2);
        sViewsWithIds.put(R.id.travel_min_cost, 3);
        sViewsWithIds.put(R.id.original_city_name, 4);
        sViewsWithIds.put(R.id.flight_dates, 5);
        sViewsWithIds.put(R.id.prices, 6);
        sViewsWithIds.put(R.id.fligth_cost, 7);
        sViewsWithIds.put(R.id.hotel_min_cost, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemWishlist2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight views passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemWishlist2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in field order; for example flightDates comes from slot 5 and
        // travelMinCost from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so bind(view) on the same tree can return it.
        setRootTag(root);
        // Raises bit 0x1 so one pass is pending from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as executeBindings, so the answer never reflects a half-finished
        // take-and-clear.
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

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flag; there are no expressions, so no view changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Builds the concrete binding for the item_quarter layout, whose root is a RelativeLayout rather
 * than a card. One pass over the inflated tree fills a seven-slot array: the root in slot 0 and
 * six id-mapped views in slots 1 to 6. Those six are handed to the parent in its own parameter
 * order. A lock-guarded dirty-flag word tracks pending rebinds through invalidateAll,
 * executeBindings and hasPendingBindings, but with no variables a rebind updates no view.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.R;

public class ItemQuarterBindingImpl extends ItemQuarterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order after the root, for example hotel_image is 1 and hotel_rating
        // is 6.
        sViewsWithIds.put(R.id.hotel_image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.hotel_name, 3);
        sViewsWithIds.put(R.id.source, 4);
        sViewsWithIds.put(R.id.hotel_price, 5);
        sViewsWithIds.put(R.id.hotel_rating, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemQuarterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one for the root plus six for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemQuarterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, for example hotelPrice comes from slot 5 and source from
        // slot 4, so the map and this call must change together.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (RatingBar) bindings[6]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[2]
            );
        // Slot 0 is cast to RelativeLayout, so the layout's root must be one, or construction
        // fails with a ClassCastException.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view returns it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings, so a set from another thread is not lost in a
        // concurrent clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts any id without storing a value, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock clears the pending state; no view is
        // written.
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

/*
 * Builds the concrete quarter-item binding. It walks the inflated tree once, fills a twelve-slot
 * array with the CardView root and eleven id-mapped views, and passes them to the parent in its
 * parameter order. A lock-guarded dirty-flag word marks pending rebinds: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings tests it for nonzero. The
 * layout has no variables or observed fields, so a rebind writes nothing to the views.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.R;

public class ItemQuarter3BindingImpl extends ItemQuarter3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids take slots 1 to 11 in layout order, for example
        // hotel_image is 1 and hotelChoice is 11; the ids mix snake case and camel case exactly as
        // the layout names them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hotel_image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.hotel_name, 3);
        sViewsWithIds.put(R.id.source, 4);
        sViewsWithIds.put(R.id.hotel_price, 5);
        sViewsWithIds.put(R.id.hotel_stars, 6);
        sViewsWithIds.put(R.id.delimiter, 7);
        sViewsWithIds.put(R.id.choices, 8);
        sViewsWithIds.put(R.id.teamChoice, 9);
        sViewsWithIds.put(R.id.alternative, 10);
        sViewsWithIds.put(R.id.hotelChoice, 11);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public ItemQuarter3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots hold the root plus the eleven views listed in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemQuarter3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument comes from its own slot, for example alternative, the first view
        // parameter, is read from slot 10, and title, the last, from slot 2; reordering the map
        // requires matching changes here.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (LinearLayout) bindings[8]
            , (View) bindings[7]
            , (TextView) bindings[11]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (RatingBar) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[2]
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the root's tag now that mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on it can return the same
        // object.
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock with executeBindings, so a set from another thread cannot be wiped out
        // by a concurrent clear.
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
        // Every id is reported as accepted even though no variable exists to store it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock ends the pending state without writing to
        // any view.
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

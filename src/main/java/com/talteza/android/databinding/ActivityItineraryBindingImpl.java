/*
 * Resolves the activity_itinerary view tree into the typed fields of ActivityItineraryBinding and
 * keeps the included progress layout in step with it. Two static tables drive the lookup.
 * sIncludes says where the included layout goes, and sViewsWithIds maps each view id to a slot in
 * the array that mapBindings fills. The private constructor then hands each slot to the parent by
 * index. Rebind state lives in mDirtyFlags, guarded by synchronized(this): invalidateAll and
 * onChangeProgressView set bits, hasPendingBindings reads them, and executeBindings clears them
 * and then binds the progress layout.
 */
package com.talteza.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.R;

public class ActivityItineraryBindingImpl extends ActivityItineraryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 30 equals the array size passed to mapBindings: slot 0 is the root, slot 1 the subtitle
        // container, slot 2 the included binding, and slots 3 through 29 the views listed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // Inside the view at slot 1, the include named view_itinerary_progress goes to slot 2 and
        // is inflated from R.layout.view_itinerary_progress, so bindings[2] holds a binding rather
        // than a view.
        sIncludes.setIncludes(1, 
            new String[] {"view_itinerary_progress"},
            new int[] {2},
            new int[] {R.layout.view_itinerary_progress});
        // Each slot here must match the index the constructor reads; for example, header_img maps
        // to 5, and bindings[5] becomes headerImg.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itinerary_act_root, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.header_img, 5);
        sViewsWithIds.put(R.id.depart_act_toolbar, 6);
        sViewsWithIds.put(R.id.country_name, 7);
        sViewsWithIds.put(R.id.city_name, 8);
        sViewsWithIds.put(R.id.btnFilter, 9);
        sViewsWithIds.put(R.id.btnSort, 10);
        sViewsWithIds.put(R.id.itinerary_act_info, 11);
        sViewsWithIds.put(R.id.inbound_act_info, 12);
        sViewsWithIds.put(R.id.containerCityTag1, 13);
        sViewsWithIds.put(R.id.city_tag_1, 14);
        sViewsWithIds.put(R.id.city_tag_title_1, 15);
        sViewsWithIds.put(R.id.containerCityTag2, 16);
        sViewsWithIds.put(R.id.city_tag_2, 17);
        sViewsWithIds.put(R.id.city_tag_title_2, 18);
        sViewsWithIds.put(R.id.containerCityTag3, 19);
        sViewsWithIds.put(R.id.city_tag_3, 20);
        sViewsWithIds.put(R.id.city_tag_title_3, 21);
        sViewsWithIds.put(R.id.temperature_txt, 22);
        sViewsWithIds.put(R.id.delimiter, 23);
        sViewsWithIds.put(R.id.textView6, 24);
        sViewsWithIds.put(R.id.flight_list, 25);
        sViewsWithIds.put(R.id.reset_filter_view, 26);
        sViewsWithIds.put(R.id.reset_btn, 27);
        sViewsWithIds.put(R.id.empty_data_view, 28);
        sViewsWithIds.put(R.id.attraction_fullscreen_view, 29);
    }
    /**
     * The CoordinatorLayout from slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;

    public ActivityItineraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 30-element array using the two tables above;
        // that array is handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityItineraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, for the included progress binding,
        // which onFieldChange handles as id 0. Arguments follow the parent's parameter order, not
        // slot order; for example, attractionFullscreenView reads slot 29 and btnFilter reads slot
        // 9.
        super(bindingComponent, root, 1
            , (ImageView) bindings[29]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (ImageView) bindings[14]
            , (ImageView) bindings[17]
            , (ImageView) bindings[20]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[7]
            , (View) bindings[23]
            , (Toolbar) bindings[6]
            , (TextView) bindings[28]
            , (RecyclerView) bindings[25]
            , (AppCompatImageView) bindings[5]
            , (GridLayout) bindings[12]
            , (FrameLayout) bindings[11]
            , (AppBarLayout) bindings[3]
            , (ViewItineraryProgressBinding) bindings[2]
            , (Button) bindings[27]
            , (LinearLayout) bindings[26]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (CollapsingToolbarLayout) bindings[4]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Slots 0 and 1 have no entry in the id table and were found through view tags, which are
        // cleared once mapping no longer needs them.
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        // Attaches this binding to root so a later bind on the same view can find it instead of
        // mapping again.
        setRootTag(root);
        // Marks everything dirty so the first binding pass also runs the included layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 from the progress layout is replaced
                // by the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding as well, so its own views rebind too, before the rebind
        // of this binding is scheduled.
        progressView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressView((ViewItineraryProgressBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 from the included binding sets bit 0x1 and returns true, which
     * marks this binding for a rebind; any other field id is not tracked.
     */
    private boolean onChangeProgressView(ViewItineraryProgressBinding ProgressView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressView
        flag 1 (0x2L): null
    flag mapping end*/
}

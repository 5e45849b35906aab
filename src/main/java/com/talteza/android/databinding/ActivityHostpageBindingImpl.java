/*
 * Builds the concrete binding for activity_hostpage. A static block sets up two lookup tables: the
 * drawer2 include, which goes in slot 2 under the view in slot 1, and a map from view ids to slots
 * 3 through 59. ViewDataBinding.mapBindings walks the view tree into a 60-entry array, and the
 * private constructor casts each slot to the type the superclass expects. The mDirtyFlags field,
 * guarded by synchronized(this), records pending work: invalidateAll and drawer changes set bits,
 * and executeBindings clears them and rebinds only the included drawer binding.
 */
package com.talteza.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talteza.android.R;
import com.talteza.android.model.searchModel.FlightSearchParameters;

public class ActivityHostpageBindingImpl extends ActivityHostpageBinding {

    /**
     * Table size 60 must equal the count passed to mapBindings. The include entry says the view in
     * slot 1, the DrawerLayout, contains the drawer2 include, whose binding goes in slot 2.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(60);
        sIncludes.setIncludes(1, 
            new String[] {"drawer2"},
            new int[] {2},
            new int[] {R.layout.drawer2});
        // Slot 0 is the root and slots 1 and 2 come from the include entry, so id-mapped views
        // start at 3. For example, R.id._euro maps to 14, which the private constructor casts to
        // TextView and passes as Euro.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbarTitle, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.destination_act_root, 7);
        sViewsWithIds.put(R.id.scroller, 8);
        sViewsWithIds.put(R.id.filters, 9);
        sViewsWithIds.put(R.id.dates, 10);
        sViewsWithIds.put(R.id.person, 11);
        sViewsWithIds.put(R.id.budget_container, 12);
        sViewsWithIds.put(R.id.money, 13);
        sViewsWithIds.put(R.id._euro, 14);
        sViewsWithIds.put(R.id.filter_box, 15);
        sViewsWithIds.put(R.id.filter_box_icon, 16);
        sViewsWithIds.put(R.id.destinationsView, 17);
        sViewsWithIds.put(R.id.header, 18);
        sViewsWithIds.put(R.id.headerDescription, 19);
        sViewsWithIds.put(R.id.destination_list, 20);
        sViewsWithIds.put(R.id.empty_data_view, 21);
        sViewsWithIds.put(R.id.menu_fab, 22);
        sViewsWithIds.put(R.id.sort_fab, 23);
        sViewsWithIds.put(R.id.preView, 24);
        sViewsWithIds.put(R.id.tabFH, 25);
        sViewsWithIds.put(R.id.lineFH, 26);
        sViewsWithIds.put(R.id.tabF, 27);
        sViewsWithIds.put(R.id.lineF, 28);
        sViewsWithIds.put(R.id.tabH, 29);
        sViewsWithIds.put(R.id.lineH, 30);
        sViewsWithIds.put(R.id.departureCity, 31);
        sViewsWithIds.put(R.id.datesPre, 32);
        sViewsWithIds.put(R.id.budgetPre, 33);
        sViewsWithIds.put(R.id.personsPre, 34);
        sViewsWithIds.put(R.id.btnSearchPre, 35);
        sViewsWithIds.put(R.id.recentSearchTitleACTV, 36);
        sViewsWithIds.put(R.id.recentSearchRV, 37);
        sViewsWithIds.put(R.id.lookingFor, 38);
        sViewsWithIds.put(R.id.imgArt, 39);
        sViewsWithIds.put(R.id.imgBeach, 40);
        sViewsWithIds.put(R.id.imgBudgetFriendly, 41);
        sViewsWithIds.put(R.id.imgCityBreak, 42);
        sViewsWithIds.put(R.id.imgFamily, 43);
        sViewsWithIds.put(R.id.imgFriends, 44);
        sViewsWithIds.put(R.id.imgNature, 45);
        sViewsWithIds.put(R.id.imgRomance, 46);
        sViewsWithIds.put(R.id.whenWouldYouTitleACTV, 47);
        sViewsWithIds.put(R.id.whenWouldYouRV, 48);
        sViewsWithIds.put(R.id.activitiesFL, 49);
        sViewsWithIds.put(R.id.btnSearchActivities, 50);
        sViewsWithIds.put(R.id.webViewActivities, 51);
        sViewsWithIds.put(R.id.fragmentContainer, 52);
        sViewsWithIds.put(R.id.progress_view, 53);
        sViewsWithIds.put(R.id.progress_text, 54);
        sViewsWithIds.put(R.id.loadingProgressPB, 55);
        sViewsWithIds.put(R.id.btnExplorer, 56);
        sViewsWithIds.put(R.id.btnWishList, 57);
        sViewsWithIds.put(R.id.btnActivities, 58);
        sViewsWithIds.put(R.id.btnHotels, 59);
    }

    public ActivityHostpageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object array of 60 entries, indexed by the slots from the two
        // static tables.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private ActivityHostpageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional: each slot's cast and place must line up with the superclass
        // parameter list, or a ClassCastException or a swapped field follows. The 1 is the local
        // field count, and that field is drawerView, observed as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[59]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[35]
            , (android.widget.TextView) bindings[57]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[33]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[32]
            , (android.support.v7.widget.AppCompatEditText) bindings[31]
            , (android.support.design.widget.CoordinatorLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[20]
            , (android.support.v4.widget.NestedScrollView) bindings[17]
            , (android.support.v4.widget.DrawerLayout) bindings[1]
            , (com.talteza.android.databinding.Drawer2Binding) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[30]
            , (android.widget.ProgressBar) bindings[55]
            , (android.widget.TextView) bindings[38]
            , (com.github.clans.fab.FloatingActionMenu) bindings[22]
            , (com.talteza.android.widget.EditTextNumeric) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[34]
            , (android.support.v4.widget.NestedScrollView) bindings[24]
            , (android.support.v7.widget.AppCompatTextView) bindings[54]
            , (android.support.constraint.ConstraintLayout) bindings[53]
            , (android.support.v7.widget.RecyclerView) bindings[37]
            , (android.support.v7.widget.AppCompatTextView) bindings[36]
            , (com.talteza.android.scroller.BounceScroller) bindings[8]
            , (com.github.clans.fab.FloatingActionButton) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (android.webkit.WebView) bindings[3]
            , (android.webkit.WebView) bindings[51]
            , (android.support.v7.widget.RecyclerView) bindings[48]
            , (android.support.v7.widget.AppCompatTextView) bindings[47]
            );
        // Clears the tags mapBindings used to find these two views, leaving their view tags free
        // for app code.
        this.drawerLayout.setTag(null);
        this.hostActRoot.setTag(null);
        // Stores this binding on the root, so later lookups by view return this instance rather
        // than a new one.
        setRootTag(root);
        // Schedules the first binding pass right after the views are mapped.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4L is the full-rebind bit. onChangeDrawerView uses
                // 0x1L, so any pending drawer bit is replaced.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty state, so it is invalidated separately.
        drawerView.invalidateAll();
        // Schedules executePendingBindings instead of running bindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads this binding's flags under the lock, then checks the drawer binding outside
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (drawerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the flightSearchParams variable
        if (5 == variableId) {
            setFlightSearchParams((FlightSearchParameters) variable);
        }
        else {
            // Any id other than 5 leaves state unchanged and reports false, so the caller can tell
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlightSearchParams(@Nullable FlightSearchParameters FlightSearchParams) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from this field.
        this.mFlightSearchParams = FlightSearchParams;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so the drawer's lifecycle-aware observers
        // follow this activity.
        drawerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is drawerView, the single observed field declared by the count of 1
            // passed to the superclass.
            case 0 :
                return onChangeDrawerView((com.talteza.android.databinding.Drawer2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawerView(com.talteza.android.databinding.Drawer2Binding DrawerView, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1L records a drawer change; it is ORed so other pending bits are kept.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind for this binding.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means changes made during this pass
            // set fresh bits for the next pass. The copied value is then unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the drawer binding's pending work as part of this pass, which is the only binding
        // work done here.
        executeBindingsOn(drawerView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Declares the typed view handle for the activity_hostpage layout: one final field per view with
 * an id, a nested binding for the included drawer, and a nullable bindable FlightSearchParameters
 * variable. The static inflate and bind factories pass R.layout.activity_hostpage to
 * ViewDataBinding, and the data binding library supplies the concrete subclass instance for that
 * layout. That subclass finds the views, passes them to the protected constructor, which stores
 * each one and registers the drawer binding as nested. The subclass also implements the variable's
 * setter, while the getter here reads the shared protected field.
 */
package com.talteza.android.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talteza.android.R;
import com.talteza.android.model.searchModel.FlightSearchParameters;

/**
 * Every view field is final and assigned exactly once in the constructor, so callers can cache a
 * view reference for as long as they hold the binding.
 */
public abstract class ActivityHostpageBinding extends android.databinding.ViewDataBinding {

    /**
     * Filled from the view whose id is _euro, which the implementation maps to slot 14 of its
     * bindings array.
     */
    @NonNull
    public final android.widget.TextView Euro;

    @NonNull
    public final android.widget.FrameLayout activitiesFL;

    @NonNull
    public final android.widget.TextView btnActivities;

    @NonNull
    public final android.widget.TextView btnExplorer;

    @NonNull
    public final android.widget.TextView btnHotels;

    @NonNull
    public final android.widget.Button btnSearchActivities;

    @NonNull
    public final android.widget.Button btnSearchPre;

    @NonNull
    public final android.widget.TextView btnWishList;

    @NonNull
    public final android.widget.LinearLayout budgetContainer;

    @NonNull
    public final android.widget.EditText budgetPre;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView dates;

    @NonNull
    public final android.widget.EditText datesPre;

    @NonNull
    public final android.support.v7.widget.AppCompatEditText departureCity;

    @NonNull
    public final android.support.design.widget.CoordinatorLayout destinationActRoot;

    @NonNull
    public final android.support.v7.widget.RecyclerView destinationList;

    @NonNull
    public final android.support.v4.widget.NestedScrollView destinationsView;

    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;

    /**
     * Holds a binding for the included drawer2 layout, not a view; to reach its views, go through
     * this object's own fields.
     */
    @NonNull
    public final com.talteza.android.databinding.Drawer2Binding drawerView;

    @NonNull
    public final android.widget.TextView emptyDataView;

    @NonNull
    public final android.widget.TextView filterBox;

    @NonNull
    public final android.widget.ImageView filterBoxIcon;

    @NonNull
    public final android.widget.RelativeLayout filters;

    @NonNull
    public final android.widget.FrameLayout fragmentContainer;

    @NonNull
    public final android.widget.TextView header;

    @NonNull
    public final android.widget.TextView headerDescription;

    /**
     * The layout's root view, slot 0 in the implementation's bindings array; the private
     * implementation constructor clears its tag after mapping.
     */
    @NonNull
    public final android.widget.RelativeLayout hostActRoot;

    @NonNull
    public final android.widget.ImageView imgArt;

    @NonNull
    public final android.widget.ImageView imgBeach;

    @NonNull
    public final android.widget.ImageView imgBudgetFriendly;

    @NonNull
    public final android.widget.ImageView imgCityBreak;

    @NonNull
    public final android.widget.ImageView imgFamily;

    @NonNull
    public final android.widget.ImageView imgFriends;

    @NonNull
    public final android.widget.ImageView imgNature;

    @NonNull
    public final android.widget.ImageView imgRomance;

    /**
     * The three line views are typed only as View, so anything beyond base View methods needs a
     * cast.
     */
    @NonNull
    public final android.view.View lineF;

    @NonNull
    public final android.view.View lineFH;

    @NonNull
    public final android.view.View lineH;

    @NonNull
    public final android.widget.ProgressBar loadingProgressPB;

    @NonNull
    public final android.widget.TextView lookingFor;

    @NonNull
    public final com.github.clans.fab.FloatingActionMenu menuFab;

    @NonNull
    public final com.talteza.android.widget.EditTextNumeric money;

    @NonNull
    public final android.widget.TextView person;

    @NonNull
    public final android.widget.EditText personsPre;

    @NonNull
    public final android.support.v4.widget.NestedScrollView preView;

    @NonNull
    public final android.support.v7.widget.AppCompatTextView progressText;

    @NonNull
    public final android.support.constraint.ConstraintLayout progressView;

    @NonNull
    public final android.support.v7.widget.RecyclerView recentSearchRV;

    @NonNull
    public final android.support.v7.widget.AppCompatTextView recentSearchTitleACTV;

    @NonNull
    public final com.talteza.android.scroller.BounceScroller scroller;

    @NonNull
    public final com.github.clans.fab.FloatingActionButton sortFab;

    @NonNull
    public final android.widget.TextView tabF;

    @NonNull
    public final android.widget.TextView tabFH;

    @NonNull
    public final android.widget.TextView tabH;

    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.AutoCompleteTextView toolbarTitle;

    @NonNull
    public final android.webkit.WebView webView;

    @NonNull
    public final android.webkit.WebView webViewActivities;

    @NonNull
    public final android.support.v7.widget.RecyclerView whenWouldYouRV;

    @NonNull
    public final android.support.v7.widget.AppCompatTextView whenWouldYouTitleACTV;
    /**
     * Protected so the subclass setter can write it directly; it stays null until
     * setFlightSearchParams is called.
     */
    @Nullable
    @Bindable
    protected FlightSearchParameters mFlightSearchParams;

    /**
     * Parameter order must match the implementation's argument list exactly, because that list
     * casts bindings-array slots positionally. _localFieldCount tells the base class how many
     * observed local fields exist; the implementation passes 1, for drawerView.
     */
    protected ActivityHostpageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView Euro
        , android.widget.FrameLayout activitiesFL
        , android.widget.TextView btnActivities
        , android.widget.TextView btnExplorer
        , android.widget.TextView btnHotels
        , android.widget.Button btnSearchActivities
        , android.widget.Button btnSearchPre
        , android.widget.TextView btnWishList
        , android.widget.LinearLayout budgetContainer
        , android.widget.EditText budgetPre
        , android.widget.LinearLayout container
        , android.widget.TextView dates
        , android.widget.EditText datesPre
        , android.support.v7.widget.AppCompatEditText departureCity
        , android.support.design.widget.CoordinatorLayout destinationActRoot
        , android.support.v7.widget.RecyclerView destinationList
        , android.support.v4.widget.NestedScrollView destinationsView
        , android.support.v4.widget.DrawerLayout drawerLayout
        , com.talteza.android.databinding.Drawer2Binding drawerView
        , android.widget.TextView emptyDataView
        , android.widget.TextView filterBox
        , android.widget.ImageView filterBoxIcon
        , android.widget.RelativeLayout filters
        , android.widget.FrameLayout fragmentContainer
        , android.widget.TextView header
        , android.widget.TextView headerDescription
        , android.widget.RelativeLayout hostActRoot
        , android.widget.ImageView imgArt
        , android.widget.ImageView imgBeach
        , android.widget.ImageView imgBudgetFriendly
        , android.widget.ImageView imgCityBreak
        , android.widget.ImageView imgFamily
        , android.widget.ImageView imgFriends
        , android.widget.ImageView imgNature
        , android.widget.ImageView imgRomance
        , android.view.View lineF
        , android.view.View lineFH
        , android.view.View lineH
        , android.widget.ProgressBar loadingProgressPB
        , android.widget.TextView lookingFor
        , com.github.clans.fab.FloatingActionMenu menuFab
        , com.talteza.android.widget.EditTextNumeric money
        , android.widget.TextView person
        , android.widget.EditText personsPre
        , android.support.v4.widget.NestedScrollView preView
        , android.support.v7.widget.AppCompatTextView progressText
        , android.support.constraint.ConstraintLayout progressView
        , android.support.v7.widget.RecyclerView recentSearchRV
        , android.support.v7.widget.AppCompatTextView recentSearchTitleACTV
        , com.talteza.android.scroller.BounceScroller scroller
        , com.github.clans.fab.FloatingActionButton sortFab
        , android.widget.TextView tabF
        , android.widget.TextView tabFH
        , android.widget.TextView tabH
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.AutoCompleteTextView toolbarTitle
        , android.webkit.WebView webView
        , android.webkit.WebView webViewActivities
        , android.support.v7.widget.RecyclerView whenWouldYouRV
        , android.support.v7.widget.AppCompatTextView whenWouldYouTitleACTV
    ) {
        // The base class must first store the root view and binding component, which
        // setContainedBinding and the later tag handling rely on.
        super(_bindingComponent, _root, _localFieldCount);
        this.Euro = Euro;
        this.activitiesFL = activitiesFL;
        this.btnActivities = btnActivities;
        this.btnExplorer = btnExplorer;
        this.btnHotels = btnHotels;
        this.btnSearchActivities = btnSearchActivities;
        this.btnSearchPre = btnSearchPre;
        this.btnWishList = btnWishList;
        this.budgetContainer = budgetContainer;
        this.budgetPre = budgetPre;
        this.container = container;
        this.dates = dates;
        this.datesPre = datesPre;
        this.departureCity = departureCity;
        this.destinationActRoot = destinationActRoot;
        this.destinationList = destinationList;
        this.destinationsView = destinationsView;
        this.drawerLayout = drawerLayout;
        this.drawerView = drawerView;
        // Marks drawerView as nested in this binding, so its rebind requests are routed through
        // this one instead of being scheduled on their own.
        setContainedBinding(this.drawerView);
        this.emptyDataView = emptyDataView;
        this.filterBox = filterBox;
        this.filterBoxIcon = filterBoxIcon;
        this.filters = filters;
        this.fragmentContainer = fragmentContainer;
        this.header = header;
        this.headerDescription = headerDescription;
        this.hostActRoot = hostActRoot;
        this.imgArt = imgArt;
        this.imgBeach = imgBeach;
        this.imgBudgetFriendly = imgBudgetFriendly;
        this.imgCityBreak = imgCityBreak;
        this.imgFamily = imgFamily;
        this.imgFriends = imgFriends;
        this.imgNature = imgNature;
        this.imgRomance = imgRomance;
        this.lineF = lineF;
        this.lineFH = lineFH;
        this.lineH = lineH;
        this.loadingProgressPB = loadingProgressPB;
        this.lookingFor = lookingFor;
        this.menuFab = menuFab;
        this.money = money;
        this.person = person;
        this.personsPre = personsPre;
        this.preView = preView;
        this.progressText = progressText;
        this.progressView = progressView;
        this.recentSearchRV = recentSearchRV;
        this.recentSearchTitleACTV = recentSearchTitleACTV;
        this.scroller = scroller;
        this.sortFab = sortFab;
        this.tabF = tabF;
        this.tabFH = tabFH;
        this.tabH = tabH;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.webView = webView;
        this.webViewActivities = webViewActivities;
        this.whenWouldYouRV = whenWouldYouRV;
        this.whenWouldYouTitleACTV = whenWouldYouTitleACTV;
    }

    /**
     * Abstract, so the subclass decides whether storing the value also schedules a rebind.
     */
    public abstract void setFlightSearchParams(@Nullable FlightSearchParameters flightSearchParams);

    @Nullable
    public FlightSearchParameters getFlightSearchParams() {
        // Returns null until a value is set, and also after null has been set explicitly.
        return mFlightSearchParams;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent(), which returns null unless the app installed a
     * default component. With attachToRoot true, the inflated tree is added to root. A non-null
     * root also supplies layout params.
     */
    @NonNull
    public static ActivityHostpageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHostpageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate overloads end here. inflateInternal inflates R.layout.activity_hostpage and
        // builds the binding through the library's mapper, and the result is cast to this type.
        return (ActivityHostpageBinding)android.databinding.ViewDataBinding.<ActivityHostpageBinding>inflateInternal(inflater, R.layout.activity_hostpage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHostpageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the overload with a parent, with root null and attachToRoot false, so the
        // returned tree is detached and has no parent layout params.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHostpageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root means the inflated views get no layout params from a parent, until a caller
        // adds them to one.
        return (ActivityHostpageBinding)android.databinding.ViewDataBinding.<ActivityHostpageBinding>inflateInternal(inflater, R.layout.activity_hostpage, null, false, bindingComponent);
    }
    public static ActivityHostpageBinding bind(@NonNull android.view.View view) {
        // For a view tree already inflated from activity_hostpage, for example by an activity's
        // setContentView, using the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHostpageBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Passes the layout id so the library's mapper can choose the binding class to build over
        // the existing view tree.
        return (ActivityHostpageBinding)bind(bindingComponent, view, R.layout.activity_hostpage);
    }
}

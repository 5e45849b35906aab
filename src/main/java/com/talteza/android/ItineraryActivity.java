/*
 * Shows the flights to one destination for a trip that comes from a flight search result, a saved
 * wishlist entry, or a flight deep link that onCreate turns into a search result. onCreate injects
 * the extras, sets up the header, theme tags, buttons and list, then starts the progress bar and
 * one web request whose response is kept in flights as the full, unfiltered list. Sorting reorders
 * the adapter. Filtering always starts again from flights and pushes the matches to the adapter,
 * while a changed bag count clears the list and repeats the request. Most methods act on
 * flightSearchResult when it is non-null and otherwise read wish, so one of the two must be set.
 * The menu shares the trip as a deep link or toggles it on the wishlist, and tapping a flight
 * opens QuarterActivity and builds a hotel deep link for analytics.
 */
package com.talteza.android;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talteza.android.adapter.AgentListAdapter;
import com.talteza.android.adapter.FlightListAdapter;
import com.talteza.android.databinding.ActivityItineraryBinding;
import com.talteza.android.dialog.FlightFilter;
import com.talteza.android.dialog.FlightFilterDialog;
import com.talteza.android.dialog.FlightSortDialog;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.talteZaPojo.cityInfo.EmEmbedded;
import com.talteza.android.model.deeplinks.DestinationDeepLinkModel;
import com.talteza.android.model.deeplinks.FlightDeepLinkModel;
import com.talteza.android.model.deeplinks.HotelsDeepLinkModel;
import com.talteza.android.model.destinationPojo.Theme;
import com.talteza.android.model.flightModel.ResponseFlight;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.searchModel.FlightSearchResult;
import com.talteza.android.model.searchModel.Place;
import com.talteza.android.model.wishlist.WishList;
import com.talteza.android.quarterAct.QuarterActivity;
import com.talteza.android.util.AnalyticsUtil;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.DipPixelHelper;
import com.talteza.android.util.GlideApp;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;
import com.talteza.android.util.analytics.Analytics;
import com.talteza.android.util.communicationUtils.ShareMessageUtil;
import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ItineraryActivity extends BaseActivity
        implements FlightListAdapter.FlightViewHolder.ClickListener, AgentListAdapter.AgentViewHolder.ClickListener {

    private static final String TAG = "ItineraryActivity";
    /**
     * Filled by Dart.inject from the "searchResult" extra that the first start method puts. It is
     * null when the screen is opened from a wish. A "flight_deep" bundle replaces it with a result
     * built in onCreate.
     */
    @InjectExtra("searchResult")
    @Nullable
    FlightSearchResult flightSearchResult;
    /**
     * Filled from the "flightWish" extra. Every branch that finds flightSearchResult null reads
     * this instead, without checking it for null.
     */
    @InjectExtra("flightWish")
    @Nullable
    WishList.WishlistBean wish;
    /**
     * Read by the header tap and by swapImage. The tap checks it for null and empty; swapImage
     * does not.
     */
    List<String> cityAttractionImgUrls = null;
    /**
     * Position of the attraction image currently shown. swapImage advances it and wraps it back to
     * 0.
     */
    int imgIndex;
    /**
     * The last filter passed to filterFlights. The filter dialog receives it so that it can open
     * with those choices. It stays null until the first filter or reset.
     */
    FlightFilter outBoundFilter = null;
    /**
     * The full response from the last completed request. filterFlights, the reset button and the
     * filter dialog all start from this list, never from the adapter's filtered list, so removing
     * a filter can bring flights back.
     */
    ResponseFlight flights;
    /**
     * Kept so that onDestroy can unsubscribe. Each call to loadAvailableFlights replaces it.
     */
    Subscription flightsSubscription;
    FlightListAdapter flightListAdapter;
    BottomSheetBehavior bottomSheetBehavior;
    AgentListAdapter agentListAdapter;
    /**
     * Whether the like item shows the filled heart. It starts from isOnWishList and is flipped by
     * each tap on the like item.
     */
    boolean isLiked;
    /**
     * Bags searched on a screen opened from a wish, which has no search filter to hold them.
     */
    int wishBags;
    String cityAttractionsStr;
    /**
     * Cleared in onDestroy so that a swapImage already posted to the handler neither loads an
     * image nor posts the next swap.
     */
    boolean runPOISlideShow = true;
    /**
     * Filled in onCreateOptionsMenu: slot 0 holds the share icon, and slot 1 holds the like icon
     * only while it is the unfilled one. The app bar offset listener tints these, so the menu must
     * exist before the bar first moves.
     */
    private Drawable[] drawables;
    private AnalyticsUtil mixPanelUtil;
    private ActivityItineraryBinding binding;
    private ProgressBar loadingProgressBar;
    private ConstraintLayout progressLayout;
    /**
     * The 20-second fill animation from showProgress. It is kept so that a later showProgress or
     * hideProgress can cancel it before starting a new one.
     */
    private ValueAnimator progressAnimator;
    /**
     * Parsed from the "flight_deep" bundle; it stays null on every other route.
     */
    FlightDeepLinkModel deepLinkModel;

    /**
     * NEW_TASK lets a non-activity context start the screen. CLEAR_TOP finishes any activities
     * above an existing instance of this screen in the task.
     */
    public static void start(Context context, FlightSearchResult flightSearchResult, @Nullable Bundle options) {
        Intent i = new Intent(context, ItineraryActivity.class);
        i.putExtra("searchResult", flightSearchResult);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i, options);
    }

    /**
     * Same launch as above, but the screen is driven by a wishlist entry, so flightSearchResult
     * stays null unless a deep link is also present.
     */
    public static void start(Context context, WishList.WishlistBean wish, @Nullable Bundle options) {
        Intent i = new Intent(context, ItineraryActivity.class);
        i.putExtra("flightWish", wish);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads flightSearchResult or wish, since both are filled here
        // from the intent extras.
        Dart.inject(this);
        // Every init method below reads views through binding, so it must be set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_itinerary);
        progressLayout = findViewById(R.id.progress_view);
        loadingProgressBar = findViewById(R.id.loadingProgressPB);

        // Status bar colour can only be set from API 21 onward; older devices keep the theme
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.title_bar_flights));
        }

        // Builds a FlightSearchResult out of the deep link's parcelable, so that the rest of the
        // screen runs the same search-result branches as a normal search. The link's travelers
        // object is read without a null check.
        if (getIntent().hasExtra("flight_deep")) {
            Bundle bundleExtra = getIntent().getBundleExtra("flight_deep");
            if (bundleExtra != null) {
                deepLinkModel = bundleExtra.getParcelable("flight_deep");
                flightSearchResult = new FlightSearchResult();
                Place place = new Place(deepLinkModel.getDestination_city_name());

                place.setImageUrl(deepLinkModel.getDestination_city_image_url());
                // The departure date is set here and again further down with the same value.
                final FlightSearchParameters searchParameters = new FlightSearchParameters();
                searchParameters.setDepartureDate(deepLinkModel.getDepartureCalendar());
                flightSearchResult.setSearchParameters(searchParameters);

                DestinationDeepLinkModel.TravelersBean travelers = deepLinkModel.getTravelers();
                searchParameters.setAdultNumber(travelers.getAdults());
                searchParameters.setChildrenNumber(travelers.getChildren());
                flightSearchResult.originalCityID = deepLinkModel.getDeparture_country_id();


                // Only links with at least one departure place get an autosuggest origin, which is
                // taken from the first place. The same places also become the region's original
                // places.
                if (deepLinkModel.getDeparture_places().size() > 0) {
                    com.talteza.android.model.skyscannerPojo.locationAutosuggest.Place autosuggestPlace = new
                            com.talteza.android.model.skyscannerPojo.locationAutosuggest.Place();
                    autosuggestPlace.setSkyscanner_city_id(deepLinkModel.getDeparture_places().get(0).getId());
                    autosuggestPlace.setCity_name(deepLinkModel.getDeparture_places().get(0).getName());
                    autosuggestPlace.setCountry_id(deepLinkModel.getDeparture_country_id());
                    searchParameters.setPlaceFromAutosuggest(autosuggestPlace);

                    ArrayList<Place> originalPlaces = new ArrayList<Place>(deepLinkModel.getDeparture_places().size());
                    for (DestinationDeepLinkModel.DeparturePlacesBean departurePlacesBean : deepLinkModel
                            .getDeparture_places()) {

                        // Each link place carries only a name and an id. The name fills both city
                        // and country name, and the id fills the country, place and city codes.
                        // For example, id "X1" named "A" becomes a Place with all three codes
                        // "X1".
                        Place originalPlace = new Place(departurePlacesBean.getName());
                        originalPlace.setCountryName(departurePlacesBean.getName());
                        originalPlace.setCountryCode(departurePlacesBean.getId());
                        originalPlace.setPlaceCode(departurePlacesBean.getId());
                        originalPlace.setCityCode(departurePlacesBean.getId());

                        originalPlaces.add(originalPlace);
                    }
                    searchParameters.setOriginalPlaces(originalPlaces);
                    // Marking a region departure makes shareDeep rebuild the link's departure
                    // places from this original-places list rather than from the single
                    // autosuggest place. The first place becomes the home place.
                    searchParameters.setDepartFromRegion(true);
                    searchParameters.setHomePlace(originalPlaces.iterator().next());
                }
                place.setThemes(deepLinkModel.getThemes());
                flightSearchResult.setDestinationPlace(place);
                place.setCountryCode(deepLinkModel.getDeparture_country_id());
                place.setPlaceCode(deepLinkModel.getDestination_city_id());
                searchParameters.setDepartureDate(deepLinkModel.getDepartureCalendar());
                searchParameters.setReturnDate(deepLinkModel.getReturnCalendar());
                searchParameters.getFilter().setBudget(deepLinkModel.getMax_price());
                // The flight price cap is computed from the min cost, so the link's price stands in.
                flightSearchResult.setMinCost(deepLinkModel.getMax_price());
            }
        }

        // Order matters: initViews and initWishes read the injected or deep-link data, and isLiked
        // must be set before the options menu is built. showProgress must run before
        // loadAvailableFlights, because hideProgress in its callbacks cancels the animator that
        // showProgress creates.
        initToolbar();
        initViews();
        // At this point flights is still null, so only the destination place's themes can fill the
        // tags. Wish screens fill them again once the response arrives.
        initWishes();
        initButtons();
        isLiked = isOnWishList();
        initFlightList();
        showProgress();
        loadAvailableFlights();

        // Assigned last; it is read only in click handlers, flight selection and the wishlist
        // call, which run after onCreate returns.
        mixPanelUtil = AnalyticsUtil.getInstance(getApplicationContext());
    }

    /**
     * The action bar title is blanked because the city and country names go into their own text
     * views at the end of this method.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.depart_act_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        String cityName = "";
        String countryName = "";
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setTitle("");
        }

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);

        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.white));
        collapsingToolbarLayout.setTitle("");
        final AppBarLayout appBarLayout = findViewById(R.id.itinerary_act_root);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Remembers whether the collapsed, dark tint is in effect, so that the white tint is
            // applied once when the bar starts to expand again rather than on every offset change.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read once, on the first callback, and cached for all later
                // ones.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // A fresh back-arrow drawable is loaded on each callback and becomes the up
                // indicator once tinted.
                Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
                // Fully collapsed means the offset equals minus the range: for a range of 300 and
                // an offset of -300 the sum is 0, and the icons turn black. Any other offset after
                // that turns them white again.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                    d.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    // Slot 1 is null while the like icon shows the filled heart, so only the share
                    // icon is tinted then.
                    drawables[0].setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    if (drawables[1] != null) {
                        drawables[1].setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (isShow) {
                    isShow = false;
                    d.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    drawables[0].setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    if (drawables[1] != null) {
                        drawables[1].setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }
        });
        // The names come from the search result's destination place when there is one, otherwise
        // from the wish.
        if (flightSearchResult != null) {
            cityName = flightSearchResult.getDestinationPlace().getCityName();
            countryName = flightSearchResult.getDestinationPlace().getCountryName();

        } else if (wish != null) {
            cityName = wish.getCity_name();
            countryName = wish.getCountry_name();

        }
        ((TextView)findViewById(R.id.city_name)).setText(cityName);
        ((TextView)findViewById(R.id.country_name)).setText(countryName);
    }

    private void initViews() {

        // Reset builds a filter that allows 0 to 24 hours for both legs' departure times, and null
        // airports, carriers and stops, which filterFlights treats as no limit. The duration limit
        // is the longest round trip in the response: legs of 180+200 and 150+260 minutes give 410.
        // This reads flights, which is set by the time the reset view can be shown.
        binding.resetBtn.setOnClickListener(view -> {
            int maxFlight = 0;
            for (ResponseFlight.FlightsBean f : flights.getFlights()) {
                final int totalFlightTime = f.getOutbound_duration() + f.getInbound_duration();
                if (maxFlight < totalFlightTime) maxFlight = totalFlightTime;
            }

            FlightFilter flightFilter = new FlightFilter(null,
                    null,
                    0,
                    24,
                    0,
                    24,
                    maxFlight,
                    null, null);
            // The searched bag count is copied so that resetting does not look like a bag change.
            // Wish screens keep the filter's default bags.
            if (flightSearchResult != null) {
                flightFilter.bags = flightSearchResult.getSearchParameters().getFilter().getBags();
            }
            filterFlights(flightFilter);
        });
        int adultCount = 0;
        int childCount = 0;
        if (flightSearchResult != null) {
            adultCount = flightSearchResult.getSearchParameters().getTotalTravelersNumber();
        } else {
            adultCount = wish.getAdults();
            childCount = wish.getChildren();
        }

        // Tapping the header shows the current attraction image, rotated 90 degrees and bypassing
        // Picasso's memory cache, in the fullscreen view. The view is made visible 500 ms later.
        // The tap does nothing without attraction URLs.
        binding.headerImg.setOnClickListener(view -> {
            if (cityAttractionImgUrls != null && !cityAttractionImgUrls.isEmpty()) {
                Picasso.with(this).load(cityAttractionImgUrls.get(imgIndex)).rotate(90f).memoryPolicy(MemoryPolicy
                        .NO_CACHE, MemoryPolicy.NO_STORE)
                        .error(R.drawable.dummy_placeholder).into(binding.attractionFullscreenView);
                new Handler().postDelayed(() -> binding.attractionFullscreenView
                        .setVisibility(View.VISIBLE), 500);

            }
        });
        // The header shows the destination image from the search result or the wish.
        setHeaderBackground();
    }

    /**
     * Only replaces the intent returned by getIntent. Injected fields and the screen are not
     * rebuilt from the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

    }

    /**
     * The destination place's themes are used when present and non-empty; otherwise the themes
     * come from the flights response, if it has arrived. Three themes fill all three tags. With
     * two, the third tag container is removed, and with one, the second and third are removed. Any
     * other count, including zero, leaves the tags as laid out.
     */
    private void initWishes() {
        List<Theme> themes = null;
        if (flightSearchResult != null
                && flightSearchResult.getDestinationPlace() != null
                && flightSearchResult.getDestinationPlace().getThemes() != null
                && !flightSearchResult.getDestinationPlace().getThemes().isEmpty()) {
            themes = flightSearchResult.getDestinationPlace().getThemes();
        } else if (flights != null) {
            themes = flights.getWishes();
        }
        if (themes != null) {
            switch (themes.size()) {
                case 3:
                    Theme theme0 = themes.get(0);
                    Picasso.with(this).load(theme0.getImageUrl()).into(binding.cityTag1);
                    binding.cityTagTitle1.setText(theme0.getName());

                    Theme theme3 = themes.get(1);
                    Picasso.with(this).load(theme3.getImageUrl()).into(binding.cityTag2);
                    binding.cityTagTitle2.setText(theme3.getName());

                    Theme theme4 = themes.get(2);
                    Picasso.with(this).load(theme4.getImageUrl()).into(binding.cityTag3);
                    binding.cityTagTitle3.setText(theme4.getName());
                    break;
                case 2:
                    binding.inboundActInfo.removeView(binding.containerCityTag3);

                    Theme theme1 = themes.get(0);
                    Picasso.with(this).load(theme1.getImageUrl()).into(binding.cityTag1);
                    binding.cityTagTitle1.setText(theme1.getName());

                    Theme theme2 = themes.get(1);
                    Picasso.with(this).load(theme2.getImageUrl()).into(binding.cityTag2);
                    binding.cityTagTitle2.setText(theme2.getName());

                    break;
                case 1:
                    binding.inboundActInfo.removeView(binding.containerCityTag2);
                    binding.inboundActInfo.removeView(binding.containerCityTag3);

                    Theme theme = themes.get(0);
                    Picasso.with(this).load(theme.getImageUrl()).into(binding.cityTag1);
                    binding.cityTagTitle1.setText(theme.getName());
                    break;
            }

        }
    }

    /**
     * Each button opens its dialog, then reports the action with whichever of flightSearchResult
     * or wish drives the screen.
     */
    private void initButtons() {
        binding.btnSort.setOnClickListener(view -> {
            displaySortDialog();
            if (flightSearchResult != null) {
                mixPanelUtil.sendSortFlightAction(flightSearchResult);
            } else {
                mixPanelUtil.sendSortFlightAction(wish);
            }
        });

        binding.btnFilter.setOnClickListener(view -> {
            displayFilterDialog();
            if (flightSearchResult != null) {
                mixPanelUtil.sendFilterFlightAction(flightSearchResult);
            } else {
                mixPanelUtil.sendFilterFlightAction(wish);
            }
        });
    }

    private void initFlightList() {

        binding.flightList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports row taps back to this activity through onFlightClicked.
        flightListAdapter = new FlightListAdapter(this);
        binding.flightList.setAdapter(flightListAdapter);
    }

    /**
     * A search-result screen queries by the destination place code and passes the result. A wish
     * screen queries by the wish's destination id and passes the wish and wishBags, which is how a
     * changed bag count reaches the request. Results are delivered on the main thread.
     */
    private void loadAvailableFlights() {
        Observable<ResponseFlight> observable;
        if (flightSearchResult != null) {
            observable = WebServiceUtil.getInstance().availableFlightsToFly(flightSearchResult.getDestinationPlace()
                    .getPlaceCode(), DataUtil.getLocale().getLanguage(), flightSearchResult);
        } else {
            observable = WebServiceUtil.getInstance()
                    .availableFlightsToFly(wish.getSkyscanner_city_id_destination(), DataUtil.getLocale().getLanguage(), wish,
                            wishBags);
        }
        flightsSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(flights -> {
                    // An empty or null temperature shows "--"; otherwise a degree sign is
                    // appended, so "21" becomes "21°".
                    if (!TextUtils.isEmpty(flights.getTemperature())) {
                        binding.temperatureTxt.setText(flights.getTemperature() + "°");
                    } else {
                        binding.temperatureTxt.setText("--");
                    }
                    // The adapter and the count text get the full, unfiltered list. The response
                    // is then stored, and wish screens fill their theme tags from it.
                    flightListAdapter.updateFlights(flights.getFlights());
                    binding.textView6.setText(getString(R.string.Select_flights_with_number, flightListAdapter
                            .getItemCount()));
                    this.flights = flights;
                    if (this.wish != null) {
                        initWishes();
                    }
                }, e -> {
                    // On failure the progress finishes, and the empty view appears and closes the
                    // screen when tapped.
                    e.printStackTrace();
                    hideProgress();
                    binding.emptyDataView.setVisibility(View.VISIBLE);
                    binding.emptyDataView.setOnClickListener(v -> onBackPressed());
                    binding.temperatureTxt.setText("--");
                }, () -> {
                    // Reads the field stored in onNext, so a response must have arrived before
                    // completion. The first flight's price, truncated to int (129.99 becomes 129),
                    // becomes the search result's min cost. An empty list shows the empty view
                    // instead.
                    if (!flights.getFlights().isEmpty()) {
                        if (flightSearchResult != null)
                            flightSearchResult.setMinCost((int) flights.getFlights().get(0).getFlight_price());
                    } else {
                        binding.emptyDataView.setVisibility(View.VISIBLE);
                        binding.emptyDataView.setOnClickListener(v -> onBackPressed());
                    }
                    hideProgress();
                });
    }

    /**
     * Drawables are detached from the whole view tree and groups emptied. The slideshow flag is
     * cleared so that a pending swap stops, and the open request is cut off before its answer can
     * touch the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindDrawables(findViewById(R.id.itinerary_act_root));
        runPOISlideShow = false;
        // A flight answer still on its way no longer reaches the destroyed screen.
        flightsSubscription.unsubscribe();
        Runtime.getRuntime().gc();
    }

    private void checkIfOnlyDirectFlightSelected() {
        Set<String> stops = new HashSet<>();
        stops.add("Direct");
        int maxFlight = 0;
        for (ResponseFlight.FlightsBean f : flights.getFlights()) {
            if (maxFlight < f.getOutbound_duration()) maxFlight = f.getOutbound_duration();
        }
        if (flightSearchResult != null && flightSearchResult.getSearchParameters().getMaxStopNumber() == 0) {
            FlightFilter flightFilter = new FlightFilter(null,
                    null,
                    0,
                    24,
                    0,
                    24,
                    maxFlight,
                    stops, null);
            flightFilter.bags = flightSearchResult.getSearchParameters().getFilter().getBags();
            filterFlights(flightFilter);
        }
    }

    /**
     * True only when a wish opened the screen and no search result or deep link replaced it. Those
     * other screens start with the unfilled heart.
     */
    private boolean isOnWishList() {
        return flightSearchResult == null && wish != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_itinerary, menu);
        // The array is rebuilt each time the menu is created. While liked, the filled heart is set
        // and slot 1 stays null, so the offset listener leaves it untinted.
        drawables = new Drawable[3];
        MenuItem itemLike = menu.findItem(R.id.itinerary_act_action_like);
        if (isLiked) {
            itemLike.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            drawables[1] = itemLike.getIcon();
        }
        MenuItem itemShare = menu.findItem(R.id.itinerary_act_action_share);
        drawables[0] = itemShare.getIcon();
        // Without a stored registration type the like item is hidden, so only registered users can
        // change the wishlist.
        if (PrefUtil.getRegistrationType(this) == null) {
            menu.findItem(R.id.itinerary_act_action_like).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.itinerary_act_action_share:
                shareDeep(null);
                break;
            case R.id.itinerary_act_action_like:
                // The icon and isLiked flip at once, without waiting for the wishlist change to
                // finish.
                if (!isLiked) {
                    addFlightToWishList();
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                    isLiked = true;
                } else {
                    removeFlightFromWishList();
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                    isLiked = false;
                }
                break;
            case R.id.itinerary_act_action_profile:
                ProfileExpActivity.start(this);
                break;
            // Registering leaves this screen: PrehostActivity starts and this activity finishes.
            case R.id.itinerary_act_action_register:
                PrehostActivity.start(this);
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a FlightDeepLinkModel with the fields that onCreate reads back from a "flight_deep"
     * bundle: travelers (babies always 0), departure country and places, destination, dates, max
     * price, themes, sort, screen type and a fixed "EUR" currency. A null deepLink hands the link
     * to the share flow; a non-null one receives the generated URL through its callback.
     */
    private void shareDeep(ShareMessageUtil.ObtainDeepLink deepLink) {
        final FlightDeepLinkModel flightDeepLinkModel = new FlightDeepLinkModel();
        UserProfile userProfile = DataUtil.getUserProfile(this);
        String userEmail = "";
        if (userProfile != null) {
            userEmail = userProfile.email;
        }
        Analytics.getInstance().onFlightShareClicked(userEmail);
        String cityImage;
        Date departureDate;
        if (flightSearchResult != null) {
            cityImage = flightSearchResult.getDestinationPlace().getImageUrl();
            departureDate = flightSearchResult.getDepartureDate().getTime();
            final DestinationDeepLinkModel.TravelersBean travelers = new DestinationDeepLinkModel.TravelersBean();
            travelers.setAdults(flightSearchResult.getSearchParameters().getAdultNumber());
            travelers.setChildren(flightSearchResult.getSearchParameters().getChildrenNumber());
            travelers.setBabies(0);
            flightDeepLinkModel.setTravelers(travelers);
            flightDeepLinkModel.setDeparture_country_id(flightSearchResult.getSearchParameters()
                    .getPlaceFromAutosuggest()
                    .getCountry_id());

            final List<DestinationDeepLinkModel.DeparturePlacesBean> departure_places = new ArrayList<>();
            // For a region departure, each original place becomes one departure entry, holding its
            // country code as id and its city name. Otherwise the single autosuggest place
            // supplies the city id and name.
            if (flightSearchResult.getSearchParameters().getDepartFromRegion()) {

                final List<Place> originalPlaces = flightSearchResult.getSearchParameters().getOriginalPlaces();
                if (originalPlaces != null) {
                    for (Place originalPlace : originalPlaces) {
                        String countryId = originalPlace.getCountryCode();
                        String cityName = originalPlace.getCityName();
                        final DestinationDeepLinkModel.DeparturePlacesBean dep = new DestinationDeepLinkModel
                                .DeparturePlacesBean();
                        dep.setId(countryId);
                        dep.setName(cityName);
                        departure_places.add(dep);
                    }
                }
            } else {

                final String skyscanner_city_id = flightSearchResult.getSearchParameters().getPlaceFromAutosuggest()
                        .getSkyscanner_city_id();
                final String city_name = flightSearchResult.getSearchParameters().getPlaceFromAutosuggest()
                        .getCity_name();
                final DestinationDeepLinkModel.DeparturePlacesBean dep = new DestinationDeepLinkModel
                        .DeparturePlacesBean();
                dep.setId(skyscanner_city_id);
                dep.setName(city_name);
                departure_places.add(dep);
            }
            flightDeepLinkModel.setDeparture_places(departure_places);


            flightDeepLinkModel.setDestination_city_id(flightSearchResult.getDestinationPlace().getPlaceCode());
            flightDeepLinkModel.setDestination_city_name(flightSearchResult.getDestinationCityName());
            flightDeepLinkModel.setDestination_city_image_url(cityImage);
            flightDeepLinkModel.setCheck_in_date(flightSearchResult.getSearchParameters().getDepartureDateForMixpanel());
            flightDeepLinkModel.setCheck_out_date(flightSearchResult.getSearchParameters().getReturnDateForMixpanel());
            flightDeepLinkModel.setMax_price(flightSearchResult.getSearchParameters().getBudget());
        } else {
            cityImage = wish.getUrl_image();
            departureDate = wish.getDepartureDate();

            final DestinationDeepLinkModel.TravelersBean travelers = new DestinationDeepLinkModel.TravelersBean();
            travelers.setAdults(wish.getAdults());
            travelers.setChildren(wish.getChildren());
            travelers.setBabies(0);
            flightDeepLinkModel.setTravelers(travelers);
            flightDeepLinkModel.setDeparture_country_id(wish.getUser_skycanner_country_id());

            final List<DestinationDeepLinkModel.DeparturePlacesBean> departure_places = new ArrayList<>();
            final String skyscanner_city_id = wish.getSkyscanner_city_id_destination();
            final String city_name = wish.getCity_name();
            final DestinationDeepLinkModel.DeparturePlacesBean dep = new DestinationDeepLinkModel.DeparturePlacesBean();
            dep.setId(skyscanner_city_id);
            dep.setName(city_name);
            departure_places.add(dep);

            flightDeepLinkModel.setDeparture_places(departure_places);


            flightDeepLinkModel.setDestination_city_id(wish.getSkyscanner_city_id_destination());
            flightDeepLinkModel.setDestination_city_name(wish.getCity_name());
            flightDeepLinkModel.setDestination_city_image_url(cityImage);

            flightDeepLinkModel.setCheck_in_date(wish.getCheckin());
            flightDeepLinkModel.setCheck_out_date(wish.getCheckout());
            flightDeepLinkModel.setMax_price(wish.getMax_price());
        }
        // Themes follow the same preference as initWishes: the destination place's themes first,
        // else the flights response once it has arrived.
        if (flightSearchResult != null && flightSearchResult.getDestinationPlace() != null
                && flightSearchResult.getDestinationPlace().getThemes() != null
                && !flightSearchResult.getDestinationPlace().getThemes().isEmpty()) {
            flightDeepLinkModel.setThemes(flightSearchResult.getDestinationPlace().getThemes());
        } else if (flights != null) {
            flightDeepLinkModel.setThemes(flights.getWishes());
        }

        // Maps the adapter's current sort id to the link's sort type; any unmatched id keeps
        // CHEAPEST. A list sorted by flight duration is therefore shared as TOTALFLIGHT.
        DestinationDeepLinkModel.FlightsSortType sort = DestinationDeepLinkModel.FlightsSortType.CHEAPEST;
        switch (flightListAdapter.getSortType()) {
            case R.id.flight_sort_dlg_flight_duration:

                sort = DestinationDeepLinkModel.FlightsSortType.TOTALFLIGHT;
                break;
            case R.id.flight_sort_dlg_inbound_arrival_time:

                sort = DestinationDeepLinkModel.FlightsSortType.INBOUNDLANDING;
                break;
            case R.id.flight_sort_dlg_inbound_departure_time:

                sort = DestinationDeepLinkModel.FlightsSortType.INBOUNDTAKEOFF;
                break;
            case R.id.flight_sort_dlg_lowest_price:

                sort = DestinationDeepLinkModel.FlightsSortType.CHEAPEST;
                break;
            case R.id.flight_sort_dlg_outbound_arrival_time:

                sort = DestinationDeepLinkModel.FlightsSortType.OUTBOUNDLANDING;
                break;
            case R.id.flight_sort_dlg_outbound_departure_time:

                sort = DestinationDeepLinkModel.FlightsSortType.OUTBOUNDTAKEOFF;
                break;
            default:
                break;
        }
        flightDeepLinkModel.setSort_type_flights(sort);
        flightDeepLinkModel.setScreen_type(DestinationDeepLinkModel.ScreenType.FLIGHTS);
        flightDeepLinkModel.setCurrency("EUR");
        if (deepLink == null) {
            ShareMessageUtil.INSTANCE.shareCitiesWithDeepLink(this, flightDeepLinkModel, cityImage, departureDate);
        } else {
            ShareMessageUtil.INSTANCE.generateBranchUrl(this, flightDeepLinkModel, cityImage, departureDate, deepLink);
        }
    }

    /**
     * The destination id comes from the search result, but the wish's id wins when a wish is
     * present. Without an id nothing happens.
     */
    private void removeFlightFromWishList() {
        String dCity = null;
        if (flightSearchResult != null) {
            dCity = flightSearchResult.getDestinationCitySkyCode();
        }
        if (wish != null) {
            dCity = wish.getSkyscanner_city_id_destination();
        }
        if (dCity == null) return;

        final String destCity = dCity;
        List<String> wishes = DataUtil.getWishes();
        // Only the first local entry equal to the destination is handled. The server list is
        // reloaded on a background thread, and the first entry with that destination is removed
        // there. The local entry and the toast happen at once, without waiting for the server.
        for (int idx = 0; idx < wishes.size(); ++idx) {
            if (wishes.get(idx).equals(destCity)) {
                new Thread(() -> {
                    UserProfile userProfile = DataUtil.getUserProfile(ItineraryActivity.this);
                    WishList wishlist = WebServiceUtil.getInstance().loadUserWishlist(userProfile);
                    if (wishlist != null && wishlist.isSuccess()) {
                        for (WishList.WishlistBean wb : wishlist.getWishlist()) {
                            if (wb.getSkyscanner_city_id_destination().equals(destCity)) {
                                WebServiceUtil.getInstance().removeWish(wb.getId(), userProfile);
                                break;
                            }
                        }
                    }
                }).start();
                DataUtil.removeWish(idx);
                DataUtil.showToast(this, getString(R.string.removed_from_wishlist));
                break;
            }
        }
    }

    private void addFlightToWishList() {
        // A screen opened from a wish saves the wish again, as the search result it was made from.
        FlightSearchResult result = flightSearchResult != null ? flightSearchResult : searchResultOf(wish);
        // The save runs on the thread pool executor, so it does not wait behind other AsyncTasks
        // on the default serial executor. The add action is reported right away, whatever the save
        // returns.
        new AddFlightToWishlistTask(result, DataUtil.getUserProfile(getApplicationContext()))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        mixPanelUtil.sendAddToWishlistAction(result);
    }

    /**
     * The search result whose fields saveWish sends, filled from a wishlist entry.
     */
    private static FlightSearchResult searchResultOf(WishList.WishlistBean w) {
        FlightSearchParameters parameters = new FlightSearchParameters();
        parameters.setDepartureDate(DataUtil.parseDate(w.getCheckin()));
        parameters.setReturnDate(DataUtil.parseDate(w.getCheckout()));
        parameters.setAdultNumber(w.getAdults());
        parameters.setChildrenNumber(w.getChildren());
        parameters.getFilter().setBudget(w.getMax_price());
        FlightSearchResult result = new FlightSearchResult();
        result.setSearchParameters(parameters);
        result.setDestinationPlace(new Place(w.getCity_name(), w.getSkyscanner_city_id_destination(), w.getCity_name(),
                null, w.getCountry_name(), w.getUser_skycanner_country_id(), w.getUrl_image()));
        // The departure names, travelers and latest prices are copied because onPostExecute of
        // AddFlightToWishlistTask reads countryNameOriginal, totalPrice, adultCount and childCount
        // for analytics.
        result.cityNameOriginal = w.getCity_name_depart();
        result.countryNameOriginal = w.getCountry_name_depart();
        result.originalCityID = w.getSkyscanner_city_ids();
        result.adultCount = w.getAdults();
        result.childCount = w.getChildren();
        result.totalPrice = w.getLatest_total_price();
        result.flightPrice = w.getLatest_flight_price();
        result.setHotelPrice(w.getLatest_hotel_price());
        return result;
    }

    private void displaySortDialog() {

        // The dialog opens with the adapter's current sort selected. onBye applies the matching
        // adapter sort, and an unknown id leaves the order unchanged. The sort name reported to
        // analytics comes from the dialog.
        FlightSortDialog dlg = new FlightSortDialog(this, flightListAdapter.getSortType()) {

            @Override
            public void onBye(int sortType) {
                switch (sortType) {
                    case R.id.flight_sort_dlg_flight_duration:
                        flightListAdapter.sortByFlightDuration();
                        break;
                    case R.id.flight_sort_dlg_inbound_arrival_time:
                        flightListAdapter.sortByInboundArrivalTime();
                        break;
                    case R.id.flight_sort_dlg_inbound_departure_time:
                        flightListAdapter.sortByInboundDepartureTime();
                        break;
                    case R.id.flight_sort_dlg_lowest_price:
                        flightListAdapter.sortByLowerPrice();
                        break;
                    case R.id.flight_sort_dlg_outbound_arrival_time:
                        flightListAdapter.sortByOutboundArrivalTime();
                        break;
                    case R.id.flight_sort_dlg_outbound_departure_time:
                        flightListAdapter.sortByOutboundDepartureTime();
                        break;
                    default:
                        break;
                }
                Analytics.getInstance().onFlightSortClicked(getSortName());
            }
        };
        dlg.show();
    }

    private void displayFilterDialog() {

        // Without a response, or with an empty one, the filter dialog does not open, because its
        // airport, carrier and duration choices are built from the flights.
        if (flights == null || flights.getFlights().isEmpty()) return;

        Set<String> departAirports = new HashSet<>();
        Set<String> arrivalAirports = new HashSet<>();
        int maxFlight = 0;
        Set<String> carriers = new HashSet<>();

        // Airports and carriers come from both legs: the inbound leg leaves from an arrival
        // airport and lands at a departure airport. The duration ceiling is the longest round trip.
        for (ResponseFlight.FlightsBean f : flights.getFlights()) {
            departAirports.add(f.getOutbound_departure_location().getName());
            departAirports.add(f.getInbound_arrival_location().getName());
            arrivalAirports.add(f.getOutbound_arrival_location().getName());
            arrivalAirports.add(f.getInbound_departure_location().getName());
            final int totalFlightTime = f.getOutbound_duration() + f.getInbound_duration();
            if (maxFlight < totalFlightTime) maxFlight = totalFlightTime;
            carriers.add(f.getFirstCapitalNameOutbound());
            carriers.add(f.getFirstCapitalNameInbound());
        }
        // The starting bag count is the search filter's value, or wishBags on a wish screen.
        int bags = wishBags;
        if (flightSearchResult != null) {
            bags = flightSearchResult.getSearchParameters().getFilter().getBags();
        }

        // Travelers are children plus adults from whichever source is present, for example 2
        // adults and 1 child give 3. The count falls back to 1 if neither source exists.
        int travelerCount = 1;
        if (flightSearchResult != null) {
            travelerCount = flightSearchResult.getSearchParameters().getChildrenNumber() + flightSearchResult
                    .getSearchParameters().getAdultNumber();
        } else if (wish != null) {
            travelerCount = wish.getChildren() + wish.getAdults();
        }
        // A final copy is made because bags is reassigned above, and the anonymous dialog class
        // can only capture a final or effectively final local.
        final int searchedBags = bags;
        FlightFilterDialog dlg = new FlightFilterDialog(this, outBoundFilter,
                departAirports, arrivalAirports, maxFlight, carriers, bags, travelerCount) {

            @Override
            public void onBye(FlightFilter filter) {
                Logger.d(filter.toString());
                // When the bag count changed, the new count is stored, the list and count text are
                // cleared, and the request repeats. The dialog's other choices are not applied in
                // this case. An unchanged count filters the current response locally.
                if (filter.bags != searchedBags) {
                    // a changed bag count needs a new search
                    if (flightSearchResult != null) {
                        flightSearchResult.getSearchParameters().getFilter().setBags(filter.bags);
                    } else {
                        wishBags = filter.bags;
                    }
                    flightListAdapter.updateFlights(new ArrayList<ResponseFlight.FlightsBean>());
                    binding.textView6.setText(getString(R.string.Select_flights_with_number, flightListAdapter
                            .getItemCount()));
                    showProgress();
                    loadAvailableFlights();
                } else {
                    Analytics.getInstance().onFlightFilterClicked(filter);
                    filterFlights(filter);
                }
            }
        };

        dlg.show();
    }

    private void filterFlights(final FlightFilter outBoundFilter) {
        // Stored so that the next filter dialog opens with these choices.
        this.outBoundFilter = outBoundFilter;
        // Observable.from over a list with no scheduler emits on the calling thread, so the
        // adapter is updated synchronously on the main thread. toList gathers the kept flights
        // into one list, and checkEmptyData runs on completion.
        Observable.from(flights.getFlights())
                .filter(flight -> {
                    boolean ret = true;
                    // Hour ranges are inclusive. The outbound departure hour must lie within the
                    // depart range, and the inbound departure hour within the arrival range. With
                    // a depart range of 6 to 12, a flight leaving at 5 is dropped.
                    ret &= (flight.getDepartureHoursOut() >= outBoundFilter.departTimeMin);
                    ret &= (flight.getDepartureHoursOut() <= outBoundFilter.departTimeMax);
                    ret &= (flight.getDepartureHoursIn() >= outBoundFilter.arrivalTimeMin);
                    ret &= (flight.getDepartureHoursIn() <= outBoundFilter.arrivalTimeMax);
                    // The inbound leg flies back, so it leaves from an arrival airport and lands at
                    // a departure airport.
                    ret &= (outBoundFilter.departAirports == null
                            || outBoundFilter.departAirports.contains(flight.getOutbound_departure_location().getName
                            ()));
                    ret &= (outBoundFilter.arrivalAirports == null
                            || outBoundFilter.arrivalAirports.contains(flight.getOutbound_arrival_location().getName()));
                    ret &= (outBoundFilter.arrivalAirports == null
                            || outBoundFilter.arrivalAirports.contains(flight.getInbound_departure_location().getName
                            ()));
                    ret &= (outBoundFilter.departAirports == null
                            || outBoundFilter.departAirports.contains(flight.getInbound_arrival_location().getName()));

                    final int totalFlightTime = flight.getOutbound_duration() + flight.getInbound_duration();


                    // The limit applies to the sum of both legs: with a limit of 410, legs of 200
                    // and 220 minutes (420) are dropped.
                    ret &= totalFlightTime <= outBoundFilter.flightDuration;

                    // Both legs' carriers must be in the chosen set; a null set allows any
                    // carrier.
                    ret &= (outBoundFilter.carriers == null
                            || outBoundFilter.carriers.contains(flight.getFirstCapitalNameOutbound()));
                    ret &= (outBoundFilter.carriers == null
                            || outBoundFilter.carriers.contains(flight.getFirstCapitalNameInbound()));
                    // the leg with more stops decides
                    ret &= (outBoundFilter.stopsNumber == null
                            || ((flight.getOutbound_stops() > flight.getInbound_stops()) ? outBoundFilter.stopsNumber
                            .contains(String.valueOf(flight.getOutbound_stops())) : outBoundFilter.stopsNumber
                            .contains(String.valueOf(flight.getInbound_stops()))));
                    return ret;
                }).toList()
                .subscribe(list -> {
                    flightListAdapter.updateFlights(list);
                    binding.textView6.setText(getString(R.string.Select_flights_with_number, flightListAdapter
                            .getItemCount()));
                }, Throwable::printStackTrace, this::checkEmptyData);

    }

    /**
     * When no flight matches, the reset view appears only if the response itself had flights, and
     * the subtitle is hidden. Otherwise the subtitle shows and the reset view hides.
     */
    void checkEmptyData() {
        if (flightListAdapter.getItemCount() < 1) {
            if ((!flights.getFlights().isEmpty())) {
                binding.resetFilterView.setVisibility(View.VISIBLE);
            }
            binding.subtitleView.setVisibility(View.GONE);
        } else {
            binding.subtitleView.setVisibility(View.VISIBLE);
            binding.resetFilterView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the next screen with the tapped flight and whichever source drives this one. It then
     * builds a hotel deep link, and the analytics event, which carries the generated link, fires
     * only when that link's callback runs.
     */
    @Override
    public void onFlightClicked(int position) {
        final ResponseFlight.FlightsBean flight = flightListAdapter.getFlight(position);
        UserProfile userProfile = DataUtil.getUserProfile(this);
        if (flightSearchResult != null) {
            mixPanelUtil.sendSelectFlightAction(flightSearchResult, flight);
            QuarterActivity.start(this, flightSearchResult, flight);
            shareDeepHotel(flightSearchResult, flight, link -> {
                Analytics.getInstance().onFlightsFlightSelected(flightSearchResult.getSearchParameters()
                                .getSomeOriginalCityName(),
                        flightSearchResult.getDestinationCityName(), flightSearchResult.getSearchParameters()
                                .getJourneyDayNumber(), flightSearchResult.getDepartureDate()
                                .getTime(),
                        flightSearchResult.getSearchParameters().getReturnDate().getTime(),
                        flightSearchResult.getSearchParameters().getBudget(),
                        Float.parseFloat(String.valueOf(flight.getFlight_price())),
                        flightSearchResult.getSearchParameters().getTotalTravelersNumber(),
                        flight.getInbound_carrier_name(), String
                                .valueOf(userProfile.email),
                        flight.getUrl_booking(), link);
            });
        } else {
            mixPanelUtil.sendSelectFlightAction(wish, flight);
            QuarterActivity.start(this, wish, flight);
            // Passing null makes shareDeepHotel take the destination, dates, travelers and price
            // from the wish.
            shareDeepHotel(null, flight, link -> {
                Analytics.getInstance().onFlightsFlightSelected(wish.getCity_name_depart(),
                        wish.getCity_name(), wish.getJourneyDayNumber(), wish
                                .getDepartureDate(),
                        wish.getReturnDate(), wish.latest_total_price, wish.latest_flight_price,
                        wish.getAdults() + wish.getChildren(), flight.getInbound_carrier_name(), String
                                .valueOf(userProfile.email), flight.getUrl_booking(), link);
            });

        }
    }

    /**
     * The flightSearchResult parameter hides the field of the same name. A null value selects the
     * wish branch. The chosen flight is attached to the hotel link, and the deepLink argument
     * picks sharing or URL generation in the same way as shareDeep.
     */
    private void shareDeepHotel(FlightSearchResult flightSearchResult, ResponseFlight.FlightsBean
            flightsBean, ShareMessageUtil.ObtainDeepLink deepLink) {
        final HotelsDeepLinkModel hotelDeepLinkModel = new HotelsDeepLinkModel();
        hotelDeepLinkModel.setScreen_type(DestinationDeepLinkModel.ScreenType.HOTELS);
        final DestinationDeepLinkModel.TravelersBean travelers = new DestinationDeepLinkModel.TravelersBean();

        travelers.setBabies(0);

        Date date;
        String url;
        if (flightSearchResult != null) {
            url = flightSearchResult.getDestinationPlace().getImageUrl();
            date = flightSearchResult.getDepartureDate().getTime();

            // Travelers come from the result's adultCount and childCount fields, not from its
            // search parameters.
            travelers.setChildren(flightSearchResult.childCount);
            travelers.setAdults(flightSearchResult.adultCount);

            hotelDeepLinkModel.setDestination_city_id(flightSearchResult.getDestinationPlace().getPlaceCode());
            hotelDeepLinkModel.setDestination_city_name(flightSearchResult.getDestinationCityName());

            hotelDeepLinkModel.setCheck_in_date(flightSearchResult.getSearchParameters()
                    .getDepartureDateForMixpanel());
            hotelDeepLinkModel.setCheck_out_date(flightSearchResult.getSearchParameters()
                    .getReturnDateForMixpanel());
            hotelDeepLinkModel.setMax_price(flightSearchResult.getSearchParameters().getBudget());
        } else {
            url = wish.getUrl_image();
            date = wish.getDepartureDate();

            travelers.setChildren(wish.getChildren());
            travelers.setAdults(wish.getAdults());

            hotelDeepLinkModel.setDestination_city_id(wish.getSkyscanner_city_id_destination());
            hotelDeepLinkModel.setDestination_city_name(wish.getCity_name());

            hotelDeepLinkModel.setCheck_in_date(wish.getCheckin());
            hotelDeepLinkModel.setCheck_out_date(wish.getCheckout());
            hotelDeepLinkModel.setMax_price(wish.getMax_price());
        }
        hotelDeepLinkModel.setTravelers(travelers);
        hotelDeepLinkModel.setCurrency("EUR");
        hotelDeepLinkModel.setFlightsBean(flightsBean);
        if (deepLink == null) {
            ShareMessageUtil.INSTANCE.shareCitiesWithDeepLink(this, hotelDeepLinkModel, url, date);
        } else {
            ShareMessageUtil.INSTANCE.generateBranchUrl(this, hotelDeepLinkModel, url, date, deepLink);
        }
    }

    /**
     * The agent link is lowercased before being matched against the web URL pattern. Only a match
     * is reported and opened in the in-app browser; anything else is ignored.
     */
    @Override
    public void onAgentSelected(int position) {
        final String agentsName = agentListAdapter.getAgentsName(position);
        final String agentsDeepLink = agentListAdapter.getAgentsDeepLink(position);
        if (Patterns.WEB_URL.matcher(agentsDeepLink.toLowerCase()).matches()) {
            mixPanelUtil.sendSelectTravelAgent(agentsName, flightSearchResult, agentsDeepLink);
            openInternalBrowser(agentsDeepLink, R.color.colorPrimary, R.color.colorPrimaryDark);
        }
    }

    /**
     * Opens the URL in an in-app FinestWebView screen with JavaScript on, the given toolbar and
     * status bar colours, and a progress bar 3 dp tall converted to pixels. backPressToClose is
     * false.
     */
    void openInternalBrowser(String url, @ColorRes int primaryColor, @ColorRes int darkColor) {
        new FinestWebView.Builder(this)
                .titleColorRes(R.color.white)
                .toolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
                .webViewJavaScriptEnabled(true)
                .showDivider(false)
                .toolbarColorRes(primaryColor)
                .statusBarColorRes(darkColor)
                .iconDefaultColorRes(R.color.white)
                .iconDisabledColorRes(R.color.grey)
                .iconPressedColorRes(R.color.white)
                .progressBarHeight(DipPixelHelper.convertDipToPixel(this, 3))
                .progressBarColorRes(R.color.radio_blue)
                .stringResRefresh(R.string.offer_web_refresh)
                .stringResShareVia(R.string.offer_web_share_via)
                .stringResCopyLink(R.string.offer_web_copy_link)
                .stringResOpenWith(R.string.offer_web_open_with)
                .backPressToClose(false)
                .setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter,
                        R.anim.activity_close_exit)
                .show(url);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition takes effect because it is called right after finish.
        finish();
        overridePendingTransition(R.animator.activity_appear_alpha, R.animator.activity_disappear_to_down);
    }

    void handleHeaderChange() {
        // A Handler created with no argument uses the current thread's looper. Together with
        // swapImage this forms a loop that changes the header every 4 seconds.
        new Handler().postDelayed(this::swapImage, 4000);
    }

    /**
     * Wraps the index: with 3 urls, index 2 advances to 3 and resets to 0. The current header
     * bitmap is recycled before the next image loads. Loading and rescheduling happen only while
     * runPOISlideShow is true. cityAttractionImgUrls must be non-null here.
     */
    private void swapImage() {
        imgIndex++;
        if (imgIndex >= cityAttractionImgUrls.size()) {
            imgIndex = 0;

        }
        if (binding.headerImg != null) {
            if (binding.headerImg.getDrawable() != null && binding.headerImg.getDrawable() instanceof BitmapDrawable) {
                if (((BitmapDrawable) binding.headerImg.getDrawable()).getBitmap() != null)
                    ((BitmapDrawable) binding.headerImg.getDrawable()).getBitmap().recycle();
            }
        }
        if (runPOISlideShow) {

            // skipMemoryCache keeps each loaded attraction image out of Glide's memory cache. The
            // next swap is then posted.
            GlideApp.with(this).load(this.cityAttractionImgUrls.get(imgIndex)).skipMemoryCache(true).into(binding
                    .headerImg);
            handleHeaderChange();
        }

    }

    /**
     * Walks the tree depth first. Every view's background loses its drawable callback, image views
     * lose their bitmap, and groups are emptied after their children are handled. AdapterView is
     * skipped because it throws UnsupportedOperationException on removeAllViews.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        } else {
            return;
        }

    }

    private void setHeaderBackground() {
        String url;
        if (flightSearchResult != null) {
            url = flightSearchResult.getDestinationPlace().getImageUrl();
        } else {
            url = wish.getUrl_image();
        }
        // An empty URL skips the load and leaves the header as laid out. A non-empty one shows the
        // terminal background while loading and if loading fails.
        if (!url.isEmpty()) {
            Picasso.with(this).load(url).placeholder(R.drawable.bacground_terminal).error(R.drawable.bacground_terminal)
                    .into(binding.headerImg);
        }

    }

    /**
     * The bar fills from 1 to 100 over 20 seconds on a timer, not on real download progress. Any
     * earlier fill is cancelled first, as happens when a bag change repeats the request. From API
     * 24 the progress moves with the animated setProgress.
     */
    private void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setProgress(0);
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = new ValueAnimator();
        progressAnimator.setIntValues(1, 100);
        progressAnimator.setDuration(20000);
        progressAnimator.addUpdateListener(animation -> {
            int val = (int) animation.getAnimatedValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                loadingProgressBar.setProgress(val, true);
            } else {
                loadingProgressBar.setProgress(val);
            }
        });
        progressAnimator.start();
    }

    /**
     * Needs a prior showProgress, since it cancels progressAnimator. The bar then runs from its
     * current value to 100 in 250 ms, for example from 37 to 100, and the layout hides when 100 is
     * reached.
     */
    private void hideProgress() {
        progressAnimator.cancel();
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(loadingProgressBar.getProgress(), 100);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> {
            int val = (int) animation.getAnimatedValue();
            loadingProgressBar.setProgress(val);
            if (val == 100) progressLayout.setVisibility(View.GONE);
        });
        animator.start();

    }

    /**
     * The field named wish holds the FlightSearchResult being saved. It is tagged as coming from
     * the Flights screen, and saveWish runs on a background thread.
     */
    private class AddFlightToWishlistTask extends AsyncTask<Void, Void, EmEmbedded> {

        FlightSearchResult wish;
        UserProfile userProfile;

        AddFlightToWishlistTask(FlightSearchResult wish, UserProfile userProfile) {
            this.wish = wish;
            this.userProfile = userProfile;
        }

        @Override
        protected EmEmbedded doInBackground(Void... voids) {
            wish.fromWhereScreen = FlightSearchResult.FromWhereScreen.Flights;
            return WebServiceUtil.getInstance().saveWish(wish, userProfile);
        }

        @Override
        protected void onPostExecute(EmEmbedded wishRes) {
            super.onPostExecute(wishRes);
            // A null response is shown as the "already liked" toast. A response without an error
            // records the destination id locally, which is what removeFlightFromWishList later
            // searches for, and reports the first flight if there is one. An error response shows
            // its reason code.
            if (wishRes == null) {
                DataUtil.showToast(getApplicationContext(), getString(R.string.itinerary_act_already_like_city_massage));
                return;
            }
            if (wishRes.addWishList != null && !wishRes.addWishList.isError()) {
                wish.setId(wish.getId());
                DataUtil.addWish(wish.getDestinationCitySkyCode());
                DataUtil.showToast(getApplicationContext(), getString(R.string.itinerary_act_like_city_massage));
                if (flights != null && flights.getFlights().size() > 0) {
                    ResponseFlight.FlightsBean flight = flights.getFlights().get(0);
                    Analytics.getInstance().onFlightsFlightWishListAdded(wish.countryNameOriginal,
                            wish.getDestinationCityName(), wish.daysInTravel(), wish.getDepartureDate().getTime(),
                            wish.getSearchParameters().getReturnDate().getTime(),
                            wish.getSearchParameters().getBudget(),
                            wish.totalPrice, wish.adultCount + wish.childCount,
                            flight.getInbound_carrier_name(), String
                                    .valueOf(userProfile.email),
                            flight.getUrl_booking());
                }
            } else if (wishRes.addWishList != null) {
                DataUtil.showToast(getApplicationContext(), "Response Code (" + wishRes.addWishList.getReason() + ")");
            }
        }
    }

}

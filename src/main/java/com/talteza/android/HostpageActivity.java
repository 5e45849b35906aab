/*
 * Runs the app's main screen around one FlightSearchParameters object and one DestinationFilter,
 * which applyBudget and setFlightsOnly keep in step. The search form, the deep links and the date
 * and traveller pickers all write to that object. showPage decides which page is visible and which
 * adapter fills the shared destination list, and loadItemList, initQuarterList and loadActivities
 * fetch data for that page. Every request observes on the main thread and is added to the
 * subscribers composite, which onDestroy unsubscribes. showProgress starts a timed progress bar,
 * and hideProgress finishes it when a result or an error arrives.
 */
package com.talteza.android;

import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import com.f2prateek.dart.Dart;
import com.talteza.android.adapter.CityListAdapter;
import com.talteza.android.adapter.WhenWouldYouAdapter;
import com.talteza.android.databinding.ActivityHostpageBinding;
import com.talteza.android.dialog.AdvanceSearchDialog;
import com.talteza.android.dialog.DestinationFilter;
import com.talteza.android.dialog.DestinationSortDialog;
import com.talteza.android.model.ResponseWhenToTravel;
import com.talteza.android.model.activitiesPojo.Activity;
import com.talteza.android.model.talteZaPojo.cityInfo.EmEmbedded;
import com.talteza.android.model.deeplinks.DestinationDeepLinkModel;
import com.talteza.android.model.deeplinks.HotelsDeepLinkModel;
import com.talteza.android.model.destinationModel.City;
import com.talteza.android.model.destinationPojo.DestinationResult;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.searchModel.FlightSearchResult;
import com.talteza.android.model.searchModel.Place;
import com.talteza.android.model.skyscannerPojo.locationAutosuggest.PlaceDto;
import com.talteza.android.model.skyscannerPojo.locationAutosuggest.Places;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.quarterAct.QuarterFilter;
import com.talteza.android.quarterAct.QuarterListAdapter;
import com.talteza.android.util.AnalyticsUtil;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.WebUtil.TaltezaWebServiceUtil.TaltezaWebServiceUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;
import com.talteza.android.util.analytics.Analytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Host screen: the search form, the destination results, the hotels and activities searches in the
 * toolbar field, the wish list and the drawer. The package-visible members are read by the
 * Hostpage* listeners and dialogs and by the two subscribers.
 */
public class HostpageActivity extends BaseActivity implements CityListAdapter.CityViewHolder.ClickListener,
        QuarterListAdapter.HotelViewHolder.ClickListener {

    /**
     * Request code that onActivityResult matches to recognise the answer from
     * SearchAirportActivity.
     */
    private static final int REQUEST_DEPARTURE = 1;

    /** Closest city by IP, preloaded during onboarding. */
    public static Places places;
    /** Destinations preloaded during onboarding; shown once, at the first show. */
    public static DestinationResult preloadedDestinationResult;

    // Filled by Dart from the "searchParams" extra when it is present
    FlightSearchParameters flightSearchParameters;

    /**
     * Set in onCreate before anything else reads it; every view access goes through this binding.
     */
    ActivityHostpageBinding binding;
    AnalyticsUtil analytics;
    /**
     * Shared with cityListAdapter and the filter dialogs, and read when requests are built (stops,
     * stars). The flight and total price ceilings must follow the budget, which applyBudget
     * ensures.
     */
    DestinationFilter destinationFilter;
    CityListAdapter cityListAdapter;
    QuarterListAdapter quarterListAdapter;
    ArrayAdapter<PlaceDto> autoSuggestCityAdapter;
    /**
     * Set by the toolbar listeners and by hotel deep links; loadActivities does nothing but focus
     * the field while it is null.
     */
    String currentCity;
    /**
     * The hotel search needs this code; initQuarterList returns early while it is null.
     */
    String currentCityCode;
    /**
     * Set to true when a destination request is subscribed.
     */
    boolean isLoading;
    Set<String> themeNames = new HashSet<>();
    /**
     * Holds every request started here, so a single unsubscribe in onDestroy stops callbacks from
     * reaching the views of a destroyed screen.
     */
    CompositeSubscription subscribers = new CompositeSubscription();

    /**
     * The latest city-suggestion request, kept so the next keystroke can cancel it.
     */
    private Subscription suggestSubscription;
    /**
     * Guards loadSearchSuggestions so the search form's rows load once per activity instance.
     */
    private boolean suggestionsLoaded;
    /**
     * The running timed progress animation, cancelled before a new one starts or when loading
     * ends.
     */
    private ValueAnimator progressAnimator;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HostpageActivity.class));
    }

    /**
     * With newTask true the host page becomes the root of a new task, so the screens under it
     * (login, password recovery) are dropped.
     */
    public static void start(Context context, boolean newTask) {
        // Without newTask the intent carries no flags, so the host page is stacked over the
        // caller.
        Intent intent = new Intent(context, HostpageActivity.class);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Default trip dates: [0] departure in a week, [1] return a week later.
     */
    public static Calendar[] getCalendarDefault() {
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DAY_OF_MONTH, 7);
        // Cloned so that moving the return date does not also move the departure; the result is
        // departure = today + 7 days and return = today + 14 days.
        Calendar back = (Calendar) departure.clone();
        back.add(Calendar.DAY_OF_MONTH, 7);
        return new Calendar[]{departure, back};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and keeps the binding, which every later step uses.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hostpage);
        analytics = AnalyticsUtil.getInstance(getApplicationContext());

        // The injector throws without the extra, and the deep links never carry it.
        if (getIntent().hasExtra(DataUtil.FLIGHT_SEARCH_PARAMS_EXTRA_KEY)) {
            Dart.inject(this);
        } else {
            // Without the extra there is nothing for Dart to fill, so the field would otherwise
            // stay null and the next line would fail.
            flightSearchParameters = defaultSearchParameters();
        }
        int budget = flightSearchParameters.getBudget();
        // The filter is built from the budget and from totalBudget(), so it must come after the
        // parameters exist.
        destinationFilter = new DestinationFilter(null, 0, budget, 0, totalBudget(), null, 3, 1);

        cityListAdapter = new CityListAdapter(this, destinationFilter, this);
        // A placeholder hotel list; initQuarterList replaces it with a new adapter each time
        // hotels load.
        quarterListAdapter = new QuarterListAdapter(this, QuarterFilter.newResetFilter(budget, this));
        autoSuggestCityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());

        initViews();
        refreshDrawer();
        // Also calls applyBudget, so the filter's ceilings match the flights-only flag from the
        // start.
        setFlightsOnly(flightSearchParameters.getOnlyFlights());
        showSearchParams();

        // A deep link picks its own page and starts its own search; only when there is none does
        // the explorer page open.
        if (!openDeepLink(getIntent())) {
            showPage(binding.btnExplorer);
            if (preloadedDestinationResult != null) {
                // The preloaded result is pushed through the same subscriber that a live request
                // uses, synchronously, so it renders exactly like a fresh search.
                DestinationResultSubscriber subscriber = new DestinationResultSubscriber(new RecentSearchesSubscriber(this), new HashSet());
                // Hides the search form so the preloaded destinations show instead.
                binding.preView.setVisibility(View.GONE);
                subscriber.onNext(preloadedDestinationResult);
                subscriber.onCompleted();
                // Cleared so a later onCreate, such as a recreated activity, runs a normal start
                // and does not show stale data again.
                preloadedDestinationResult = null;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the new extras, then opens the
        // deep link on this running instance.
        setIntent(intent);
        openDeepLink(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops every pending request before the views go away.
        subscribers.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Checked in order: first an open drawer is closed, then the results screen returns to the
        // search form, and only otherwise does the activity handle back as usual.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
        } else if (binding.container.getVisibility() == View.VISIBLE && binding.preView.getVisibility() != View.VISIBLE
                && binding.destinationList.getAdapter() == cityListAdapter) {
            // From the destination results back to the search form.
            binding.preView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SearchAirportActivity answers with RESULT_FIRST_USER, not RESULT_OK.
        if (requestCode == REQUEST_DEPARTURE && resultCode == RESULT_FIRST_USER && data != null) {
            // Replaces the whole parameters object with the one the airport screen edited, then
            // shows its values in the form.
            flightSearchParameters = data.getParcelableExtra(DataUtil.FLIGHT_SEARCH_PARAMS_EXTRA_KEY);
            showSearchParams();
        }
    }

    /**
     * Same setup as OnboardingActivity: closest city by IP, default dates and a budget of 500.
     */
    private FlightSearchParameters defaultSearchParameters() {
        FlightSearchParameters params = FlightSearchParameters.getResetInstance(getApplicationContext());
        // The closest city is used only when the preload succeeded and returned at least one city;
        // otherwise the reset instance's places are kept.
        if (places != null && places.isSuccess() && !places.getClosest_city().isEmpty()) {
            String name = places.getClosest_city().get(0).getCity_name();
            params.setHomePlace(new Place(name));
            params.setSingleOriginalPlace(new Place(name));
            // Home place, single origin and the autosuggest place all come from the first closest
            // city.
            params.setPlaceFromAutosuggest(places.getClosest_city().get(0));
        }
        Calendar[] calendars = getCalendarDefault();
        params.setDepartureDate(calendars[0]);
        params.setReturnDate(calendars[1]);
        // With onlyFlights false, totalBudget() for these parameters gives 500 + 0 = 500.
        params.getFilter().setBudget(500);
        params.setOnlyFlights(false);
        return params;
    }

    private void initViews() {
        // The toggle links the toolbar's navigation button to the drawer; syncState makes its icon
        // match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar,
                R.string.app_name, R.string.app_name);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        binding.destinationList.setLayoutManager(new LinearLayoutManager(this));
        // Recent searches and the "when would you travel" suggestions scroll sideways.
        binding.recentSearchRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.whenWouldYouRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Search form. The picker fields act as buttons.
        binding.departureCity.setFocusable(false);
        binding.datesPre.setFocusable(false);
        binding.personsPre.setFocusable(false);
        // The flights-plus-hotels and flights-only tabs only switch the flag, while the hotels tab
        // opens the hotels page.
        binding.tabFH.setOnClickListener(v -> setFlightsOnly(false));
        binding.tabF.setOnClickListener(v -> setFlightsOnly(true));
        binding.tabH.setOnClickListener(v -> showPage(binding.btnHotels));
        binding.departureCity.setOnClickListener(v ->
                SearchAirportActivity.startActivityForResult(this, flightSearchParameters, REQUEST_DEPARTURE));
        binding.datesPre.setOnClickListener(v -> pickDates());
        binding.dates.setOnClickListener(v -> pickDates());
        binding.personsPre.setOnClickListener(v -> pickPersons());
        binding.person.setOnClickListener(v -> pickPersons());
        binding.btnSearchPre.setOnClickListener(v -> {
            try {
                // Example: " 750 " is trimmed and applies a budget of 750; a text such as "abc"
                // throws and falls into the catch.
                applyBudget(Integer.parseInt(binding.budgetPre.getText().toString().trim()));
            } catch (NumberFormatException e) {
                // an empty or invalid budget keeps the current one
            }
            // Rewrites the form from the parameters, so a rejected budget text goes back to the
            // current budget.
            showSearchParams();
            UserProfile profile = DataUtil.getUserProfile(this);
            Analytics.getInstance().onHostpageSearchClicked(profile.email, flightSearchParameters.getHomeCityName(),
                    flightSearchParameters.getDepartureDate().getTime(), flightSearchParameters.getReturnDate().getTime());
            analytics.sendSearchParams(flightSearchParameters);
            // true clears the old destinations before the new request.
            loadItemList(true);
        });
        binding.money.setOnEditorActionListener((v, actionId, event) -> {
            // Every IME action except IME_NULL applies the budget and searches; returning false
            // leaves the event unconsumed, so the default handling still runs.
            if (actionId != EditorInfo.IME_NULL) {
                applyBudget(binding.money.getValue());
                showSearchParams();
                loadItemList(true);
            }
            return false;
        });

        // Results toolbar: sort and filter act on the list shown, destinations or hotels.
        binding.sortFab.setOnClickListener(v -> {
            binding.menuFab.close(true);
            // The list's current adapter shows which page is open, so sorting goes to the hotels
            // or to the destinations accordingly.
            if (binding.destinationList.getAdapter() == quarterListAdapter) {
                new HostpageSortDialog(this, this, quarterListAdapter.getSortType()).show();
            } else {
                new DestinationSortDialog(this, cityListAdapter.getSortType()) {
                    @Override
                    public void onBye(int sortId) {
                        // Re-sorts the destinations in place with the chosen sort id, then reports
                        // the sort by its name and the current budget.
                        cityListAdapter.sortCities(sortId);
                        Analytics.getInstance().onCitySortingType(getSortName());
                        analytics.sendSortDestinationAction(flightSearchParameters.getBudget());
                    }
                }.show();
            }
        });
        // One listener shared by the filter box and its icon.
        View.OnClickListener filter = v -> {
            if (binding.destinationList.getAdapter() == quarterListAdapter) {
                new HostpageFilterDialog(this, this, quarterListAdapter.getFilter()).show(flightSearchParameters.getBudget());
            } else {
                // A dialog shows only once, so every tap builds a new one.
                new HostpageDestinationFilterDialog(this, this, destinationFilter, flightSearchParameters.getPayableTravelerNumber())
                        .show(flightSearchParameters.getBudget(), totalBudget());
            }
        };
        binding.filterBox.setOnClickListener(filter);
        binding.filterBoxIcon.setOnClickListener(filter);

        // Toolbar field: city suggestions for the hotels and activities searches.
        binding.toolbarTitle.setAdapter(autoSuggestCityAdapter);
        // Only afterTextChanged acts; the other two callbacks are required by the interface and do
        // nothing.
        binding.toolbarTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Texts set by code (a picked suggestion, the focus listeners) are not searched.
                if (binding.toolbarTitle.hasFocus() && !binding.toolbarTitle.isPerformingCompletion() && s.length() >= 2) {
                    searchCities(s.toString());
                }
            }
        });

        // loadActivities checks that a city was picked before it sends anything.
        binding.btnSearchActivities.setOnClickListener(v -> loadActivities());

        // Bottom bar
        binding.btnExplorer.setOnClickListener(v -> {
            Analytics.getInstance().onBottomBarExplorerClicked();
            showPage(v);
        });
        binding.btnWishList.setOnClickListener(v -> {
            Analytics.getInstance().onBottomBarWishClicked();
            showPage(v);
        });
        binding.btnActivities.setOnClickListener(v -> {
            Analytics.getInstance().onActivitiesClicked();
            showPage(v);
        });
        // The hotels button shows its page with no analytics event, unlike the other three
        // buttons.
        binding.btnHotels.setOnClickListener(this::showPage);

        // Drawer menu
        binding.drawerView.drawerMenuWishList.setOnClickListener(v -> {
            Analytics.getInstance().onSidebarWishClicked();
            // Records the item and closes the drawer before the action runs.
            onDrawerItem("WishList");
            showPage(binding.btnWishList);
        });
        binding.drawerView.drawerMenuLogInSignUp.setOnClickListener(v -> {
            Analytics.getInstance().onSidebarSignUpLoginClicked();
            onDrawerItem("SignUpLogIn");
            // Leaves this screen for login; see openPrehost.
            openPrehost();
        });
        binding.drawerView.drawerMenuLogOut.setOnClickListener(v -> {
            onDrawerItem("LogOut");
            analytics.sendLogout();
            // Logging out resets to an unregistered profile, clears the registration type and the
            // local wish list, and then redraws the drawer for the signed-out state.
            DataUtil.setUserProfile(this, UserProfile.getUnregisterUser());
            PrefUtil.setRegistrationType(this, null);
            DataUtil.updateWishes(Collections.emptyList());
            refreshDrawer();
        });
        binding.drawerView.drawerMenuInvite.setOnClickListener(v -> {
            Analytics.getInstance().onSidebarInviteFriendsClicked();
            onDrawerItem("InviteFriends");
            // Both invite items send the same share sheet.
            invite();
        });
        binding.drawerView.drawerMenuInviteFacebook.setOnClickListener(v -> {
            Analytics.getInstance().onSidebarInviteFBFriendsClicked();
            onDrawerItem("InviteFBFriends");
            invite();
        });
        binding.drawerView.drawerMenuInspiration.setOnClickListener(v -> {
            onDrawerItem("Inspiration");
            showPage(binding.btnExplorer);
        });
        binding.drawerView.drawerProfileImage.setOnClickListener(v -> {
            onDrawerItem("Profile");
            // Registered users open their profile; guests are sent to login instead.
            if (DataUtil.getUserProfile(this).isRegistered()) {
                ProfileExpActivity.start(this);
            } else {
                openPrehost();
            }
        });
        binding.drawerView.drawerFacebookLink.setOnClickListener(v -> onDrawerItem("Facebook"));
        binding.drawerView.drawerTwitterLink.setOnClickListener(v -> onDrawerItem("Twitter"));
        binding.drawerView.drawerInstagramLink.setOnClickListener(v -> onDrawerItem("Instagram"));
    }

    /**
     * Recent searches and the "when would you travel" row of the search form.
     */
    private void loadSearchSuggestions() {
        // Recent searches for the current user's email, delivered to the views on the main thread.
        subscribers.add(TaltezaWebServiceUtil.getRecentSearchDestination(DataUtil.getUserProfile(this).email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecentSearchesSubscriber(this)));

        // Tapping a block copies its check-in and check-out texts into the trip dates.
        WhenWouldYouAdapter whenAdapter = new WhenWouldYouAdapter(block -> setRangeDateRecentSearch(block.checkin, block.checkout));
        binding.whenWouldYouRV.setAdapter(whenAdapter);
        // The request's parameter is the language code.
        subscribers.add(TaltezaWebServiceUtil.getWhenToTravel(DataUtil.getLocale().getLanguage())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<ResponseWhenToTravel.DataWhenToTravel.Block> blocks = new ArrayList<>();
                    // Null blocks are dropped before the adapter gets the list.
                    for (ResponseWhenToTravel.DataWhenToTravel.Block block : result.dataWhenToTravel.toList()) {
                        if (block != null) {
                            blocks.add(block);
                        }
                    }
                    whenAdapter.setData(blocks);
                }, Throwable::printStackTrace));
    }

    /**
     * Shows the page of a bottom-bar button. The destination results sit under the search form,
     * which a search hides, and the hotels use the same list with their own adapter.
     */
    private void showPage(View button) {
        // Exactly one of the four flags is true for a bottom-bar button. Example: for hotels, the
        // container and toolbar field show, the form, activities and wish-list views are hidden,
        // and only btnHotels is selected.
        boolean explorer = button == binding.btnExplorer;
        boolean hotels = button == binding.btnHotels;
        boolean activities = button == binding.btnActivities;
        boolean wishes = button == binding.btnWishList;

        binding.container.setVisibility(explorer || hotels ? View.VISIBLE : View.GONE);
        binding.preView.setVisibility(explorer ? View.VISIBLE : View.GONE);
        binding.activitiesFL.setVisibility(activities ? View.VISIBLE : View.GONE);
        binding.fragmentContainer.setVisibility(wishes ? View.VISIBLE : View.GONE);
        binding.toolbarTitle.setVisibility(hotels || activities ? View.VISIBLE : View.GONE);
        // The listeners title the page with the hint and the picked city.
        binding.toolbarTitle.setHint(activities ? R.string.hostpage_activities_hint : R.string.hostpage_hotels_hint);
        binding.btnExplorer.setSelected(explorer);
        binding.btnHotels.setSelected(hotels);
        binding.btnActivities.setSelected(activities);
        binding.btnWishList.setSelected(wishes);

        // RecentSearchesSubscriber puts the destinations back into the list, so the form's rows load
        // only once the form shows.
        if (explorer && !suggestionsLoaded) {
            suggestionsLoaded = true;
            loadSearchSuggestions();
        }
        if (hotels || explorer) {
            // The destinations and the hotels share one RecyclerView, and the adapter set here is
            // the one loadItemList and the sort and filter buttons compare against.
            binding.destinationList.setAdapter(hotels ? quarterListAdapter : cityListAdapter);
            binding.destinationList.setVisibility(View.VISIBLE);
            // A page switch shows the list and hides any "no results" view left from before.
            binding.emptyDataView.setVisibility(View.GONE);
        }
        // One toolbar field serves both hotels and activities, so its click and focus listeners
        // are swapped to match the page.
        binding.toolbarTitle.setOnItemClickListener(activities ? new HostpageActivitiesClickListener(this) : new HostpageSuggestClickListener(this));
        binding.toolbarTitle.setOnFocusChangeListener(activities ? new HostpageSearchFocusListener(this) : new HostpageFocusListener(this));
        if (wishes) {
            // Each visit to the wish list puts a new WishesFragment in the container, replacing
            // the previous one.
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), new WishesFragment())
                    .commit();
        }
        // Closes the drawer, so a page opened from a drawer item does not leave the drawer over
        // it.
        binding.drawerLayout.closeDrawers();
    }

    /**
     * Reloads the list shown: the hotels of the current city, or the destinations for the current
     * search. With clear true the old destinations go before the request.
     */
    void loadItemList(boolean clear) {
        // On the hotels page this reloads the hotels and ignores clear.
        if (binding.destinationList.getAdapter() == quarterListAdapter) {
            initQuarterList();
            return;
        }
        if (clear) {
            cityListAdapter.clearList();
            cityListAdapter.notifyDataSetChanged();
        }
        // The request reads the stops from the search filter.
        flightSearchParameters.getFilter().setMaxStops(destinationFilter.stops);

        subscribers.add(WebServiceUtil.getInstance().loadAvailableCitiesToFly("anywhere",
                DataUtil.getLocale().getLanguage(), DataUtil.getLocale().getCountry(), flightSearchParameters,
                destinationFilter.stars, DataUtil.getUserProfile(this).email)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    binding.preView.setVisibility(View.GONE);
                    showProgress();
                    binding.destinationList.setVisibility(View.GONE);
                    binding.emptyDataView.setVisibility(View.GONE);
                    binding.menuFab.hideMenuButton(false);
                    isLoading = true;
                })
                .subscribe(new DestinationResultSubscriber(new RecentSearchesSubscriber(this), new HashSet())));
    }

    /**
     * Loads the hotels of currentCityCode into a new hotel list.
     */
    void initQuarterList() {
        // Nothing is cleared or shown until a city with a code has been chosen.
        if (currentCityCode == null) {
            return;
        }
        // The server filters by the stars, so the local filter starts from the same value.
        QuarterFilter filter = QuarterFilter.newResetFilter(flightSearchParameters.getBudget(), this);
        filter.setStars(destinationFilter.stars);
        // A new adapter per load drops the previous city's hotels. It is also set on the list
        // below, so the adapter check in loadItemList still finds the hotels page.
        quarterListAdapter = new QuarterListAdapter(this, filter);
        binding.destinationList.setAdapter(quarterListAdapter);

        // The request is built from the trip dates, the adults and children counts, the stars and
        // the budget in the current parameters.
        subscribers.add(TaltezaWebServiceUtil.loadBookingHotels(currentCityCode,
                flightSearchParameters.getDepartureDateForMixpanel(), flightSearchParameters.getReturnDateForMixpanel(),
                flightSearchParameters.getAdultNumber(), flightSearchParameters.getChildrenNumber(),
                destinationFilter.stars, flightSearchParameters.getBudget())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showProgress();
                    binding.emptyDataView.setVisibility(View.GONE);
                })
                .subscribe(result -> {
                    hideProgress();
                    quarterListAdapter.setHotels(result.getHotels());
                    binding.destinationList.setVisibility(View.VISIBLE);
                    // An empty answer shows the empty view instead of a blank list.
                    binding.emptyDataView.setVisibility(quarterListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }, e -> {
                    e.printStackTrace();
                    hideProgress();
                    // On failure the empty view is shown, so the screen does not stay blank.
                    binding.emptyDataView.setVisibility(View.VISIBLE);
                }));
    }

    /**
     * Loads the activities of currentCity for the trip dates and lists their links in
     * webViewActivities.
     */
    void loadActivities() {
        if (currentCity == null) {
            // Without a chosen city no request is sent; the field gets focus so the user can pick
            // one.
            binding.toolbarTitle.requestFocus();
            return;
        }
        Analytics.getInstance().onActivitiesSearch(currentCity, flightSearchParameters.getDepartureDate().getTime(),
                flightSearchParameters.getReturnDate().getTime(), DataUtil.getUserProfile(this).email);

        subscribers.add(TaltezaWebServiceUtil.loadActivities(currentCity,
                flightSearchParameters.getDepartureDateForMixpanel(), flightSearchParameters.getReturnDateForMixpanel())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .subscribe(result -> {
                    hideProgress();
                    // The activities are shown as a plain HTML list of links rather than through
                    // an adapter.
                    StringBuilder html = new StringBuilder("<html><body><ul>");
                    for (Activity activity : result.getActivities()) {
                        // A null URL becomes the text "null"; htmlEncode escapes characters such
                        // as quotes and angle brackets, so the URL can sit safely inside the
                        // attribute and the text.
                        String url = TextUtils.htmlEncode(String.valueOf(activity.getUrl()));
                        html.append("<li><a href=\"").append(url).append("\">").append(url).append("</a></li>");
                    }
                    html.append("</ul></body></html>");
                    // Once shown, a newly picked city reloads at once (HostpageActivitiesClickListener).
                    binding.webViewActivities.setVisibility(View.VISIBLE);
                    // A null base URL and a null history URL; the page is given as UTF-8
                    // text/html.
                    binding.webViewActivities.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
                }, e -> {
                    e.printStackTrace();
                    hideProgress();
                }));
    }

    private void searchCities(String query) {
        if (suggestSubscription != null) {
            // Removing it from the composite also unsubscribes it, so an older, slower answer
            // cannot replace the suggestions for a newer query.
            subscribers.remove(suggestSubscription);
        }
        suggestSubscription = WebServiceUtil.getInstance().searchCities(this, query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(placesDto -> {
                    if (placesDto.getPlaces() == null) {
                        // A response with no places leaves the current suggestions as they are.
                        return;
                    }
                    // A new adapter shows all suggestions; the listeners read the one attached.
                    autoSuggestCityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, placesDto.getPlaces());
                    binding.toolbarTitle.setAdapter(autoSuggestCityAdapter);
                    // The dropdown opens only while the field still has focus, so a late answer
                    // does not pop up over another page.
                    if (binding.toolbarTitle.hasFocus()) {
                        binding.toolbarTitle.showDropDown();
                    }
                }, Throwable::printStackTrace);
        // Added to the composite so that onDestroy also cancels it.
        subscribers.add(suggestSubscription);
    }

    /**
     * Reads the deep link that SplashActivity sends. Returns false when the intent carries none.
     */
    private boolean openDeepLink(Intent intent) {
        // If both bundles are present, only the destination one is read; a destination bundle with
        // no model returns false without checking for a hotel.
        Bundle destination = intent.getBundleExtra(DataUtil.DESTINATION_DEEP);
        Bundle hotel = intent.getBundleExtra(DataUtil.HOTEL_DEEP);
        if (destination != null) {
            // The bundle needs the app's class loader to rebuild the app's own Parcelable model.
            destination.setClassLoader(getClassLoader());
            DestinationDeepLinkModel model = destination.getParcelable(DataUtil.DESTINATION_DEEP);
            if (model != null) {
                applyDeepLink(model);
                showPage(binding.btnExplorer);
                // Shows the explorer page and then searches at once, with the deep link's
                // parameters and the old destinations cleared.
                loadItemList(true);
                return true;
            }
        } else if (hotel != null) {
            hotel.setClassLoader(getClassLoader());
            HotelsDeepLinkModel model = hotel.getParcelable(DataUtil.HOTEL_DEEP);
            if (model != null) {
                applyDeepLink(model);
                currentCity = model.getDestination_city_name();
                // The hotel search needs both the city name and its id, which the deep link
                // supplies.
                currentCityCode = model.getDestination_city_id();
                showPage(binding.btnHotels);
                // The field shows the page's hint, a space and the city name.
                binding.toolbarTitle.setText(binding.toolbarTitle.getHint() + " " + currentCity);
                initQuarterList();
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the search a deep link carries into the parameters and the filter. Absent values keep
     * the current ones.
     */
    private void applyDeepLink(DestinationDeepLinkModel model) {
        if (model.getTravelers() != null) {
            // At least one adult: a deep link with 0 adults is stored as 1, while the children and
            // infant counts are taken as they come.
            flightSearchParameters.setAdultNumber(Math.max(1, model.getTravelers().getAdults()));
            flightSearchParameters.setChildrenNumber(model.getTravelers().getChildren());
            flightSearchParameters.setInfantsNumber(model.getTravelers().getBabies());
        }
        // The dates change only when both texts are present and both convert to calendars;
        // otherwise the current dates stay.
        if (model.getCheck_in_date() != null && model.getCheck_out_date() != null) {
            Calendar departure = model.getDepartureCalendar();
            Calendar back = model.getReturnCalendar();
            if (departure != null && back != null) {
                flightSearchParameters.setDepartureDate(departure);
                flightSearchParameters.setReturnDate(back);
            }
        }
        if (model.getStars() > 0) {
            destinationFilter.stars = model.getStars();
        }
        if (model.getIs_flight_only() != null) {
            // Runs before applyBudget below, so the new total ceiling uses the new flag. Example:
            // a flights-only link with max price 300 gives flightMaxCost 300 and totalMaxCost 400.
            setFlightsOnly(model.getIs_flight_only() == DestinationDeepLinkModel.TripType.FLIGHTONLY);
        }
        if (model.getMax_price() > 0) {
            applyBudget(model.getMax_price());
        }
        if (model.getSort_type_destinations() != null) {
            // Any other sort value leaves the current sort type as it is.
            switch (model.getSort_type_destinations()) {
                case CHEAPESTFLIGHT: cityListAdapter.setSortType(DestinationSortDialog.SORT_BY_FLIGHT_LOWEST_PRICE); break;
                case CHEAPESTTOTAL: cityListAdapter.setSortType(DestinationSortDialog.SORT_BY_TOTAL_LOWEST_PRICE); break;
                case ALPHABETICAL: cityListAdapter.setSortType(DestinationSortDialog.SORT_ALPHABETICALLY); break;
                default: break;
            }
        }
        if (model.getDeparture_places() != null && !model.getDeparture_places().isEmpty()) {
            List<Place> departures = new ArrayList<>();
            for (DestinationDeepLinkModel.DeparturePlacesBean bean : model.getDeparture_places()) {
                // Each departure place uses the bean's name and id for both its city and airport
                // fields, plus the deep link's country id.
                departures.add(new Place(bean.getName(), bean.getId(), bean.getName(), bean.getId(), null,
                        model.getDeparture_country_id(), null));
            }
            flightSearchParameters.setOriginalPlaces(departures);
            // Searches from all listed places as a region; the home place is named after the first
            // of them.
            flightSearchParameters.setDepartFromRegion(true);
            flightSearchParameters.setHomePlace(new Place(departures.get(0).getCityName()));
        }
        // Shows every applied value in the form at once.
        showSearchParams();
    }

    /**
     * Sets the trip dates from "yyyy-MM-dd" texts.
     */
    void setRangeDateRecentSearch(String checkin, String checkout) {
        if (checkin == null || checkout == null) {
            return;
        }
        Calendar departure = DataUtil.parseDate(checkin);
        Calendar back = DataUtil.parseDate(checkout);
        // If either text does not convert, neither date changes, so departure and return are never
        // left half updated.
        if (departure != null && back != null) {
            flightSearchParameters.setDepartureDate(departure);
            flightSearchParameters.setReturnDate(back);
            showDates();
        }
    }

    void setFlightsOnly(boolean flightsOnly) {
        flightSearchParameters.setOnlyFlights(flightsOnly);
        destinationFilter.flightsOnly = flightsOnly;
        // Reapplies the current budget so the total ceiling follows the new flag.
        applyBudget(flightSearchParameters.getBudget());
        binding.lineFH.setVisibility(flightsOnly ? View.INVISIBLE : View.VISIBLE);
        binding.lineF.setVisibility(flightsOnly ? View.VISIBLE : View.INVISIBLE);
        // The hotels indicator is always hidden here, because the hotels tab opens another page
        // rather than switching a mode.
        binding.lineH.setVisibility(View.INVISIBLE);
    }

    void applyBudget(int budget) {
        // The filter's budget is written before totalBudget() runs in the last line of this
        // method.
        flightSearchParameters.getFilter().setBudget(budget);
        destinationFilter.flightMaxCost = budget;
        destinationFilter.totalMaxCost = totalBudget();
    }

    /**
     * The total-price ceiling, 100 above the budget for a flights-only search (as in onboarding).
     */
    private int totalBudget() {
        // Example: a budget of 500 gives 600 for flights-only and 500 otherwise.
        return flightSearchParameters.getBudget() + (flightSearchParameters.getOnlyFlights() ? 100 : 0);
    }

    private void showSearchParams() {
        showDates();
        // The results header and the search form show the same values, so both copies are set.
        String persons = String.valueOf(flightSearchParameters.getTotalTravelersNumber());
        binding.person.setText(persons);
        binding.personsPre.setText(persons);
        String budget = String.valueOf(flightSearchParameters.getBudget());
        binding.money.setText(budget);
        binding.budgetPre.setText(budget);
        binding.departureCity.setText(flightSearchParameters.getHomeCityName());
    }

    private void showDates() {
        // Day and short month name in the device locale, for example "5 Mar - 12 Mar" in English.
        SimpleDateFormat format = new SimpleDateFormat("d MMM", Locale.getDefault());
        String text = format.format(flightSearchParameters.getDepartureDate().getTime()) + " - "
                + format.format(flightSearchParameters.getReturnDate().getTime());
        binding.dates.setText(text);
        binding.datesPre.setText(text);
    }

    /**
     * Departure, then return (not before the departure).
     */
    private void pickDates() {
        Calendar current = flightSearchParameters.getDepartureDate();
        // Nothing is saved until both dates are picked, so cancelling the return picker keeps the
        // old trip.
        DatePickerDialog departurePicker = new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar departure = Calendar.getInstance();
            // getInstance() keeps the current time of day; only the year, month and day are set.
            departure.set(year, month, day);
            Calendar back = flightSearchParameters.getReturnDate().after(departure)
                    ? flightSearchParameters.getReturnDate() : (Calendar) departure.clone();
            DatePickerDialog returnPicker = new DatePickerDialog(this, (view2, year2, month2, day2) -> {
                Calendar chosen = Calendar.getInstance();
                chosen.set(year2, month2, day2);
                flightSearchParameters.setDepartureDate(departure);
                flightSearchParameters.setReturnDate(chosen);
                showDates();
            }, back.get(Calendar.YEAR), back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH));
            // A return date before the departure cannot be picked.
            returnPicker.getDatePicker().setMinDate(departure.getTimeInMillis());
            returnPicker.show();
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before the current time, so departures before today cannot be
        // picked.
        departurePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        departurePicker.show();
    }

    private void pickPersons() {
        new AdvanceSearchDialog(this) {
            @Override
            protected void onChangeSearchParameters(int adults, int children, int infants, int bags) {
                flightSearchParameters.setAdultNumber(adults);
                flightSearchParameters.setChildrenNumber(children);
                flightSearchParameters.setInfantsNumber(infants);
                // Bags are stored in the search filter, not with the traveller counts.
                flightSearchParameters.getFilter().setBags(bags);
            }

            @Override
            public void showAdvanceData(boolean isChanged) {
                // The form is refreshed whether or not anything changed.
                showSearchParams();
            }
        }.show(flightSearchParameters);
    }

    private void refreshDrawer() {
        binding.drawerView.setUserProfile(DataUtil.getUserProfile(this));
    }

    private void onDrawerItem(String name) {
        analytics.sendSideBarAction(name);
        binding.drawerLayout.closeDrawers();
    }

    /**
     * Log in or sign up starts afresh, as the wish list's connect button does.
     */
    private void openPrehost() {
        // Closes this activity and the ones below it in the task before the login flow starts.
        finishAffinity();
        PrehostActivity.start(this);
    }

    private void invite() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)
                        + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(send, getString(R.string.offer_web_share_via)));
    }

    private FlightSearchResult newSearchResult(City city) {
        Place from = flightSearchParameters.getSomeOriginalCity();
        // With no original city, the origin country name is passed as an empty string.
        FlightSearchResult result = new FlightSearchResult(city, flightSearchParameters,
                flightSearchParameters.getSomeOriginalCityName(), from == null ? "" : from.getCountryName());
        result.fromWhereScreen = FlightSearchResult.FromWhereScreen.Destinations;
        return result;
    }

    @Override
    public void onCityClicked(int position, View v) {
        // A negative position (for example RecyclerView's NO_POSITION) is ignored.
        if (position < 0) {
            return;
        }
        City city = cityListAdapter.citiesShown.get(position);
        // An ad opens its URL in a browser when it has one, a feedback row does nothing, and any
        // other city opens its itinerary.
        if (city.isAds) {
            Analytics.getInstance().onAdClick(city.countryName, city.name, city.adsUrl);
            if (city.adsUrl != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(city.adsUrl)));
            }
        } else if (!city.isFeatureFeedback) {
            ItineraryActivity.start(this, newSearchResult(city), null);
        }
    }

    @Override
    public void onMoreResultsClicked(int position) {
        // The button never shows here: destination results leave showLoadMoreBtn false.
    }

    @Override
    public void onLikeClicked(int position) {
        if (position < 0) {
            return;
        }
        City city = cityListAdapter.citiesShown.get(position);
        UserProfile profile = DataUtil.getUserProfile(this);
        // Guests are sent to login before any wish is saved.
        if (!profile.isRegistered()) {
            openPrehost();
            return;
        }
        // A city already in the wish list is not saved a second time.
        if (city.inWishList) {
            return;
        }
        FlightSearchResult wish = newSearchResult(city);
        // saveWish runs on a worker thread, and the result is handled on the UI thread, because it
        // changes the adapter and the views.
        new Thread(() -> {
            EmEmbedded result = WebServiceUtil.getInstance().saveWish(wish, profile);
            runOnUiThread(() -> {
                // No answer means the city is already in the local wish list.
                if (result == null || (result.addWishList != null && !result.addWishList.isError())) {
                    city.inWishList = true;
                    DataUtil.addWish(wish.getDestinationCitySkyCode());
                    cityListAdapter.notifyDataSetChanged();
                    Analytics.getInstance().onCityWishListAdded(wish.cityNameOriginal, city.name, wish.daysInTravel(),
                            flightSearchParameters.getDepartureDate().getTime(), flightSearchParameters.getReturnDate().getTime(),
                            flightSearchParameters.getBudget(), city.totalPrice, flightSearchParameters.getAdultNumber(),
                            profile.email, city.imgUrl);
                }
            });
        }).start();
    }

    @Override
    public void onQuarterClicked(int position, View v) {
        // Ignores negative positions and rows with no hotel, and a hotel without a URL does
        // nothing.
        if (position < 0 || quarterListAdapter.getHotel(position) == null) {
            return;
        }
        String url = quarterListAdapter.getHotel(position).getUrl();
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    void minimizeKeyboard() {
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.loadingProgressPB.setProgress(0);
        // Cancels the previous run so two animations do not move the bar at once.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Time-based progress over 20 s, as on the airport screen.
        progressAnimator = ValueAnimator.ofInt(1, 100);
        progressAnimator.setDuration(20 * 1000);
        progressAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // setProgress with animation exists only from API 24 (N) on; older versions jump
            // straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.loadingProgressPB.setProgress(value, true);
            } else {
                binding.loadingProgressPB.setProgress(value);
            }
        });
        progressAnimator.start();
    }

    void hideProgress() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Also shows the results' menu again, which a search hides.
        binding.menuFab.showMenuButton(false);
        // Runs from wherever the bar stands to 100 in 250 ms, for example from 40 to 100, and
        // hides the progress view on the last frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(binding.loadingProgressPB.getProgress(), 100);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            binding.loadingProgressPB.setProgress(value);
            if (value == 100) {
                binding.progressView.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }
}

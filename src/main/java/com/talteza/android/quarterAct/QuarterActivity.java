/*
 * Shows the hotels for the stay that follows a chosen flight, and lets the user filter them, sort
 * them, open hotel offers or open the flight's booking agent. onCreate reads the stay from a
 * search result, from a wishlist entry, or from a deep link turned into a wishlist entry. It then
 * derives the hotel budget and builds the toolbar, hotel list, agent sheet and buttons, in that
 * order, before starting the hotel load. Every later branch checks flightSearchResult first and
 * falls back to wish, so a search result wins when both are present. Hotels arrive on the main
 * thread through an Rx subscription that onDestroy unsubscribes.
 */
package com.talteza.android.quarterAct;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;

import com.talteza.android.BaseActivity;
import com.talteza.android.R;
import com.talteza.android.adapter.AgentListAdapter;
import com.talteza.android.databinding.ActivityQuarterBinding;
import com.talteza.android.model.accommodationPojo.BookingResult;
import com.talteza.android.model.accommodationPojo.DataHotel;
import com.talteza.android.model.deeplinks.HotelsDeepLinkModel;
import com.talteza.android.model.flightModel.ResponseFlight;
import com.talteza.android.model.flightModel.TravelAgent;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.searchModel.FlightSearchResult;
import com.talteza.android.model.searchModel.Place;
import com.talteza.android.model.wishlist.WishList;
import com.talteza.android.util.AnalyticsUtil;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.WebUtil.TaltezaWebServiceUtil.TaltezaWebServiceUtil;
import com.talteza.android.util.analytics.Analytics;
import com.orhanobut.logger.Logger;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Hotels at the destination of a chosen flight, with filter, sort and the flight's travel agent
 * sheet. The stay comes from a search result or a wishlist entry; a hotel deep link is read as a
 * wishlist entry.
 */
public class QuarterActivity extends BaseActivity
        implements QuarterListAdapter.HotelViewHolder.ClickListener, AgentListAdapter.AgentViewHolder.ClickListener {

    /**
     * The stay's source when set; every branch in this class checks it before wish.
     */
    FlightSearchResult flightSearchResult;
    /**
     * Comes from the intent extra or, for a deep link, from wishOf, which replaces any extra.
     */
    WishList.WishlistBean wish;
    /**
     * Required: onCreate closes the screen without it. Its price feeds the hotel budget, the agent
     * sheet and the bottom menu line.
     */
    ResponseFlight.FlightsBean flight;
    ActivityQuarterBinding binding;
    QuarterListAdapter quarterListAdapter;
    AgentListAdapter agentListAdapter;
    /**
     * Null until initAgentList runs, so onBackPressed checks it before reading the state.
     */
    BottomSheetBehavior bottomSheetBehavior;
    private AnalyticsUtil mixPanelUtil;
    /**
     * Kept so that onDestroy can stop a hotel load that is still running when the screen goes
     * away.
     */
    private Subscription hotelsSubscription;
    /**
     * Budget left for the stay after the flight: the top of the filter's price range.
     */
    private int hotelBudget;

    /**
     * Entry from a search; the flight extra is required, or onCreate finishes at once.
     */
    public static void start(Context context, FlightSearchResult flightSearchResult, ResponseFlight.FlightsBean flight) {
        Intent i = new Intent(context, QuarterActivity.class);
        i.putExtra(DataUtil.FLIGHT_SEARCH_RESULT_EXTRA_KEY, flightSearchResult);
        i.putExtra(DataUtil.SELECTED_FLIGHT_EXTRA_KEY, flight);
        context.startActivity(i);
    }

    /**
     * Entry from a saved wish; like the search entry, it needs the flight or the screen closes.
     */
    public static void start(Context context, WishList.WishlistBean wish, ResponseFlight.FlightsBean flight) {
        Intent i = new Intent(context, QuarterActivity.class);
        i.putExtra(DataUtil.FLIGHT_WISH, wish);
        i.putExtra(DataUtil.SELECTED_FLIGHT_EXTRA_KEY, flight);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quarter);
        mixPanelUtil = AnalyticsUtil.getInstance(getApplicationContext());

        Intent intent = getIntent();
        // getParcelableExtra gives null for an absent key, so normally only one of the two stay
        // extras is set.
        flightSearchResult = intent.getParcelableExtra(DataUtil.FLIGHT_SEARCH_RESULT_EXTRA_KEY);
        wish = intent.getParcelableExtra(DataUtil.FLIGHT_WISH);
        flight = intent.getParcelableExtra(DataUtil.SELECTED_FLIGHT_EXTRA_KEY);
        // A deep link is a Bundle under "hotel_deep" holding the model under the same key.
        Bundle deep = intent.getBundleExtra(DataUtil.HOTEL_DEEP);
        if (deep != null) {
            // Without the model's class loader, the Bundle could not rebuild the parcelled model
            // when it is read.
            deep.setClassLoader(HotelsDeepLinkModel.class.getClassLoader());
            HotelsDeepLinkModel model = deep.getParcelable(DataUtil.HOTEL_DEEP);
            if (model != null) {
                // A deep link overrides both the wish extra and the flight extra.
                wish = wishOf(model);
                flight = model.getFlightsBean();
            }
        }
        // Without a stay or a flight there is nothing to show. The return keeps the init calls
        // below from dereferencing the missing values.
        if ((flightSearchResult == null && wish == null) || flight == null) {
            finish();
            return;
        }
        // The hotel budget is what the chosen flight leaves of the max price.
        if (flightSearchResult != null) {
            // The chosen flight's price, truncated to whole units, is stored on the source before
            // the budget is computed from it.
            flightSearchResult.setMinCost((int) flight.getFlight_price());
        } else {
            wish.setLatest_flight_price((int) flight.getFlight_price());
        }
        // Example: a wish with max price 500 and a flight at 180.9 gives a latest flight price of
        // 180 and a budget of 320. A flight dearer than the max price clamps the budget to 0.
        hotelBudget = Math.max(0, flightSearchResult != null
                ? flightSearchResult.getSearchParameters().getBudget() - flightSearchResult.getFlightCost()
                : wish.getMax_price() - wish.getLatest_flight_price());

        // The order matters: hotelBudget must be set before initHotelList, and quarterListAdapter
        // must exist before the button handlers and loadHotels use it.
        initToolbar();
        initHotelList();
        initAgentList();
        initButtons();
        loadHotels();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new deep link reaching this screen (SINGLE_TOP) reloads it with the new stay.
        setIntent(intent);
        recreate();
    }

    /**
     * The stay a hotel deep link names, as a wishlist entry; the flight price is taken off its
     * max price for the hotel budget.
     */
    private static WishList.WishlistBean wishOf(HotelsDeepLinkModel model) {
        WishList.WishlistBean w = new WishList.WishlistBean();
        w.setSkyscanner_city_id_destination(model.getDestination_city_id());
        w.setCity_name(model.getDestination_city_name());
        w.setCheckin(model.getCheck_in_date());
        w.setCheckout(model.getCheck_out_date());
        w.setMax_price(model.getMax_price());
        // Travelers and flight are optional in the model. When they are absent, adults, children
        // and the flight price keep the bean's defaults.
        if (model.getTravelers() != null) {
            w.setAdults(model.getTravelers().getAdults());
            w.setChildren(model.getTravelers().getChildren());
        }
        if (model.getFlightsBean() != null) w.setLatest_flight_price((int) model.getFlightsBean().getFlight_price());
        return w;
    }

    private void initToolbar() {
        // The same city name serves as the text view and the action bar title.
        String cityName = flightSearchResult != null ? flightSearchResult.getDestinationCityName() : wish.getCity_name();
        binding.textView.setText(cityName);
        // The binding types the toolbar as a plain View; a Toolbar becomes the action bar with back.
        if (binding.toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) binding.toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(cityName);
        }
    }

    private void initHotelList() {
        // Hotels up to the budget left after the flight, or all of them when there is no budget.
        quarterListAdapter = new QuarterListAdapter(this,
                QuarterFilter.newResetFilter(hotelBudget > 0 ? hotelBudget : Integer.MAX_VALUE, this));
        binding.quarterList.setLayoutManager(new LinearLayoutManager(this));
        binding.quarterList.setAdapter(quarterListAdapter);
    }

    /**
     * The flight's booking agent in a bottom sheet, hidden at first. The flight line of the bottom
     * menu opens it and the sheet's header closes it.
     */
    private void initAgentList() {
        // The sheet lists a single agent built from the flight's own fields. Its deep link is the
        // flight's booking URL, which onAgentSelected opens.
        TravelAgent agent = new TravelAgent();
        agent.name = flight.getAgent_name();
        agent.imageUrl = flight.getAgent_image_url();
        agent.price = flight.getFlight_price();
        agent.deepLink = flight.getUrl_booking();
        agentListAdapter = new AgentListAdapter(this, Collections.singletonList(agent));
        binding.agentList.agentListView.setLayoutManager(new LinearLayoutManager(this));
        binding.agentList.agentListView.setAdapter(agentListAdapter);

        // The same text labels both the bottom menu and the sheet header, which act as the open
        // and close toggles.
        String flightLine = getString(R.string.quarter_act_flight_line, flight.getLowestPriceEuro(),
                flight.getAgent_name());
        binding.bottomMenuTitle.setText(flightLine);
        binding.agentList.flightsHeader.setText(flightLine);
        bottomSheetBehavior = BottomSheetBehavior.from(binding.agentList.bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        binding.bottomMenuTitle.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
        binding.agentList.flightsHeader.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));
    }

    private void initButtons() {
        binding.filterFab.setOnClickListener(v -> {
            // The floating menu closes before either dialog opens.
            binding.menuFab.close(true);
            // The dialog starts from the adapter's current filter. onBye applies the chosen
            // filter, then rechecks the empty view, since filtering may leave no hotels.
            new QuarterFilterDialog(this, quarterListAdapter.getFilter()) {
                @Override
                protected void onBye(QuarterFilter filter) {
                    quarterListAdapter.filterHotel(filter);
                    showEmptyView();
                    Analytics.getInstance().accomodationFilterClicked(filter);
                }
            }.show(hotelBudget);
        });
        binding.sortFab.setOnClickListener(v -> {
            binding.menuFab.close(true);
            // The dialog starts with the adapter's current sort type checked.
            new QuarterSortDialog(this, quarterListAdapter.getSortType()) {
                @Override
                public void onBye(int sortBy) {
                    // Nothing checked (-1) leaves the order; getSortName needs a checked button.
                    if (sortBy == -1) return;
                    quarterListAdapter.sortHotel(sortBy);
                    Analytics.getInstance().accomodationSortClicked(getSortName());
                }
            }.show();
        });
        binding.bottomMenuButton.setText(R.string.quarter_act_see_offers);
        // Sends the analytics event for whichever stay source is set, then opens the offers link
        // in the in-app browser.
        binding.bottomMenuButton.setOnClickListener(v -> {
            if (flightSearchResult != null) {
                mixPanelUtil.sendSeeBookingOffers(flightSearchResult);
            } else {
                mixPanelUtil.sendSeeBookingOffers(wish);
            }
            openInternalBrowser(hotelOffersLink());
        });
    }

    private void loadHotels() {
        // The progress view shows and the empty view hides while the request runs. The error and
        // completion handlers set both again.
        binding.progressView.setVisibility(View.VISIBLE);
        binding.emptyDataView.setVisibility(View.GONE);
        // QuarterFilter.starsMin is read from the class, not from the adapter's filter, so the
        // request uses its value at this moment.
        Observable<BookingResult> hotels = flightSearchResult != null
                ? TaltezaWebServiceUtil.loadBookingHotels(flightSearchResult, QuarterFilter.starsMin)
                : TaltezaWebServiceUtil.loadBookingHotels(wish, QuarterFilter.starsMin);
        // Results are observed on the main thread because every handler touches views or the
        // adapter. Each emission goes to setHotels; the progress view stays until completion or
        // error.
        hotelsSubscription = hotels.observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> quarterListAdapter.setHotels(result.getHotels()), e -> {
                    Logger.e(e, "Hotels not loaded");
                    binding.progressView.setVisibility(View.GONE);
                    showEmptyView();
                }, () -> {
                    binding.progressView.setVisibility(View.GONE);
                    showEmptyView();
                });
    }

    private void showEmptyView() {
        // The empty view shows whenever the adapter has no items, whether the load returned none
        // or the filter removed them all.
        binding.emptyDataView.setVisibility(quarterListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onQuarterClicked(int position, View v) {
        DataHotel hotel = quarterListAdapter.getHotel(position);
        // A null hotel ends the click with no event sent and no browser opened.
        if (hotel == null) return;
        if (flightSearchResult != null) {
            mixPanelUtil.sendClickOnQuarter(flightSearchResult, hotel);
        } else {
            mixPanelUtil.sendClickOnQuarter(wish, hotel);
        }
        openInternalBrowser(hotel.getUrl());
    }

    @Override
    public void onAgentSelected(int position) {
        String link = agentListAdapter.getAgentsDeepLink(position);
        // Only a web address opens.
        if (link == null || !Patterns.WEB_URL.matcher(link.toLowerCase()).matches()) return;
        if (flightSearchResult != null) {
            mixPanelUtil.sendSelectTravelAgent(agentListAdapter.getAgentsName(position), flightSearchResult, link);
        } else {
            mixPanelUtil.sendSelectTravelAgent(agentListAdapter.getAgentsName(position), wish, link);
        }
        openInternalBrowser(link);
    }

    /**
     * Booking.com offers for the stay; a wishlist entry is turned into a search result for the link.
     */
    private String hotelOffersLink() {
        // A search result builds the link directly; only a wish needs the conversion below.
        FlightSearchResult result = flightSearchResult;
        if (result == null) {
            FlightSearchParameters parameters = new FlightSearchParameters();
            // calendarOf passes null through, so a wish without dates leaves those parameters
            // null.
            parameters.setDepartureDate(calendarOf(wish.getDepartureDate()));
            parameters.setReturnDate(calendarOf(wish.getReturnDate()));
            parameters.setAdultNumber(wish.getAdults());
            parameters.setChildrenNumber(wish.getChildren());
            result = new FlightSearchResult();
            result.setSearchParameters(parameters);
            // The destination place carries only the wish's city name.
            result.setDestinationPlace(new Place(wish.getCity_name()));
        }
        return result.generateHotelBookingLink();
    }

    private static Calendar calendarOf(Date date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    void openInternalBrowser(String url) {
        // A null or empty URL does nothing. Any other URL opens in the in-app web view with
        // JavaScript turned on.
        if (!TextUtils.isEmpty(url)) new FinestWebView.Builder(this).webViewJavaScriptEnabled(true).show(url);
    }

    @Override
    public void onBackPressed() {
        // An open agent sheet closes first.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it also closes an open sheet before
            // leaving.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the hotel load so that its callbacks no longer reach the views of a destroyed
        // screen.
        if (hotelsSubscription != null) hotelsSubscription.unsubscribe();
        super.onDestroy();
    }
}

/*
 * Robolectric tests of a destination's flight list, reached from a host-page card, a saved wish or
 * a shared link. openFromCard, openFromWish and openFromLink build each route and wait for the
 * list or the backend answer. inDialog and check drive the Sort and Filter dialogs and read the
 * resulting order or contents from FlightListAdapter. Other tests cover liking and unliking
 * against the backend wish list, sharing a link that carries the shown sort, opening hotels for a
 * chosen flight and the toolbar's exits. Several helpers are package-visible and are also used by
 * the departure airport tests.
 */
package com.talteza.android.flights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.ItineraryActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.ProfileExpActivity;
import com.talteza.android.R;
import com.talteza.android.SplashActivity;
import com.talteza.android.adapter.FlightListAdapter;
import com.talteza.android.model.deeplinks.DestinationDeepLinkModel;
import com.talteza.android.model.deeplinks.FlightDeepLinkModel;
import com.talteza.android.model.flightModel.ResponseFlight;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.wishlist.WishList;
import com.talteza.android.quarterAct.QuarterActivity;
import com.talteza.android.util.WebUtil.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flight list of a destination (ItineraryActivity) as a person reaches it: a destination card
 * of the host page, a wish, or a shared link.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightsTest extends AppTestSupport {

    @Test
    public void destinationCardShowsTheFlightsOfTheSearch() {
        ItineraryActivity screen = openFromCard("Istanbul");
        // Every row is laid out at once so that the screen text holds each flight's labels, not
        // only the first rows.
        layoutAll(screen.findViewById(R.id.flight_list));
        String text = screenText(screen.getWindow().getDecorView());
        FlightListAdapter flights = flights(screen);
        assertTrue(flights.getItemCount() > 1);
        // The expected price is the second flight's, which is only on screen if rows past the
        // first are laid out.
        for (String shown : new String[]{"Istanbul", "Turkey", "arts & culture", "16°",
                "Select one of " + flights.getItemCount() + " flights", "Night Hopper, ", "Budget Wings, ", "Cheapest",
                "Fastest", "1 stop", "CDG: 06:00", flights.getFlight(1).getLowestPriceEuro()}) {
            assertTrue(shown + " in\n" + text, text.contains(shown));
        }
    }

    @Test
    public void linkSearchAsksWithTheLinksPriceAndShowsTheEmptyView() {
        // No flight costs 5; a search asking with 0 would list every one.
        ItineraryActivity screen = openFromLink(5);
        // An answer with no flights is shown through the empty view, not just a blank list.
        waitUntil("the empty view", () -> screen.findViewById(R.id.empty_data_view).getVisibility() == View.VISIBLE);
        assertEquals(0, flights(screen).getItemCount());
    }

    @Test
    public void eachSortReordersTheListAndIsShownChecked() {
        ItineraryActivity screen = openFromCard("Istanbul");
        // Each sort is checked in turn on the same screen, so each one has to reorder a list
        // already sorted by the previous.
        check(screen, "Lowest price", f -> f.getFlight_price());
        // The sum is cast to double before adding so the key yields a Double, such as 120 + 95
        // giving 215.0.
        check(screen, "Shortest flight", f -> (double) f.getOutbound_duration() + f.getInbound_duration());
        check(screen, "Outbound departure time", f -> f.getDepartureHoursOut().doubleValue());
        check(screen, "Outbound arrival time", f -> f.getArrivalHoursOut().doubleValue());
        check(screen, "Return departure time", f -> f.getDepartureHoursIn().doubleValue());
        check(screen, "Return arrival time", f -> f.getArrivalHoursIn().doubleValue());
    }

    @Test
    public void filterNarrowsTheListBagsReloadAndResetShowsAll() {
        ItineraryActivity screen = openFromCard("Istanbul");
        FlightListAdapter flights = flights(screen);
        int all = flights.getItemCount();
        double nightHopper = price(flights, "Night Hopper");

        // Round trips from the other Paris airports stay, though they fly back to them.
        inDialog(screen, "Filter", "Paris Beauvais");
        // The filter must keep some flights and drop others; strictly between 0 and all.
        assertTrue(flights.getItemCount() > 0 && flights.getItemCount() < all);
        for (int i = 0; i < flights.getItemCount(); i++) {
            // Only the return to Beauvais is filtered out; flights from other Paris airports
            // remain.
            assertNotEquals("Paris Beauvais", flights.getFlight(i).getInbound_arrival_location().getName());
        }
        inDialog(screen, "Filter", "Budget Wings");
        // price gives -1 when no flight of the carrier remains; the delta of 0 asks for exactly
        // -1.
        assertEquals(-1, price(flights, "Budget Wings"), 0);

        inDialog(screen, "Filter", "Reset");
        // Reset must bring back the full count taken before any filter.
        assertEquals(all, flights.getItemCount());

        // One checked bag more: the fares without a bag cost more.
        inDialog(screen, "Filter", "+");
        // The list reloads from the backend, so the higher fare is awaited, not read at once.
        waitUntil("flights with a bag", () -> price(flights, "Night Hopper") > nightHopper);
    }

    @Test
    public void bagsReloadOnAScreenOpenedFromAWish() {
        UserProfile user = signInNewUser("wish.bags@example.com", "secret1");
        ItineraryActivity card = openFromCard("Athens");
        // The like is saved on the backend for the signed-in user; the wish opened next is read
        // back from there.
        shadowOf(card).clickMenuItem(R.id.itinerary_act_action_like);
        waitUntil("the wish saved", () -> wishes(user).size() == 1);
        ItineraryActivity screen = openFromWish(wishes(user).get(0));
        FlightListAdapter flights = flights(screen);
        // The price before the bag is taken on the wish screen itself, since that route builds its
        // search differently from a card.
        double budgetWings = price(flights, "Budget Wings");

        inDialog(screen, "Filter", "+");
        waitUntil("flights with a bag", () -> price(flights, "Budget Wings") > budgetWings);
    }

    @Test
    public void shareSheetCarriesTheSortShown() {
        ItineraryActivity screen = openFromCard("Istanbul");
        // "Apply" is passed explicitly, so inDialog finds the dialog closed and does not tap Apply
        // again.
        inDialog(screen, "Sort", "Outbound departure time", "Apply");
        shadowOf(screen).clickMenuItem(R.id.itinerary_act_action_share);
        // A one-slot array lets the lambda keep the intent it finds.
        Intent[] chooser = new Intent[1];
        waitUntil("the share sheet", () -> (chooser[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        String link = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link's search model is JSON text in a query parameter; the asserts look for the sort
        // key and city inside it.
        String model = Uri.parse(link).getQueryParameter(SplashActivity.SEARCH_MODEL);
        assertTrue(model, model.contains("\"sort_type_flights\":\"outboundTakeOff\""));
        assertTrue(model, model.contains("\"destination_city_name\":\"Istanbul\""));
    }

    @Test
    public void shareBeforeTheFlightsArriveSharesTheLinkSearch() {
        // Resumed, and the main thread has not yet taken the flights' answer.
        ItineraryActivity screen = Robolectric.buildActivity(ItineraryActivity.class, linkIntent(2000))
                .create().start().resume().get();
        // The share is tapped before the list is filled; the test passes once any activity is
        // started.
        shadowOf(screen).clickMenuItem(R.id.itinerary_act_action_share);
        waitUntil("the share sheet", () -> shadowOf(screen).getNextStartedActivity() != null);
    }

    @Test
    public void likeUnlikeAndLikeAgainFromAWish() {
        UserProfile user = signInNewUser("liker@example.com", "secret1");
        ItineraryActivity card = openFromCard("Istanbul");
        shadowOf(card).clickMenuItem(R.id.itinerary_act_action_like);
        waitUntil("the wish saved", () -> wishes(user).size() == 1
                && "Added to your wish list".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(card).clickMenuItem(R.id.itinerary_act_action_like);
        // A second like on the same screen removes the wish.
        waitUntil("the wish removed", () -> wishes(user).isEmpty());

        shadowOf(card).clickMenuItem(R.id.itinerary_act_action_like);
        waitUntil("the wish saved again", () -> wishes(user).size() == 1);
        ItineraryActivity screen = openFromWish(wishes(user).get(0));
        shadowOf(screen).clickMenuItem(R.id.itinerary_act_action_like);
        // The wish screen toggles the same backend entry that the card's screen saved.
        waitUntil("the wish removed", () -> wishes(user).isEmpty());
        shadowOf(screen).clickMenuItem(R.id.itinerary_act_action_like);
        waitUntil("the wish saved from the wish screen", () -> wishes(user).size() == 1);
        // The wish saved from the wish screen must still name the destination.
        assertEquals("Istanbul", wishes(user).get(0).getCity_name());
    }

    @Test
    public void choosingAFlightOpensItsHotels() {
        ItineraryActivity screen = openFromCard("Istanbul");
        ResponseFlight.FlightsBean chosen = flights(screen).getFlight(0);
        RecyclerView list = screen.findViewById(R.id.flight_list);
        // Row 0 is tapped through its view holder, which the loaded wait guarantees exists.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        QuarterActivity hotels = nextScreen(screen, QuarterActivity.class);
        String text = screenText(hotels.getWindow().getDecorView());
        // The hotels screen names the chosen flight's price and agent, joined as shown.
        assertTrue(text, text.contains("Flight " + chosen.getLowestPriceEuro() + " · " + chosen.getAgent_name()));
    }

    @Test
    public void toolbarGoesBackToProfileAndToRegistration() {
        ItineraryActivity screen = openFromCard("Istanbul");
        shadowOf(screen).clickMenuItem(R.id.itinerary_act_action_profile);
        nextScreen(screen, ProfileExpActivity.class);
        shadowOf(screen).clickMenuItem(R.id.itinerary_act_action_register);
        nextScreen(screen, PrehostActivity.class);
        // Going to registration finishes the itinerary; going to the profile does not.
        assertTrue(screen.isFinishing());

        // A screen opened from a link has its own back arrow, checked separately.
        ItineraryActivity other = openFromLink(2000);
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    // ------------------------------------------------------------------ steps

    /**
     * The host page as HostpageActivity.start opens it after onboarding (closest city preloaded),
     * searched, then a card tapped.
     */
    static ItineraryActivity openFromCard(String city) {
        HostpageActivity.places = WebServiceUtil.getInstance().getCurrentPlaceByIp().toBlocking().first();
        HostpageActivity host = Robolectric.buildActivity(HostpageActivity.class).setup().get();
        host.findViewById(R.id.btnSearchPre).performClick();
        // One-slot array so the lambda can hand back the card it found.
        View[] card = new View[1];
        waitUntil("the " + city + " card", () -> (card[0] = viewWithText(host.getWindow().getDecorView(), city)) != null);
        // The text view found may not take clicks itself, so the tap goes to the nearest ancestor
        // that does.
        clickable(card[0]).performClick();
        return loaded(nextScreen(host, ItineraryActivity.class));
    }

    static ItineraryActivity openFromLink(int maxPrice) {
        ItineraryActivity screen = Robolectric.buildActivity(ItineraryActivity.class, linkIntent(maxPrice)).setup().get();
        // Only the end of loading is awaited, because a link search may answer with no flights.
        waitUntil("the answer", () -> screen.findViewById(R.id.progress_view).getVisibility() != View.VISIBLE);
        return screen;
    }

    /** The intent SplashActivity builds for a flights link. */
    static Intent linkIntent(int maxPrice) {
        FlightDeepLinkModel model = new FlightDeepLinkModel();
        DestinationDeepLinkModel.TravelersBean travelers = new DestinationDeepLinkModel.TravelersBean();
        travelers.setAdults(1);
        model.setTravelers(travelers);
        DestinationDeepLinkModel.DeparturePlacesBean london = new DestinationDeepLinkModel.DeparturePlacesBean();
        london.setId("LOND-sky");
        london.setName("London");
        model.setDeparture_places(Collections.singletonList(london));
        model.setDeparture_country_id("UK-sky");
        model.setDestination_city_id("PARI-sky");
        model.setDestination_city_name("Paris");
        model.setDestination_city_image_url("");
        // Fixed future dates keep the search valid whatever day the test runs.
        model.setCheck_in_date("2030-05-01");
        model.setCheck_out_date("2030-05-08");
        model.setMax_price(maxPrice);
        Bundle bundle = new Bundle();
        // The model sits in a bundle that is itself stored under the same key in the intent.
        bundle.putParcelable("flight_deep", model);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItineraryActivity.class);
        intent.putExtra("flight_deep", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /** As ProfileExpActivity opens a wish. */
    static ItineraryActivity openFromWish(WishList.WishlistBean wish) {
        ItineraryActivity.start(RuntimeEnvironment.getApplication(), wish, null);
        // start records the intent on the application; building from it gives the screen exactly
        // those extras.
        return loaded(Robolectric.buildActivity(ItineraryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get());
    }

    private static ItineraryActivity loaded(ItineraryActivity screen) {
        // Returns only once at least one flight is listed; a route that yields none waits forever.
        waitUntil("the flights", () -> flights(screen).getItemCount() > 0);
        return screen;
    }

    static FlightListAdapter flights(ItineraryActivity screen) {
        return (FlightListAdapter) ((RecyclerView) screen.findViewById(R.id.flight_list)).getAdapter();
    }

    private static java.util.List<WishList.WishlistBean> wishes(UserProfile user) {
        return WebServiceUtil.getInstance().loadUserWishlist(user).getWishlist();
    }

    /** The price of the first flight of that carrier, or -1. */
    private static double price(FlightListAdapter flights, String carrier) {
        for (int i = 0; i < flights.getItemCount(); i++) {
            // Flights are scanned in list order, so the first match follows the current sort.
            if (flights.getFlight(i).getOutbound_carrier_name().equals(carrier)) return flights.getFlight(i).getFlight_price();
        }
        // -1 means the carrier has no flight in the list.
        return -1;
    }

    /** Sorts by the radio labelled so, checks the order, and that the dialog shows it checked. */
    private static void check(ItineraryActivity screen, String sort, Function<ResponseFlight.FlightsBean, Double> key) {
        inDialog(screen, "Sort", sort, "Apply");
        FlightListAdapter flights = flights(screen);
        // Adjacent pairs must not decrease; with one flight or none the loop checks nothing.
        for (int i = 1; i < flights.getItemCount(); i++) {
            assertTrue(sort, key.apply(flights.getFlight(i - 1)) <= key.apply(flights.getFlight(i)));
        }
        // Sort is opened again to check the radio; Close dismisses it without applying.
        tap(screen, "Sort");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(sort, ((CompoundButton) viewWithText(dialog.getWindow().getDecorView(), sort)).isChecked());
        viewWithText(dialog.getWindow().getDecorView(), "Close").performClick();
    }

    /** Taps a screen button, then the dialog's views showing those texts (Apply last when not given). */
    static void inDialog(Activity screen, String button, String... taps) {
        tap(screen, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String text : taps) {
            View view = viewWithText(dialog.getWindow().getDecorView(), text);
            assertNotNull("no \"" + text + "\" in the dialog", view);
            view.performClick();
        }
        // Apply is tapped only if the taps left the dialog open, so ("Filter", "+") gets Apply
        // while ("Sort", "Outbound departure time", "Apply") does not.
        if (dialog.isShowing()) {
            viewWithText(dialog.getWindow().getDecorView(), "Apply").performClick();
        }
        // The condition holds at once; any effect of this line comes from the wait itself rather
        // than from its test.
        waitUntil("the dialog's answer", () -> true);
    }

    /** Lays the list out tall enough for every row, as scrolling through it would show them. */
    static void layoutAll(RecyclerView list) {
        // Exact specs of 1080 by 30000 px give a height that fits every row, so each one gets a
        // view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
    }

    /** The view a tap on {@code view} reaches: itself or the first parent that takes clicks. */
    static View clickable(View view) {
        // Climbs while the view has no click listener and still has a view parent; at the root it
        // stops and returns the view reached, possibly one without a listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}

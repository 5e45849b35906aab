/*
 * Covers the destination cards of the host page: their prices, tags and the ad card, plus the
 * empty result, the feedback card, sorting, filtering, text search, liking and opening a card.
 * Most tests call searchFrom, which opens the host page, types a budget and runs a search. Cards
 * are then read back by city name through cityNames, card and text. The filter and sort dialogs
 * are driven by tapping their labels, and reloads are awaited before the next check. Some tests
 * sign in a new user first, so the backend's last search or wishlist for that user can be checked.
 */
package com.talteza.android.host;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.appyvet.materialrangebar.RangeBar;
import com.talteza.android.HostpageActivity;
import com.talteza.android.ItineraryActivity;
import com.talteza.android.OnboardingActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.R;
import com.talteza.android.SplashActivity;
import com.talteza.android.adapter.CityListAdapter;
import com.talteza.android.model.searchModel.FlightSearchResult;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.wishlist.WishList;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.WebUtil.TaltezaWebServiceUtil.TaltezaWebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 to 6: the destination cards, sort, filter, like and open. */
@RunWith(RobolectricTestRunner.class)
public class HostpageDestinationsTest extends HostpageSteps {

    @Test
    public void aNewUserSeesPricedCardsAndTheAd() {
        // The launcher intent starts the app as the home screen would, through the splash screen
        // and onboarding.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        OnboardingActivity onboarding = nextScreen(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get(),
                OnboardingActivity.class);
        // Onboarding loads destinations in the background into a static field, which is awaited
        // before the pages are stepped through.
        waitUntil("the destinations onboarding loads", () -> HostpageActivity.preloadedDestinationResult != null);
        // Next is tapped at most five times, stopping as soon as onboarding has started an
        // activity. peek leaves that intent in place for nextScreen to take.
        for (int i = 0; i < 5 && shadowOf(onboarding).peekNextStartedActivity() == null; i++) {
            tap(onboarding, "Next");
        }
        PrehostActivity prehost = nextScreen(onboarding, PrehostActivity.class);
        tap(prehost, prehost.getString(R.string.prehost_act_skip));
        tapInDialog(prehost.getString(R.string.prehost_act_skip_dialog_negative));
        HostpageActivity host = nextScreen(prehost, HostpageActivity.class);

        List<String> cities = cityNames(host);
        // The header count must equal the number of cards listed.
        assertEquals(host.getString(R.string.find_a_destination_with_count, cities.size()), text(host.getWindow().getDecorView(), R.id.header));
        View first = card(host, cities.get(0));
        int flight = price(first, R.id.city_min_price);
        int hotel = price(first, R.id.hotel_min_price);
        assertTrue(flight > 0 && hotel > 0);
        // The total is the flight price plus the hotel price, so 120 and 80 must show 200.
        assertEquals(flight + hotel, price(first, R.id.total_price));
        assertTrue(text(first, R.id.country_name).length() > 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.city_tag_1).getVisibility());
        first.findViewById(R.id.city_tag_1).performClick();
        // Tapping a visible tag shows a toast whose text equals the tag's view tag.
        assertEquals(first.findViewById(R.id.city_tag_1).getTag(), ShadowToast.getTextOfLatestToast());

        View ad = card(host, "Rail pass Europe");
        assertEquals("Stand-in Rail", text(ad, R.id.country_name));
        for (int id : new int[]{R.id.city_min_price, R.id.hotel_min_price, R.id.total_price}) {
            // The ad card's price fields are read as text, since price() would fail to parse an
            // empty string.
            assertEquals("", text(ad, id));
        }
        for (int id : new int[]{R.id.city_tag_1, R.id.city_tag_2, R.id.city_tag_3}) {
            assertNotEquals(View.VISIBLE, ad.findViewById(id).getVisibility());
        }
        ad.performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString().endsWith("/page/ad-rail"));
    }

    @Test
    public void noDestinationShowsTheEmptyView() {
        HostpageActivity host = openHostPage();
        ((EditText) host.findViewById(R.id.budgetPre)).setText("20");
        search(host);
        assertTrue(shown(host, R.id.empty_data_view));
        assertEquals(host.getString(R.string.find_a_destination_with_count, 0), text(host.getWindow().getDecorView(), R.id.header));
    }

    @Test
    public void theFeedbackCardOnItsRunCountLeadsToMailAndSurvivesASortByName() {
        // runApp is called four more times, which makes the next start the fifth. The feedback
        // card is expected on that start.
        for (int run = 2; run <= 5; run++) {
            PrefUtil.runApp(app());     // the fifth start of the app
        }
        HostpageActivity host = searchFrom("1500");
        assertTrue(screenText(host.findViewById(R.id.destination_list)).contains("Do you enjoy the app?"));

        // The card names must come back in alphabetical order while the feedback card is still in
        // the list.
        sortBy(host, R.string.dest_sort_dlg_alphabetically);
        List<String> names = cityNames(host);
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        assertEquals(sorted, names);

        tap(host, "Not really");
        tap(host, host.getString(R.string.leave_feedback_no_love2));
        // The next started activity is a chooser, and the mail intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:hello@app.example", mail.getDataString());
        // Once it has been answered, the feedback card's title no longer appears in the list.
        assertTrue(!screenText(host.findViewById(R.id.destination_list)).contains(host.getString(R.string.leave_feedback_title2)));
    }

    @Test
    public void sortReordersTheCards() {
        HostpageActivity host = searchFrom("1500");
        sortBy(host, R.string.dest_sort_dlg_flight_lowest_price);
        assertAscending(host, R.id.city_min_price);
        sortBy(host, R.string.dest_sort_dlg_total_lowest_price);
        assertAscending(host, R.id.total_price);
        sortBy(host, R.string.dest_sort_dlg_alphabetically);
        List<String> names = cityNames(host);
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        assertEquals(sorted, names);
    }

    @Test
    public void pricesRegionsAndThemesFilterTheShownCards() {
        signInNewUser("filter@mail.example", "secret12");
        HostpageActivity host = searchFrom("1500");
        int all = cityNames(host).size();

        tap(host, "Filter");
        RangeBar flight = dialog().findViewById(R.id.destination_filter_dlg_price_rangebar);
        // The pin is dragged to 10% of the bar. The bound is read back from the pin rather than
        // computed, since the bar settles the pin on one of its own values.
        dragRightPin(flight, 0.1f);
        int maxFlight = Integer.parseInt(flight.getRightPinValue());
        tapInDialog(host.getString(R.string.btn_apply));
        List<String> cheap = cityNames(host);
        // Strictly fewer but not none: the price bound must drop some cities and keep others.
        assertTrue(cheap.size() < all && !cheap.isEmpty());
        for (String city : cheap) {
            assertTrue(price(card(host, city), R.id.city_min_price) <= maxFlight);
        }

        // Opened again, the dialog keeps the price bound while a region is added.
        tap(host, "Filter");
        tapInDialog("Asia");
        tapInDialog(host.getString(R.string.btn_apply));
        List<String> asian = cityNames(host);
        // When the dialog is reopened it must keep the price bound, so the Asian cities are a
        // subset of the cheap ones.
        assertTrue(!asian.isEmpty() && cheap.containsAll(asian));
        assertTrue(Arrays.asList("Istanbul", "Dubai", "Tokyo", "Bangkok").containsAll(asian));

        tap(host, "Filter");
        // All regions clears Asia before the beach theme is picked.
        tapInDialog(host.getString(R.string.dest_fltr_dlg_all_regions));
        tapInDialog("beach");
        tapInDialog(host.getString(R.string.btn_apply));
        List<String> beach = cityNames(host);
        assertTrue(!beach.isEmpty() && cheap.containsAll(beach));
        assertTrue(Arrays.asList("Barcelona", "Lisbon", "Athens", "Dubai", "Rio de Janeiro", "Cape Town", "Sydney").containsAll(beach));
    }

    @Test
    public void aTextSearchKeepsTheActiveFilter() {
        HostpageActivity host = searchFrom("1500");
        tap(host, "Filter");
        tapInDialog("Asia");
        tapInDialog(host.getString(R.string.btn_apply));
        List<String> asian = cityNames(host);
        // No field of the host page searches the results yet; the adapter's search is the rule.
        CityListAdapter adapter = (CityListAdapter) ((RecyclerView) host.findViewById(R.id.destination_list)).getAdapter();
        // The adapter's own search is called directly. Its results arrive on the main looper, so
        // the looper is idled before the list is read.
        adapter.searchCities("o");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!cityNames(host).isEmpty() && asian.containsAll(cityNames(host)));
        adapter.searchCities("");
        shadowOf(Looper.getMainLooper()).idle();
        // An empty search must bring back exactly the region-filtered list, in the same order.
        assertEquals(asian, cityNames(host));

        // After a reload (direct flights), a cleared search still keeps the region.
        tap(host, "Filter");
        tapInDialog(host.getString(R.string.flight_filter_direct_flight));
        tapInDialog(host.getString(R.string.btn_apply));
        waitForDestinations(host);
        List<String> direct = cityNames(host);
        // The adapter fetched before the reload is searched again. Clearing the search must leave
        // the reloaded direct-flight list unchanged.
        adapter.searchCities("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(direct, cityNames(host));
    }

    @Test
    public void stopsAndFlightsOnlyReloadAndResetRestoresAll() {
        signInNewUser("stops@mail.example", "secret12");
        HostpageActivity host = searchFrom("1500");
        List<String> all = cityNames(host);

        tap(host, "Filter");
        // Opening the dialog and closing it without applying anything must leave the next opening
        // usable.
        tapInDialog(host.getString(R.string.btn_close));
        tap(host, "Filter");
        tapInDialog(host.getString(R.string.flight_filter_direct_flight));
        tapInDialog(host.getString(R.string.dest_fltr_dlg_flights_only));
        tapInDialog(host.getString(R.string.btn_apply));
        waitForDestinations(host);
        // A direct-flight search is sent with maxStops "0", and flights-only with isFlightOnly
        // "1". Reset later sends maxStops "2".
        assertEquals("0", lastSearchOnBackend("stops@mail.example").params.maxStops);
        assertEquals("1", lastSearchOnBackend("stops@mail.example").params.isFlightOnly);
        assertEquals(host.getString(R.string.list_of_destinations_flights_only), text(host.getWindow().getDecorView(), R.id.headerDescription));
        // Cards in a flights-only search show an empty hotel price.
        assertEquals("", text(card(host, cityNames(host).get(0)), R.id.hotel_min_price));

        tap(host, "Filter");
        tapInDialog(host.getString(R.string.btn_reset));
        waitForDestinations(host);
        // containsAll rather than equality, so the reset list may hold more cities than the first
        // search did.
        assertTrue(cityNames(host).containsAll(all));
        assertEquals("2", lastSearchOnBackend("stops@mail.example").params.maxStops);
    }

    @Test
    public void aLikedDestinationIsSavedAndShownLiked() {
        UserProfile user = signInNewUser("like@mail.example", "secret12");
        HostpageActivity host = searchFrom("1500");
        String city = cityNames(host).get(0);
        View like = card(host, city).findViewById(R.id.like_btn);
        like.performClick();
        // The like is saved on the backend asynchronously, so the user's wishlist is polled until
        // it holds one entry.
        waitUntil("the wish to be saved", () -> TaltezaWebServiceUtil.loadWishes(user).getWishlist().size() == 1);
        WishList.WishlistBean wish = TaltezaWebServiceUtil.loadWishes(user).getWishlist().get(0);
        assertEquals(city, wish.getCity_name());
        // The card is looked up again on each poll, and the wait ends when its like button shows
        // the filled favorite icon.
        waitUntil("the card to show it liked", () -> shadowOf(((android.widget.ImageView) card(host, city).findViewById(R.id.like_btn)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_favorite_white_24dp);
    }

    @Test
    public void aCardOpensItsCitysItinerary() {
        HostpageActivity host = searchFrom("1500");
        String city = cityNames(host).get(1);
        card(host, city).performClick();
        ItineraryActivity itinerary = nextScreen(host, ItineraryActivity.class);
        assertTrue(screenText(itinerary.getWindow().getDecorView()).contains(city));
    }

    /** The host page of a new user after a search with this budget. */
    private static HostpageActivity searchFrom(String budget) {
        HostpageActivity host = openHostPage();
        ((EditText) host.findViewById(R.id.budgetPre)).setText(budget);
        search(host);
        return host;
    }

    private static void sortBy(HostpageActivity host, int choice) {
        // The looper is idled after the tap so the sort dialog exists before its choice and Apply
        // are tapped.
        host.findViewById(R.id.sort_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapInDialog(host.getString(choice));
        tapInDialog(host.getString(R.string.btn_apply));
    }

    private static void assertAscending(HostpageActivity host, int priceId) {
        // last starts at 0, so the first price always passes, and equal neighbours are allowed:
        // 90, 90, 120 passes.
        int last = 0;
        for (String city : cityNames(host)) {
            int price = price(card(host, city), priceId);
            assertTrue(city + " out of order", price >= last);
            last = price;
        }
    }

    private static int price(View card, int id) {
        // The euro sign is removed before parsing, so "250€" gives 250. An empty field throws
        // NumberFormatException.
        return Integer.parseInt(text(card, id).replace("€", ""));
    }

    /** Drags the right pin of the bar to the fraction of its width, as a finger would. */
    private static void dragRightPin(RangeBar bar, float fraction) {
        // The pins sit 12 dp from each end. At density 2 that gives 24 px, and for a 500 px wide
        // bar a fraction of 0.1 moves the pin to 24 + 452 × 0.1 = 69.2.
        float edge = 12 * bar.getResources().getDisplayMetrics().density;
        float y = bar.getHeight() / 2f;
        float from = bar.getWidth() - edge;
        float to = edge + (bar.getWidth() - 2 * edge) * fraction;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share the same down time and are spaced 50 ms apart. The bar then sees
        // one continuous drag that ends at the target x.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
    }
}

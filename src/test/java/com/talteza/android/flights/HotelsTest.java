/*
 * Walks from the Istanbul flight list into the hotel screen of the first flight. It then checks
 * the hotel cards, the star filter, the guest-rating sort, the hotel and city web links and the
 * agent's booking link. One test runs every step in order on the same QuarterActivity and adapter,
 * so each step works on the list the previous step left. browsed reads each web page the screen
 * opens, and hotel builds the extra hotel added before the sort.
 */
package com.talteza.android.flights;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;

import com.appyvet.materialrangebar.RangeBar;
import com.talteza.android.AppTestSupport;
import com.talteza.android.ItineraryActivity;
import com.talteza.android.R;
import com.talteza.android.model.accommodationPojo.DataHotel;
import com.talteza.android.model.accommodationPojo.Price;
import com.talteza.android.model.flightModel.ResponseFlight;
import com.talteza.android.quarterAct.QuarterActivity;
import com.talteza.android.quarterAct.QuarterListAdapter;
import com.thefinestartist.finestwebview.StandInWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hotels of a chosen flight (QuarterActivity), reached from the flight list.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelsTest extends AppTestSupport {

    @Test
    public void hotelsOfTheFlightFilterSortAndBooking() {
        ItineraryActivity flights = FlightsTest.openFromCard("Istanbul");
        // The first flight is captured before its row is tapped, so its agent name and booking URL
        // can be checked on the agent sheet at the end.
        ResponseFlight.FlightsBean flight = FlightsTest.flights(flights).getFlight(0);
        ((RecyclerView) flights.findViewById(R.id.flight_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        QuarterActivity screen = nextScreen(flights, QuarterActivity.class);
        RecyclerView list = screen.findViewById(R.id.quarter_list);
        QuarterListAdapter hotels = (QuarterListAdapter) list.getAdapter();
        // Hotels load after the screen opens, so the count is polled rather than read at once.
        waitUntil("the hotels", () -> hotels.getItemCount() > 0);
        // The full count is kept so the star filter can later be shown to shrink the list.
        int all = hotels.getItemCount();
        // Rows must be laid out before screenText and getChildAt(0) can see any hotel views.
        FlightsTest.layoutAll(list);
        String text = screenText(screen.getWindow().getDecorView());
        assertTrue(text, text.contains("Istanbul Central Hotel") && text.contains("8.4 - Very good"));
        // A price is shown as its price string followed by the euro sign, so a price of "50" reads
        // "50€".
        assertTrue(text, text.contains(hotels.getHotel(0).getPrice().getPrice() + "€"));
        // A delta of 0 demands that the rating bar shows exactly the hotel's star count.
        assertEquals(hotels.getHotel(0).getStars(),
                ((RatingBar) list.getChildAt(0).findViewById(R.id.hotel_stars)).getRating(), 0);

        // Three stars and more.
        screen.findViewById(R.id.filter_fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RangeBar) dialog.findViewById(R.id.starsBar)).setSeekPinByIndex(3);
        viewWithText(dialog.getWindow().getDecorView(), "Apply").performClick();
        // Strictly fewer but not none, so the loaded hotels must include some under three stars
        // and some with three or more.
        assertTrue(hotels.getItemCount() > 0 && hotels.getItemCount() < all);
        for (int i = 0; i < hotels.getItemCount(); i++) assertTrue(hotels.getHotel(i).getStars() >= 3);

        // A rating of 10 ranks first.
        hotels.setHotels(Collections.singletonList(hotel("Top Hotel", 10, 3)));
        screen.findViewById(R.id.sort_fab).performClick();
        dialog = ShadowDialog.getLatestDialog();
        viewWithText(dialog.getWindow().getDecorView(), "Guest rating").performClick();
        viewWithText(dialog.getWindow().getDecorView(), "Apply").performClick();
        assertEquals("Top Hotel", hotels.getHotel(0).getName());
        // Each adjacent pair must be non-increasing in review score, so equal scores may sit side
        // by side.
        for (int i = 1; i < hotels.getItemCount(); i++) {
            assertTrue(hotels.getHotel(i - 1).getReviewScoreD() >= hotels.getHotel(i).getReviewScoreD());
        }

        // The list is laid out again after the sort, so the view holder at position 1 belongs to
        // getHotel(1).
        FlightsTest.layoutAll(list);
        DataHotel chosen = hotels.getHotel(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(chosen.getUrl(), browsed(screen));
        screen.findViewById(R.id.bottom_menu_button).performClick();
        assertTrue(browsed(screen).contains("Istanbul"));

        // The agent sheet lists the flight's agent and opens its booking page.
        screen.findViewById(R.id.bottom_menu_title).performClick();
        RecyclerView agents = screen.findViewById(R.id.agent_list_view);
        assertTrue(screenText(agents).contains(flight.getAgent_name()));
        FlightsTest.clickable(agents.getChildAt(0).findViewById(R.id.select_btn)).performClick();
        assertEquals(flight.getUrl_booking(), browsed(screen));
    }

    /**
     * getNextStartedActivity consumes the intent, so each call returns the newest page opened
     * since the previous call. A start aimed at another activity fails the test.
     */
    private static String browsed(QuarterActivity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StandInWebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("com.thefinestartist.finestwebview.url");
    }

    /**
     * The hotel is given a fixed price of "50", so its card has a price to show like the loaded
     * hotels.
     */
    private static DataHotel hotel(String name, double rating, int stars) {
        DataHotel hotel = new DataHotel();
        hotel.setName(name);
        hotel.setReviewScore(rating);
        hotel.setStars(stars);
        Price price = new Price();
        price.setPrice("50");
        hotel.setPrice(price);
        return hotel;
    }
}

/*
 * Runs the host page's search form end to end against the backend and checks the recent-search and
 * travel-time rows. The first test fills every field through its own screen or dialog (airport
 * activity, date picker, travellers dialog) and searches. It then reads the stored search back
 * with lastSearchOnBackend and compares the result list with what the destination service returns
 * for the same parameters. The second test searches once, opens the page again as a later visit,
 * checks that "Next weekend" fills the dates, and checks that the recent-search row returns the
 * earlier cities. Answers that arrive later are awaited with waitUntil.
 */
package com.talteza.android.host;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.talteza.android.HostpageActivity;
import com.talteza.android.R;
import com.talteza.android.SearchAirportActivity;
import com.talteza.android.model.ResponseRecentSearchesDestinations.DataRecentSearches;
import com.talteza.android.model.destinationPojo.Destination;
import com.talteza.android.util.WebUtil.TaltezaWebServiceUtil.TaltezaWebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the search form. Job 7: the recent-searches and "when would you travel" rows. */
@RunWith(RobolectricTestRunner.class)
public class HostpageSearchTest extends HostpageSteps {

    @Test
    public void theFormSearchesWhatThePersonChose() {
        // Signing in first records the search under this email, which lastSearchOnBackend queries
        // later.
        signInNewUser("form@mail.example", "secret12");
        HostpageActivity host = openHostPage();

        // Departure: the airports of London, picked on the airport screen.
        host.findViewById(R.id.departureCity).performClick();
        // peek leaves the request queued for nextScreen, and the request intent is kept so the
        // airport screen's answer can be delivered back to the host.
        Intent toAirports = shadowOf(host).peekNextStartedActivityForResult().intent;
        SearchAirportActivity airports = nextScreen(host, SearchAirportActivity.class);
        AutoCompleteTextView city = airports.findViewById(R.id.airport_act_original_place_edt);
        // A one-element array lets the lambda count its polls, since a lambda can only change an
        // effectively final variable through its contents.
        int[] polls = {0};
        waitUntil("city suggestions", () -> {
            // Typed again now and then: the field lists what has arrived when the text changes.
            if (polls[0]++ % 25 == 0) {
                city.setText("London");
            }
            return city.getAdapter().getCount() > 0;
        });
        // The first suggestion is chosen by calling the listener directly with position 0, without
        // passing a parent or view.
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        RecyclerView found = airports.findViewById(R.id.airport_act_arportlist);
        waitUntil("airports", () -> found.getChildCount() > 0);
        found.getChildAt(0).performClick();
        tap(airports, airports.getString(R.string.search_airport_act_proceed));
        ShadowActivity answer = shadowOf(airports);
        // Robolectric does not pass results between activities by itself, so the airport screen's
        // result code and data are handed to the host with the original request.
        shadowOf(host).receiveResult(toAirports, answer.getResultCode(), answer.getResultIntent());
        assertEquals("London", ((EditText) host.findViewById(R.id.departureCity)).getText().toString());

        // Dates, budget, travellers and bags, flights only.
        Calendar out = Calendar.getInstance();
        // Outward is 20 days from today, and the return is 4 days after that; each pickDate fills
        // the picker the dates field opened, outward first.
        out.add(Calendar.DAY_OF_MONTH, 20);
        host.findViewById(R.id.datesPre).performClick();
        pickDate(out, 0);
        pickDate(out, 4);
        host.findViewById(R.id.personsPre).performClick();
        tapInDialogId(R.id.adultsAdd);
        tapInDialogId(R.id.childrenAdd);
        tapInDialogId(R.id.babyAdd);
        // Eight taps leave the count at 6, so the assert also checks that bags stop at that limit.
        for (int i = 0; i < 8; i++) {
            tapInDialogId(R.id.bags_add);
        }
        assertEquals("6", text(dialog().getWindow().getDecorView(), R.id.bags_count));
        tapInDialog(host.getString(R.string.adv_srch_dlg_select));
        // The field shows the total of 2 adults, 1 child and 1 baby, which is 4.
        assertEquals("4", ((EditText) host.findViewById(R.id.personsPre)).getText().toString());
        ((EditText) host.findViewById(R.id.budgetPre)).setText("450");
        tap(host, "Flight");
        search(host);

        DataRecentSearches sent = lastSearchOnBackend("form@mail.example");
        assertEquals("2", sent.params.adults);
        assertEquals("1", sent.params.children);
        assertEquals("6", sent.params.luggages);
        assertEquals("450", sent.params.maxPrice);
        assertEquals("1", sent.params.isFlightOnly);
        // %tF gives the yyyy-MM-dd form that the backend returns for checkin and checkout.
        assertEquals(String.format("%tF", out), sent.params.checkin);
        Calendar back = (Calendar) out.clone();
        back.add(Calendar.DAY_OF_MONTH, 4);
        assertEquals(String.format("%tF", back), sent.params.checkout);
        assertEquals("London", sent.extra.cityName);

        List<String> expected = new ArrayList<>();
        // The destination service is asked directly with the exact parameters that were sent, and
        // its first answer sets the expected order of cities.
        for (Destination d : TaltezaWebServiceUtil.getDestinationByParam(sent.params).toBlocking().first().getDestinations()) {
            expected.add(d.getCityName());
        }
        assertFalse(expected.isEmpty());
        // cityNames leaves out the ad card, so the two lists can match item for item.
        assertEquals(expected, cityNames(host));
        assertEquals(host.getString(R.string.list_of_destinations_flights_only), text(host.getWindow().getDecorView(), R.id.headerDescription));
        // A flights-only search shows an empty hotel minimum price on the cards.
        assertEquals("", text(card(host, expected.get(0)), R.id.hotel_min_price));
    }

    @Test
    public void recentSearchesRunAgainAndTravelTimesSetTheDates() {
        signInNewUser("recent@mail.example", "secret12");
        // The first visit searches with a budget of 1500, so the later visit has one recent search
        // to list.
        HostpageActivity before = openHostPage();
        ((EditText) before.findViewById(R.id.budgetPre)).setText("1500");
        search(before);
        List<String> found = cityNames(before);

        // A second openHostPage builds a fresh page, which loads the recent searches and travel
        // times again.
        HostpageActivity host = openHostPage();     // a later visit
        RecyclerView when = host.findViewById(R.id.whenWouldYouRV);
        // Four travel-time items, at least two laid out, so that child 1 exists to be read and
        // clicked.
        waitUntil("travel times", () -> when.getAdapter().getItemCount() == 4 && when.getChildCount() > 1);
        assertEquals("Next weekend", text(when.getChildAt(1), R.id.whenWouldYouTitleACTV));
        when.getChildAt(1).performClick();
        Calendar friday = Calendar.getInstance();
        // The nearest Friday on or after today, moved one week on: on a Wednesday that is 9 days
        // ahead, with Sunday at 11; on a Friday the loop stops at once and the dates are 7 and 9
        // days ahead.
        while (friday.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            friday.add(Calendar.DAY_OF_MONTH, 1);
        }
        friday.add(Calendar.DAY_OF_MONTH, 7);
        Calendar sunday = (Calendar) friday.clone();
        sunday.add(Calendar.DAY_OF_MONTH, 2);
        // The expected text uses the "d MMM" form of the dates field, with outward and return
        // joined by " - ".
        SimpleDateFormat shown = new SimpleDateFormat("d MMM", Locale.getDefault());
        assertEquals(shown.format(friday.getTime()) + " - " + shown.format(sunday.getTime()),
                ((EditText) host.findViewById(R.id.datesPre)).getText().toString());

        RecyclerView recent = host.findViewById(R.id.recentSearchRV);
        waitUntil("recent searches", () -> recent.getChildCount() == 1);
        String row = screenText(recent.getChildAt(0));
        // Paris is the departure that the IP lookup in openHostPage sets, and "1 guests" reflects
        // the unchanged traveller count.
        assertTrue(row, row.contains("Paris") && row.contains("1 guests, up to 1500"));
        recent.getChildAt(0).performClick();
        waitForDestinations(host);
        // Running the recent search again has to list the same cities as the first visit.
        assertEquals(found, cityNames(host));
    }

    private static void tapInDialogId(int id) {
        dialog().findViewById(id).performClick();
    }

    /** Sets the date shown by the open date picker, days after {@code from}, and confirms it. */
    private static void pickDate(Calendar from, int days) {
        // The clone keeps from unchanged, so both calls can be given the same outward Calendar.
        Calendar date = (Calendar) from.clone();
        date.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so it is passed unchanged.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the confirmation posts before dialog() is read again.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

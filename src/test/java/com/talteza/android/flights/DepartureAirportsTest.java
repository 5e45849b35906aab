/*
 * Robolectric tests of picking departure airports. The host page is built with places preloaded
 * from the IP lookup, and its departure field starts SearchAirportActivity for a result. A typed
 * place then yields suggestions, and the airports near that place fill a list. The first test
 * picks a suggestion, selects two airports and feeds the result back to the host page. The second,
 * under a locale with a language but no country, searches the typed text without choosing a
 * suggestion. row scrolls to and lays out a row before it is read.
 */
package com.talteza.android.flights;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.R;
import com.talteza.android.SearchAirportActivity;
import com.talteza.android.model.searchModel.Place;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Departure airports near a place (SearchAirportActivity), from the host page's departure field.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartureAirportsTest extends AppTestSupport {

    @Test
    public void airportsNearAPlaceGoBackToTheHostPage() {
        // The static field is set before the host page is built, blocking on the first emitted
        // value, so the page starts with its place already known.
        HostpageActivity.places = WebServiceUtil.getInstance().getCurrentPlaceByIp().toBlocking().first();
        HostpageActivity host = Robolectric.buildActivity(HostpageActivity.class).setup().get();
        host.findViewById(R.id.departureCity).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        SearchAirportActivity screen = Robolectric.buildActivity(SearchAirportActivity.class, started.intent).setup().get();

        AutoCompleteTextView place = screen.findViewById(R.id.airport_act_original_place_edt);
        place.setText("Lond");
        // The adapter is taken once; the wait and the loop read it as it fills.
        ListAdapter suggestions = place.getAdapter();
        waitUntil("suggestions", () -> suggestions.getCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) texts.add(suggestions.getItem(i).toString());
        assertTrue(texts.toString(), texts.get(0).contains("London"));
        // Suggestions are places, so an airport name must not appear among them.
        assertFalse(texts.toString(), texts.toString().contains("Heathrow"));

        place.showDropDown();
        // The listener is called directly with position 0 and null views, so it must pick the
        // suggestion by position alone.
        place.getOnItemClickListener().onItemClick(null, null, 0, 0);
        RecyclerView list = screen.findViewById(R.id.airport_act_arportlist);
        // Both checks are needed: the adapter can hold items before the list has laid out any row.
        waitUntil("the airports near London", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // London's answer is expected to hold exactly these two airports.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(screenText(row(list, 0)).contains("London Heathrow"));
        assertTrue(screenText(row(list, 1)).contains("London Gatwick"));
        row(list, 0).performClick();
        // Tapping each row selects it; both go back in the result.
        row(list, 1).performClick();

        tap(screen, "Use selected airports");
        assertTrue(screen.isFinishing());
        // The screen's result is handed to the host page as the answer to the request it started.
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        List<String> names = new ArrayList<>();
        // The result carries the search parameters under DataUtil's key, with the chosen airports
        // as original places.
        for (Place p : ((com.talteza.android.model.searchModel.FlightSearchParameters) shadowOf(screen).getResultIntent()
                .getParcelableExtra(DataUtil.FLIGHT_SEARCH_PARAMS_EXTRA_KEY)).getOriginalPlaces()) {
            names.add(p.getPlaceName());
        }
        assertEquals(2, names.size());
        assertTrue(names.toString(), names.contains("London Heathrow") && names.contains("London Gatwick"));
        // The host page's departure field now names the place, so the result was applied and not
        // just returned.
        assertTrue(screenText(host.findViewById(R.id.departureCity)).startsWith("London"));
    }

    @Test
    @Config(qualifiers = "en")
    public void placeTypedByHandOnALocaleWithoutCountryFindsItsAirports() {
        HostpageActivity.places = WebServiceUtil.getInstance().getCurrentPlaceByIp().toBlocking().first();
        HostpageActivity host = Robolectric.buildActivity(HostpageActivity.class).setup().get();
        host.findViewById(R.id.departureCity).performClick();
        SearchAirportActivity screen = Robolectric.buildActivity(SearchAirportActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        AutoCompleteTextView place = screen.findViewById(R.id.airport_act_original_place_edt);
        place.setText("Lond");
        waitUntil("suggestions", () -> place.getAdapter().getCount() > 0);
        // The typed text is searched as it stands, with no suggestion chosen.
        tap(screen, "Find nearby airports");
        RecyclerView list = screen.findViewById(R.id.airport_act_arportlist);
        waitUntil("the airports near London", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertTrue(screenText(row(list, 0)).contains("London Heathrow"));
    }

    /** The row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row never laid out, so the list is
        // scrolled and laid out first.
        list.scrollToPosition(position);
        FlightsTest.layoutAll(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A row can exist before its data is bound, so the wait lasts until it shows text.
        waitUntil("row " + position + " bound", () -> screenText(row).length() > 0);
        return row;
    }
}

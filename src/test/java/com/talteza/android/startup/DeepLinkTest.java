/*
 * Hands SplashActivity's openDeepLink the link data Branch would deliver, then checks which screen
 * each search_model opens and what that screen shows. openScreen calls the method by reflection
 * and stores the started intent in the static field opened. openLink checks the target class, then
 * starts that screen with the intent after a parcel round trip, so only what survives parcelling
 * reaches it. The constants describe one trip (20 to 24 days ahead, 2 adults, up to 900), and each
 * test joins them into a model for one screen type.
 */
package com.talteza.android.startup;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.ItineraryActivity;
import com.talteza.android.OnboardingActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.SplashActivity;
import com.talteza.android.quarterAct.QuarterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Locale;

import io.branch.referral.BranchError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: the links Branch hands SplashActivity (JSON link data with a search_model). Branch itself
 * cannot deliver one here (no key, no network: its initSession answers at once with an error), so
 * the tests hand openDeepLink what it would deliver.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends AppTestSupport {

    /**
     * Holds the intent from the latest openScreen call, which openLink reads right after.
     */
    private static Intent opened;

    /**
     * The dates are relative to today, so the trip always lies ahead; LocalDate.toString gives the
     * yyyy-MM-dd form.
     */
    private static final String IN = LocalDate.now().plusDays(20).toString();
    private static final String OUT = LocalDate.now().plusDays(24).toString();
    /**
     * TRIP has no braces, so the tests can join it with other fields into one JSON object.
     */
    private static final String TRIP = "\"departure_places\":[{\"name\":\"London\",\"id\":\"LOND-sky\"}],"
            + "\"departure_country_id\":\"UK-sky\",\"check_in_date\":\"" + IN + "\",\"check_out_date\":\"" + OUT + "\","
            + "\"max_price\":900,\"currency\":\"EUR\",\"travelers\":{\"adults\":2,\"children\":0,\"babies\":0}";
    private static final String HOTELS = "{\"screen_type\":\"hotels_screen\",\"destination_city_id\":\"ROME-sky\","
            + "\"destination_city_name\":\"Rome\"," + TRIP;
    /**
     * With flightsBean the hotels link opens QuarterActivity, and without it the link opens the
     * host page, as the two hotel tests show.
     */
    private static final String FLIGHT = "\"flightsBean\":{\"flight_price\":120,\"agent_name\":\"Stand-in Air\",\"url_booking\":\"http://127.0.0.1/page/book\"}";

    @Test
    public void destinationsLinkOpensHostPageWithItsSearch() throws Exception {
        Activity host = openLink("{\"screen_type\":\"destinations_screen\"," + TRIP + "}", HostpageActivity.class);
        waitUntil("the destinations of the link's search", () -> shown(host).contains("destinations match your search"));
        String shown = shown(host);
        // The form line shows the dates, the 2 travellers and the 900 budget in that order.
        assertTrue(shown, shown.contains(dates() + "\n2\n900\n"));
        assertFalse("the origin is listed as a destination", shown.contains("London\nUnited Kingdom"));
    }

    @Test
    public void hotelLinkWithFlightOpensItsStayAndFlight() throws Exception {
        Activity quarter = openLink(HOTELS + "," + FLIGHT + "}", QuarterActivity.class);
        // (?s) lets .* cross line breaks, so the pattern finds a "Rome <word> Hotel" name anywhere
        // on the screen.
        waitUntil("the hotels of Rome", () -> shown(quarter).matches("(?s).*Rome \\w+ Hotel.*"));
        assertTrue(shown(quarter).startsWith("Rome\n"));
        // The flight row joins the link's price of 120 with the euro sign from currency EUR and
        // the agent name.
        assertTrue(shown(quarter).contains("Flight 120€ · Stand-in Air"));
    }

    @Test
    public void hotelLinkWithoutFlightOpensHostPageHotels() throws Exception {
        Activity host = openLink(HOTELS + "}", HostpageActivity.class);
        waitUntil("the hotels of Rome", () -> shown(host).matches("(?s).*Rome \\w+ Hotel.*"));
        assertTrue(shown(host).contains(dates() + "\n2\n900\n"));
    }

    @Test
    public void flightsLinkOpensItinerary() throws Exception {
        Activity itinerary = openLink("{\"screen_type\":\"flights_screen\",\"destination_city_id\":\"ROME-sky\","
                + "\"destination_city_name\":\"Rome\"," + TRIP + "}", ItineraryActivity.class);
        waitUntil("the flights to Rome", () -> shown(itinerary).contains("Select one of"));
        assertTrue(shown(itinerary).startsWith("Rome\n"));
        assertTrue(shown(itinerary).contains("LGW: "));
    }

    @Test
    public void flightsLinkWithoutDatesOpensItinerary() throws Exception {
        // The regex removes both check_in_date and check_out_date with their leading commas, which
        // leaves valid JSON.
        Activity itinerary = openLink("{\"screen_type\":\"flights_screen\",\"destination_city_id\":\"ROME-sky\","
                + "\"destination_city_name\":\"Rome\"," + TRIP.replaceAll(",\"check_\\w+\":\"[^\"]+\"", "") + "}", ItineraryActivity.class);
        assertTrue(shown(itinerary).startsWith("Rome\n"));
    }

    @Test
    public void unknownScreenOrMalformedModelGoesToStartUp() throws Exception {
        // An unknown screen type sends the user to onboarding, and a text max_price on
        // hotels_screen sends them to the prehost screen.
        assertEquals(OnboardingActivity.class.getName(), openScreen("{\"screen_type\":\"cars_screen\"," + TRIP + "}"));
        assertEquals(PrehostActivity.class.getName(), openScreen("{\"screen_type\":\"hotels_screen\",\"max_price\":\"cheap\"}"));
    }

    private static String shown(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** The trip dates as the host page shows them. */
    private static String dates() {
        SimpleDateFormat format = new SimpleDateFormat("d MMM", Locale.getDefault());
        // java.sql.Date.valueOf parses the yyyy-MM-dd strings into Dates that SimpleDateFormat can
        // format.
        return format.format(java.sql.Date.valueOf(IN)) + " - " + format.format(java.sql.Date.valueOf(OUT));
    }

    private static <T extends Activity> T openLink(String model, Class<T> expected) throws Exception {
        String screen = openScreen(model);
        assertEquals(expected.getName(), screen);
        // The target screen gets the parcelled copy, not the intent object the splash built.
        return Robolectric.buildActivity(expected, crossProcess(opened)).setup().get();
    }

    /**
     * Hands the splash screen, started from the launcher, what Branch delivers for a link whose
     * search_model is {@code model}; the class name of the screen it opens, waited for.
     */
    private static String openScreen(String model) throws Exception {
        // The splash is only created, which is enough to call openDeepLink on it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, AppStartTest.launcherIntent()).create().get();
        JSONObject branchData = new JSONObject().put("+clicked_branch_link", true).put("search_model", model);
        // Reflection with setAccessible reaches openDeepLink even though it is not public.
        Method openDeepLink = SplashActivity.class.getDeclaredMethod("openDeepLink", JSONObject.class, BranchError.class);
        openDeepLink.setAccessible(true);
        // A null BranchError stands for a session that opened without an error.
        openDeepLink.invoke(splash, branchData, null);
        // The assignment inside the lambda stores the intent that openLink later uses.
        waitUntil("a screen to open", () -> (opened = shadowOf(splash).getNextStartedActivity()) != null);
        return opened.getComponent().getClassName();
    }

    /** The intent as the system hands it to the screen: written to a parcel and read back. */
    private static Intent crossProcess(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position is rewound to the start before the intent is read back.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // recycle returns the parcel to the pool after the copy is made.
        parcel.recycle();
        return copy;
    }
}

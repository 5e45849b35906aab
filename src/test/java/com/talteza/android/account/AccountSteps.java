/*
 * Static steps for the account tests, never instantiated. The prehost screen is opened through
 * PrehostActivity.start and then built from the intent that call recorded on the application, so
 * the screen gets the intent the app itself makes. Fields are typed into and read by view id, and
 * field errors are read from their TextInputLayout. The drawer is opened and read as text. Lists
 * are found by a depth-first search. A wish is saved straight through WebServiceUtil, so a test
 * can have one on the backend before the app logs in.
 */
package com.talteza.android.account;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.talteza.android.HostpageActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.R;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.searchModel.FlightSearchResult;
import com.talteza.android.model.searchModel.Place;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.util.WebUtil.WebServiceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.talteza.android.AppTestSupport.screenText;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the account job tests share: opening the prehost screen as the app opens it, typing
 * into fields, reading their errors, the drawer, and a wish saved beforehand.
 */
final class AccountSteps {

    /**
     * Private, so the class only serves its static methods.
     */
    private AccountSteps() {
    }

    /** The prehost screen as PrehostActivity.start opens it. */
    static PrehostActivity openPrehost() {
        // Under Robolectric this records the start on the application instead of showing a screen;
        // the next statement takes that recorded intent and builds the activity from it with a
        // full setup.
        PrehostActivity.start(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(PrehostActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** What the drawer shows once the person opens it. */
    static String drawerText(HostpageActivity host) {
        ((DrawerLayout) host.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation, and idling the main looper runs anything it
        // posted, so the text below is read with the drawer in its opened state.
        shadowOf(Looper.getMainLooper()).idle();
        return screenText(host.findViewById(R.id.drawer_view));
    }

    /**
     * Sets the text directly, with no key events; the view must be an EditText or the cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the layout shows no error, which lets callers wait on the error being
     * non-null.
     */
    static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Depth-first, in child order, with the root itself checked first; returns the first ListView
     * met, or null when there is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop before any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** A wish saved on the backend as the host page saves one. */
    static void saveWish(UserProfile user, String city, String code, int daysAhead) {
        // Departure is daysAhead days from today and return is seven days later; for example,
        // daysAhead 10 gives today+10 out and today+17 back.
        FlightSearchParameters params = new FlightSearchParameters();
        Calendar out = Calendar.getInstance();
        out.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Cloned so that moving the return date does not move the departure date with it.
        Calendar back = (Calendar) out.clone();
        back.add(Calendar.DAY_OF_MONTH, 7);
        params.setDepartureDate(out);
        params.setReturnDate(back);
        FlightSearchResult wish = new FlightSearchResult();
        wish.setSearchParameters(params);
        wish.setDestinationPlace(new Place(city, code, city, code, "Europe", "EU-sky", ""));
        // The origin is always Paris, whatever the destination.
        wish.originalCityID = "PARI-sky";
        wish.cityNameOriginal = "Paris";
        wish.countryNameOriginal = "France";
        wish.fromWhereScreen = FlightSearchResult.FromWhereScreen.Destinations;
        // The test fails here when the backend answers the save with an error.
        assertFalse(WebServiceUtil.getInstance().saveWish(wish, user).addWishList.isError());
    }}

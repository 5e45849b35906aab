package com.talteza.android.host;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.R;
import com.talteza.android.model.ResponseRecentSearchesDestinations.DataRecentSearches;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.WebUtil.TaltezaWebServiceUtil.TaltezaWebServiceUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host page's moves shared by its job tests: open it as the app does after the prehost screen,
 * search, read the cards and the dialogs a person sees.
 */
abstract class HostpageSteps extends AppTestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The host page as the prehost screen opens it (a signed-in user goes on at once, anyone else
     * taps Skip), after onboarding has looked up the closest city by IP, the departure of a new user.
     */
    static HostpageActivity openHostPage() {
        HostpageActivity.places = WebServiceUtil.getInstance().getCurrentPlaceByIp().toBlocking().first();
        PrehostActivity prehost = Robolectric.buildActivity(PrehostActivity.class).setup().get();
        if (!DataUtil.getUserProfile(app()).isRegistered()) {
            tap(prehost, prehost.getString(R.string.prehost_act_skip));
            tapInDialog(prehost.getString(R.string.prehost_act_skip_dialog_negative));
        }
        return nextScreen(prehost, HostpageActivity.class);
    }

    /** Taps the form's search button and waits for the result list or the empty view. */
    static void search(HostpageActivity host) {
        tap(host, host.getString(android.R.string.search_go));
        waitForDestinations(host);
    }

    static void waitForDestinations(HostpageActivity host) {
        waitUntil("destinations", () -> shown(host, R.id.destination_list) || shown(host, R.id.empty_data_view));
    }

    static boolean shown(HostpageActivity host, int id) {
        return host.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of the result list, as laid out. */
    static List<View> rows(HostpageActivity host) {
        RecyclerView list = host.findViewById(R.id.destination_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The city names of the destination cards, top to bottom (ads included, feedback left out). */
    static List<String> cardNames(HostpageActivity host) {
        List<String> names = new ArrayList<>();
        for (View row : rows(host)) {
            if (row.findViewById(R.id.destination_city_name) != null) {
                names.add(text(row, R.id.destination_city_name));
            }
        }
        return names;
    }

    /** The city names of the destination cards, without the ad (an ad card has no like button). */
    static List<String> cityNames(HostpageActivity host) {
        List<String> names = new ArrayList<>();
        for (View row : rows(host)) {
            if (row.findViewById(R.id.like_btn) != null && row.findViewById(R.id.like_btn).getVisibility() == View.VISIBLE) {
                names.add(text(row, R.id.destination_city_name));
            }
        }
        return names;
    }

    static View card(HostpageActivity host, String name) {
        for (View row : rows(host)) {
            if (row.findViewById(R.id.destination_city_name) != null && name.equals(text(row, R.id.destination_city_name))) {
                return row;
            }
        }
        throw new AssertionError("no card for " + name + " in " + cardNames(host));
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static void tapInDialog(String text) {
        View view = viewWithText(dialog().getWindow().getDecorView(), text);
        assertNotNull("the dialog shows no \"" + text + "\"", view);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The newest search the backend recorded for the user, as the recent-searches service lists it. */
    static DataRecentSearches lastSearchOnBackend(String email) {
        return TaltezaWebServiceUtil.getRecentSearchDestination(email).toBlocking().first().dataRecentSearches.get(0);
    }
}

/*
 * Opens the host page, switches to activities, and picks Paris from the toolbar's city
 * suggestions. It checks the field's title, then taps search and reads the HTML that the
 * activities WebView loaded. A later pick of London must reload the view with no further tap. The
 * Paris page text is kept so the test can tell when the London page replaces it.
 */
package com.talteza.android.host;

import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activities for a city typed in the host page's toolbar field.
 */
@RunWith(RobolectricTestRunner.class)
public class HostpageActivitiesTest extends AppTestSupport {

    @Test
    public void activitiesOfAPickedCityShowOnSearchThenOnEachPick() {
        HostpageActivity host = HostpageHotelsTest.openHostPage();
        tap(host, "Activities");
        HostpageHotelsTest.pickCity(host, "Par", "Paris, France");
        assertEquals("Activities in Paris", ((AutoCompleteTextView) host.findViewById(R.id.toolbarTitle)).getText().toString());

        host.findViewById(R.id.btnSearchActivities).performClick();
        WebView activities = host.findViewById(R.id.webViewActivities);
        // The shadow's last loaded data stays null until the first load, so the wait needs both
        // the view shown and some data present.
        waitUntil("the activities of Paris", () -> activities.isShown() && shadowOf(activities).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(activities).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("/page/eiffel-tower") && page.contains("/page/louvre-museum"));

        // Once they show, another city's activities load as soon as it is picked.
        HostpageHotelsTest.pickCity(host, "Lond", "London, United Kingdom");
        // Search is not tapped again: picking a city alone must replace the page, and the wait
        // ends once the data differs from the Paris page.
        waitUntil("the activities of London", () -> !shadowOf(activities).getLastLoadDataWithBaseURL().data.equals(page));
        String london = shadowOf(activities).getLastLoadDataWithBaseURL().data;
        assertFalse(london, london.contains("eiffel"));
        assertTrue(london, london.contains("/page/tower-of-london") && london.contains("/page/british-museum"));
    }
}

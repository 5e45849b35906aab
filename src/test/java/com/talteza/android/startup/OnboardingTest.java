/*
 * Walks the onboarding pager back and forth through its three pages with the Back and Next
 * buttons, reading the shown page's title each time. After the prehost screen opens, it waits for
 * both static fields of HostpageActivity to be set. The closest city found must be Paris, and no
 * preloaded destination may be Paris, which shows the first search leaves from that city.
 * pageTitle finds the shown page by where it sits in the pager.
 */
package com.talteza.android.startup;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.OnboardingActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.R;
import com.talteza.android.SplashActivity;
import com.talteza.android.model.destinationPojo.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** Job 2: the three onboarding pages, and the closest city and destinations loaded meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends AppTestSupport {

    @Test
    public void pagesGoBackAndForthThenPrehostWhileTheFirstSearchLoads() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, AppStartTest.launcherIntent()).setup().get();
        Activity onboarding = nextScreen(splash, OnboardingActivity.class);
        assertEquals("Find your next trip", pageTitle(onboarding));
        // Back on the first page keeps the pager there.
        tap(onboarding, "Back");
        assertEquals("Find your next trip", pageTitle(onboarding));
        tap(onboarding, "Next");
        assertEquals("Flights and hotels together", pageTitle(onboarding));
        tap(onboarding, "Back");
        assertEquals("Find your next trip", pageTitle(onboarding));
        tap(onboarding, "Next");
        tap(onboarding, "Next");
        assertEquals("Keep your wishes", pageTitle(onboarding));
        // Next on the third page leaves the pager for the prehost screen.
        tap(onboarding, "Next");
        nextScreen(onboarding, PrehostActivity.class);

        waitUntil("the closest city and the first destinations", () -> HostpageActivity.places != null
                && HostpageActivity.preloadedDestinationResult != null);
        // Only the first closest city is checked.
        assertEquals("Paris", HostpageActivity.places.getClosest_city().get(0).getCity_name());
        assertFalse(HostpageActivity.preloadedDestinationResult.getDestinations().isEmpty());
        for (Destination destination : HostpageActivity.preloadedDestinationResult.getDestinations()) {
            assertNotEquals("the search did not leave from the closest city", "Paris", destination.getCityName());
        }
    }

    /** The title of the page the pager shows. */
    private static String pageTitle(Activity onboarding) {
        ViewPager pager = onboarding.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager lays page i out at i times its width, so with a width of 1080 and item 2
            // the shown page's left edge is 2160.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return ((TextView) page.findViewById(R.id.centerText)).getText().toString();
            }
        }
        // Null means no child sits at the current offset, for example before layout.
        return null;
    }
}

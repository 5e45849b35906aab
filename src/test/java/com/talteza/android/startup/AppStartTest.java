/*
 * Follows a first launch from the launcher intent through the splash screen, the three onboarding
 * pages and the prehost Skip dialog to the host page. It checks that the page lists the
 * destinations preloaded during onboarding. The preloaded result is taken from HostpageActivity's
 * static field once waitUntil sees it set. The host page's text must then contain the count line
 * and every preloaded city.
 */
package com.talteza.android.startup;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.OnboardingActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.SplashActivity;
import com.talteza.android.model.destinationPojo.Destination;
import com.talteza.android.model.destinationPojo.DestinationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue (a): the app as a new user first meets it, from the launcher to the host page's destinations. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void firstRunThroughOnboardingAndSkipShowsBackendDestinations() {
        // The launcher intent starts the app the way a tap on its home-screen icon would.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        Activity onboarding = nextScreen(splash, OnboardingActivity.class);
        // Three Next taps pass the three onboarding pages, and the last one leaves for the prehost
        // screen.
        tap(onboarding, "Next");
        tap(onboarding, "Next");
        tap(onboarding, "Next");
        Activity prehost = nextScreen(onboarding, PrehostActivity.class);
        // The destinations load while onboarding is shown, so the field may still be null when the
        // prehost screen opens.
        waitUntil("the destinations loaded during onboarding", () -> HostpageActivity.preloadedDestinationResult != null);
        DestinationResult loaded = HostpageActivity.preloadedDestinationResult;
        assertFalse(loaded.getDestinations().isEmpty());

        tap(prehost, "Skip");
        // Skip on the prehost screen opens a dialog, and its own Skip button confirms it.
        View skip = viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Skip");
        assertNotNull("the skip dialog offers no Skip", skip);
        skip.performClick();
        // Idling lets the click's work run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity host = nextScreen(prehost, HostpageActivity.class);

        String shown = screenText(host.getWindow().getDecorView());
        assertTrue(shown, shown.contains(loaded.getDestinations().size() + " destinations match your search"));
        for (Destination destination : loaded.getDestinations()) {
            // Adding a line break after the name keeps a city whose name merely starts another
            // line from passing.
            assertTrue(destination.getCityName() + " not shown in\n" + shown, shown.contains(destination.getCityName() + "\n"));
        }
    }

    static Intent launcherIntent() {
        // getLaunchIntentForPackage returns null when the package declares no launcher activity.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}

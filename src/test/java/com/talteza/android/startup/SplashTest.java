package com.talteza.android.startup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.talteza.android.AppTestSupport;
import com.talteza.android.OnboardingActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the splash screen's start-up. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestSupport {

    @Test
    public void firstRunOpensOnboardingLaterRunsPrehostWithRemoteConfigDefaultStored() {
        nextScreen(launch().setup().get(), OnboardingActivity.class);
        nextScreen(launch().setup().get(), PrehostActivity.class);
        assertEquals("http://partners.api.skyscanner.net", PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("skyscannerBaseUrl", null));
    }

    @Test
    public void withoutNetworkTheDialogOpensSettingsAndStartUpGoesOnOnReturn() {
        setNetwork(false);
        ActivityController<SplashActivity> controller = launch().setup();
        SplashActivity splash = controller.get();
        tapInDialog("Settings");
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        assertNull("start-up went on without a network", shadowOf(splash).getNextStartedActivity());

        setNetwork(true);
        controller.pause().stop().restart().resume();
        nextScreen(splash, OnboardingActivity.class);
    }

    @Test
    public void withoutNetworkTheDialogClosesTheApp() {
        setNetwork(false);
        SplashActivity splash = launch().setup().get();
        tapInDialog("Exit");
        assertTrue(splash.isFinishing());
        assertNull("start-up went on without a network", shadowOf(splash).getNextStartedActivity());
    }

    private static ActivityController<SplashActivity> launch() {
        return Robolectric.buildActivity(SplashActivity.class, AppStartTest.launcherIntent());
    }

    private static NetworkInfo network;

    private static void setNetwork(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }

    private static void tapInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue(screenText(dialog.getWindow().getDecorView()).startsWith("No internet connection."));
        View button = viewWithText(dialog.getWindow().getDecorView(), text);
        assertNotNull("the dialog offers no " + text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

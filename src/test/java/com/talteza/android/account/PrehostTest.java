/*
 * Covers the ways on from the prehost screen: launcher through onboarding, sign up, log in, skip,
 * the shortcut for a registered user, and the Facebook and Google connect. A connect starts a
 * sign-in activity for a result. The test builds the activity named in that intent, takes the
 * result code and data it set, and hands them back to the prehost screen with receiveResult. It
 * then waits for the host screen. The refused-connect test sets a system property to a token the
 * backend refuses, and clears it afterwards so other tests are not affected.
 */
package com.talteza.android.account;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.LoginActivity;
import com.talteza.android.OnboardingActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.SignUpActivity;
import com.talteza.android.SplashActivity;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import static com.talteza.android.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 and 5: the prehost screen's ways on (sign up, log in, skip, a registered user) and the
 * Facebook and Google connect.
 */
@RunWith(RobolectricTestRunner.class)
public class PrehostTest extends AppTestSupport {

    @Test
    public void launcherLeadsToPrehostWhoseEntriesOpenSignUpLogInAndHost() {
        // The launcher intent from the manifest, as a device would start the app.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Three taps on Next page through onboarding, after which it must open the prehost screen.
        OnboardingActivity onboarding = nextScreen(splash, OnboardingActivity.class);
        tap(onboarding, "Next");
        tap(onboarding, "Next");
        tap(onboarding, "Next");
        tap(nextScreen(onboarding, PrehostActivity.class), "Sign up with email");
        // Only the class of the started screen is checked; that screen is not built.
        assertEquals(SignUpActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A fresh prehost screen for each entry, since the earlier one has already moved on.
        tap(openPrehost(), "Already have an account? Log in");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        PrehostActivity prehost = openPrehost();
        tap(prehost, "Skip");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        nextScreen(prehost, HostpageActivity.class);
        assertFalse(DataUtil.getUserProfile(prehost).isRegistered());
    }

    @Test
    public void registeredUserGoesStraightToHost() {
        // The user is signed in before the screen opens, so the screen forwards at once and
        // finishes itself.
        signInNewUser("acct.prehost@acct.test", "secret123");
        PrehostActivity prehost = openPrehost();
        nextScreen(prehost, HostpageActivity.class);
        assertTrue(prehost.isFinishing());
    }

    @Test
    public void facebookConnectLandsOnHostAsRegistered() {
        HostpageActivity host = connect("Continue with Facebook");
        assertEquals("facebook", PrefUtil.getRegistrationType(host));
        assertEquals("fanny.book@mail.example", DataUtil.getUserProfile(host).email);
        assertTrue(drawerText(host).contains("Fanny Book"));
    }

    @Test
    public void googleConnectLandsOnHostAsRegistered() {
        HostpageActivity host = connect("Continue with Google");
        assertEquals("google", PrefUtil.getRegistrationType(host));
        UserProfile user = DataUtil.getUserProfile(host);
        assertEquals("gary.gmail@mail.example", user.email);
        assertTrue(user.isRegistered());
        assertTrue(drawerText(host).contains("Gary Gmail"));
    }

    @Test
    public void refusedConnectAnsweringAfterRotationShowsNothing() {
        // Set before the screen opens and cleared in the finally block, so later tests get the
        // default token.
        System.setProperty("talteza.facebook.token", "token-the-backend-refuses");
        try {
            PrehostActivity prehost = openPrehost();
            // The tap and the returned result happen in the step, but the backend's answer is held
            // until after the recreate.
            turnBeforeTheAnswer(prehost, () -> signIn(prehost, "Continue with Facebook"));
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            System.clearProperty("talteza.facebook.token");
        }
    }

    private static HostpageActivity connect(String button) {
        PrehostActivity prehost = openPrehost();
        signIn(prehost, button);
        return nextScreen(prehost, HostpageActivity.class);
    }

    /** Taps the button, lets the sign-in stand-in answer, and hands its result back. */
    private static void signIn(PrehostActivity prehost, String button) {
        tap(prehost, button);
        // The button starts the sign-in for a result. That start is also queued among the plain
        // starts, and dropping it here lets nextScreen find the host screen and not the sign-in
        // intent.
        ShadowActivity.IntentForResult signIn = shadowOf(prehost).getNextStartedActivityForResult();
        shadowOf(prehost).getNextStartedActivity();
        Activity standIn = Robolectric.buildActivity(classOf(signIn.intent), signIn.intent).setup().get();
        // The same intent is passed back so the prehost screen's onActivityResult sees the request
        // it made.
        shadowOf(prehost).receiveResult(signIn.intent, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
    }


    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A missing class fails the test as an AssertionError, not as a checked exception.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }


    private static Intent nextStarted() {
        // Reads the start recorded on the application, which consumes it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

package com.talteza.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.util.AnalyticsUtil;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.BooleanSupplier;

import stub.backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the job tests: the stand-in backend on this machine with the app pointed at it,
 * a clean app state, and the moves a person makes (start a screen the way the app starts it, wait
 * for an answer, tap a view by its text, read what a screen shows).
 */
public abstract class AppTestSupport {

    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        if (backend == null) {
            backend = StubBackend.start(0);
        }
        StubBackend.pointAppAtMe();
    }

    /**
     * The Segment client that AnalyticsUtil makes once outlives Robolectric's fresh application of
     * each test: its start-up step, posted to the main looper, is lost when the test that made it
     * ends first, and every later event would then fail.
     */
    @Before
    public void keepAnalyticsStarted() throws ReflectiveOperationException {
        Field segmentField = AnalyticsUtil.class.getDeclaredField("segment");
        segmentField.setAccessible(true);
        Object segment = segmentField.get(AnalyticsUtil.getInstance(RuntimeEnvironment.getApplication()));
        Field integrations = segment.getClass().getDeclaredField("integrations");
        integrations.setAccessible(true);
        if (integrations.get(segment) == null) {
            integrations.set(segment, new LinkedHashMap<>());
        }
    }

    /** The process-wide caches outlive Robolectric's fresh application of each test. */
    @Before
    public void resetAppState() {
        DataUtil.setUserProfile(RuntimeEnvironment.getApplication(), UserProfile.getUnregisterUser());
        PrefUtil.setRegistrationType(RuntimeEnvironment.getApplication(), null);
        DataUtil.updateWishes(new ArrayList<>());
        HostpageActivity.places = null;
        HostpageActivity.preloadedDestinationResult = null;
    }

    /**
     * A user registered on the backend and signed in on the app, stored as LoginActivity stores
     * one: the precondition of the jobs that need an account.
     */
    protected static UserProfile signInNewUser(String email, String password) {
        String name = email.substring(0, email.indexOf('@'));
        UserProfile added = WebServiceUtil.getInstance().userAdd(
                new UserProfile("Ann", "Lee", name, email, "Paris", "female", 1990, ""), password);
        assertNotNull("sign-up refused for " + email, added);
        UserProfile user = WebServiceUtil.getInstance().login(email, password).body();
        user.regType = LoginActivity.REG_BY_CLICK_BYE;
        DataUtil.setUserProfile(RuntimeEnvironment.getApplication(), user);
        PrefUtil.setRegistrationType(RuntimeEnvironment.getApplication(), user.regType);
        return user;
    }

    /** Runs the main looper until the condition holds; background calls go on meanwhile. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Takes the step, then turns the device before the answers of the background tasks the step
     * started arrive: the screen is destroyed and made again, and the answers come after.
     */
    protected static void turnBeforeTheAnswer(Activity screen, Runnable step) {
        PausedExecutorService answers = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(answers);
        step.run();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        answers.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen that {@code from} opens, checks its class, and brings it up. */
    protected static <T extends Activity> T nextScreen(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(expected.getSimpleName() + " to open", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** The first shown view whose text is {@code text}, as a person finds a button by its word. */
    protected static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void tap(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows \"" + text + "\"", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the text a screen shows, one view a line. */
    public static String screenText(View root) {
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}

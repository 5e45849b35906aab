package com.talteza.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app for a person to try, not a test: the stand-in backend on this machine, then the
 * manifest's launcher activity in Robolectric; it prints each screen that opens with the text it
 * shows, and taps, in turn, the views showing the texts of -Dapp.taps (comma-separated).
 * Run: mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun extends AppTestSupport {

    private Activity screen;
    private Dialog dialog;

    @Test
    public void run() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        show(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        String taps = System.getProperty("app.taps", "");
        for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
            View view = dialog != null ? viewWithText(dialog.getWindow().getDecorView(), text.trim()) : null;
            if (view == null) {
                view = viewWithText(screen.getWindow().getDecorView(), text.trim());
            }
            if (view == null) {
                System.out.println("-- nothing on screen shows \"" + text.trim() + "\"");
                break;
            }
            System.out.println("-- tap \"" + text.trim() + "\"");
            // A tap on a text lands on the nearest view that takes clicks, such as its card.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            settle();
        }
    }

    private void show(Activity activity) {
        screen = activity;
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        settle();
    }

    /** Lets background answers arrive, prints what changed, and follows a screen that opens. */
    private void settle() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                printScreen();
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    show(Robolectric.buildActivity(type, next).setup().get());
                } catch (ClassNotFoundException e) {
                    System.out.println("-- opens " + next.getComponent().getClassName());
                }
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
        printScreen();
    }

    private void printScreen() {
        dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
        System.out.print(screenText(screen.getWindow().getDecorView()));
        if (dialog != null) {
            System.out.println("[dialog]");
            System.out.print(screenText(dialog.getWindow().getDecorView()));
        }
    }
}

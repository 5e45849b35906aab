/*
 * Drives the host page's navigation drawer and bottom bar under Robolectric and checks what each
 * one shows and where it leads. Each test opens the page through HostpageHotelsTest.openHostPage,
 * then acts on it through openDrawer or tap. openDrawer relies on slide, because the drawer only
 * moves when the main looper runs and computeScroll is called. The drawer's content follows the
 * stored user profile: an anonymous profile gets the log-in entry, and a user registered by
 * signInNewUser before the page opens gets the wish list and log out.
 */
package com.talteza.android.host;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.R;
import com.talteza.android.WishesFragment;
import com.talteza.android.quarterAct.QuarterListAdapter;
import com.talteza.android.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host page's drawer and bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HostpageMenusTest extends AppTestSupport {

    @Test
    public void drawerOfANewUserInvitesAndLeadsToLogIn() {
        HostpageActivity host = HostpageHotelsTest.openHostPage();
        View drawer = openDrawer(host);
        String text = screenText(drawer);
        // startsWith fixes the order of the first five lines, so any row added above the log-in
        // entry fails here, while the second check keeps signed-in entries away from an anonymous
        // user.
        assertTrue(text, text.startsWith("Anonymous\nAnonymous\nEarth\nInspiration\nLog in / Sign up\n"));
        assertFalse(text, text.contains("Log out") || text.contains("Wish list"));

        viewWithText(drawer, "Invite friends").performClick();
        // Invite friends starts a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT; its text has to name the app's package.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent invitation = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invitation.getAction());
        assertTrue(invitation.getStringExtra(Intent.EXTRA_TEXT).contains(host.getPackageName()));

        // The social links have no address to open.
        host.findViewById(R.id.drawer_facebook_link).performClick();
        // getNextStartedActivity removes what it returns, so the chooser taken at the invite step
        // is gone and null here means this click started nothing.
        assertNull(shadowOf(host).getNextStartedActivity());

        // The drawer is reopened so the log-in entry is clicked in an open drawer, which
        // openDrawer asserts.
        viewWithText(openDrawer(host), "Log in / Sign up").performClick();
        nextScreen(host, PrehostActivity.class);
    }

    @Test
    public void drawerOfAUserShowsTheWishListAndLogsOut() {
        // The user is registered before the host page is created, so the header is built from this
        // profile; its second line matches the part of the email before the at sign.
        signInNewUser("drawer@example.com", "secret123");
        HostpageActivity host = HostpageHotelsTest.openHostPage();
        View drawer = openDrawer(host);
        String text = screenText(drawer);
        assertTrue(text, text.startsWith("Ann Lee\ndrawer\nParis\n"));

        viewWithText(drawer, "Wish list").performClick();
        // Idling runs the fragment transaction the click posted, so the container and its fragment
        // can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.findViewById(R.id.fragmentContainer).isShown());
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof WishesFragment);

        viewWithText(openDrawer(host), "Log out").performClick();
        // Log out is confirmed by reading the stored profile through DataUtil, then the reopened
        // drawer must show the anonymous header again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DataUtil.getUserProfile(RuntimeEnvironment.getApplication()).isRegistered());
        text = screenText(openDrawer(host));
        assertTrue(text, text.startsWith("Anonymous\nAnonymous\nEarth\nInspiration\nLog in / Sign up\n"));
    }

    @Test
    public void bottomBarSwitchesViews() {
        HostpageActivity host = HostpageHotelsTest.openHostPage();
        // The toolbar title field is hidden on some tabs and shows a tab-specific hint on others,
        // so each step checks it.
        TextView field = host.findViewById(R.id.toolbarTitle);

        tap(host, "Wish list");
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof WishesFragment);
        assertNotNull(viewWithText(host.findViewById(R.id.fragmentContainer), "Connect"));
        // One assertFalse over both views fails if either the search form or the title is still
        // shown on the wish list.
        assertFalse(host.findViewById(R.id.preView).isShown() || field.isShown());

        tap(host, "Activities");
        assertTrue(host.findViewById(R.id.btnSearchActivities).isShown());
        assertFalse(host.findViewById(R.id.fragmentContainer).isShown());
        assertEquals("Activities in", field.getHint().toString());

        tap(host, "Hotels");
        // The Hotels tab shows the destination list backed by QuarterListAdapter, and the
        // activities frame must be hidden.
        RecyclerView list = host.findViewById(R.id.destination_list);
        assertTrue(list.isShown() && list.getAdapter() instanceof QuarterListAdapter);
        assertFalse(host.findViewById(R.id.activitiesFL).isShown());
        assertEquals("Hotels in", field.getHint().toString());

        tap(host, "Explore");
        // Explore brings back the search form and its search button and hides both the title and
        // the activities frame.
        assertTrue(host.findViewById(R.id.preView).isShown() && host.findViewById(R.id.btnSearchPre).isShown());
        assertFalse(field.isShown() || host.findViewById(R.id.activitiesFL).isShown());
    }

    /** Opens the drawer with the toolbar's menu button and returns it. */
    private static View openDrawer(HostpageActivity host) {
        DrawerLayout layout = host.findViewById(R.id.drawer_layout);
        // The first slide settles any movement still pending before the menu button is clicked.
        slide(layout);
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        // The navigation button is reached without an id by clicking every ImageButton child of
        // the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The second slide runs the opening animation to its end, otherwise isDrawerOpen would
        // still be false.
        slide(layout);
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
        // The grandparent of the Inspiration entry is taken as the drawer's content, whose text
        // the tests read.
        return (View) host.findViewById(R.id.drawer_menu_inspiration).getParent().getParent();
    }

    /** Robolectric draws no frames, so the drawer's slide is run here as drawing would run it. */
    private static void slide(DrawerLayout layout) {
        // Twenty steps of 50 ms move the looper clock 1000 ms in all, and each step calls
        // computeScroll to move the panel as a drawn frame would.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layout.computeScroll();
        }
    }
}

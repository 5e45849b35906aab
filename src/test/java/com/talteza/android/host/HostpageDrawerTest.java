package com.talteza.android.host;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talteza.android.HostpageActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.R;
import com.talteza.android.WishesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the drawer. Job 11: the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class HostpageDrawerTest extends HostpageSteps {

    @Test
    public void theDrawerOfANewUserInvitesAndLeadsToSignUp() {
        HostpageActivity host = openHostPage();
        View drawer = host.findViewById(R.id.drawer_view);
        assertEquals(host.getString(R.string.drawer_ananymus), text(drawer, R.id.drawer_user_name));
        assertEquals(host.getString(R.string.drawer_earth), text(drawer, R.id.drawer_user_city));

        drawer.findViewById(R.id.drawer_facebook_link).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());

        drawer.findViewById(R.id.drawer_menu_invite).performClick();
        Intent share = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(host.getPackageName()));

        drawer.findViewById(R.id.drawer_menu_log_in_sign_up).performClick();
        nextScreen(host, PrehostActivity.class);
    }

    @Test
    public void theDrawerOfAUserShowsThemAndTheirWishList() {
        signInNewUser("drawer@mail.example", "secret12");
        HostpageActivity host = openHostPage();
        View drawer = host.findViewById(R.id.drawer_view);
        assertEquals("Ann Lee", text(drawer, R.id.drawer_user_name));
        assertEquals(View.GONE, drawer.findViewById(R.id.drawer_menu_log_in_sign_up).getVisibility());
        drawer.findViewById(R.id.drawer_menu_wish_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof WishesFragment);
        assertTrue(shown(host, R.id.fragmentContainer));
    }

    @Test
    public void theBottomBarSwitchesViews() {
        HostpageActivity host = openHostPage();
        tap(host, "Wish list");
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof WishesFragment);
        assertTrue(shown(host, R.id.fragmentContainer) && !shown(host, R.id.container));
        tap(host, "Activities");
        assertTrue(shown(host, R.id.activitiesFL) && shown(host, R.id.toolbarTitle) && !shown(host, R.id.fragmentContainer));
        tap(host, "Hotels");
        assertTrue(shown(host, R.id.container) && shown(host, R.id.toolbarTitle) && !shown(host, R.id.preView));
        tap(host, "Explore");
        assertTrue(shown(host, R.id.preView) && !shown(host, R.id.toolbarTitle) && !shown(host, R.id.activitiesFL));
    }
}

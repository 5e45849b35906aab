/*
 * Hosts each friends fragment in a bare AppCompatActivity, added to the content view with
 * commitNow, and reads the text it shows. host idles the main looper before reading, so work
 * posted during setup has run. The search test types a query into the fragment's search field and
 * checks that the list narrows to three names.
 */
package com.talteza.android.startup;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.talteza.android.AppTestSupport;
import com.talteza.android.FriendsFragment;
import com.talteza.android.R;
import com.talteza.android.RequestFriendshipFragment;
import com.talteza.android.SearchFriendsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the friends screens, which nothing in the app hosts yet; each is hosted here. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends AppTestSupport {

    @Test
    public void eachFriendsScreenShowsItsList() {
        // The search screen is checked with contains because its list of names need not start its
        // text.
        assertTrue(host(new FriendsFragment()).startsWith("Francis Stafford\nWilliam Woods\n"));
        assertTrue(host(new SearchFriendsFragment()).contains("Francis Stafford\nWilliam Woods\n"));
        assertTrue(host(new RequestFriendshipFragment()).startsWith("Francis Stafford\nWilliam Woods\n"));
    }

    @Test
    public void typingInPeopleSearchNarrowsTheListByName() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment search = new SearchFriendsFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        EditText query = search.getView().findViewById(R.id.search_src_text);
        query.setText("sem");
        // Idling runs any filtering the text change posted before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sem Carr\nSem Douglas\nSem Jenkins\n", screenText(search.getView().findViewById(R.id.search_friends_fr_list)));
    }

    /** What the fragment shows in an activity that adds it. */
    private static String host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the view exist before the looper is idled and the text is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return screenText(fragment.getView());
    }
}

/*
 * Robolectric tests that drive the profile screen the way a user reaches it: openProfile starts a
 * Rome itinerary through ItineraryActivity.start and clicks its profile menu item. The first test
 * signs in and saves two wishes. It then checks their order, opens one and deletes the other, and
 * waits for the screen, the backend and DataUtil's local list to agree. The photo test writes a
 * small PNG and runs the picker activity with the intent the profile screen started. It passes the
 * picker's result back, then expects the path stored for the user and the picture shown again on a
 * second profile screen. The last test leaves everyone signed out and follows the connect prompt
 * to the prehost screen.
 */
package com.talteza.android.account;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.StandInImagePickerActivity;
import com.talteza.android.AppTestSupport;
import com.talteza.android.ItineraryActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.ProfileExpActivity;
import com.talteza.android.R;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.searchModel.FlightSearchResult;
import com.talteza.android.model.searchModel.Place;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.wishlist.WishList;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static com.talteza.android.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: the profile screen opened from the itinerary's menu: saved wishes (open, delete), the
 * photo, and the connect prompt of a user without an account.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    /**
     * The tall-screen qualifier gives the list room to lay out both rows as child views, which
     * getChildCount and getChildAt below depend on.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void registeredUserSeesOpensAndDeletesSavedWishes() {
        UserProfile user = signInNewUser("acct.profile@acct.test", "secret123");
        saveWish(user, "Rome", "ROME-sky", 20);
        saveWish(user, "Lisbon", "LISB-sky", 10);
        ProfileExpActivity profile = openProfile();
        RecyclerView rows = profile.findViewById(R.id.recyclerView);
        waitUntil("the saved wishes", () -> rows.getChildCount() == 2);
        String shown = screenText(rows);
        // Lisbon was saved second yet must be shown above Rome. indexOf returns -1 for a missing
        // name, and -1 would count as "before", so the second check stops a missing Lisbon from
        // passing.
        assertTrue(shown, shown.indexOf("Lisbon") < shown.indexOf("Rome") && shown.indexOf("Lisbon") >= 0);

        // Row 0 is Lisbon, by the order just checked; tapping it must start the itinerary screen.
        rows.getChildAt(0).performClick();
        assertEquals(ItineraryActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // The long click on Rome opens a popup menu in a window of its own; idling the main looper
        // lets it be shown before tapMenuItem searches the windows for it.
        rows.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapMenuItem(profile, "Delete");
        waitUntil("the row to go", () -> rows.getChildCount() == 1);
        assertTrue(screenText(rows).contains("Lisbon") && !screenText(rows).contains("Rome"));
        // The backend delete can finish after the row is gone, so it is awaited separately and
        // compared by destination code.
        waitUntil("the backend to agree", () -> destinations(user).equals(Collections.singletonList("LISB-sky")));
        assertEquals(Collections.singletonList("LISB-sky"), DataUtil.getWishes());
    }

    @Test
    public void pickedPhotoIsShownAndKept() throws IOException {
        UserProfile user = signInNewUser("acct.photo@acct.test", "secret123");
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        // mkdirs returns false when the folder already exists, so either outcome is accepted.
        assertTrue(picture.getParentFile().mkdirs() || picture.getParentFile().isDirectory());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        ProfileExpActivity profile = openProfile();
        profile.findViewById(R.id.profile_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // The same start is also queued among the plainly started activities; taking it here keeps
        // the later openProfile from reading the picker's intent in place of the itinerary's.
        shadowOf(profile).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(StandInImagePickerActivity.class, pick.intent).setup().get();
        ListView pictures = findList(picker.getWindow().getDecorView());
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // receiveResult matches the result to the request made with pick.intent, so the profile
        // screen gets it as the answer to its own pick.
        shadowOf(profile).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The path is stored per user, keyed by the email of the signed-in profile.
        assertEquals(picture.getPath(), PrefUtil.getUserPicturePath(profile, user.email));
        ImageView photo = profile.findViewById(R.id.profile_image);
        waitUntil("the picked photo", () -> isLoadedPicture(photo));
        // A fresh profile screen has to load the picture from the stored path, which shows the
        // choice outlived the first screen.
        ImageView again = openProfile().findViewById(R.id.profile_image);
        waitUntil("the kept photo", () -> isLoadedPicture(again));
    }

    @Test
    public void unregisteredUserSeesConnectPromptThatOpensPrehost() {
        // Nothing signs in here, so the screen is shown to a user without an account.
        ProfileExpActivity profile = openProfile();
        assertTrue(screenText(profile.getWindow().getDecorView()).contains("Sign in to save destinations to your wish list."));
        tap(profile, "Connect");
        assertEquals(PrehostActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /** The profile screen as the itinerary's menu opens it. */
    private static ProfileExpActivity openProfile() {
        // Both dates are set to today so the itinerary has a full search to show before its menu
        // is used.
        FlightSearchParameters params = FlightSearchParameters.getResetInstance(RuntimeEnvironment.getApplication());
        params.setDepartureDate(Calendar.getInstance());
        params.setReturnDate(Calendar.getInstance());
        FlightSearchResult trip = new FlightSearchResult();
        trip.setSearchParameters(params);
        trip.setDestinationPlace(new Place("Rome", "ROME-sky", "Rome", "ROME-sky", "Italy", "IT-sky", ""));
        // start only records the intent on the application; the activity is then built from that
        // intent, so it gets exactly the extras start puts in.
        ItineraryActivity.start(RuntimeEnvironment.getApplication(), trip, null);
        ItineraryActivity itinerary = Robolectric.buildActivity(ItineraryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(itinerary).clickMenuItem(R.id.itinerary_act_action_profile);
        return nextScreen(itinerary, ProfileExpActivity.class);
    }

    /**
     * Picasso shows a loaded picture in a drawable of its own, the placeholder as it is. It hands
     * its results over in batches 200 ms apart, on the clock that Robolectric moves.
     */
    private static boolean isLoadedPicture(ImageView view) {
        // Each call moves Robolectric's clock 250 ms, past one 200 ms batch, so every poll of the
        // wait lets Picasso deliver what it has ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    private static List<String> destinations(UserProfile user) {
        List<String> codes = new ArrayList<>();
        // Codes are returned in the backend's order, one per saved wish.
        for (WishList.WishlistBean wish : WebServiceUtil.getInstance().loadUserWishlist(user).getWishlist()) {
            codes.add(wish.getSkyscanner_city_id_destination());
        }
        return codes;
    }

    /** Taps the item of the popup menu shown over the activity. */
    private static void tapMenuItem(Activity activity, String title) {
        // The shadow window manager lists every root view that has been added, popup windows
        // included, which is where the menu's list lives.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            ListView list = findList(root);
            // Roots without a list, or lists without an adapter, are skipped.
            ListAdapter items = list == null ? null : list.getAdapter();
            for (int i = 0; items != null && i < items.getCount(); i++) {
                // Rows are matched on their string form, which the test expects to be the menu
                // item's title.
                if (title.equals(String.valueOf(items.getItem(i)))) {
                    // getChildAt(i) needs row i laid out; the menu's rows are short enough for
                    // that.
                    list.performItemClick(list.getChildAt(i), i, items.getItemId(i));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached only when no shown window has a row with that title.
        throw new AssertionError("no menu item " + title);
    }


}

package com.talteza.android.startup;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.StandInImagePickerActivity;
import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.ItineraryActivity;
import com.talteza.android.PrehostActivity;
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
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the wish list tab of the host page. */
@RunWith(RobolectricTestRunner.class)
public class WishesTest extends AppTestSupport {

    @Test
    public void unregisteredUserIsAskedToConnect() {
        Activity host = openHostPage();
        tap(host, "Wish list");
        assertTrue(screenText(host.getWindow().getDecorView()).contains("Sign in to save destinations to your wish list.\nConnect\n"));
        tap(host, "Connect");
        nextScreen(host, PrehostActivity.class);
    }

    @Test
    public void registeredUserSeesOpensDeletesWishesAndSetsPhoto() throws Exception {
        RuntimeEnvironment.setQualifiers("+h1200dp"); // a screen tall enough for both rows
        UserProfile user = signInNewUser("wisher@example.com", "secret123");
        HostpageActivity.places = WebServiceUtil.getInstance().getCurrentPlaceByIp().toBlocking().first();
        Activity host = openHostPage();
        tap(host, "Search");
        waitUntil("destinations", () -> views(host, R.id.like_btn).size() >= 2);
        views(host, R.id.like_btn).get(0).performClick();
        views(host, R.id.like_btn).get(1).performClick();
        waitUntil("two saved wishes", () -> backendWishes(user).size() == 2);

        tap(host, "Wish list");
        waitUntil("the wish rows", () -> views(host, R.id.dates).size() == 2);
        List<String> names = new ArrayList<>();
        for (WishList.WishlistBean wish : backendWishes(user)) {
            names.add(wish.getCity_name());
            assertTrue(screenText(host.getWindow().getDecorView()).contains(wish.getCity_name() + "\nFrom Paris\n"));
        }

        row(host, names.get(0)).performClick();
        Activity itinerary = nextScreen(host, ItineraryActivity.class);
        assertTrue(screenText(itinerary.getWindow().getDecorView()).contains("\n" + names.get(0) + "\nFilter\n"));

        row(host, names.get(1)).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) findList(popup.getContentView());
        menu.performItemClick(viewWithText(menu, "Delete"), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil("the wish gone from the backend", () -> backendWishes(user).size() == 1);
        assertEquals(names.get(0), backendWishes(user).get(0).getCity_name());
        assertEquals(1, views(host, R.id.dates).size());
        assertFalse(screenText(host.getWindow().getDecorView()).contains(names.get(1) + "\n"));
        assertEquals(1, DataUtil.getWishes().size());
        assertEquals(backendWishes(user).get(0).getSkyscanner_city_id_destination(), DataUtil.getWishes().get(0));

        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        host.findViewById(R.id.profile_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(StandInImagePickerActivity.class, pick.intent).setup().get();
        ListView images = (ListView) findList(picker.getWindow().getDecorView());
        images.performItemClick(viewWithText(images, photo.getAbsolutePath()), 0, 0);
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(photo.getAbsolutePath(), PrefUtil.getUserPicturePath(host, user.email));
    }

    @Test
    public void aWishWithoutDatesIsListed() {
        UserProfile user = signInNewUser("undated@example.com", "secret123");
        FlightSearchResult wish = new FlightSearchResult();
        wish.setSearchParameters(new FlightSearchParameters());
        wish.setDestinationPlace(new Place("Lisbon", "LIS-sky", "Lisbon", null, "Portugal", "PT-sky", ""));
        wish.cityNameOriginal = wish.countryNameOriginal = wish.originalCityID = "";
        wish.fromWhereScreen = FlightSearchResult.FromWhereScreen.Flights;
        WebServiceUtil.getInstance().saveWish(wish, user);

        Activity host = openHostPage();
        tap(host, "Wish list");
        waitUntil("the wish row", () -> views(host, R.id.dates).size() == 1);
        assertTrue(screenText(host.getWindow().getDecorView()).contains("Lisbon\n"));
    }

    private static Activity openHostPage() {
        return Robolectric.buildActivity(HostpageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HostpageActivity.class)).setup().get();
    }

    private static List<WishList.WishlistBean> backendWishes(UserProfile user) {
        return WebServiceUtil.getInstance().loadUserWishlist(user).getWishlist();
    }

    /** The shown views with this id. */
    private static List<View> views(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** The wish list row that shows this city. */
    private static View row(Activity host, String city) {
        View name = viewWithText(host.findViewById(R.id.recyclerView), city);
        assertNotNull(city + " not in the wish list", name);
        View row = name;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View findList(View root) {
        if (root instanceof ListView) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

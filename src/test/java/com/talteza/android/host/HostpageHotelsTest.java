package com.talteza.android.host;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import com.appyvet.materialrangebar.RangeBar;
import com.talteza.android.HostpageActivity;
import com.talteza.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: hotels and activities for a city typed in the toolbar field. */
@RunWith(RobolectricTestRunner.class)
public class HostpageHotelsTest extends HostpageSteps {

    @Test
    public void hotelsOfAPickedCityFilterAndSort() {
        HostpageActivity host = openHostPage();
        RecyclerView when = host.findViewById(R.id.whenWouldYouRV);
        waitUntil("travel times", () -> when.getChildCount() > 0);
        when.getChildAt(0).performClick();      // a weekend: two nights
        tap(host, "Hotel");
        pickCity(host, "Rom", "Rome");
        RecyclerView list = host.findViewById(R.id.destination_list);
        waitUntil("hotels", () -> list.getChildCount() > 0);
        assertEquals(2, hotels(host).size());   // the 3 and 5 star hotels of the default search
        for (String hotel : hotels(host)) {
            assertTrue(hotel.startsWith("Rome"));
        }

        host.findViewById(R.id.sort_fab).performClick();
        tapInDialog(host.getString(R.string.quarter_sort_dlg_highest_price));
        tapInDialog(host.getString(R.string.btn_apply));
        List<Integer> prices = prices(host);
        assertTrue(prices.get(0) > prices.get(1));
        host.findViewById(R.id.sort_fab).performClick();
        RadioGroup sorts = dialog().findViewById(R.id.quarter_sort_dlg_sortby_radio_gr);
        assertEquals(R.id.quarter_sort_dlg_hotel_higest_price, sorts.getCheckedRadioButtonId());
        tapInDialog(host.getString(R.string.btn_close));

        // Fewer stars load the 2-star hotel too; a lower price bound leaves the cheaper ones.
        tap(host, "Filter");
        drag(dialog().findViewById(R.id.starsBar), 1f, 0.4f);
        tapInDialog(host.getString(R.string.btn_apply));
        waitUntil("the 2-star hotel", () -> hotels(host).size() == 3);
        tap(host, "Filter");
        RangeBar price = dialog().findViewById(R.id.quarter_filter_dlg_price_rangebar);
        drag(price, 1f, 0.5f);
        int max = Integer.parseInt(price.getRightPinValue());
        tapInDialog(host.getString(R.string.btn_apply));
        assertEquals(2, prices(host).size());
        for (int p : prices(host)) {
            assertTrue(p < max);
        }
    }

    @Test
    public void activitiesOfAPickedCity() {
        HostpageActivity host = openHostPage();
        tap(host, "Activities");
        pickCity(host, "Par", "Paris");
        tap(host, host.getString(android.R.string.search_go));
        WebView page = host.findViewById(R.id.webViewActivities);
        waitUntil("activities", () -> page.getVisibility() == View.VISIBLE);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("/page/") && html.contains("<a href"));
    }

    /** Types the start of a city's name in the toolbar field and picks the suggestion. */
    private static void pickCity(HostpageActivity host, String typed, String city) {
        AutoCompleteTextView field = host.findViewById(R.id.toolbarTitle);
        assertEquals(View.VISIBLE, field.getVisibility());
        field.requestFocus();
        field.setText(typed);
        waitUntil("suggestions", () -> field.getAdapter().getCount() > 0);
        assertTrue(field.getAdapter().getItem(0).toString().contains(city));
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(field.getText().toString().endsWith(city));
    }

    private static List<String> hotels(HostpageActivity host) {
        List<String> names = new ArrayList<>();
        for (View row : rows(host)) {
            names.add(text(row, R.id.hotel_name));
        }
        return names;
    }

    private static List<Integer> prices(HostpageActivity host) {
        List<Integer> prices = new ArrayList<>();
        for (View row : rows(host)) {
            prices.add(Integer.parseInt(text(row, R.id.hotel_price).replace("€", "")));
        }
        return prices;
    }

    /** Drags a pin of the bar from one fraction of its width to another, as a finger would. */
    private static void drag(RangeBar bar, float from, float to) {
        float edge = 12 * bar.getResources().getDisplayMetrics().density;
        float width = bar.getWidth() - 2 * edge;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, edge + width * from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, edge + width * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, edge + width * to, y, 0));
    }
}

package com.talteza.android.host;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;

import com.appyvet.materialrangebar.RangeBar;
import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.R;
import com.talteza.android.quarterAct.QuarterListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hotels for a city typed in the host page's toolbar field, filtered and sorted.
 */
@RunWith(RobolectricTestRunner.class)
public class HostpageHotelsTest extends AppTestSupport {

    @Test
    public void hotelsOfATypedCityFilterAndSort() {
        HostpageActivity host = openHostPage();
        tap(host, "Hotels");
        pickCity(host, "Bang", "Bangkok, Thailand");
        AutoCompleteTextView field = host.findViewById(R.id.toolbarTitle);
        assertEquals("Hotels in Bangkok", field.getText().toString());

        // The budget of 500 and three stars leave one hotel.
        RecyclerView list = host.findViewById(R.id.destination_list);
        waitUntil("the hotels", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("[Bangkok Garden Hotel]", names(list));

        // Fewer stars reload the city's hotels, cheapest first.
        filter(host, 0, 0);
        waitUntil("the hotels with any stars", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("[Bangkok Central Hotel, Bangkok Garden Hotel]", names(list));

        // Applying the sort with nothing chosen keeps the order.
        sort(host, null);
        assertEquals("[Bangkok Central Hotel, Bangkok Garden Hotel]", names(list));
        sort(host, "Highest price");
        assertEquals("[Bangkok Garden Hotel, Bangkok Central Hotel]", names(list));
        host.findViewById(R.id.sort_fab).performClick();
        assertTrue(((RadioButton) viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Highest price")).isChecked());
        ShadowDialog.getLatestDialog().dismiss();

        // More stars filter the loaded list.
        filter(host, 3, 0);
        assertEquals("[Bangkok Garden Hotel]", names(list));

        // The hotels reloaded for fewer stars keep within the chosen price.
        filter(host, 0, 200);
        waitUntil("the hotels with any stars", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("[Bangkok Central Hotel]", names(list));
    }

    /** The host page as the app opens it after a sign-in (a new task). */
    static HostpageActivity openHostPage() {
        HostpageActivity.start(RuntimeEnvironment.getApplication(), true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(HostpageActivity.class, intent).setup().get();
    }

    /** Types in the toolbar field and picks the first suggestion, which must read {@code suggestion}. */
    static void pickCity(HostpageActivity host, String typed, String suggestion) {
        AutoCompleteTextView field = host.findViewById(R.id.toolbarTitle);
        field.requestFocus();
        field.setText(typed);
        waitUntil("suggestions", () -> field.getAdapter().getCount() > 0);
        assertEquals(suggestion, field.getAdapter().getItem(0).toString());
        field.showDropDown();
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** Applies the hotel filter with a star minimum and, unless 0, a price maximum. */
    private static void filter(HostpageActivity host, int stars, int maxPrice) {
        tap(host, "Filter");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RangeBar) dialog.findViewById(R.id.starsBar)).setSeekPinByIndex(stars);
        if (maxPrice > 0) {
            ((RangeBar) dialog.findViewById(R.id.quarter_filter_dlg_price_rangebar)).setRangePinsByValue(0, maxPrice);
        }
        viewWithText(dialog.getWindow().getDecorView(), "Apply").performClick();
    }

    private static void sort(HostpageActivity host, String choice) {
        host.findViewById(R.id.sort_fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (choice != null) {
            viewWithText(dialog.getWindow().getDecorView(), choice).performClick();
        }
        viewWithText(dialog.getWindow().getDecorView(), "Apply").performClick();
    }

    /** The hotel names the list shows, in order. */
    private static String names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        assertTrue(list.getAdapter() instanceof QuarterListAdapter);
        StringBuilder names = new StringBuilder("[");
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i > 0 ? ", " : "").append(screenText(list.getChildAt(i).findViewById(R.id.hotel_name)).trim());
        }
        return names.append("]").toString();
    }
}

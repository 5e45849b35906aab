/*
 * Builds a fresh filter dialog on each show, seeds every control from lastFilter or from the
 * widest setting, and turns the controls' state back into a FlightFilter when the apply button is
 * pressed. show finds the range bars, check box groups and bag counter and keeps them in fields.
 * makeNewFilter reads those same fields, so it only works once show has run. Subclasses get the
 * result through onBye, called after the dialog is dismissed, from either the apply or the reset
 * button.
 */
package com.talteza.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;
import com.talteza.android.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Flight filter screen. It opens with the last applied filter (or everything allowed) and hands
 * the new filter to onBye. In the returned filter a null set means "all checked", hours run 0-24
 * and hasChanged names the sections that no longer allow everything. A new Dialog is built on
 * every show.
 */
public abstract class FlightFilterDialog {

    private final Context context;
    @Nullable private final FlightFilter lastFilter;
    private final Set<String> departAirports;
    private final Set<String> arrivalAirports;
    private final Set<String> carriers;
    /**
     * Upper end of the duration bar, and the duration that makeNewFilter treats as unfiltered.
     */
    private final int maxFlightMinutes;
    /**
     * Bag count of the search the flights came from; makeNewFilter marks the bags section as
     * changed whenever the chosen count differs from it.
     */
    private final int bags;
    private final int maxBags;

    /**
     * Controls found by show and read back by makeNewFilter; after a second show they point at the
     * newest dialog's views.
     */
    private RangeBar departTimeRange;
    private RangeBar arrivalTimeRange;
    private RangeBar durationBar;
    private ViewGroup departAirportsGroup;
    private ViewGroup arrivalAirportsGroup;
    private ViewGroup carriersGroup;
    private ViewGroup stopsGroup;
    private TextView bagsCount;
    /**
     * Current counter value, kept inside 0..maxBags by setBags.
     */
    private int bagsChosen;

    /**
     * The three sets are kept by reference and only read when show builds the check boxes.
     */
    public FlightFilterDialog(Context context, @Nullable FlightFilter lastFilter, Set<String> departAirports,
                              Set<String> arrivalAirports, int maxFlightMinutes, Set<String> carriers, int bags,
                              int travelerCount) {
        this.context = context;
        this.lastFilter = lastFilter;
        this.departAirports = departAirports;
        this.arrivalAirports = arrivalAirports;
        this.maxFlightMinutes = maxFlightMinutes;
        this.carriers = carriers;
        this.bags = bags;
        // Up to two bags per traveler.
        maxBags = travelerCount * 2;
    }

    public void show() {
        final Dialog dialog = new Dialog(context, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_flight_filter);
        // With no previous filter each control falls back to its widest setting: hours 0 to 24,
        // the full duration and every box checked.
        FlightFilter f = lastFilter;

        departTimeRange = initHours(dialog, R.id.flight_filter_dlg_depart_time_rangebar,
                f == null ? 0 : f.departTimeMin, f == null ? 24 : f.departTimeMax);
        arrivalTimeRange = initHours(dialog, R.id.flight_filter_dlg_arrival_time_rangebar,
                f == null ? 0 : f.arrivalTimeMin, f == null ? 24 : f.arrivalTimeMax);

        durationBar = dialog.findViewById(R.id.flight_filter_dlg_duration_rangebar);
        // The pin label shows the raw tick value unchanged.
        durationBar.setPinTextFormatter(v -> v);
        durationBar.setTickStart(0);
        try {
            durationBar.setTickEnd(maxFlightMinutes);
        } catch (IllegalArgumentException e) {/* no flights with a duration: the bar keeps its end */}
        // A saved duration above the current maximum is cut down to it, e.g. a saved 600 with
        // maxFlightMinutes 480 puts the pin at 480.
        durationBar.setSeekPinByValue(f == null ? maxFlightMinutes : Math.min(f.flightDuration, maxFlightMinutes));

        // Boxes come from the current name sets, so a saved name that is no longer offered gets no
        // box, and a new name starts unchecked unless the saved set is null.
        departAirportsGroup = fillChecks(dialog, R.id.flight_filter_dlg_depart_airports, departAirports,
                f == null ? null : f.departAirports);
        arrivalAirportsGroup = fillChecks(dialog, R.id.flight_filter_dlg_arrival_airports, arrivalAirports,
                f == null ? null : f.arrivalAirports);
        carriersGroup = fillChecks(dialog, R.id.flight_filter_dlg_carriers, carriers, f == null ? null : f.carriers);

        // Stop boxes carry the stop count as tag, as filterFlights compares it ("0", "1", "2").
        stopsGroup = dialog.findViewById(R.id.flight_filter_dlg_stops);
        int[] stopLabels = {R.string.flight_filter_direct_flight, R.string.flight_filter_one_stop,
                R.string.flight_filter_two_or_more_stops};
        for (int i = 0; i < stopLabels.length; i++) {
            // The loop index is both the tag and the stop count, so the labels must stay in the
            // order direct, one stop, two or more.
            addCheck(stopsGroup, context.getString(stopLabels[i]), String.valueOf(i),
                    f == null || f.stopsNumber == null || f.stopsNumber.contains(String.valueOf(i)));
        }

        // The bag count starts from the searched one, as a bag change means a new search.
        bagsChosen = bags;
        bagsCount = dialog.findViewById(R.id.flight_filter_dlg_bags_count);
        bagsCount.setText(String.valueOf(bagsChosen));
        // Both buttons go through setBags, so presses past 0 or maxBags leave the count where it
        // is.
        dialog.findViewById(R.id.flight_filter_dlg_bags_minus).setOnClickListener(v -> setBags(bagsChosen - 1));
        dialog.findViewById(R.id.flight_filter_dlg_bags_plus).setOnClickListener(v -> setBags(bagsChosen + 1));

        dialog.findViewById(R.id.flight_filter_dlg_reset_btn).setOnClickListener(v -> {
            // Everything allowed, as ItineraryActivity's reset button does.
            FlightFilter reset = new FlightFilter(null, null, 0, 24, 0, 24, maxFlightMinutes, null, null);
            // Keeping the searched bag count means a reset never counts as a bag change.
            reset.bags = bags;
            dialog.dismiss();
            onBye(reset);
        });
        // Closing only dismisses; onBye is not called, so no filter is handed on.
        dialog.findViewById(R.id.flight_filter_dlg_close_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.flight_filter_dlg_bye_btn).setOnClickListener(v -> {
            // Dismissing first means onBye runs with this dialog already closed.
            dialog.dismiss();
            onBye(makeNewFilter());
        });

        dialog.show();
    }

    /**
     * Sets up a 0-24 hour bar and clamps the saved hours into that range before placing the pins,
     * e.g. a saved -1 to 30 shows as 0 to 24.
     */
    private RangeBar initHours(Dialog dialog, int id, int min, int max) {
        RangeBar bar = dialog.findViewById(id);
        bar.setPinTextFormatter(v -> v);
        bar.setTickStart(0);
        bar.setTickEnd(24);
        bar.setRangePinsByValue(Math.max(0, min), Math.min(24, max));
        return bar;
    }

    /**
     * One check box per name, sorted; a null selection checks them all.
     */
    private ViewGroup fillChecks(Dialog dialog, int id, Set<String> names, @Nullable Set<String> selected) {
        ViewGroup group = dialog.findViewById(id);
        // The TreeSet copy sorts the names in natural String order, so the boxes appear
        // alphabetically whatever order the given set iterates in.
        for (String name : new TreeSet<>(names)) {
            addCheck(group, name, name, selected == null || selected.contains(name));
        }
        return group;
    }

    private void addCheck(ViewGroup group, String text, String value, boolean checked) {
        // Inflating with the group as parent but without attaching gives the box the group's
        // layout params; addView then attaches it.
        CheckBox box = (CheckBox) LayoutInflater.from(context).inflate(R.layout.blue_check_box, group, false);
        box.setText(text);
        // The tag, not the label, is what checkedTags reports: the name itself for airports and
        // carriers, the index for stops.
        box.setTag(value);
        box.setChecked(checked);
        group.addView(box);
    }

    private void setBags(int count) {
        // Clamps to 0..maxBags, e.g. with 2 travelers maxBags is 4, so plus at 4 stays at 4 and
        // minus at 0 stays at 0.
        bagsChosen = Math.max(0, Math.min(maxBags, count));
        bagsCount.setText(String.valueOf(bagsChosen));
    }

    /**
     * Tags of the checked boxes, or null when all are checked.
     */
    @Nullable
    private static Set<String> checkedTags(ViewGroup group) {
        Set<String> tags = new HashSet<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            CheckBox box = (CheckBox) group.getChildAt(i);
            if (box.isChecked()) tags.add((String) box.getTag());
        }
        // All checked turns into null, and a group with no boxes also gives null since 0 equals 0.
        // None checked gives an empty set, not null.
        return tags.size() == group.getChildCount() ? null : tags;
    }

    private static int pin(String value) {
        // Pin values are strings; they are parsed as floats and rounded to the nearest int, e.g.
        // "13.6" gives 14 and "7" gives 7.
        return Math.round(Float.parseFloat(value));
    }

    private FlightFilter makeNewFilter() {
        // Only the right pin of the duration bar is read, so the duration acts as an upper limit.
        FlightFilter filter = new FlightFilter(checkedTags(departAirportsGroup), checkedTags(arrivalAirportsGroup),
                pin(departTimeRange.getLeftPinValue()), pin(departTimeRange.getRightPinValue()),
                pin(arrivalTimeRange.getLeftPinValue()), pin(arrivalTimeRange.getRightPinValue()),
                pin(durationBar.getRightPinValue()), checkedTags(stopsGroup), checkedTags(carriersGroup));
        filter.bags = bagsChosen;
        // "Two or more stops" also has to let through flights with more than two.
        if (filter.stopsNumber != null && filter.stopsNumber.contains("2")) {
            // The loop adds tags "3" to "9" only; counts of 10 or more get no tag.
            for (int i = 3; i < 10; i++) filter.stopsNumber.add(String.valueOf(i));
        }

        // Labels are collected as string resource ids and resolved to text together at the end.
        List<Integer> changed = new ArrayList<>();
        // A time section counts as changed as soon as either pin leaves its end, e.g. 6 to 24 is
        // changed and 0 to 24 is not.
        if (filter.departTimeMin > 0 || filter.departTimeMax < 24) changed.add(R.string.flight_filter_dlg_depart_time);
        if (filter.arrivalTimeMin > 0 || filter.arrivalTimeMax < 24) changed.add(R.string.flight_filter_dlg_arrival_time);
        if (filter.departAirports != null) changed.add(R.string.flight_filter_dlg_depart_airports);
        if (filter.arrivalAirports != null) changed.add(R.string.flight_filter_dlg_arrival_airports);
        // Duration is changed only when the pin sits below maxFlightMinutes; with the pin at the
        // end it is not.
        if (filter.flightDuration < maxFlightMinutes) changed.add(R.string.flight_filter_dlg_duration);
        if (filter.stopsNumber != null) changed.add(R.string.flight_filter_dlg_stops);
        if (filter.carriers != null) changed.add(R.string.flight_filter_dlg_carriers);
        if (filter.bags != bags) changed.add(R.string.flight_filter_dlg_bags);
        for (int label : changed) filter.hasChanged.add(context.getString(label));
        return filter;
    }

    /**
     * Receives the filter from the apply button, built by makeNewFilter, or from the reset button.
     */
    public abstract void onBye(FlightFilter filter);
}

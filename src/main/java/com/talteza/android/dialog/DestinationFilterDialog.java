/*
 * Builds a full-screen dialog from a DestinationFilter, setting the stop count, the flights-only
 * box, region and tag check boxes, two price range bars and a stars bar from its fields. The
 * region and tag groups each pair an "all" box with specific boxes, kept mutually exclusive by
 * shared change listeners. Apply reads every widget back into a new filter through makeNewFilter
 * and hands it to onBye, reset hands onBye a default filter built from the budgets, and close just
 * dismisses. makeNewFilter reads widgets bound in show, so it works only after show.
 */
package com.talteza.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.appyvet.materialrangebar.RangeBar;
import com.talteza.android.R;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DestinationFilterDialog {

    private List<CheckBox> regionCheckBoxes = new ArrayList<>();
    private Dialog dialog;
    private Context context;
    private RangeBar flightPriceRange;
    private RangeBar totalPriceRange;
    private RangeBar starsRangeBar;
    private RadioGroup stopsNumber;
    private ViewGroup tagsGroup;
    private CheckBox flightsOnly;
    private CheckBox allRegions;
    private CheckBox allTags;

    private DestinationFilter filter;
    private boolean isFlightRangeChanged;
    private boolean isTotalPriceChanged;
    private int maxBags;

    public DestinationFilterDialog(Context context, DestinationFilter filter, int travelerCount) {
        this.context = context;
        dialog = new Dialog(context, R.style.AppTheme);
        this.filter = filter;
        maxBags = travelerCount * 2;
    }

    public void show(final int flightBudget, final int totalBudget) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_destination_filter);

        stopsNumber = dialog.findViewById(R.id.stops_numbers);
        // Stop counts other than 0 and 1, negatives included, select the two-or-more button.
        switch (filter.stops) {
            case 0: stopsNumber.check(R.id.stops_zero); break;
            case 1: stopsNumber.check(R.id.stops_one); break;
            default: stopsNumber.check(R.id.stops_two_and_more); break;
        }

        flightsOnly = dialog.findViewById(R.id.flightsOnly);
        flightsOnly.setChecked(filter.flightsOnly);

        allRegions = dialog.findViewById(R.id.destination_filter_dlg_all_regions_check);
        regionCheckBoxes.add(dialog.findViewById(R.id.destination_filter_dlg_europe_check));
        regionCheckBoxes.add(dialog.findViewById(R.id.destination_filter_dlg_asia_check));
        regionCheckBoxes.add(dialog.findViewById(R.id.destination_filter_dlg_america_check));
        regionCheckBoxes.add(dialog.findViewById(R.id.destination_filter_dlg_oceania_check));
        regionCheckBoxes.add(dialog.findViewById(R.id.destination_filter_dlg_africa_check));

        // Checking "all" clears every region, and checking any region clears "all". Unchecking
        // does nothing, so all boxes can end up unchecked, which makeNewFilter reads as an empty
        // region set.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (compoundButton.getId() == allRegions.getId()) {
                        for (CheckBox chbx : regionCheckBoxes) {
                            chbx.setChecked(false);
                        }
                    } else {
                        allRegions.setChecked(false);
                    }
                }
            }
        };
                // The listeners are attached before the saved state is applied, so these initial
                // checks already run through the exclusivity rule.
                allRegions.setOnCheckedChangeListener(listener);
                for (CheckBox chbx : regionCheckBoxes) {
                    chbx.setOnCheckedChangeListener(listener);
                }

                if (filter.regions == null) {
                    allRegions.setChecked(true);
                } else {
                    for (CheckBox chbx : regionCheckBoxes) {
                        // Regions are matched by the box's visible text, which is also the text
                        // makeNewFilter stores.
                        if (filter.regions.contains(chbx.getText().toString())) {
                            chbx.setChecked(true);
                        }
                    }
                }

        flightPriceRange = dialog.findViewById(R.id.destination_filter_dlg_price_rangebar);
        // The identity formatter keeps the pin text numeric, which the listener and makeNewFilter
        // parse as int.
        flightPriceRange.setPinTextFormatter(v -> v);
        flightPriceRange.setTickStart(filter.minFlightCost);
        flightPriceRange.setRangePinsByValue(filter.flightMinCost,filter.flightMaxCost);
        // An IllegalArgumentException from setting the tick end is ignored, and the dialog still
        // opens.
        try {
            flightPriceRange.setTickEnd(flightBudget);
        } catch (IllegalArgumentException e) {/* no reaction */}
        flightPriceRange.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // A left pin below zero moves to 0, and a right pin past the budget moves to the
                // budget; for example, with a budget of 500, pins at 100 and 620 become 100 and
                // 500.
                int l = Integer.valueOf(leftPinValue);
                int r = Integer.valueOf(rightPinValue);
                if (l < 0) rangeBar.setRangePinsByValue(0, r);
                if (r > flightBudget) rangeBar.setRangePinsByValue(l, flightBudget);
                rangeBar.setTemporaryPins(true);
                rangeBar.setTemporaryPins(false);
                // Set on any reported change and never cleared, so the price label is reported
                // even if the pins return to where they started.
                isFlightRangeChanged = true;
            }
        });

        totalPriceRange = dialog.findViewById(R.id.destination_filter_dlg_total_price_rangebar);
        totalPriceRange.setTickStart(filter.minTotalCost);
        totalPriceRange.setPinTextFormatter(v -> v);
        totalPriceRange.setRangePinsByValue(filter.totalMinCost,filter.totalMaxCost);
        try {
            totalPriceRange.setTickEnd(totalBudget);
        } catch (IllegalArgumentException e) {/* no reaction */}
        totalPriceRange.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                int l = Integer.valueOf(leftPinValue);
                int r = Integer.valueOf(rightPinValue);
                if (l < 0) rangeBar.setRangePinsByValue(0, r);
                if (r > totalBudget) rangeBar.setRangePinsByValue(l, totalBudget);
                rangeBar.setTemporaryPins(true);
                rangeBar.setTemporaryPins(false);
                isTotalPriceChanged = true;
            }
        });

        starsRangeBar = dialog.findViewById(R.id.destination_filter_dlg_stars_rangebar);
        // Stars are held as a pin index, which makeNewFilter reads back with getRightIndex.
        starsRangeBar.setSeekPinByIndex(filter.stars);

        tagsGroup = dialog.findViewById(R.id.destination_filter_dlg_tags);
        if (!DataUtil.getAvailableCityTags(context).isEmpty()) {
            for (String tag : DataUtil.getAvailableCityTags(context)) {
                // Inflating through this cast requires the context to be an AppCompatActivity; the
                // tag string is also stored as the view tag that makeNewFilter collects.
                AppCompatCheckBox chbx = (AppCompatCheckBox) ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.blue_check_box, null);
                chbx.setText(tag);
                chbx.setTag(tag);
                if (filter.tags != null && filter.tags.contains(tag)) {
                    chbx.setChecked(true);
                }
                tagsGroup.addView(chbx);
            }
            // Listeners are attached after the saved tags are checked, so those checks do not
            // clear one another.
            setListeners(tagsGroup);
        }
        // With no saved tags, child 0 is treated as the "all" box; checking it now fires its
        // listener and clears the other tags.
        if (filter.tags == null) {
            ((CheckBox)tagsGroup.getChildAt(0)).setChecked(true);
        }

        dialog.findViewById(R.id.destination_filter_dlg_reset_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults are all regions and tags, full price ranges from 0 to each budget,
                // stars index 2 and two-or-more stops; the changes set of this filter is empty.
                onBye(new DestinationFilter(null, 0, flightBudget, 0, totalBudget, null, 2,2));
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.destination_filter_dlg_close_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.destination_filter_dlg_bye_btn).setOnClickListener(v -> {
            onBye(makeNewFilter());
            dialog.dismiss();
        });

        dialog.show();
    }

    private void setListeners(ViewGroup tagsGroup) {
        // The listener below identifies the "all" box by its tag text "all" in any case, while the
        // rest of the dialog uses position 0, so the tag list is expected to start with that
        // entry.
        final CheckBox zeroChild = (CheckBox)tagsGroup.getChildAt(0);
        final List<CheckBox> otherChildren = new ArrayList<>();
        for (int i = 0; i < tagsGroup.getChildCount(); i++) {
            View child = tagsGroup.getChildAt(i);
            if (i != 0) {   // the first child is the "all" check box
                if (child instanceof CheckBox)
                otherChildren.add((CheckBox) child);
            }
        }
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (compoundButton.getTag().toString().equalsIgnoreCase("all")) {
                        for (CheckBox chbx : otherChildren) {
                            chbx.setChecked(false);
                        }
                    } else {
                        zeroChild.setChecked(false);
                    }
                }
            }
        };
        zeroChild.setOnCheckedChangeListener(listener);
        for (CheckBox chbx : otherChildren) {
            chbx.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Builds a new filter from the current widget state rather than editing the one passed to the
     * constructor.
     */
    public DestinationFilter makeNewFilter() {
        DestinationFilter filter = new DestinationFilter();

        Set<String> selectedRegions = null;
        if (!allRegions.isChecked()) {
            selectedRegions = new HashSet<>();
            for (CheckBox chbx : regionCheckBoxes) {
                if (chbx.isChecked()) {
                    selectedRegions.add(chbx.getText().toString());
                    // Because changes is a set, three checked regions still add this label only
                    // once.
                    filter.changes.add(context.getString(R.string.dest_fltr_dlg_regions));
                }
            }
        }

        Set<String> selectedTags = null;
        // Tags are gathered only when PrefUtil reports a registration type and the "all" box is
        // unchecked; otherwise tags stays null, meaning all.
        if (PrefUtil.getRegistrationType(context) != null && !((CheckBox)tagsGroup.getChildAt(0)).isChecked()) {
            selectedTags = new HashSet<>();
            for (int i = 0; i < tagsGroup.getChildCount(); i++) {
                View child = tagsGroup.getChildAt(i);
                if (child instanceof CheckBox) {
                    if (((CheckBox) child).isChecked()) {
                        selectedTags.add((String)child.getTag());
                        filter.changes.add(context.getString(R.string.dest_fltr_dlg_themes));
                    }
                }
            }

        }

        if (isFlightRangeChanged) {
            filter.changes.add(context.getString(R.string.dest_fltr_dlg_price));
        }
        if (isTotalPriceChanged) {
            filter.changes.add(context.getString(R.string.dest_fltr_dlg_total_price));
        }

        // When no button is checked, -1 is returned and the stop count falls to the default of 2.
        switch (stopsNumber.getCheckedRadioButtonId()) {
            case R.id.stops_zero: filter.stops = 0; break;
            case R.id.stops_one: filter.stops = 1; break;
            default: filter.stops =  2; break;
        }

        filter.regions = selectedRegions;
        filter.tags = selectedTags;
        // The tick starts are not copied, so minFlightCost and minTotalCost of the new filter are
        // 0.
        filter.flightMaxCost = Integer.parseInt(flightPriceRange.getRightPinValue());
        filter.flightMinCost = Integer.parseInt(flightPriceRange.getLeftPinValue());
        filter.totalMaxCost = Integer.parseInt(totalPriceRange.getRightPinValue());
        filter.totalMinCost = Integer.parseInt(totalPriceRange.getLeftPinValue());
        filter.stars = starsRangeBar.getRightIndex();
        filter.flightsOnly = flightsOnly.isChecked();
        return filter;
    }

    /**
     * Receives a filter on apply or reset, never on close.
     */
    public abstract void onBye(DestinationFilter filter);
}

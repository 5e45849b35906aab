/*
 * Handles a tap on a city suggestion for the hotel search. It hides the keyboard, clears the
 * title's focus, saves the place name and city id on the activity, and shows the name after the
 * title hint. It then always rebuilds the hotel list for that city.
 */
package com.talteza.android;

import android.view.View;
import android.widget.AdapterView;

import com.talteza.android.model.skyscannerPojo.locationAutosuggest.PlaceDto;

class HostpageSuggestClickListener implements AdapterView.OnItemClickListener {
    final HostpageActivity activity;

    HostpageSuggestClickListener(HostpageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.minimizeKeyboard();
        activity.binding.toolbarTitle.clearFocus();
        PlaceDto p = activity.autoSuggestCityAdapter.getItem(position);
        activity.currentCity = p.placeName;
        activity.currentCityCode = p.cityId;
        activity.binding.toolbarTitle.setText(activity.binding.toolbarTitle.getHint() + " " + activity.currentCity);
        activity.initQuarterList();
    }
}

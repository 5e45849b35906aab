/*
 * Handles a tap on a city suggestion in the activities search. It hides the keyboard, drops focus
 * from the title field, stores the chosen place name and city id on the activity and shows the
 * name after the title hint. Activities reload only while their web view is visible; otherwise the
 * choice waits in the activity's fields.
 */
package com.talteza.android;

import android.view.View;
import android.widget.AdapterView;

import com.talteza.android.model.skyscannerPojo.locationAutosuggest.PlaceDto;

class HostpageActivitiesClickListener implements AdapterView.OnItemClickListener {
    final HostpageActivity activity;

    HostpageActivitiesClickListener(HostpageActivity activity) {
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

        if (activity.binding.webViewActivities.getVisibility() == View.VISIBLE) {
            activity.loadActivities();
        }
    }
}

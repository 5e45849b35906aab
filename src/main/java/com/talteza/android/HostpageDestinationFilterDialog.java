/*
 * Applies the choices from the destination filter dialog to HostpageActivity. onBye filters the
 * shown cities at once and logs the budget and filter to analytics. It then either starts a new
 * server load or briefly flashes the progress view.
 */
package com.talteza.android;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.talteza.android.dialog.DestinationFilter;
import com.talteza.android.dialog.DestinationFilterDialog;
import com.talteza.android.util.analytics.Analytics;

class HostpageDestinationFilterDialog extends DestinationFilterDialog {

    final HostpageActivity activity;

    HostpageDestinationFilterDialog(HostpageActivity activity, @NonNull Context context, @NonNull DestinationFilter destinationFilter, @IntRange(from = 1) int defaultMinValue) {
        super(context, destinationFilter, defaultMinValue);
        this.activity = activity;
    }

    @Override
    public void onBye(DestinationFilter destinationFilter) {
        activity.cityListAdapter.filterCities(destinationFilter);

        activity.analytics.sendFilterDestinationAction(activity.flightSearchParameters.getBudget());
        Analytics.getInstance().onCityFilterClicked(destinationFilter);

        // Stars, flights-only and stops change what is fetched, so a change in any of them
        // reloads, while other changes only filter the loaded list. This comparison must run
        // before the activity's filter is replaced below.
        if (activity.destinationFilter.stars != destinationFilter.stars
                || activity.destinationFilter.flightsOnly != destinationFilter.flightsOnly
                || activity.destinationFilter.stops != destinationFilter.stops) {
            activity.destinationFilter = destinationFilter;
            // The search parameters take the new trip type before loadItemList runs.
            activity.flightSearchParameters.setOnlyFlights(destinationFilter.flightsOnly);
            activity.loadItemList(true);
        } else {
            activity.destinationFilter = destinationFilter;
            activity.showProgress();
            // The progress view shows for 2000 ms and is then hidden.
            activity.binding.progressView.postDelayed(() -> activity.hideProgress(), 2000);
        }
    }
}

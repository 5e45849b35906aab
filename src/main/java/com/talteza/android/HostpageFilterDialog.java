/*
 * Applies the hotel filter dialog's result to HostpageActivity's hotel list, keeping the
 * activity's stars value in step and logging the filter.
 */
package com.talteza.android;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talteza.android.quarterAct.QuarterFilter;
import com.talteza.android.quarterAct.QuarterFilterDialog;
import com.talteza.android.util.analytics.Analytics;

class HostpageFilterDialog extends QuarterFilterDialog {
    final HostpageActivity activity;

    HostpageFilterDialog(HostpageActivity activity, @NonNull Context context, @Nullable QuarterFilter oldFilter) {
        super(context, oldFilter);
        this.activity = activity;
    }

    @Override
    public void onBye(QuarterFilter obtainedFilter) {
        // Only a drop in stars reloads: with 4 stored and 3 chosen the list is loaded again, while
        // choosing 4 or 5 filters the loaded hotels in place.
        if (obtainedFilter.getStars() < activity.destinationFilter.stars) {
            activity.destinationFilter.stars = obtainedFilter.getStars();
            activity.loadItemList(true);
            // The reloaded hotels pass the rest of the chosen filter too.
            activity.quarterListAdapter.filterHotel(obtainedFilter);
        } else {
            activity.destinationFilter.stars = obtainedFilter.getStars();
            activity.quarterListAdapter.filterHotel(obtainedFilter);
            // Only this path sets the empty view, based on the count left after filtering.
            activity.binding.emptyDataView.setVisibility(activity.quarterListAdapter.getItemCount() > 0 ?
                    View.GONE : View.VISIBLE);
        }
        Analytics.getInstance().accomodationFilterClicked(obtainedFilter);
    }

}

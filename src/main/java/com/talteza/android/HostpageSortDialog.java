/*
 * Applies the choice from the hotel sort dialog. The hotel list is sorted by the chosen index, and
 * the sort's name, read from the base dialog, is logged to analytics.
 */
package com.talteza.android;

import android.content.Context;
import android.support.annotation.NonNull;

import com.talteza.android.quarterAct.QuarterSortDialog;
import com.talteza.android.util.analytics.Analytics;

class HostpageSortDialog extends QuarterSortDialog {
    final HostpageActivity activity;

    HostpageSortDialog(HostpageActivity activity, @NonNull Context context, int checked) {
        super(context, checked);
        this.activity = activity;
    }

    @Override
    public void onBye(int sortedBy) {
        activity.quarterListAdapter.sortHotel(sortedBy);
        Analytics.getInstance().accomodationSortClicked(getSortName());
    }
}

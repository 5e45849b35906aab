/*
 * Fills the recent-searches list from the server response and makes each entry rerun its stored
 * search. onNext puts the city adapter on the destination list and gives the recent list an
 * adapter with a click handler. The handler builds a fresh themes set and
 * DestinationResultSubscriber, copies the stored budget, trip type and dates into the activity,
 * then requests destinations. That subscriber fills the city list and settles the screen state
 * when the request ends.
 */
package com.talteza.android;

import android.view.View;

import com.talteza.android.adapter.RecentDestinationAdapter;
import com.talteza.android.model.ResponseRecentSearchesDestinations;
import com.talteza.android.util.WebUtil.TaltezaWebServiceUtil.TaltezaWebServiceUtil;

import java.util.HashSet;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

class RecentSearchesSubscriber extends Subscriber<ResponseRecentSearchesDestinations> {

    final HostpageActivity activity;

    RecentSearchesSubscriber(HostpageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(ResponseRecentSearchesDestinations findDestResult) {
        // The city adapter is attached first, so results from a tapped search land in it.
        activity.binding.destinationList.setAdapter(activity.cityListAdapter);
        RecentDestinationAdapter adapter = new RecentDestinationAdapter(cityFind -> {
            final Set themes = new HashSet();
            DestinationResultSubscriber subscriber = new DestinationResultSubscriber(this, themes);
            // Each tapped search adds its own subscriber to the activity's subscribers list.
            this.activity.subscribers.add(subscriber);

            activity.binding.money.setText(cityFind.params.maxPrice);
            // The list filters by the search's own budget and trip type.
            activity.setFlightsOnly(Integer.valueOf(cityFind.params.isFlightOnly) == 1);
            activity.applyBudget(Integer.valueOf(cityFind.params.maxPrice));
            activity.setRangeDateRecentSearch(cityFind.params.checkin, cityFind.params.checkout);

            // Results are observed on the main thread, which the subscriber's view updates need.
            TaltezaWebServiceUtil.getDestinationByParam(cityFind.params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> {
                        // On subscribe the preview, list and menu button are hidden, progress is
                        // shown and isLoading is set. The subscriber's onCompleted or onError
                        // later hides progress, clears isLoading and shows the list or empty view.
                        activity.binding.preView.setVisibility(View.GONE);
                        activity.showProgress();
                        activity.binding.destinationList.setVisibility(View.GONE);
                        activity.binding.menuFab.hideMenuButton(false);
                        this.activity.isLoading = true;
                    }).subscribe(subscriber);
        });
        adapter.setData(findDestResult.dataRecentSearches);
        activity.binding.recentSearchRV.setAdapter(adapter);


    }
}

/*
 * Turns one destination search response into list rows and filter bounds, then settles the screen
 * state when the stream ends. onNext maps each Destination to a City and records the cheapest
 * flight and total prices on the activity's destinationFilter. It also hands the cities to the
 * adapter, gathers their themes into the shared themes set, and may splice an ad row and a
 * feedback row into the shown list. onCompleted hides progress, writes the headers, copies theme
 * names from that set into the activity and shows either the list or the empty view.
 */
package com.talteza.android;

import android.util.Log;
import android.view.View;

import com.talteza.android.model.Mapper;
import com.talteza.android.model.destinationModel.City;
import com.talteza.android.model.destinationPojo.Ads;
import com.talteza.android.model.destinationPojo.Destination;
import com.talteza.android.model.destinationPojo.DestinationResult;
import com.talteza.android.model.destinationPojo.Theme;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;

class DestinationResultSubscriber extends Subscriber<DestinationResult> {
    /**
     * Used only to reach its activity, whose views, filter and adapter every callback here
     * changes.
     */
    final RecentSearchesSubscriber subscriber;
    /**
     * Raw set that onNext fills with each city's themes and onCompleted reads; the caller creates
     * a new set for each tapped search, so themes from an earlier search are not mixed in.
     */
    final Set themes;

    DestinationResultSubscriber(RecentSearchesSubscriber subscriber, Set themes) {
        this.subscriber = subscriber;
        this.themes = themes;
    }

    @Override
    public void onCompleted() {
        subscriber.activity.hideProgress();
        Runtime.getRuntime().gc();

        subscriber.activity.isLoading = false;

        subscriber.activity.binding.headerDescription.setText(subscriber.activity.destinationFilter.flightsOnly ? subscriber.activity.getString(R.string.list_of_destinations_flights_only) : subscriber.activity.getString(R.string.list_of_destinations));
        // The count is read from the adapter after onNext has added all cities.
        subscriber.activity.binding.header.setText(subscriber.activity.getString(R.string.find_a_destination_with_count, subscriber.activity.cityListAdapter.getCitiesCount()));

        // A fresh set replaces the old names, so only themes seen in this search remain, and
        // duplicate names collapse into one.
        subscriber.activity.themeNames = new HashSet<>();
        for (Theme theme : (Set<Theme>)themes)
            subscriber.activity.themeNames.add(theme.getName());

        DataUtil.setAvailableCityTags(subscriber.activity, subscriber.activity.themeNames);

        Log.d("TAG", "onCompleted: " + Arrays.toString(subscriber.activity.themeNames.toArray()));

        // Only one view is made visible here; the list was hidden when the request was subscribed.
        if (subscriber.activity.cityListAdapter.getItemCount() > 0)
            subscriber.activity.binding.destinationList.setVisibility(View.VISIBLE);
        else
            subscriber.activity.binding.emptyDataView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        subscriber.activity.hideProgress();
        subscriber.activity.isLoading = false;
        // The list stays hidden, so a failed request leaves only the empty view showing.
        subscriber.activity.binding.emptyDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(DestinationResult destinationResult) {
        List<Destination> destinations = destinationResult.getDestinations();
        List<City> cities = new ArrayList<>();

        // Starting at Integer.MAX_VALUE lets the first city set each minimum; with no destinations
        // both stay at Integer.MAX_VALUE and are written to the filter unchanged.
        int minFlightPrice = Integer.MAX_VALUE;
        int minTotalPrice = Integer.MAX_VALUE;

        for (Destination destination : destinations) {
            City city = Mapper.convertToCity(destination);

            cities.add(city);

            // Rows from a search start outside the wish list and not loading.
            city.inWishList = false;
            city.isLoading = false;

            if (city.getFlightPrice() < minFlightPrice)
                minFlightPrice = city.getFlightPrice();

            if (city.getTotalPrice() < minTotalPrice)
                minTotalPrice = city.getTotalPrice();
        }

        subscriber.activity.destinationFilter.minFlightCost = minFlightPrice;
        subscriber.activity.destinationFilter.minTotalCost = minTotalPrice;

        // Both pairs of filter fields receive the same two minima.
        subscriber.activity.destinationFilter.flightMinCost = minFlightPrice;
        subscriber.activity.destinationFilter.totalMinCost = minTotalPrice;

        subscriber.activity.cityListAdapter.addNewCities(cities);


        // Cities whose themes are null add nothing to the set.
        for (City city : cities)
            if (city.getThemes() != null)
                themes.addAll(city.getThemes());

        List<Ads> ads = destinationResult.getAds();

        if (ads != null && destinationResult.getAds().size() > 0) {
            // The ad goes in at index 5, or at the end when fewer than 5 rows are shown: with 3
            // rows shown it lands at index 3.
            int position = subscriber.activity.cityListAdapter.citiesShown.size() >= 5 ? 5 : subscriber.activity.cityListAdapter.citiesShown.size();

            // Only the first ad of the response is used.
            Ads ad = destinationResult.getAds().get(0);

            // The ad row is a City flagged with isAds, carrying the ad's text, company, image and
            // url.
            City adCity = new City(ad.getText(), -1, null, ad.getCompany(), null, ad.getImage(), false, false);
            adCity.adsUrl = ad.getUrl();

            adCity.isAds = true;
            subscriber.activity.cityListAdapter.citiesShown.add(position, adCity);


            // citiesShown was edited directly, so the adapter is told its data changed.
            subscriber.activity.cityListAdapter.notifyDataSetChanged();

        }

        long count = PrefUtil.getRunCount(subscriber.activity);
        // The feedback row appears on every fifth run count, at most once per count, and only when
        // the adapter has items: a count of 10 with a last shown count of 5 adds it, while 10 with
        // 10 does not.
        if ((count % 5 == 0) && PrefUtil.getLastShowedOnCount(subscriber.activity) != count && (subscriber.activity.cityListAdapter.getItemCount() > 0)) {
            // Same index rule as the ad; if an ad was just put at 5, this row takes 5 and pushes
            // the ad to 6.
            int position = subscriber.activity.cityListAdapter.citiesShown.size() >= 5 ? 5 : subscriber.activity.cityListAdapter.citiesShown.size();

            City city = new City(null, -1, null, null, null, null, false, false);
            city.isFeatureFeedback = true;
            subscriber.activity.cityListAdapter.citiesShown.add(position, city);
            subscriber.activity.cityListAdapter.notifyDataSetChanged();


            // When the feedback row is added the list scrolls to it; otherwise it returns to the
            // top.
            subscriber.activity.binding.destinationList.scrollToPosition(position);
        } else {
            subscriber.activity.binding.destinationList.scrollToPosition(0);
        }
    }
}

/*
 * Shows the onboarding pager full-screen and, while the user pages through it, preloads a first
 * destination search in the background. It fetches the place guessed from the device's IP and
 * keeps it in a static field of HostpageActivity. It then fills a FlightSearchParameters instance
 * from getResetInstance with that place as home and origin. Finally it asks for destinations to
 * "anywhere" and keeps the result in another HostpageActivity static field. OnboardingFragment
 * calls continueApp to move on to the prehost screen.
 */
package com.talteza.android;

import android.os.Bundle;
import android.view.View;

import com.talteza.android.dialog.DestinationFilter;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.destinationPojo.DestinationResult;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.skyscannerPojo.locationAutosuggest.Place;
import com.talteza.android.model.skyscannerPojo.locationAutosuggest.Places;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;

import java.util.Calendar;

import rx.Subscriber;

public class OnboardingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment goes straight into the window's content view, so no layout is set. Each
        // onCreate, including one after recreation, commits a fresh OnboardingFragment and starts
        // the preload again.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content,new OnboardingFragment())
                .commit();

        // hide status bar
        getWindow().getDecorView().
                setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN);

        startPreLoading();
    }

    private void startPreLoading(){
        // Failures are only printed, and onboarding goes on without preloaded data.
        WebServiceUtil.getInstance().getCurrentPlaceByIp().subscribe(
                new Subscriber<Places>() {
                    @Override
                    public void onCompleted() {
                        Runtime.getRuntime().gc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Places places) {

                        // Stored even when isSuccess is false, so anything reading this static
                        // field must check the flag itself.
                        HostpageActivity.places = places;

                        if (places.isSuccess()) {
                            // Relies on a successful response carrying at least one closest city;
                            // the first one becomes the search origin.
                            final Place place = places.getClosest_city().get(0);
                            FlightSearchParameters instance = FlightSearchParameters.getResetInstance(getApplicationContext());
                            // The 500 is used as the filter budget only when that budget is still
                            // 0.
                            initFlightSearchParameters(instance, place, place.getCity_name(), 500);

                            int budget = instance.getBudget();
                            if (instance.getOnlyFlights()) {
                                budget += 100;
                            }

                            // The filter's stops value is copied into the search filter's max
                            // stops, and its stars value is passed to the destination request
                            // below.
                            DestinationFilter destinationFilter = new DestinationFilter(
                                    null, 0, instance.getBudget(), 0, budget, null, 3, 1);
                            destinationFilter.flightsOnly = instance.getOnlyFlights();
                            instance.getFilter().setMaxStops(destinationFilter.stops);


                            // The stored user profile's email is sent along with the destination
                            // request.
                            UserProfile userProfile = DataUtil.getUserProfile(OnboardingActivity.this);
                            String email = userProfile.email;

                            WebServiceUtil.getInstance().loadAvailableCitiesToFly("anywhere",
                                    DataUtil.getLocale().getLanguage(),
                                    DataUtil.getLocale().getCountry(), instance, destinationFilter.stars, email)
                                    .subscribe(new Subscriber<DestinationResult>() {
                                        // Errors and completion of the preload are ignored; only a
                                        // delivered result has any effect.
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(DestinationResult preloadedDestinationResult) {

                                            // Overwrites any earlier preload held in the static
                                            // field.
                                            HostpageActivity.preloadedDestinationResult = preloadedDestinationResult;
                                        }
                                    });
                        }
                    }
                });
    }

    private void initFlightSearchParameters(FlightSearchParameters instance,
                                            Place place, String name, int startPrice) {
        com.talteza.android.model.searchModel.Place selectedPlace =
                new com.talteza.android.model.searchModel.Place(name);
        // Example: " ,Berlin, Germany," is trimmed, loses its leading and trailing commas to
        // become "Berlin, Germany", and yields place name "Berlin" and city name "Berlin,
        // Germany". A name without a comma is left untouched, and setPlaceName/setCityName are not
        // called.
        if (name.contains(",")) {

            name = name.trim();
            // The length guard stops both loops once two or fewer characters remain, so a short
            // name such as "a," is kept as is.
            while (name.startsWith(",") && name.length() > 2) {
                name = name.substring(name.indexOf(",") + 1).trim();
            }
            while (name.endsWith(",") && name.length() > 2) {
                name = name.substring(0, name.lastIndexOf(",")).trim();
            }

            String placeName, cityName;
            if (name.contains(",")) {
                placeName = name.substring(0, name.indexOf(",")).trim();
                cityName = name;
            } else {
                placeName = name;
                cityName = name;
            }
            selectedPlace.setPlaceName(placeName);
            selectedPlace.setCityName(cityName);
        }

        // The home place gets the cleaned name, while selectedPlace was built from the raw name
        // and only its place and city names were updated.
        instance.setHomePlace(new com.talteza.android.model.searchModel.Place(name));
        instance.setSingleOriginalPlace(selectedPlace);

        Calendar[] calendars = HostpageActivity.getCalendarDefault();
        // The default dates from HostpageActivity are applied only where no date is set yet.
        if (instance.getDepartureDate() == null) {
            instance.setDepartureDate(calendars[0]);
        }
        if (instance.getReturnDate() == null) {
            instance.setReturnDate(calendars[1]);
        }
        if (instance.getFilter().getBudget() == 0) {
            instance.getFilter().setBudget(startPrice);
        }
        instance.setOnlyFlights(false);
        instance.setPlaceFromAutosuggest(place);
    }

    /**
     * Finishing keeps the back button from returning to onboarding.
     */
    public void continueApp() {

        PrehostActivity.start(this);

        finish();
    }
}

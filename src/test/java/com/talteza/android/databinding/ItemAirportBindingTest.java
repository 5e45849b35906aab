package com.talteza.android.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.talteza.android.R;
import com.talteza.android.model.flightModel.NearestAirPort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Inflates item_airport through DataBindingUtil and checks that the airport set on its binding
 * reaches the views: the layout's tags, R, the mapper and the binding runtime have to agree.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemAirportBindingTest {

    @Test
    public void airportIsBoundToTheViews() {
        ItemAirportBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.item_airport, null, false);
        assertNotNull(binding.icon);
        // Binding the root again, as the adapters' view holders do, gives the same binding.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));

        binding.setAirport(airport("Paris Charles de Gaulle", "Paris", "France", "CDG-sky", "25 km", "35 min"));
        binding.executePendingBindings();
        assertEquals("CDG", binding.airportItmAirportCode.getText().toString());
        assertEquals("Paris Charles de Gaulle", binding.airportItmAirportName.getText().toString());
        assertEquals("Paris, France", binding.airportItmCityName.getText().toString());
        assertEquals("35 min, 25 km", binding.airportItmDistance.getText().toString());

        // A new airport reaches the views on the next pass of the main looper.
        binding.setAirport(airport("Heathrow", "London", "United Kingdom", "LHR-sky", "23 km", "40 min"));
        ShadowLooper.idleMainLooper();
        assertEquals("LHR", binding.airportItmAirportCode.getText().toString());
        assertEquals("Heathrow", binding.airportItmAirportName.getText().toString());
        assertEquals("London, United Kingdom", binding.airportItmCityName.getText().toString());
        assertEquals("40 min, 23 km", binding.airportItmDistance.getText().toString());
    }

    private static NearestAirPort.ClosestAirportsBean airport(String name, String city, String country,
            String skyscannerId, String distance, String travelTime) {
        NearestAirPort.ClosestAirportsBean airport = new NearestAirPort.ClosestAirportsBean();
        airport.setAirport_name(name);
        airport.setCity_name(city);
        airport.setCountry_name(country);
        airport.setSkyscanner_airport_id(skyscannerId);
        airport.setAirport_distance(distance);
        airport.setAirport_travel_time(travelTime);
        return airport;
    }
}

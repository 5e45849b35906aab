/*
 * Groups popular cities by country and turns them into a lookup from country name to a display
 * string of its cities.
 */
package com.talteza.android.model.popCityPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopularCities {

    @SerializedName("popularCities")
    @Expose
    public List<PopularCity> popularCities = new ArrayList<>();

    /**
     * A later entry with the same country name replaces an earlier one. A null countryName becomes
     * a null key, which HashMap accepts.
     */
    public Map<String, String> getPopularCitiesMap(){
        Map<String, String> citiesMap = new HashMap<>();
        for (PopularCity city : popularCities){
            citiesMap.put(city.countryName, city.getCitiesStr());
        }
        return citiesMap;
    }

}

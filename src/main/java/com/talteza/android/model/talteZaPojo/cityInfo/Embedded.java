/*
 * Gson-mapped embedded block holding city and account lists, with a helper that indexes the cities
 * by skyCode.
 */
package com.talteza.android.model.talteZaPojo.cityInfo;

import com.talteza.android.model.talteZaPojo.UserProfile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Embedded {
    @Expose
    @SerializedName("cities")
    public List<CityTaltezaInfo> cities = new ArrayList<>();

    @Expose
    @SerializedName("accounts")
    public List<UserProfile> accounts;

    /**
     * Builds a new HashMap on each call. When two cities share a skyCode, the later one in the
     * list wins, and a null skyCode becomes a null key.
     */
    public Map<String, CityTaltezaInfo> getCitiesAsMap(){
        Map<String, CityTaltezaInfo> citiesMap = new HashMap<>();

        if (cities.isEmpty()){
            return citiesMap;
        }

        for (CityTaltezaInfo city: cities){
            citiesMap.put(city.skyCode,city);
        }

        return citiesMap;
    }
}

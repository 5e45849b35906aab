package com.talteza.android.model.skyscannerPojo.locationAutosuggest;

import java.util.List;

/**
 * Answer of the place-by-IP lookup: the closest cities, nearest first.
 */
public class Places {

    public String result;
    public String reason;
    public List<Place> closest_city;

    /**
     * Success needs the result "success" and at least one city.
     */
    public boolean isSuccess() {
        return "success".equals(result) && closest_city != null && !closest_city.isEmpty();
    }

    public List<Place> getClosest_city() {
        return closest_city;
    }
}

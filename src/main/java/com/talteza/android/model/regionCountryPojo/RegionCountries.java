package com.talteza.android.model.regionCountryPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The countries of the regions asset, read from a bare JSON array.
 */
public class RegionCountries extends ArrayList<Country> {

    /**
     * Country name to region name, e.g. "France" to "Europe".
     */
    public Map<String, String> getCountriesByRegion() {
        Map<String, String> map = new HashMap<>();
        for (Country country : this) {
            map.put(country.name, country.region);
        }
        return map;
    }
}

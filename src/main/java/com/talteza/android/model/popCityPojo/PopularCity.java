/*
 * One country with its popular city names, which getCitiesStr joins for display.
 */
package com.talteza.android.model.popCityPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PopularCity {

    @SerializedName("countryName")
    @Expose
    public String countryName;
    @SerializedName("cities")
    @Expose
    public List<String> cities = new ArrayList<>();

    /**
     * Each city gets ",\n" after it, then everything from the last comma on is cut, so
     * ["Rome","Milan"] gives "Rome,\nMilan". An empty list has no comma, so delete is given -1 and
     * throws StringIndexOutOfBoundsException.
     */
    public String getCitiesStr() {
        StringBuilder citiesStr = new StringBuilder(30);
        for (String city : cities) {
            citiesStr.append(city);
            citiesStr.append(",\n");
        }
        citiesStr.delete(citiesStr.lastIndexOf(","), citiesStr.length());
        return citiesStr.toString();
    }

}

/*
 * Latitude and longitude of a geocode result as boxed doubles, so a missing key stays null rather
 * than zero.
 */
package com.talteza.android.model.googleGeocodePojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {
    @SerializedName("lat")
    @Expose
    public Double lat;
    @SerializedName("lng")
    @Expose
    public Double lng;
}

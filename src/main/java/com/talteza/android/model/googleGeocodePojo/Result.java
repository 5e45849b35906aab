/*
 * One geocode result as Gson maps it: the formatted address text plus its geometry, which holds
 * the coordinates.
 */
package com.talteza.android.model.googleGeocodePojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("formatted_address")
    @Expose
    public String formattedAddress;
    @SerializedName("geometry")
    @Expose
    public Geometry geometry;
}

/*
 * Wraps the location point of a geocode result under the "geometry" key.
 */
package com.talteza.android.model.googleGeocodePojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry {
    @SerializedName("location")
    @Expose
    public Location location;
}

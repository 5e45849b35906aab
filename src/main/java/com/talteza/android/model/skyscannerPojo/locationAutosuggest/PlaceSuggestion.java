package com.talteza.android.model.skyscannerPojo.locationAutosuggest;

import com.google.gson.annotations.SerializedName;

/**
 * A place suggestion: a city or an airport with its coordinates.
 */
public class PlaceSuggestion {

    /**
     * "city" or "airport".
     */
    @SerializedName("kind")
    public String kind;

    @SerializedName("long_name")
    public String longName;

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    public String getKind() {
        return kind;
    }

    public String getLongName() {
        return longName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * The text shown in suggestion lists.
     */
    @Override
    public String toString() {
        return longName;
    }
}

/*
 * Holds one place suggestion read from JSON, keeping every id as a string; toString joins the
 * place and country names.
 */
package com.talteza.android.model.skyscannerPojo.locationAutosuggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//Search result of a location autosuggestions service
public class PlaceDto {


    @SerializedName("PlaceId")
    @Expose
    public String placeId;

    @SerializedName("PlaceName")
    @Expose
    public String placeName;

    @SerializedName("CountryId")
    @Expose
    public String countryId;

    @SerializedName("CountryName")
    @Expose
    public String countryName;

    @SerializedName("CityId")
    @Expose
    public String cityId;


    /**
     * Gives "placeName, countryName", e.g. "Paris, France"; a null part appears as the text
     * "null".
     */
    @Override
    public String toString() {
        return this.placeName + ", " + this.countryName;
    }
}

/*
 * One place that quote legs point at, read from JSON. Its Integer placeId is the value held in
 * QuoteLeg.originPlaceId and destinationPlaceId, and getQuotePlacesAsMap keys places by it.
 */
package com.talteza.android.model.skyscannerPojo.flightsToAnywhere;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuotePlace {

    @SerializedName("PlaceId")
    @Expose
    public Integer placeId;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Type")
    @Expose
    public String type;
    @SerializedName("SkyscannerCode")
    @Expose
    public String skyscannerCode;
    @SerializedName("CityName")
    @Expose
    public String cityName;
    @SerializedName("CityId")
    @Expose
    public String cityId;
    @SerializedName("CountryName")
    @Expose
    public String countryName;

}

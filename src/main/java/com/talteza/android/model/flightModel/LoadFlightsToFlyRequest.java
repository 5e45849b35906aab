/*
 * Request body asking for flights to one destination place code, sent with the caller's locale
 * language and country and the flight search parameters. Gson writes each field under its
 * SerializedName key.
 */
package com.talteza.android.model.flightModel;

import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadFlightsToFlyRequest {

    @SerializedName("destinationPlaceCode")
    @Expose
    public String destinationPlaceCode;

    @SerializedName("localeLanguage")
    @Expose
    public String localeLanguage;

    @SerializedName("localeCountry")
    @Expose
    public String localeCountry;

    @SerializedName("flightSearchParameters")
    @Expose
    public FlightSearchParameters flightSearchParameters;

    /**
     * Stores the arguments as given; nulls are not rejected.
     */
    public LoadFlightsToFlyRequest(String destinationPlaceCode, String localeLanguage, String localeCountry, FlightSearchParameters flightSearchParameters) {
        this.destinationPlaceCode = destinationPlaceCode;
        this.localeLanguage = localeLanguage;
        this.localeCountry = localeCountry;
        this.flightSearchParameters = flightSearchParameters;
    }
}

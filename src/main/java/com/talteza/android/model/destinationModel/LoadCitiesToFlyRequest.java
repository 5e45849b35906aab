/*
 * Request body asking for cities in a destination country, sent with the caller's locale language
 * and country and the flight search parameters. Gson writes each field under its SerializedName
 * key; @Expose matters only to a Gson set to skip unexposed fields.
 */
package com.talteza.android.model.destinationModel;

import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadCitiesToFlyRequest {

    @SerializedName("destinationCountryCode")
    @Expose
    public String destinationCountryCode;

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
     * Stores the arguments as given, with no checks.
     */
    public LoadCitiesToFlyRequest(String destinationCountryCode, String localeLanguage, String localeCountry, FlightSearchParameters flightSearchParameters) {
        this.destinationCountryCode = destinationCountryCode;
        this.localeLanguage = localeLanguage;
        this.localeCountry = localeCountry;
        this.flightSearchParameters = flightSearchParameters;
    }
}

/*
 * Gson data object for the search parameters in a polling response: market settings (country,
 * currency, locale), traveller counts and the two place codes, each read from the JSON key named
 * in its annotation.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Query {

    @SerializedName("Country")
    @Expose
    public String country;
    @SerializedName("Currency")
    @Expose
    public String currency;
    @SerializedName("Locale")
    @Expose
    public String locale;
    /**
     * Boxed Integer, so a count missing from the JSON stays null rather than 0; check before
     * unboxing.
     */
    @SerializedName("Adults")
    @Expose
    public Integer adults;
    @SerializedName("Children")
    @Expose
    public Integer children;
    @SerializedName("Infants")
    @Expose
    public Integer infants;
    @SerializedName("OriginPlace")
    @Expose
    public String originPlace;
    @SerializedName("DestinationPlace")
    @Expose
    public String destinationPlace;
}

/*
 * Top-level result read from JSON into lists of quotes, places, carriers and currencies; each list
 * starts empty, so a key absent from the JSON still leaves an empty list. Quote legs refer to
 * places by integer id, and getQuotePlacesAsMap builds the lookup for those ids.
 */
package com.talteza.android.model.skyscannerPojo.flightsToAnywhere;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talteza.android.model.skyscannerPojo.pollingTheSession.Carrier;
import com.talteza.android.model.skyscannerPojo.pollingTheSession.Currency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightsToAnywhere {

    @SerializedName("Quotes")
    @Expose
    public List<Quote> quotes = new ArrayList<Quote>();
    @SerializedName("Places")
    @Expose
    public List<QuotePlace> quotePlaces = new ArrayList<QuotePlace>();
    @SerializedName("Carriers")
    @Expose
    public List<Carrier> carriers = new ArrayList<Carrier>();
    @SerializedName("Currencies")
    @Expose
    public List<Currency> currencies = new ArrayList<Currency>();

    /**
     * Prints only the quotes; places, carriers and currencies are left out of the text.
     */
    @Override
    public String toString() {
        return quotes.toString();
    }

    /**
     * Builds a new HashMap on each call: an empty place list gives an empty map, and when two
     * places share a placeId the later one replaces the earlier.
     */
    public Map<Integer, QuotePlace> getQuotePlacesAsMap() {
        Map<Integer, QuotePlace> quotePlacesMap = new HashMap<>();

        for (QuotePlace quotePlace : quotePlaces) {
            quotePlacesMap.put(quotePlace.placeId, quotePlace);
        }

        return quotePlacesMap;
    }
}

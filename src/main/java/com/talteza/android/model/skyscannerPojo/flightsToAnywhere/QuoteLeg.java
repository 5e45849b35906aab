/*
 * One direction of a quote, with carrier ids, origin and destination place ids and a departure
 * date string, as read from JSON.
 */
package com.talteza.android.model.skyscannerPojo.flightsToAnywhere;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuoteLeg {

    @SerializedName("CarrierIds")
    @Expose
    public List<Object> carrierIds = new ArrayList<Object>();
    @SerializedName("OriginId")
    @Expose
    public Integer originPlaceId;
    @SerializedName("DestinationId")
    @Expose
    public Integer destinationPlaceId;
    @SerializedName("DepartureDate")
    @Expose
    public String departureDate;

    /**
     * No serialized name; the QuotePlace for each id can be looked up in the map from
     * FlightsToAnywhere.getQuotePlacesAsMap.
     */
    public QuotePlace originPlace;
    public QuotePlace destinationPlace;

}

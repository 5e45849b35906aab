/*
 * Gson data object for one flight segment in a polling response, with JSON keys mapped by the
 * annotations.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Segment {

    @SerializedName("Id")
    @Expose
    public Integer id;
    /**
     * Stations and carriers are Integer ids, the same key type as SkyFlight.getPlacesAsMap and
     * getCarriersAsMap, so they can be resolved there.
     */
    @SerializedName("OriginStation")
    @Expose
    public Integer originStation;
    @SerializedName("DestinationStation")
    @Expose
    public Integer destinationStation;
    /**
     * Kept as the raw JSON text; nothing here parses it, so any time zone or format handling falls
     * to the caller.
     */
    @SerializedName("DepartureDateTime")
    @Expose
    public String departureDateTime;
    @SerializedName("ArrivalDateTime")
    @Expose
    public String arrivalDateTime;
    @SerializedName("Carrier")
    @Expose
    public Integer carrier;
    @SerializedName("OperatingCarrier")
    @Expose
    public Integer operatingCarrier;
    /**
     * The unit is whatever the JSON carries; no conversion happens here.
     */
    @SerializedName("Duration")
    @Expose
    public Integer duration;
    @SerializedName("FlightNumber")
    @Expose
    public String flightNumber;
    @SerializedName("Directionality")
    @Expose
    public String directionality;
}

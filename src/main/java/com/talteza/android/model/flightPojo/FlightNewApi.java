/*
 * Holds one flight offer as Gson reads it from JSON: the selling agent, total price and booking
 * link, plus an outbound and an inbound leg. Each leg has a departure and arrival time, locations,
 * carrier, stop count and duration. SerializedName maps each snake_case key to a camelCase field,
 * and since every field carries Expose, all of them are mapped whether or not the Gson instance
 * filters on that annotation. There is no logic beyond plain getters and setters, so any parsing
 * or formatting of these values happens in the code that reads them.
 */
package com.talteza.android.model.flightPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightNewApi {

    /**
     * Link for booking this offer, kept as the raw string from the response with no check that it
     * is present or well formed.
     */
    @SerializedName("url_booking")
    @Expose
    private String urlBooking;
    @SerializedName("agent_name")
    @Expose
    private String agentName;
    @SerializedName("agent_image_url")
    @Expose
    private String agentImageUrl;
    /**
     * The price is a primitive double, so a missing or null flight_price key leaves 0.0, which
     * cannot be told apart from a real zero price.
     */
    @SerializedName("flight_price")
    @Expose
    private double flightPrice;

    /**
     * Date-times stay as strings; nothing here parses them or applies a time zone, so their format
     * is whatever the response sends.
     */
    @SerializedName("outbound_departure_datetime")
    @Expose
    private String outboundDepartureDatetime;

    @SerializedName("inbound_departure_datetime")
    @Expose
    private String inboundDepartureDatetime;

    @SerializedName("outbound_arrival_datetime")
    @Expose
    private String outboundArrivalDatetime;
    /**
     * Like the other int fields, outbound_duration defaults to 0 when the key is absent.
     */
    @SerializedName("outbound_duration")
    @Expose
    private int outboundDuration;
    @SerializedName("outbound_carrier_image_url")
    @Expose
    private String outboundCarrierImageUrl;
    @SerializedName("outbound_carrier_name")
    @Expose
    private String outboundCarrierName;


    /**
     * A value of 0 can mean either no stops or a missing key, since the field is a primitive int.
     */
    @SerializedName("outbound_stops")
    @Expose
    private int outboundStops;
    /**
     * Gson builds these nested objects recursively, and they stay null when their key is absent,
     * unlike the int and double fields.
     */
    @SerializedName("outbound_departure_location")
    @Expose
    private Location outboundDepartureLocation;
    @SerializedName("outbound_arrival_location")
    @Expose
    private Location outboundArrivalLocation;
    /**
     * The inbound fields mirror the outbound ones; if the response omits the inbound leg, these
     * stay at null or 0.
     */
    @SerializedName("inbound_departure_location")
    @Expose
    private Location inboundDepartureLocation;
    @SerializedName("inbound_stops")
    @Expose
    private int inboundStops;
    @SerializedName("inbound_arrival_location")
    @Expose
    private Location inboundArrivalLocation;
    @SerializedName("inbound_arrival_datetime")
    @Expose
    private String inboundArrivalDatetime;
    @SerializedName("inbound_carrier_name")
    @Expose
    private String inboundCarrierName;

    @SerializedName("inbound_carrier_image_url")
    @Expose
    private String inboundCarrierImageUrl;
    @SerializedName("inbound_duration")
    @Expose
    private int inboundDuration;

    /**
     * Getters return the stored references directly, and setters replace a field without
     * validation, so a caller can store any value, including null for object fields.
     */
    public String getOutboundDepartureDatetime() {
        return outboundDepartureDatetime;
    }

    public void setOutboundDepartureDatetime(String outboundDepartureDatetime) {
        this.outboundDepartureDatetime = outboundDepartureDatetime;
    }

    public String getInboundDepartureDatetime() {
        return inboundDepartureDatetime;
    }

    public void setInboundDepartureDatetime(String inboundDepartureDatetime) {
        this.inboundDepartureDatetime = inboundDepartureDatetime;
    }

    public Location getOutboundDepartureLocation() {
        return outboundDepartureLocation;
    }

    public void setOutboundDepartureLocation(Location outboundDepartureLocation) {
        this.outboundDepartureLocation = outboundDepartureLocation;
    }

    public String getOutboundArrivalDatetime() {
        return outboundArrivalDatetime;
    }

    public void setOutboundArrivalDatetime(String outboundArrivalDatetime) {
        this.outboundArrivalDatetime = outboundArrivalDatetime;
    }

    /**
     * Returns the raw double with no currency or rounding applied.
     */
    public double getFlightPrice() {
        return flightPrice;
    }

    public void setFlightPrice(double flightPrice) {
        this.flightPrice = flightPrice;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public int getOutboundDuration() {
        return outboundDuration;
    }

    public void setOutboundDuration(int outboundDuration) {
        this.outboundDuration = outboundDuration;
    }

    public String getOutboundCarrierImageUrl() {
        return outboundCarrierImageUrl;
    }

    public void setOutboundCarrierImageUrl(String outboundCarrierImageUrl) {
        this.outboundCarrierImageUrl = outboundCarrierImageUrl;
    }

    public int getOutboundStops() {
        return outboundStops;
    }

    public void setOutboundStops(int outboundStops) {
        this.outboundStops = outboundStops;
    }

    public Location getOutboundArrivalLocation() {
        return outboundArrivalLocation;
    }

    public void setOutboundArrivalLocation(Location outboundArrivalLocation) {
        this.outboundArrivalLocation = outboundArrivalLocation;
    }

    public Location getInboundDepartureLocation() {
        return inboundDepartureLocation;
    }

    public void setInboundDepartureLocation(Location inboundDepartureLocation) {
        this.inboundDepartureLocation = inboundDepartureLocation;
    }

    public int getInboundStops() {
        return inboundStops;
    }

    public void setInboundStops(int inboundStops) {
        this.inboundStops = inboundStops;
    }

    public Location getInboundArrivalLocation() {
        return inboundArrivalLocation;
    }

    public void setInboundArrivalLocation(Location inboundArrivalLocation) {
        this.inboundArrivalLocation = inboundArrivalLocation;
    }

    public String getInboundArrivalDatetime() {
        return inboundArrivalDatetime;
    }

    public void setInboundArrivalDatetime(String inboundArrivalDatetime) {
        this.inboundArrivalDatetime = inboundArrivalDatetime;
    }

    public String getInboundCarrierName() {
        return inboundCarrierName;
    }

    public void setInboundCarrierName(String inboundCarrierName) {
        this.inboundCarrierName = inboundCarrierName;
    }

    public String getOutboundCarrierName() {
        return outboundCarrierName;
    }

    public void setOutboundCarrierName(String outboundCarrierName) {
        this.outboundCarrierName = outboundCarrierName;
    }

    public String getUrlBooking() {
        return urlBooking;
    }

    public void setUrlBooking(String urlBooking) {
        this.urlBooking = urlBooking;
    }

    public String getAgentImageUrl() {
        return agentImageUrl;
    }

    public void setAgentImageUrl(String agentImageUrl) {
        this.agentImageUrl = agentImageUrl;
    }

    public String getInboundCarrierImageUrl() {
        return inboundCarrierImageUrl;
    }

    public void setInboundCarrierImageUrl(String inboundCarrierImageUrl) {
        this.inboundCarrierImageUrl = inboundCarrierImageUrl;
    }

    public int getInboundDuration() {
        return inboundDuration;
    }

    /**
     * The unit of the durations is not set here; it is whatever the response uses.
     */
    public void setInboundDuration(int inboundDuration) {
        this.inboundDuration = inboundDuration;
    }
}

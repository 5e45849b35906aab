/*
 * Converts API response objects into the app's City and Flight models. convertToCity copies a
 * destination record's fields into a City. convertToFlight splits one flat FlightNewApi record
 * into a single TravelAgent and separate outbound and inbound Leg objects, each with its own
 * Carrier and its own origin and destination Place. Both public methods catch every exception, log
 * it, and return whatever was built so far instead of throwing.
 */
package com.talteza.android.model;

import android.support.annotation.NonNull;

import com.talteza.android.model.destinationModel.City;
import com.talteza.android.model.flightModel.Flight;
import com.talteza.android.model.flightModel.TravelAgent;
import com.talteza.android.model.flightPojo.FlightNewApi;
import com.talteza.android.model.flightPojo.Location;
import com.talteza.android.model.skyscannerPojo.pollingTheSession.Carrier;
import com.talteza.android.model.skyscannerPojo.pollingTheSession.Leg;
import com.talteza.android.model.skyscannerPojo.pollingTheSession.Place;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class Mapper {
    /**
     * Always throws, so the class is used only through its static methods, even when this
     * constructor is reached by reflection.
     */
    private Mapper(){
        throw new AssertionError("Utility class can't have instance");
    }

    public static City convertToCity(com.talteza.android.model.destinationPojo.Destination destination) {
        // Stays null if destination is null or the constructor throws. If a later setter throws,
        // the partly filled City is returned.
        City city = null;
        try {
            city = new City(destination.getCityName(), destination.getFlightPrice(), destination.getSkyscannerCityId(),
                    destination.getCountryName(), destination.getCountryId(), destination.getUrlImage(), false, false);
            city.setTotalPrice(destination.getTotalPrice());
            city.setHotelPrice(destination.getHotelPrice());
            city.setThemes(destination.getThemes());
        } catch (Exception ex) {
            Logger.e(ex, "Can't make City");
        }

        return city;
    }

    public static Flight convertToFlight(FlightNewApi flightNewApi) {
        Flight flight = null;
        try {
            // This is assigned before anything else, so a failure in the helpers below returns
            // this Flight with its remaining fields unset rather than null. For example, a null
            // flightNewApi leaves agents, outbound and inbound all null.
            flight = new Flight();
            // The flat source record carries one agent, so this list always has exactly one entry.
            List<TravelAgent> agentsList = new ArrayList<>();
            agentsList.add(getTravelAgent(flightNewApi));
            flight.agents = agentsList;
            flight.outbound = getOutBoundLeg(flightNewApi);
            flight.inbound = getInBoundLeg(flightNewApi);
        } catch (Exception ex) {
            Logger.e(ex, "Can't make Flight");
        }

        return flight;
    }

    /**
     * Builds a fresh Leg with new Carrier and Place objects from the inbound getters;
     * getOutBoundLeg mirrors it field for field with the outbound getters.
     */
    @NonNull
    private static Leg getInBoundLeg(FlightNewApi flightNewApi) {
        Leg inboundLeg = new Leg();
        List<Integer> stops = new ArrayList<>();
        Carrier carrier = new Carrier();
        Place originStationPlace = new Place();
        Place destinationStationPlace = new Place();
        inboundLeg.departure = flightNewApi.getInboundDepartureDatetime();
        inboundLeg.arrival = flightNewApi.getInboundArrivalDatetime();
        inboundLeg.duration = flightNewApi.getInboundDuration();
        // The source gives only a stop count, so the stop list is that many entries of 0. A count
        // of 2 gives [0, 0], and a count of 0 or a negative count gives an empty list.
        for (int i = 0; i < flightNewApi.getInboundStops(); i++)
            stops.add(0);
        inboundLeg.stops = stops;
        carrier.name = flightNewApi.getInboundCarrierName();
        carrier.imageUrl = flightNewApi.getInboundCarrierImageUrl();
        inboundLeg.carrier = carrier;
        fillPlace(originStationPlace, flightNewApi.getInboundDepartureLocation());
        fillPlace(destinationStationPlace, flightNewApi.getInboundArrivalLocation());
        inboundLeg.originStationPlace = originStationPlace;
        inboundLeg.destinationStationPlace = destinationStationPlace;
        return inboundLeg;
    }

    @NonNull
    private static Leg getOutBoundLeg(FlightNewApi flightNewApi) {
        Leg outboundLeg = new Leg();
        List<Integer> stops = new ArrayList<>();
        Carrier carrierOut = new Carrier();
        Place originOutStationPlace = new Place();
        Place destinationOutStationPlace = new Place();
        outboundLeg.departure = flightNewApi.getOutboundDepartureDatetime();
        outboundLeg.arrival = flightNewApi.getOutboundArrivalDatetime();
        outboundLeg.duration = flightNewApi.getOutboundDuration();
        // Same count-to-list expansion as the inbound leg.
        for (int i = 0; i < flightNewApi.getOutboundStops(); i++)
            stops.add(0);
        outboundLeg.stops = stops;
        carrierOut.name = flightNewApi.getOutboundCarrierName();
        carrierOut.imageUrl = flightNewApi.getOutboundCarrierImageUrl();
        outboundLeg.carrier = carrierOut;
        fillPlace(originOutStationPlace, flightNewApi.getOutboundDepartureLocation());
        fillPlace(destinationOutStationPlace, flightNewApi.getOutboundArrivalLocation());
        outboundLeg.originStationPlace = originOutStationPlace;
        outboundLeg.destinationStationPlace = destinationOutStationPlace;
        return outboundLeg;
    }

    /**
     * Maps agent name, image, booking URL and flight price onto one TravelAgent.
     */
    @NonNull
    private static TravelAgent getTravelAgent(FlightNewApi flightNewApi) {
        TravelAgent travelAgent = new TravelAgent();
        travelAgent.name = flightNewApi.getAgentName();
        travelAgent.imageUrl = flightNewApi.getAgentImageUrl();
        travelAgent.deepLink = flightNewApi.getUrlBooking();
        travelAgent.price = flightNewApi.getFlightPrice();
        return travelAgent;
    }

    /**
     * Writes the location's name into both cityName and name. A null location throws here, and
     * convertToFlight catches that.
     */
    private static void fillPlace(Place place, Location location) {
        place.id = location.getId();
        place.parentId = location.getParentId();
        place.code = location.getCode();
        place.type = location.getType();
        place.cityName = location.getName();
        place.name = location.getName();
    }
}

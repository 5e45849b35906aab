/*
 * Gson root object for a polling response: session key, the echoed query, and flat lists of
 * itineraries, legs, segments, carriers, agents, places and currencies. The four getXAsMap helpers
 * turn a list into a map keyed by each element's id. Callers can then resolve the ids held in
 * other records without scanning. Every helper builds a fresh HashMap from the current list on
 * each call, so callers doing many lookups should keep the returned map.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkyFlight {

    @SerializedName("SessionKey")
    @Expose
    public String sessionKey;
    @SerializedName("Query")
    @Expose
    public Query query;
    /**
     * Starts as an empty list, so a response without this key leaves an empty list instead of
     * null; the same holds for the lists below.
     */
    @SerializedName("Itineraries")
    @Expose
    public List<Itinerary> itineraries = new ArrayList<Itinerary>();
    @SerializedName("Legs")
    @Expose
    public List<Leg> legs = new ArrayList<Leg>();
    @SerializedName("Segments")
    @Expose
    public List<Segment> segments = new ArrayList<Segment>();
    @SerializedName("Carriers")
    @Expose
    public List<Carrier> carriers = new ArrayList<Carrier>();
    @SerializedName("Agents")
    @Expose
    public List<Agent> agents = new ArrayList<Agent>();
    @SerializedName("Places")
    @Expose
    public List<Place> places = new ArrayList<Place>();
    @SerializedName("Currencies")
    @Expose
    public List<Currency> currencies = new ArrayList<Currency>();

    /**
     * Keyed by the String leg id, unlike the Integer keys of the other maps. A repeated id keeps
     * the last leg in list order, and a null element in the list throws NullPointerException.
     */
    public Map<String, Leg> getLegsAsMap() {
        Map<String, Leg> legMap = new HashMap<>();
        for (Leg leg : legs) {
            legMap.put(leg.id, leg);
        }
        return legMap;
    }

    /**
     * Each helper runs in one pass over its list. An empty list yields an empty map, and a null id
     * is stored under the null key, which HashMap allows.
     */
    public Map<Integer, Carrier> getCarriersAsMap() {
        Map<Integer, Carrier> carrierMap = new HashMap<>();
        for (Carrier carrier : carriers) {
            carrierMap.put(carrier.id, carrier);
        }
        return carrierMap;
    }

    public Map<Integer, Agent> getAgentsAsMap() {
        Map<Integer, Agent> agentMap = new HashMap<>();
        for (Agent agent : agents) {
            agentMap.put(agent.id, agent);
        }
        return agentMap;
    }

    public Map<Integer, Place> getPlacesAsMap() {
        Map<Integer, Place> placeMap = new HashMap<>();
        for (Place place : places) {
            placeMap.put(place.id, place);
        }
        return placeMap;
    }
}

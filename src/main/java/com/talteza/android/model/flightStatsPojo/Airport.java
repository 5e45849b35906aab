/*
 * Holds one airport as Gson reads it from the response, plus a distance field that is filled
 * locally rather than from JSON. setDistanceFrom computes the great-circle distance to a point and
 * stores it in whole kilometres. compareAirportRemoteness reads that field, so setDistanceFrom
 * must be called on both airports first. getClassification and isOk decide which airports qualify,
 * and getAirportAsPlace converts one into a Place.
 */
package com.talteza.android.model.flightStatsPojo;

import com.talteza.android.model.searchModel.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// res object in the airport API
public class Airport {

    @SerializedName("fs")
    @Expose
    public String fs;
    @SerializedName("iata")
    @Expose
    public String iata;
    @SerializedName("icao")
    @Expose
    public String icao;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("cityCode")
    @Expose
    public String cityCode;
    @SerializedName("countryCode")
    @Expose
    public String countryCode;
    @SerializedName("countryName")
    @Expose
    public String countryName;
    @SerializedName("regionName")
    @Expose
    public String regionName;
    @SerializedName("timeZoneRegionName")
    @Expose
    public String timeZoneRegionName;
    @SerializedName("weatherUrl")
    @Expose
    public String weatherUrl;
    @SerializedName("localTime")
    @Expose
    public String localTime;
    @SerializedName("utcOffsetHours")
    @Expose
    public Double utcOffsetHours;
    @SerializedName("latitude")
    @Expose
    public Double latitude;
    @SerializedName("longitude")
    @Expose
    public Double longitude;
    @SerializedName("elevationFeet")
    @Expose
    public Integer elevationFeet;
    @SerializedName("classification")
    @Expose
    public Integer classification;
    @SerializedName("active")
    @Expose
    public Boolean active;
    @SerializedName("delayIndexUrl")
    @Expose
    public String delayIndexUrl;


    /**
     * Null until setDistanceFrom runs.
     */
    public Integer distance;

    public Integer getClassification() {
        // A missing classification counts as 5, which sorts after 1 to 4 and fails isOk.
        return classification == null ? 5 : classification;
    }

    public void setDistanceFrom(LatLng latLng) {
        // Metres are truncated to an int and then integer-divided, so 15999.7 m becomes 15999 and
        // then 15 km.
        distance = distFrom(latLng).intValue() / 1000;
    }

    public Place getAirportAsPlace() {
        return new Place(name,iata,city,cityCode,countryName,countryCode,"");
    }

    /**
     * These return results in the shape of a Comparator, so they can serve as method references
     * when sorting airports.
     */
    public static Integer compareAirportClassification(Airport ap1, Airport ap2) {
        return ap1.getClassification().compareTo(ap2.getClassification());
    }

    public static Integer compareAirportRemoteness(Airport ap1, Airport ap2) {
        return ap1.distance.compareTo(ap2.distance);
    }

    /**
     * Applies the haversine formula on a sphere of radius 6371000 metres, using this airport's
     * latitude and longitude as the first point, and returns metres as a float.
     */
    private Float distFrom(LatLng latLng) {
        double earthRadius = 6371000; //meters
        double dLat = Math.toRadians(latLng.latitude - latitude);
        double dLng = Math.toRadians(latLng.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(latLng.latitude)) *
                        Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return (float) (earthRadius * c);
    }

    //return true if the airport has an iata code, a classification of at most 4 and is active
    public boolean isOk() {
        if (iata == null) return false;
        if (iata.isEmpty()) return false;
        if (getClassification() > 4) return false;
        if (!active) return false; //airport is not active anymore
        return true;
    }
}

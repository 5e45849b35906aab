/*
 * Reply of a nearest-airport lookup: a result status, a reason and a list of airport entries.
 * isSuccess gates use of the list, and each entry can turn itself into a Place or a short info
 * line. The fields have no annotations, so any name-based JSON mapping uses their spelling as it
 * is.
 */
package com.talteza.android.model.flightModel;

import android.text.TextUtils;

import com.talteza.android.model.searchModel.Place;

import java.util.List;

public class NearestAirPort {

    private String result;
    private String reason;
    private List<ClosestAirportsBean> closest_airports;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<ClosestAirportsBean> getClosest_airports() {
        return closest_airports;
    }

    public void setClosest_airports(List<ClosestAirportsBean> closest_airports) {
        this.closest_airports = closest_airports;
    }

    /**
     * TextUtils.equals treats a null result as unequal. Success needs the result to be exactly
     * success and at least one airport, so success with an empty list returns false.
     */
    public boolean isSuccess() {
        return TextUtils.equals(this.result, "success") && closest_airports != null && closest_airports.size() > 0;
    }

    public static class ClosestAirportsBean {

        private String Airport_name;
        private String City_name;
        private String Country_name;
        private String Skyscanner_airport_id;
        private String Airport_distance;
        private String Airport_travel_time;

        /**
         * Removes every -sky in the id, so ABC-sky becomes ABC. An id without it comes back
         * unchanged, and a null id throws.
         */
        public String readableSkyScannerID() {
            if (Skyscanner_airport_id.contains("-sky"))
                return Skyscanner_airport_id.replaceAll("-sky", "");
            else
                return Skyscanner_airport_id;
        }

        public Place getAirportAsPlace() {
            // Passes the raw Skyscanner id, suffix included, in three argument slots next to the
            // airport, city and country names, with an empty last argument.
            return new Place(getAirport_name(), getSkyscanner_airport_id(), getCity_name(), getSkyscanner_airport_id(), getCountry_name(), getSkyscanner_airport_id(), "");
        }

        public String getAirport_name() {
            return Airport_name;
        }

        public void setAirport_name(String Airport_name) {
            this.Airport_name = Airport_name;
        }

        public String getCity_name() {
            return City_name;
        }

        public void setCity_name(String City_name) {
            this.City_name = City_name;
        }

        public String getCountry_name() {
            return Country_name;
        }

        public void setCountry_name(String Country_name) {
            this.Country_name = Country_name;
        }

        public String getSkyscanner_airport_id() {
            return Skyscanner_airport_id;
        }

        public void setSkyscanner_airport_id(String Skyscanner_airport_id) {
            this.Skyscanner_airport_id = Skyscanner_airport_id;
        }

        public String getAirport_travel_time() {
            return Airport_travel_time;
        }

        public void setAirport_travel_time(String Airport_travel_time) {
            this.Airport_travel_time = Airport_travel_time;
        }

        public String getAirport_distance() {
            return Airport_distance;
        }

        public void setAirport_distance(String Airport_distance) {
            this.Airport_distance = Airport_distance;
        }

        public String getAirport_info() {
            // Joins travel time and distance with a comma; a missing value appears as the text
            // null.
            return Airport_travel_time + ", " + Airport_distance;
        }
    }
}

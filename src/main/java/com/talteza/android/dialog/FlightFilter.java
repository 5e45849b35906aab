/*
 * Plain holder for flight filter settings: departure and arrival airport sets, departure and
 * arrival time windows, a duration, stop counts and carriers, plus hasChanged for the labels of
 * modified settings.
 */
package com.talteza.android.dialog;

import java.util.HashSet;
import java.util.Set;

public class FlightFilter {
    /**
     * Created empty by both constructors, so callers can add to it without a null check.
     */
    public Set<String> hasChanged;
    public Set<String> departAirports;
    public Set<String> arrivalAirports;
    public int departTimeMin;
    public int departTimeMax;
    public int arrivalTimeMin;
    public int arrivalTimeMax;
    public int flightDuration;
    public Set<String> stopsNumber;
    public Set<String> carriers;
    public int bags;

    /**
     * bags is not a parameter and stays 0; the airlineCompany argument is stored as carriers.
     */
    public FlightFilter(Set<String> departAirports, Set<String> arrivalAirports, int departTimeMin, int departTimeMax,
                        int arrivalTimeMin, int arrivalTimeMax, int flightDuration, Set<String> stopsNumber, Set<String> airlineCompany) {

        this.departAirports = departAirports;
        this.arrivalAirports = arrivalAirports;
        this.departTimeMin = departTimeMin;
        this.departTimeMax = departTimeMax;
        this.arrivalTimeMin = arrivalTimeMin;
        this.arrivalTimeMax = arrivalTimeMax;
        this.flightDuration = flightDuration;
        this.stopsNumber = stopsNumber;
        this.carriers = airlineCompany;
        hasChanged = new HashSet<>();
    }

    public FlightFilter() {
        hasChanged = new HashSet<>();
    }

    /**
     * Dumps the fields one per tab-indented line; hasChanged and bags are left out.
     */
    @Override
    public String toString() {
        return "FlightFilter: " + "\n"
                + "\t allDepartAirports " + departAirports + "\n"
                + "\t arrivalAirports " + arrivalAirports + "\n"
                + "\t departTimeMin " + departTimeMin + "\n"
                + "\t departTimeMax " + departTimeMax + "\n"
                + "\t arrivalTimeMin " + arrivalTimeMin + "\n"
                + "\t arrivalTimeMax " + arrivalTimeMax + "\n"
                + "\t flightDuration " + flightDuration + "\n"
                + "\t stopsNumber" + stopsNumber + "\n"
                + "\t carriers" + carriers  + "\n";
    }
}

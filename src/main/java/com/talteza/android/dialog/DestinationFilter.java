/*
 * Mutable holder for destination filter settings that DestinationFilterDialog reads to set its
 * widgets and fills back from them. The changes set collects labels of the sections the user
 * altered, and toString joins them.
 */
package com.talteza.android.dialog;

import android.support.annotation.Nullable;

import com.google.common.base.Joiner;

import java.util.HashSet;
import java.util.Set;

public class DestinationFilter {
    /**
     * Null means every region; otherwise it holds the region labels as shown on the dialog's check
     * boxes.
     */
    @Nullable public Set<String> regions;

    public int flightMinCost;
    public int flightMaxCost;
    public int totalMinCost;
    public int totalMaxCost;

    /**
     * Lower tick limits for the two price bars, separate from the selected pin values above.
     */
    public int minFlightCost;
    public int minTotalCost;

    public int stars;

    @Nullable public Set<String> tags;

    public Set<String> changes;

    public int stops;

    public boolean flightsOnly;

    public DestinationFilter () {
        changes = new HashSet<>();
    }

    public DestinationFilter (@Nullable Set<String> regions, int flightMinCost, int flightMaxCost,int totalMinCost, int totalMaxCost,
                              @Nullable Set<String> tags, int stars, int stops) {
        this.regions =  regions;
        this.flightMinCost = flightMinCost;
        this.flightMaxCost = flightMaxCost;
        this.totalMinCost = totalMinCost;
        this.totalMaxCost = totalMaxCost;
        this.tags = tags;
        this.stars = stars;
        this.stops = stops;

        changes = new HashSet<>();
    }


    @Override
    public String toString() {
        // Joins the labels with a comma and a space; the order follows the HashSet, so it is not
        // fixed.
        return Joiner.on(", ").join(changes);
    }
}

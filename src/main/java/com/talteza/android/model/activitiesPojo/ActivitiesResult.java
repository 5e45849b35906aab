/*
 * Holds a Gson-mapped response: a reason string plus the list read from "data_activities_city",
 * where each entry carries one URL read from "city_url".
 */
package com.talteza.android.model.activitiesPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivitiesResult {

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("data_activities_city")
    private List<Activity> activities;

    public String getReason() {
        return reason;
    }

    public List<Activity> getActivities() {
        return activities;
    }
}

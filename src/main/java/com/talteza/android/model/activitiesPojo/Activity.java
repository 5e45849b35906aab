/*
 * A Gson-mapped list entry holding a single URL read from the "city_url" key.
 */
package com.talteza.android.model.activitiesPojo;

import com.google.gson.annotations.SerializedName;

public class Activity {

    @SerializedName("city_url")
    private String url;

    public String getUrl() {
        return url;
    }
}

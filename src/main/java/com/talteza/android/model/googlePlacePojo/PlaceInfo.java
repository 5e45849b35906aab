/*
 * Root of a place lookup reply: a list of results and a status string. toString prints the list
 * through each Result's own toString.
 */
package com.talteza.android.model.googlePlacePojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlaceInfo {
    /**
     * Starts as an empty list, so it is not null when the key is absent from the JSON.
     */
    @SerializedName("results")
    @Expose
    public List<Result> results = new ArrayList<>();
    @SerializedName("status")
    @Expose
    public String status;

    @Override
    public String toString() {
        return "PlaceInfo{" +
                "results=" + results +
                ", status='" + status + '\'' +
                '}';
    }
}

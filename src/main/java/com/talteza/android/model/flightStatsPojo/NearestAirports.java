package com.talteza.android.model.flightStatsPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//full api response for the nearest airports

public class NearestAirports {
    @SerializedName("airports")
    @Expose
    public List<Airport> airports = new ArrayList<>();
}

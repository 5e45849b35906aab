package com.talteza.android.model.destinationPojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the destination search: the destinations that fit the search and the ads to show
 * among them.
 */
public class DestinationResult {

    @SerializedName("result")
    public String result;

    @SerializedName("reason")
    public String reason;

    @SerializedName("data_destinations")
    public List<Destination> destinations = new ArrayList<>();

    @SerializedName("data_ads")
    public List<Ads> ads;

    /**
     * Never null: an answer without destinations gives an empty list.
     */
    public List<Destination> getDestinations() {
        return destinations == null ? new ArrayList<>() : destinations;
    }

    public List<Ads> getAds() {
        return ads;
    }
}

package com.talteza.android.model.skyscannerPojo.locationAutosuggest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the place search.
 */
public class PlaceSuggestions {

    @SerializedName("places")
    public List<PlaceSuggestion> places = new ArrayList<>();

    /**
     * A mutable list; callers remove entries from it.
     */
    public List<PlaceSuggestion> getPlaces() {
        return places;
    }
}

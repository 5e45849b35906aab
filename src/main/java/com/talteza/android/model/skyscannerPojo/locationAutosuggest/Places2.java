package com.talteza.android.model.skyscannerPojo.locationAutosuggest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the place search.
 */
public class Places2 {

    @SerializedName("places")
    public List<Place2> places = new ArrayList<>();

    /**
     * A mutable list; callers remove entries from it.
     */
    public List<Place2> getPlaces() {
        return places;
    }
}

package com.talteza.android.model.skyscannerPojo.locationAutosuggest;

import java.util.List;

//Search result of a location autosuggestions service
public class PlacesDto {

    /**
     * The capitalized field name lets Gson match the "Places" key without an annotation.
     */
    private List<PlaceDto> Places;

    public List<PlaceDto> getPlaces() {
        return Places;
    }

    public void setPlaces(List<PlaceDto> places) {
        Places = places;
    }
}

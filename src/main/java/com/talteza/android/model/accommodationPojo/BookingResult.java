package com.talteza.android.model.accommodationPojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the hotel search for one city.
 */
public class BookingResult {

    @SerializedName("result")
    public String result;

    @SerializedName("reason")
    public String reason;

    @SerializedName("data_hotels")
    public List<DataHotel> hotels = new ArrayList<>();

    /**
     * Never null: an answer without hotels gives an empty list.
     */
    public List<DataHotel> getHotels() {
        return hotels == null ? new ArrayList<>() : hotels;
    }
}

/*
 * Wraps a versioned JSON string from the service and turns it on demand into a FlightSearchResult
 * tagged with this record's id.
 */
package com.talteza.android.model.talteZaPojo.wishList;

import android.support.annotation.Nullable;

import com.talteza.android.model.searchModel.FlightSearchResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.zip.DataFormatException;

/**
 * Wish theme from Talteza service
 */
public class WishListResponse {

    @Expose
    @SerializedName("version")
    public Integer version;

    @Expose
    @SerializedName("json")
    public String wish;

    public Long id;

    public WishListResponse(Integer version, String wish){
        this.version = version;
        this.wish = wish;
    }

    @Nullable
    public FlightSearchResult getWishEntity() throws JsonSyntaxException{
        Gson gson = new Gson();
        FlightSearchResult wishTheme;

        try{
            wishTheme = gson.fromJson(wish, FlightSearchResult.class);

            if (wishTheme == null){
                // Thrown only to reach the null-returning catch below, with the id in the message
                // for the stack trace.
                throw new DataFormatException("Theme is corrupted, id = " + id);
            }

            wishTheme.setId(id);
        } catch (JsonSyntaxException e){
            e.printStackTrace();
            return null;
        } catch (DataFormatException e) {
            e.printStackTrace();
            return null;
        }

        return wishTheme;
    }

}

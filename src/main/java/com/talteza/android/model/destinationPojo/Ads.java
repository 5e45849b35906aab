/*
 * Gson fills the four fields from the JSON keys of the same names, and the getters return them
 * unchanged, with null for any key the answer leaves out.
 */
package com.talteza.android.model.destinationPojo;

import com.google.gson.annotations.SerializedName;

/**
 * A sponsored row shown among the destinations.
 */
public class Ads {

    @SerializedName("text")
    public String text;

    @SerializedName("company")
    public String company;

    @SerializedName("image")
    public String image;

    @SerializedName("url")
    public String url;

    public String getText() {
        return text;
    }

    public String getCompany() {
        return company;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}

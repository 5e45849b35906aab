/*
 * Top-level Flickr search reply: the photos page and the stat status string.
 */
package com.talteza.android.model.flickrPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlickrSearchResult {

    @SerializedName("photos")
    @Expose
    public Photos photos;
    @SerializedName("stat")
    @Expose
    public String stat;
}

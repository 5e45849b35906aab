/*
 * One photo entry in a Flickr search reply, filled by Gson from the listed keys; farm is a
 * nullable Integer, and the z height and width stay strings.
 */
package com.talteza.android.model.flickrPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Photo {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("server")
    @Expose
    public String server;
    @SerializedName("farm")
    @Expose
    public Integer farm;
    @SerializedName("secret")
    @Expose
    public String secret;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("url_z")
    @Expose
    public String urlZ;
    @SerializedName("height_z")
    @Expose
    public String heightZ;
    @SerializedName("width_z")
    @Expose
    public String widthZ;
}

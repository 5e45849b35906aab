/*
 * Gson-mapped city record from a search response, holding a name, skyCode, image URL and tag
 * strings; Embedded.getCitiesAsMap keys cities by skyCode.
 */
package com.talteza.android.model.talteZaPojo.cityInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Store the info about city got from Talteza search
 */
public class CityTaltezaInfo {

    @Expose
    @SerializedName ("name")
    public String name;

    @Expose
    @SerializedName("skyCode")
    public String skyCode;

    @Expose
    @SerializedName("imgUrl")
    public String imgUrl;

    /**
     * Starts empty, so a response without "tags" leaves an empty list rather than null.
     */
    @Expose
    @SerializedName ("tags")
    public List<String> tags = new ArrayList<>();

}

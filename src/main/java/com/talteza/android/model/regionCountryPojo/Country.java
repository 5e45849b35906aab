/*
 * One country record with name, region, sub-region and its two- and three-letter codes.
 * SerializedName maps the hyphenated JSON keys onto Java field names.
 */
package com.talteza.android.model.regionCountryPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Country {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("region")
    @Expose
    public String region;
    @SerializedName("sub-region")
    @Expose
    public String subRegion;
    @SerializedName("alpha-2")
    @Expose
    public String alpha2;
    @SerializedName("alpha-3")
    @Expose
    public String alpha3;

}

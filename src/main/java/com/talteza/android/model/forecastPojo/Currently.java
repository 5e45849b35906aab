/*
 * Holds the current-conditions block of a forecast reply, filled by Gson through the serialized
 * names. Every field is a boxed type, so a key missing from the JSON leaves that field null rather
 * than zero or false.
 */
package com.talteza.android.model.forecastPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currently {
    @SerializedName("apparentTemperature")
    @Expose
    public Double apparentTemperature;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("time")
    @Expose
    public Integer time;
    @SerializedName("precipType")
    @Expose
    public String precipType;
    @SerializedName("humidity")
    @Expose
    public Double humidity;
    @SerializedName("windBearing")
    @Expose
    public Double windBearing;
    @SerializedName("visibility")
    @Expose
    public Double visibility;
    @SerializedName("dewPoint")
    @Expose
    public Double dewPoint;
    @SerializedName("temperature")
    @Expose
    public Double temperature;
    @SerializedName("windSpeed")
    @Expose
    public Double windSpeed;
    @SerializedName("summary")
    @Expose
    public String summary;

}

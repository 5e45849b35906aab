/*
 * Root of a forecast reply for Gson; only its "currently" object is mapped, and other keys are
 * ignored.
 */
package com.talteza.android.model.forecastPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Forecast {
    @SerializedName("currently")
    @Expose
    public Currently currently;
}

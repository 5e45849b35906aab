/*
 * Root of a hotel search reply; Gson maps "_embedded" here, and it is null if that key is absent.
 */
package com.talteza.android.model.quarterModel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class QuarterResult {

    @SerializedName("_embedded")
    @Expose
    public Embedded embedded;

}

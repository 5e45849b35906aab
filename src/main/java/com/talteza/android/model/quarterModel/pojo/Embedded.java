/*
 * Holds the accommodations list under the reply's "_embedded" key; it stays null when the list is
 * missing.
 */
package com.talteza.android.model.quarterModel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Embedded {

    @SerializedName("accommodations")
    @Expose
    public List<Accommodation> accommodations = null;

}

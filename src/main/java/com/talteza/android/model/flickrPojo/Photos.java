/*
 * Holds the photo array; the list starts empty, so a reply without the key leaves it empty.
 */
package com.talteza.android.model.flickrPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Photos {

    @SerializedName("photo")
    @Expose
    public List<Photo> photo = new ArrayList<Photo>();
}

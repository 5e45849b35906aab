package com.talteza.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A badge on a flight or hotel, such as "Best price". A colour such as "#FF8800" shows it as a
 * coloured chip; an empty colour lists it as plain text.
 */
public class Choice implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("bg_color")
    public String bgColor;

    public String getName() {
        return name;
    }

    /**
     * Never null: a missing colour reads as "".
     */
    public String getBgColor() {
        return bgColor == null ? "" : bgColor;
    }
}

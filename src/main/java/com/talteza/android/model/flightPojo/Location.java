/*
 * Gson fills the private fields from the capitalised JSON keys, and with no setters the getters
 * are the only access. Id and ParentId are Integer, so a missing value stays null instead of 0.
 */
package com.talteza.android.model.flightPojo;

import com.google.gson.annotations.SerializedName;

/**
 * A departure or arrival place of a flight leg.
 */
public class Location {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("ParentId")
    private Integer parentId;

    @SerializedName("Code")
    private String code;

    @SerializedName("Type")
    private String type;

    @SerializedName("Name")
    private String name;

    public Integer getId() {
        return id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds one country's code and name, which Gson fills from the JSON keys "Code" and "Name".
 */
package com.talteza.android.model.skyscannerPojo.countryCodes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("Code")
    @Expose
    public String code;
    @SerializedName("Name")
    @Expose
    public String name;

}

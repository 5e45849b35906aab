/*
 * One place entry from the lookup reply, with its name and type strings; toString prints it as
 * Result{name='…', types=[…]}.
 */
package com.talteza.android.model.googlePlacePojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Empty by default, so an entry without a "types" key iterates as empty.
     */
    @SerializedName("types")
    @Expose
    public List<String> types = new ArrayList<>();

    @Override
    public String toString() {
        return "Result{" +
                "name='" + name + '\'' +
                ", types=" + types +
                '}';
    }

}

/*
 * Pairs a name with an image URL in public, mutable fields.
 */
package com.talteza.android.model;

public class Clickbyer {
    public String name;
    public String imgUrl;

    public Clickbyer(String name, String imgUrl) {
        this.name = name;
        this.imgUrl = imgUrl;
    }
}

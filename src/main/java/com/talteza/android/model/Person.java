package com.talteza.android.model;

/**
 * A person in the friend lists: an id, a display name and a picture URL.
 */
public class Person {
    public String id;
    public String name;
    public String imgUrl;

    public Person(String id, String name, String imgUrl) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
    }
}

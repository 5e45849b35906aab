package com.talteza.android.model.accommodationPojo;

/**
 * The "location" object of a hotel; no field of it is read.
 */
public class Location {
}

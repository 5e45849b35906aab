package com.talteza.android.model.accommodationPojo;

/**
 * The "checkin" object of a hotel; no field of it is read.
 */
public class Checkin {
}

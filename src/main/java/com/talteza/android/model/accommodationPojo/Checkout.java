package com.talteza.android.model.accommodationPojo;

/**
 * The "checkout" object of a hotel; no field of it is read.
 */
public class Checkout {
}

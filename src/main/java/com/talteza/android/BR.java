/*
 * Maps each bindable property name to a fixed integer id, with zero under _all standing for every
 * property.
 */
package com.talteza.android;

public class BR {
  public static final int _all = 0;
  public static final int agent = 3;
  public static final int airport = 7;
  public static final int city = 4;
  public static final int flight = 2;
  public static final int flightSearchParams = 5;
  public static final int userProfile = 6;
  public static final int wish = 1;
}

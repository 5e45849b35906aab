/*
 * Empty model class; Mapper.convertToCity uses the destinationPojo Destination instead.
 */
package com.talteza.android.model;

public class Destination {

}

package com.talteza.android.model.deeplinks;

/**
 * Adds no fields and inherits the parcel layout and CREATOR of FlightDeepLinkModel.
 */
public class HotelsDeepLinkModel extends FlightDeepLinkModel {
}

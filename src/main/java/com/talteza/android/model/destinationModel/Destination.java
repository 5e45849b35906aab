/*
 * Common view of a destination such as City: name, themes, image URL, flight price and their
 * display strings.
 */
package com.talteza.android.model.destinationModel;

import com.talteza.android.model.destinationPojo.Theme;

import java.util.List;

public interface Destination {

    String getName();

    List<Theme> getThemes();

    String getFlightPriceEuro();

    String getImgUrl();

    void setImgUrl(String imgUrl);

    Integer getFlightPrice();

    String getFlightDurationHM();
}

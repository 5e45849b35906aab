/*
 * Display model for one hotel offer, built only through fromAccommodation from a parsed
 * Accommodation. The setters keep price at or above zero and stars between 0 and 5. The name,
 * image and source getters turn null into an empty string, so views can bind them without null
 * checks.
 */
package com.talteza.android.model.quarterModel;

import android.support.annotation.NonNull;

import com.talteza.android.model.quarterModel.pojo.Accommodation;

public class Quarter {

    private String hotelName;
    private String hotelImgUrl;
    private String source;
    private int price;
    private int stars;
    private String deepLink;

    /**
     * Private, so instances come only from fromAccommodation.
     */
    private Quarter() {
    }

    /**
     * Copies through the setters, so a negative price or out-of-range stars from the reply are
     * clamped on the way in. The Accommodation getters have already turned nulls into empty
     * strings or 0.
     */
    public static Quarter fromAccommodation(Accommodation accommodation) {
        Quarter quarter = new Quarter();
        quarter.setHotelName(accommodation.getName());
        quarter.setHotelImgUrl(accommodation.getImg());
        quarter.setSource(accommodation.getSource());
        quarter.setPrice(accommodation.getPrice());
        quarter.setStars(accommodation.getStars());
        quarter.setDeepLink(accommodation.getDeepLink());
        return quarter;
    }

    @NonNull
    public String getHotelName() {
        return hotelName == null ? "" : hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    @NonNull
    public String getHotelImgUrl() {
        return hotelImgUrl == null ? "" : hotelImgUrl;
    }

    public void setHotelImgUrl(String hotelImgUrl) {
        this.hotelImgUrl = hotelImgUrl;
    }

    @NonNull
    public String getSource() {
        return source == null ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Negative prices are stored as 0, so -20 gives 0 and 150 stays 150.
     */
    public void setPrice(int price) {
        if (price < 0) {
            this.price = 0;
        } else {
            this.price = price;
        }

    }

    public int getStars() {
        return stars;
    }

    /**
     * Clamped to the range 0 to 5: 7 gives 5, -1 gives 0 and 3 stays 3.
     */
    public void setStars(int stars) {
        if (stars > 5) {
            this.stars = 5;
        } else if (stars < 0) {
            this.stars = 0;
        } else {
            this.stars = stars;
        }
    }

    /**
     * Unlike the other string getters, this returns null when no link was set.
     */
    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

}

/*
 * Gson-mapped destination record holding country id and name, city name, Skyscanner city id, image
 * URL, flight, hotel and total prices, and themes. Plain getters and setters expose every field
 * without conversion.
 */
package com.talteza.android.model.destinationPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Destination {

    @SerializedName("country_id")
    @Expose
    private String countryId;

    @SerializedName("city_name")
    @Expose
    private String cityName;

    /**
     * A primitive price, so a missing key leaves 0, and an absent price looks the same as a zero
     * one.
     */
    @SerializedName("flight_price")
    @Expose
    private int flightPrice;

    @SerializedName("skyscanner_city_id")
    @Expose
    private String skyscannerCityId;

    @SerializedName("country_name")
    @Expose
    private String countryName;

    /**
     * Read from the JSON key wishes. It stays null when the key is absent, and getThemes passes
     * that null on.
     */
    @SerializedName("wishes")
    @Expose
    private List<Theme> themes = null;

    @SerializedName("hotel_price")
    @Expose
    private int hotelPrice;

    @SerializedName("url_image")
    @Expose
    private String urlImage;

    @SerializedName("total_price")
    @Expose
    private int totalPrice;

    public int getFlightPrice() {
        return flightPrice;
    }

    public void setFlightPrice(int flightPrice) {
        this.flightPrice = flightPrice;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Returns the stored list itself, possibly null, unlike City.getThemes, which substitutes an
     * empty list.
     */
    public List<Theme> getThemes() {
        return themes;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here.
     */
    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    public int getHotelPrice() {
        return hotelPrice;
    }

    public void setHotelPrice(int hotelPrice) {
        this.hotelPrice = hotelPrice;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getSkyscannerCityId() {
        return skyscannerCityId;
    }

    public void setSkyscannerCityId(String skyscannerCityId) {
        this.skyscannerCityId = skyscannerCityId;
    }
}

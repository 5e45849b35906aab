/*
 * Holds one hotel record read from JSON by Gson, with private fields behind getters and setters.
 * Each field's JSON key comes from its SerializedName. Most getters return the stored value
 * unchanged, while getReviewScore formats the numeric score as display text and getReviewScoreD
 * returns it raw. Primitive fields such as cityId, stars and reviewScore stay 0 when their key is
 * absent.
 */
package com.talteza.android.model.accommodationPojo;

import com.talteza.android.model.Choice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataHotel {

    @SerializedName("hotel_choice")
    @Expose
    private List<Choice> hotelChoice = null;
    @SerializedName("checkin")
    @Expose
    private Checkin checkin;
    @SerializedName("location")
    @Expose
    private Location location;
    @SerializedName("checkout")
    @Expose
    private Checkout checkout;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("countrycode")
    @Expose
    private String countrycode;
    @SerializedName("city_id")
    @Expose
    private int cityId;
    @SerializedName("currencycode")
    @Expose
    private String currencycode;
    /**
     * The JSON key is class, a Java keyword, so it is read into a field named stars.
     */
    @SerializedName("class")
    @Expose
    private int stars;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Nested Price object; its getPrice turns the price text into an int.
     */
    @SerializedName("price")
    @Expose
    private Price price;
    @SerializedName("languagecode")
    @Expose
    private String languagecode;
    @SerializedName("review_score")
    @Expose
    private double reviewScore;
    @SerializedName("review_word")
    @Expose
    private String reviewWord;
    @SerializedName("pictures")
    @Expose
    private Pictures pictures;

    public List<Choice> getHotelChoice() {
        return hotelChoice;
    }

    public void setHotelChoice(List<Choice> hotelChoice) {
        this.hotelChoice = hotelChoice;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getLanguagecode() {
        return languagecode;
    }

    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }

    /**
     * Returns an empty string for 0, which is also the value when review_score is missing. Whole
     * numbers drop the decimal part, so 8.0 gives "8". Other values print in the double's string
     * form, so 7.5 gives "7.5".
     */
    public String getReviewScore() {

        if (reviewScore==0) return "";

        if (reviewScore == (long) reviewScore)
            return String.format("%d", (long) reviewScore);
        else
            return String.format("%s", reviewScore);
    }

    /**
     * Raw score, 0 when absent, for callers that need the number rather than display text.
     */
    public double getReviewScoreD(){
        return reviewScore;
    }

    /**
     * Takes a boxed Double that is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setReviewScore(Double reviewScore) {
        this.reviewScore = reviewScore;
    }

    public String getReviewWord() {
        return reviewWord;
    }

    public void setReviewWord(String reviewWord) {
        this.reviewWord = reviewWord;
    }

    public Pictures getPictures() {
        return pictures;
    }

    public void setPictures(Pictures pictures) {
        this.pictures = pictures;
    }

    public Checkin getCheckin() {
        return checkin;
    }

    public void setCheckin(Checkin checkin) {
        this.checkin = checkin;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Checkout getCheckout() {
        return checkout;
    }

    public void setCheckout(Checkout checkout) {
        this.checkout = checkout;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCurrencycode() {
        return currencycode;
    }

    public void setCurrencycode(String currencycode) {
        this.currencycode = currencycode;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

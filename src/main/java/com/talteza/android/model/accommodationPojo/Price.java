/*
 * Holds a hotel price block from JSON, storing the amount as text and exposing it as a whole
 * number.
 */
package com.talteza.android.model.accommodationPojo;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price {

    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("hotel_currency_code")
    @Expose
    private String hotelCurrencyCode;
    @SerializedName("hotel_id")
    @Expose
    private String hotelId;

    /**
     * Null or empty text gives 0. Otherwise the text is parsed and truncated toward zero, so
     * "129.99" gives 129. Non-numeric text throws NumberFormatException.
     */
    public int getPrice() {
        return TextUtils.isEmpty(price) ? 0 : (int) Double.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHotelCurrencyCode() {
        return hotelCurrencyCode;
    }

    public void setHotelCurrencyCode(String hotelCurrencyCode) {
        this.hotelCurrencyCode = hotelCurrencyCode;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

}

/*
 * Parcelable city result that implements Destination. It carries names, codes, an image URL,
 * themes, flight, hotel and total prices, and several boolean flags. The price getters turn
 * missing or non-positive amounts into 0 or an empty string, and getThemes never returns null.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.talteza.android.model.destinationModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.talteza.android.model.destinationPojo.Theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class City implements Parcelable, Destination {
    /**
     * Android rebuilds cities from a Parcel through this creator, which hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
    /**
     * Starts as an empty list; the Parcel constructor replaces it, and setThemes refills it in
     * place.
     */
    public List<Theme> themes = new ArrayList<Theme>();
    public boolean isFeatureFeedback;
    public int phaseOfFeedback;
    /**
     * Boxed so it can be null. The Parcel round trip keeps a null through writeValue and
     * readValue, and the getters treat null like zero.
     */
    public Integer hotelPrice = 0;
    public Integer totalPrice = 0;
    public boolean isAds;
    public String adsUrl;
    public String name;
    public int flightPrice;
    public String skyScannerCode;
    public String countryName;
    public String countryCode;
    public String imgUrl;
    public boolean showLoadMoreBtn;
    public boolean isLoading;
    public boolean inWishList;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later read.
     */
    protected City(Parcel in) {
        name = in.readString();
        themes = in.createTypedArrayList(Theme.CREATOR);
        flightPrice = in.readInt();
        skyScannerCode = in.readString();
        countryName = in.readString();
        countryCode = in.readString();
        imgUrl = in.readString();
        showLoadMoreBtn = in.readByte() != 0;
        isLoading = in.readByte() != 0;
        inWishList = in.readByte() != 0;
        hotelPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        totalPrice = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Leaves themes empty, hotel and total prices at 0, adsUrl null and isAds false.
     */
    public City(String name, int flightPrice, String skyScannerCode, String countryName, String countryCode, String imgUrl, boolean showLoadMoreBtn, boolean isLoading) {
        this.name = name;
        this.flightPrice = flightPrice;
        this.skyScannerCode = skyScannerCode;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.imgUrl = imgUrl;
        this.showLoadMoreBtn = showLoadMoreBtn;
        this.isLoading = isLoading;
        inWishList = false;
    }

    public String getSkyScannerCode() {
        return skyScannerCode;
    }

    @Override
    public String toString() {
        // Starts with a line break, so a printed list of cities shows one per line. Hotel and
        // total prices, the country code and the flags are left out.
        return "\nCity{" +
                "name='" + name + '\'' +
                ", themes='" + themes + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", flightPrice=" + flightPrice +
                ", skyScannerCode='" + skyScannerCode + '\'' +
                ", countryName='" + countryName + '\'' +
                '}';
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Theme> getThemes() {
        // Callers get an empty immutable list instead of null, for example when the parceled list
        // was null.
        return themes == null ? Collections.<Theme>emptyList() : themes;
    }

    public void setThemes(List<Theme> themes) {
        // Null or empty input is ignored and the current themes stay. Otherwise the contents are
        // copied in, so later changes to the caller's list do not reach this city.
        if (themes != null && !themes.isEmpty()) {
            if (this.themes == null) this.themes = new ArrayList<Theme>();
            this.themes.clear();
            this.themes.addAll(themes);
        }
    }

    @Override
    public String getFlightPriceEuro() {
        // Same rule as the hotel and total prices: 120 gives "120€"; an ad's -1 or 0 gives "".
        return flightPrice > 0 ? flightPrice + "€" : "";
    }

    @NonNull
    public String getHotelPriceEuro() {
        return hotelPrice != null && hotelPrice > 0 ? hotelPrice + "€" : "";
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public Integer getFlightPrice() {
        return flightPrice;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public boolean isAds() {
        return isAds;
    }

    @Override
    public String getFlightDurationHM() {
        // Cities carry no flight duration, so this is always empty.
        return "";
    }

    @NonNull
    public Integer getHotelPrice() {
        // Returns 0 for null or non-positive values: a stored -5 reads as 0, while the field
        // itself keeps -5.
        return hotelPrice != null && hotelPrice > 0 ? hotelPrice : 0;
    }

    /**
     * Unlike getHotelPrice, returns the stored value as it is, which can be null.
     */
    public Integer getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPriceEuro() {
        return totalPrice != null && totalPrice > 0 ? totalPrice + "€" : "";
    }

    public void setHotelPrice(Integer hotelPrice) {
        this.hotelPrice = hotelPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(themes);
        dest.writeInt(flightPrice);
        dest.writeString(skyScannerCode);
        dest.writeString(countryName);
        dest.writeString(countryCode);
        dest.writeString(imgUrl);
        dest.writeByte((byte) (showLoadMoreBtn ? 1 : 0));
        dest.writeByte((byte) (isLoading ? 1 : 0));
        dest.writeByte((byte) (inWishList ? 1 : 0));
        dest.writeValue(hotelPrice);
        dest.writeValue(totalPrice);
    }
}

/*
 * Holds three strings that the setters or direct field access fill, and carries them across
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the fields in
 * the same order, city id, city name, country id, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.talteza.android.model.skyscannerPojo.locationAutosuggest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city with its Skyscanner city and country ids, e.g. the city closest to the user.
 */
public class Place implements Parcelable {

    public String skyscanner_city_id;
    public String city_name;
    public String country_id;

    public Place() {
    }

    /**
     * The order must match writeToParcel; all three are strings, so a mismatch would not fail but
     * would silently mix the values.
     */
    protected Place(Parcel in) {
        skyscanner_city_id = in.readString();
        city_name = in.readString();
        country_id = in.readString();
    }

    public String getSkyscanner_city_id() {
        return skyscanner_city_id;
    }

    public void setSkyscanner_city_id(String skyscanner_city_id) {
        this.skyscanner_city_id = skyscanner_city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skyscanner_city_id);
        dest.writeString(city_name);
        dest.writeString(country_id);
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}

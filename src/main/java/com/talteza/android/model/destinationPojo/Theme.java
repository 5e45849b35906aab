/*
 * Gson reads name and imageUrl from JSON, and the Parcel constructor and writeToParcel move the
 * same two strings so a theme can pass between Android components. hashCode agrees with equals by
 * hashing only the name, with 0 for a null name, so sets and maps tell themes apart by name alone.
 */
package com.talteza.android.model.destinationPojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A destination theme ("wish") such as "beach", with the URL of its icon. Two themes are equal
 * when their names are.
 */
public class Theme implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("image_url")
    public String imageUrl;

    public Theme() {
    }

    /**
     * Reads in the order writeToParcel writes, name then imageUrl; changing one order without the
     * other swaps the two fields.
     */
    protected Theme(Parcel in) {
        name = in.readString();
        imageUrl = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Theme && (name == null ? ((Theme) o).name == null : name.equals(((Theme) o).name));
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageUrl);
    }

    public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel source) {
            return new Theme(source);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };
}

/*
 * An agent read from JSON that can also be passed through an Android Parcel. writeToParcel and the
 * Parcel constructor handle the four fields in the same order, since a Parcel is read back by
 * position; a field added to one must go into the other at the same place.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Agent implements Parcelable {

    @SerializedName("Id")
    @Expose
    public Integer id;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("ImageUrl")
    @Expose
    public String imageUrl;
    @SerializedName("BookingNumber")
    @Expose
    public String bookingNumber;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue stores a type tag with the Integer, so a null id survives and readValue in
        // the constructor gives back null or the Integer.
        out.writeValue(id);
        out.writeString(name);
        out.writeString(imageUrl);
        out.writeString(bookingNumber);
    }

    public Agent() {
    }

    protected Agent(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        imageUrl = in.readString();
        bookingNumber = in.readString();
    }

    public static final Parcelable.Creator<Agent> CREATOR = new Parcelable.Creator<Agent>() {
        @Override
        public Agent createFromParcel(Parcel source) {
            return new Agent(source);
        }

        @Override
        public Agent[] newArray(int size) {
            return new Agent[size];
        }
    };
}

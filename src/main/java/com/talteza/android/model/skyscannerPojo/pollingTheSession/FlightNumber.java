/*
 * Pairs a flight number string with a carrier id. Both fields are private with no accessors, so
 * Gson fills them by reflection, and within this class only the Parcel code reads them.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightNumber implements Parcelable {

    @SerializedName("FlightNumber")
    @Expose
    private String flightNumber;
    @SerializedName("CarrierId")
    @Expose
    private Integer carrierId;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written as string then Integer; the Parcel constructor must read them back in the same
        // order.
        out.writeString(flightNumber);
        out.writeValue(carrierId);
    }

    public FlightNumber() {
    }

    protected FlightNumber(Parcel in) {
        flightNumber = in.readString();
        carrierId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<FlightNumber> CREATOR = new Parcelable.Creator<FlightNumber>() {
        @Override
        public FlightNumber createFromParcel(Parcel source) {
            return new FlightNumber(source);
        }

        @Override
        public FlightNumber[] newArray(int size) {
            return new FlightNumber[size];
        }
    };
}

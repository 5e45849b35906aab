/*
 * Holds a URI, a body and a method name read from JSON, and writes them to and reads them from a
 * Parcel as three strings.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingDetailsLink implements Parcelable {

    @SerializedName("Uri")
    @Expose
    public String uri;
    @SerializedName("Body")
    @Expose
    public String body;
    @SerializedName("Method")
    @Expose
    public String method;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order uri, body, method must match the Parcel constructor, because a Parcel carries
        // no field names and is read back by position.
        out.writeString(uri);
        out.writeString(body);
        out.writeString(method);
    }

    public BookingDetailsLink() {
    }

    protected BookingDetailsLink(Parcel in) {
        uri = in.readString();
        body = in.readString();
        method = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<BookingDetailsLink> CREATOR = new Parcelable.Creator<BookingDetailsLink>() {
        @Override
        public BookingDetailsLink createFromParcel(Parcel source) {
            return new BookingDetailsLink(source);
        }

        @Override
        public BookingDetailsLink[] newArray(int size) {
            return new BookingDetailsLink[size];
        }
    };
}

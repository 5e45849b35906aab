/*
 * Carrier data read from JSON under lower-case keys, with a helper that capitalizes the name and
 * Parcel support for passing instances between Android components. The five fields are written and
 * read back in one fixed order: id, code, name, imageUrl, displayCode.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//Carrier that operates segments of the itineraries
public class Carrier implements Parcelable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;

    /**
     * Uppercases only the first character and leaves the rest as it is, so "air line" becomes "Air
     * line"; a null or empty name gives "" rather than null.
     */
    public String getFirstCapitalName() {
        if (name != null && !name.isEmpty())
            return (Character.toUpperCase(name.charAt(0)) + name.substring(1));
        else
            return "";
    }
    @SerializedName("displayCode")
    @Expose
    public String displayCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // id goes through writeValue so that a null id comes back as null.
        out.writeValue(id);
        out.writeString(code);
        out.writeString(name);
        out.writeString(imageUrl);
        out.writeString(displayCode);
    }

    public Carrier() {
    }

    protected Carrier(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        code = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        displayCode = in.readString();
    }

    public static final Parcelable.Creator<Carrier> CREATOR = new Parcelable.Creator<Carrier>() {
        @Override
        public Carrier createFromParcel(Parcel source) {
            return new Carrier(source);
        }

        @Override
        public Carrier[] newArray(int size) {
            return new Carrier[size];
        }
    };
}

/*
 * Currency details read from JSON: a code, a symbol and two integers named roundingCoefficient and
 * decimalDigits. Instances are written to a Parcel and rebuilt through CREATOR.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency implements Parcelable {


    @SerializedName("Code")
    @Expose
    public String code;
    @SerializedName("Symbol")
    @Expose
    public String symbol;
    @SerializedName("RoundingCoefficient")
    @Expose
    public Integer roundingCoefficient;
    @SerializedName("DecimalDigits")
    @Expose
    public Integer decimalDigits;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The two strings come first and the two Integers last; the Parcel constructor reads in
        // exactly this order, and writeValue lets the Integers carry null.
        out.writeString(code);
        out.writeString(symbol);
        out.writeValue(roundingCoefficient);
        out.writeValue(decimalDigits);
    }

    public Currency() {
    }

    protected Currency(Parcel in) {
        code = in.readString();
        symbol = in.readString();
        roundingCoefficient = (Integer) in.readValue(Integer.class.getClassLoader());
        decimalDigits = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this field by name when it unparcels a Currency.
     */
    public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel source) {
            return new Currency(source);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };
}

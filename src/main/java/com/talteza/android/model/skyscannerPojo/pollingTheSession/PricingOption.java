/*
 * Holds agent ids, a quote age in minutes, a price and a deep link URL read from JSON, and passes
 * them through a Parcel in one fixed order. Itinerary.getLowestPricingOption compares these
 * objects by price.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//Possible payment option for the itinerary
public class PricingOption implements Parcelable {

    @SerializedName("Agents")
    @Expose
    public List<Integer> agents = new ArrayList<>();
    @SerializedName("QuoteAgeInMinutes")
    @Expose
    public Integer quoteAgeInMinutes;
    /**
     * Compared with < in Itinerary.getLowestPricingOption, which unboxes the Double.
     */
    @SerializedName("Price")
    @Expose
    public Double price;
    @SerializedName("DeeplinkUrl")
    @Expose
    public String deeplinkUrl;


    public PricingOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // agents goes through writeList; the constructor creates a new ArrayList before readList
        // fills it.
        out.writeList(agents);
        out.writeValue(quoteAgeInMinutes);
        // writeValue keeps a null price null, and the constructor reads it back as a Double using
        // Double's class loader.
        out.writeValue(price);
        out.writeString(deeplinkUrl);
    }

    protected PricingOption(Parcel in) {
        agents = new ArrayList<Integer>();
        in.readList(agents, Integer.class.getClassLoader());
        quoteAgeInMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
        price = (Double) in.readValue(Double.class.getClassLoader());
        deeplinkUrl = in.readString();
    }

    public static final Parcelable.Creator<PricingOption> CREATOR = new Parcelable.Creator<PricingOption>() {
        @Override
        public PricingOption createFromParcel(Parcel source) {
            return new PricingOption(source);
        }

        @Override
        public PricingOption[] newArray(int size) {
            return new PricingOption[size];
        }
    };
}

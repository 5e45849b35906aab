/*
 * Carries one agent's offer for a flight: the agent's id, name, image and booking number alongside
 * a price and a link. Gson fills it from JSON, the second constructor copies it from an Agent
 * record, and CREATOR rebuilds it from a Parcel. writeToParcel and the Parcel constructor must
 * handle the six fields in the same order, or values land in the wrong fields. getEmptyAgent hands
 * out one shared placeholder.
 */
package com.talteza.android.model.flightModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.talteza.android.model.skyscannerPojo.pollingTheSession.Agent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TravelAgent implements Parcelable {

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("bookingNumber")
    public String bookingNumber;

    @Expose
    @SerializedName("price")
    public Double price;

    @Expose
    @SerializedName("deepLink")
    public String deepLink;

    public TravelAgent() {
    }

    /**
     * The id, name, image and booking number come from the Agent, while price and link come from
     * the caller, so one Agent can back offers at different prices.
     */
    public TravelAgent(Agent agent, Double price, String deepLink) {
        this.id = agent.id;
        this.name = agent.name;
        this.imageUrl = agent.imageUrl;
        this.bookingNumber = agent.bookingNumber;
        this.price = price;
        this.deepLink = deepLink;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static TravelAgent emptyInstance;

    /**
     * The placeholder is created on the first call and reused afterwards, so every caller shares
     * one object and a change to its fields is seen by all of them.
     */
    public static TravelAgent getEmptyAgent() {
        if (emptyInstance == null) {
            emptyInstance = new TravelAgent();
            emptyInstance.price = 0.0;
            emptyInstance.id = 0;
            emptyInstance.name = "";
            emptyInstance.imageUrl = "";
            emptyInstance.bookingNumber = "";
            emptyInstance.deepLink = "";
        }
        return emptyInstance;
    }

    public String getPriceEuro() {
        // intValue truncates toward zero rather than rounding, so a price of 129.99 gives "129€".
        return price.intValue() + "€";
    }

    public static final Creator<TravelAgent> CREATOR = new Creator<TravelAgent>() {
        public TravelAgent createFromParcel(Parcel source) {
            return new TravelAgent(source);
        }

        public TravelAgent[] newArray(int size) {
            return new TravelAgent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed id and price so that a null survives the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.bookingNumber);
        dest.writeValue(this.price);
        dest.writeString(this.deepLink);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected TravelAgent(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.bookingNumber = in.readString();
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.deepLink = in.readString();
    }
}

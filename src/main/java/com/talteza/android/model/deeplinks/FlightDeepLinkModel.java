/*
 * Extends the destination deep link with the chosen city, its display name and image, a flight
 * sort order, one selected flight and a theme list. It parcels these after the base fields.
 * writeToParcel calls super first and the Parcel constructor calls super(in) first, so both sides
 * walk the base layout before these six values. The extra writes and reads must stay in the same
 * order. The sort order travels as an ordinal with -1 for null, while flightsBean and themes use
 * their own Parcelable machinery.
 */
package com.talteza.android.model.deeplinks;

import android.os.Parcel;
import android.os.Parcelable;

import com.talteza.android.model.destinationPojo.Theme;
import com.talteza.android.model.flightModel.ResponseFlight;

import java.util.List;

/**
 * Deep Link data model for flights screen
 */
public class FlightDeepLinkModel extends DestinationDeepLinkModel {
    private String destination_city_id;

    private String destination_city_name;

    private String destination_city_image_url;

    /**
     * Parcelled as a FlightsSortType ordinal, so INBOUNDLANDING is stored as 3.
     */
    private FlightsSortType sort_type_flights;

    /**
     * Written with writeParcelable, so ResponseFlight.FlightsBean must implement Parcelable; a
     * null value round-trips as null.
     */
    private ResponseFlight.FlightsBean flightsBean;

    private List<Theme> themes;

    public String getDestination_city_id() {
        return destination_city_id;
    }

    public void setDestination_city_id(String destination_city_id) {
        this.destination_city_id = destination_city_id;
    }

    public String getDestination_city_name() {
        return destination_city_name;
    }

    public void setDestination_city_name(String destination_city_name) {
        this.destination_city_name = destination_city_name;
    }

    public String getDestination_city_image_url() {
        return destination_city_image_url;
    }

    public void setDestination_city_image_url(String destination_city_image_url) {
        this.destination_city_image_url = destination_city_image_url;
    }

    public FlightsSortType getSort_type_flights() {
        return sort_type_flights;
    }

    public void setSort_type_flights(FlightsSortType sort_type_flights) {
        this.sort_type_flights = sort_type_flights;
    }

    public FlightDeepLinkModel() {
    }

    public ResponseFlight.FlightsBean getFlightsBean() {
        return flightsBean;
    }

    public void setFlightsBean(ResponseFlight.FlightsBean flightsBean) {
        this.flightsBean = flightsBean;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.destination_city_id);
        dest.writeString(this.destination_city_name);
        dest.writeString(this.destination_city_image_url);
        dest.writeInt(this.sort_type_flights == null ? -1 : this.sort_type_flights.ordinal());
        dest.writeParcelable(this.flightsBean, flags);
        // A typed list: reading it needs Theme.CREATOR, and a null list reads back as null.
        dest.writeTypedList(this.themes);
    }

    protected FlightDeepLinkModel(Parcel in) {
        super(in);
        this.destination_city_id = in.readString();
        this.destination_city_name = in.readString();
        this.destination_city_image_url = in.readString();
        int tmpSort_type_flights = in.readInt();
        // An index outside FlightsSortType's constants throws instead of mapping to a value.
        this.sort_type_flights = tmpSort_type_flights == -1 ? null : FlightsSortType.values()[tmpSort_type_flights];
        this.flightsBean = in.readParcelable(ResponseFlight.FlightsBean.class.getClassLoader());
        this.themes = in.createTypedArrayList(Theme.CREATOR);
    }

    /**
     * Hides the base CREATOR so an unparcelled flight link stays a FlightDeepLinkModel.
     */
    public static final Parcelable.Creator<FlightDeepLinkModel> CREATOR = new Parcelable.Creator<FlightDeepLinkModel>() {
        @Override
        public FlightDeepLinkModel createFromParcel(Parcel source) {
            return new FlightDeepLinkModel(source);
        }

        @Override
        public FlightDeepLinkModel[] newArray(int size) {
            return new FlightDeepLinkModel[size];
        }
    };
}

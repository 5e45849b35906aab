/*
 * A one-way route read from JSON, with ids for its segments, stations and carriers, departure and
 * arrival timestamps as text, and lists of stops and flight numbers. The fields carrier,
 * originStationPlace and destinationStationPlace have no serialized name and hold full objects
 * next to the integer ids. Helpers parse the timestamps into Calendar values or hours of the day
 * and turn the stop count into display text. writeToParcel writes every field, nested Carrier,
 * Place and FlightNumber objects included, in one order that the Parcel constructor repeats.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.talteza.android.R;
import com.talteza.android.util.DataUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//Possible way (from origin to destination) via specified segments.
public class Leg implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("segmentIds")
    @Expose
    public List<Integer> segmentIds = new ArrayList<>();
    @SerializedName("originStation")
    @Expose
    public Integer originStation;
    @SerializedName("destinationStation")
    @Expose
    public Integer destinationStation;
    @SerializedName("departure")
    @Expose
    public String departure;
    @SerializedName("arrival")
    @Expose
    public String arrival;
    @SerializedName("duration")
    @Expose
    public Integer duration;
    @SerializedName("stops")
    @Expose
    public List<Integer> stops = new ArrayList<>();
    @SerializedName("carriers")
    @Expose
    public List<Integer> carriers = new ArrayList<>();
    @SerializedName("operatingCarriers")
    @Expose
    public List<Integer> operatingCarriers = new ArrayList<>();
    @SerializedName("directionality")
    @Expose
    public String directionality;
    @SerializedName("flightNumbers")
    @Expose
    public List<FlightNumber> flightNumbers = new ArrayList<>();

    public Carrier carrier;
    public Place originStationPlace;
    public Place destinationStationPlace;


    /**
     * Parses departure in the default time zone; the catch block is empty, so when parsing fails
     * the returned Calendar still holds the current time.
     */
    public Calendar getDeparture() {
        Calendar dateDepartureCal = Calendar.getInstance();
        // Quoting -, T and : makes them literal separators, so only the digit groups are read as
        // fields; a new formatter is built on each call rather than shared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", DataUtil.getLocale());
        try {
            dateDepartureCal.setTime(format.parse(departure));
        } catch (ParseException e) {
        }
        return dateDepartureCal;
    }

    /**
     * Same parsing as getDeparture but for arrival, with the same fallback to the current time
     * when parsing fails.
     */
    public Calendar getArrival() {
        Calendar dateArrivalCal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", DataUtil.getLocale());
        try {
            dateArrivalCal.setTime(format.parse(arrival));
        } catch (ParseException e) {
        }
        return dateArrivalCal;
    }

    /**
     * Uses only the size of stops, not its contents, and gives fixed English text: 0 gives
     * "Direct", 1 gives "1 stop", 2 or more give "2+ stops".
     */
    public String getStopsNumberStr() {
        String stopsNumberStr = "";

        switch (stops.size()) {
            case 0:
                stopsNumberStr = "Direct";
                break;
            case 1:
                stopsNumberStr = "1 stop";
                break;
            default:
                stopsNumberStr = "2+ stops";
        }
        return stopsNumberStr;
    }

    /**
     * Same three cases as getStopsNumberStr, but the text comes from string resources through the
     * given Context, so it follows resource localization.
     */
    public String getStopsNumberStrForItineraryScreen(Context context) {
        String stopsNumberStr = "";

        switch (stops.size()) {
            case 0:
                stopsNumberStr = context.getString(R.string.itinerary_act_direct_flight);
                break;
            case 1: stopsNumberStr = context.getString(R.string.itinerary_act_one_stop);
                break;
            default: stopsNumberStr = context.getString(R.string.itinerary_act_two_or_more_stops);
        }
        return stopsNumberStr;
    }

    /**
     * Same case split using a separate set of flight_filter resources, so this text can differ
     * from the itinerary screen's.
     */
    public String getStopsNumberStrForFlightItem(Context context) {
        String stopsNumberStr = "";

        switch (stops.size()) {
            case 0:
                stopsNumberStr = context.getString(R.string.flight_filter_direct_flight);
                break;
            case 1: stopsNumberStr = context.getString(R.string.flight_filter_one_stop);
                break;
            default: stopsNumberStr = context.getString(R.string.flight_filter_two_or_more_stops);
        }
        return stopsNumberStr;
    }

    /**
     * Gives the departure time of day as fractional hours, ignoring date and seconds: a time part
     * of 14:45:30 gives 14 + 45/60 = 14.75.
     */
    public Double getDepartureHours() {

        // Formatter and Calendar both use the default time zone, so HOUR_OF_DAY reads back the
        // hour written in the text.
        Calendar dateDepartureCal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", DataUtil.getLocale());
        try {
            dateDepartureCal.setTime(format.parse(departure));
        } catch (ParseException e) {
            e.printStackTrace();
            // 0.0 is the same value as a departure at exactly 00:00.
            return 0d;
        }
        double departureHours = dateDepartureCal.get(Calendar.HOUR_OF_DAY);
        double departureMinutes = dateDepartureCal.get(Calendar.MINUTE);
        departureHours += departureMinutes / 60d;

        return departureHours;
    }

    /**
     * Same calculation for arrival: a time part of 07:30:00 gives 7.5, and a parse failure prints
     * the stack trace and gives 0.0.
     */
    public Double getArrivalHours() {

        Calendar dateArrivalCal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", DataUtil.getLocale());
        try {
            dateArrivalCal.setTime(format.parse(arrival));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0d;
        }
        double arrivalHours = dateArrivalCal.get(Calendar.HOUR_OF_DAY);
        double arrivalMinutes = dateArrivalCal.get(Calendar.MINUTE);
        arrivalHours += arrivalMinutes / 60d;

        return arrivalHours;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one; objects
     * built with it start with the empty lists from the field initializers.
     */
    public Leg() {
    }

    /**
     * Leaves out id, segmentIds, carriers and operatingCarriers; nested objects print through
     * their own toString.
     */
    @Override
    public String toString() {
        return "Leg{" +
                "originStation=" + originStation +
                ", destinationStation=" + destinationStation +
                ", departure='" + departure + '\'' +
                ", arrival='" + arrival + '\'' +
                ", duration=" + duration +
                ", stops=" + stops +
                ", directionality='" + directionality + '\'' +
                ", flightNumbers=" + flightNumbers +
                ", carrier=" + carrier +
                ", originStationPlace=" + originStationPlace +
                ", destinationStationPlace=" + destinationStationPlace +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in one fixed order that the Parcel constructor reads back by position; adding,
     * removing or reordering a line here without the same change there shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        // writeList stores each element with a type tag, so the constructor can read the Integers
        // back with readList.
        out.writeList(segmentIds);
        out.writeValue(originStation);
        out.writeValue(destinationStation);
        out.writeString(departure);
        out.writeString(arrival);
        out.writeValue(duration);
        out.writeList(stops);
        out.writeList(carriers);
        out.writeList(operatingCarriers);
        out.writeString(directionality);
        // writeTypedList writes FlightNumber items without class names, so reading needs
        // FlightNumber.CREATOR rather than a class loader.
        out.writeTypedList(flightNumbers);
        // writeParcelable writes the class name before the object and accepts null, and
        // readParcelable later uses that name to find the right CREATOR.
        out.writeParcelable(carrier, flags);
        out.writeParcelable(originStationPlace, flags);
        out.writeParcelable(destinationStationPlace, flags);
    }

    /**
     * Reads in the same order as writeToParcel; each Integer list is created fresh first because
     * readList adds into an existing list.
     */
    protected Leg(Parcel in) {
        id = in.readString();
        segmentIds = new ArrayList<Integer>();
        in.readList(segmentIds, Integer.class.getClassLoader());
        originStation = (Integer) in.readValue(Integer.class.getClassLoader());
        destinationStation = (Integer) in.readValue(Integer.class.getClassLoader());
        departure = in.readString();
        arrival = in.readString();
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        stops = new ArrayList<Integer>();
        in.readList(stops, Integer.class.getClassLoader());
        carriers = new ArrayList<Integer>();
        in.readList(carriers, Integer.class.getClassLoader());
        operatingCarriers = new ArrayList<Integer>();
        in.readList(operatingCarriers, Integer.class.getClassLoader());
        directionality = in.readString();
        flightNumbers = in.createTypedArrayList(FlightNumber.CREATOR);
        // The class loader lets readParcelable resolve the Carrier class name written earlier; a
        // null written for carrier reads back as null.
        carrier = in.readParcelable(Carrier.class.getClassLoader());
        originStationPlace = in.readParcelable(Place.class.getClassLoader());
        destinationStationPlace = in.readParcelable(Place.class.getClassLoader());
    }

    /**
     * Android looks this field up by name to rebuild Leg objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Leg> CREATOR = new Parcelable.Creator<Leg>() {
        @Override
        public Leg createFromParcel(Parcel source) {
            return new Leg(source);
        }

        @Override
        public Leg[] newArray(int size) {
            return new Leg[size];
        }
    };
}

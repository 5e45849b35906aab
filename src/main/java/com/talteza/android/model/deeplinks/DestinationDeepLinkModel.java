/*
 * Carries the search parameters of a deep link into the destinations, flights or hotels screen,
 * and moves them between Android components as a Parcel. Enum constants carry Gson @SerializedName
 * strings equal to their own name field, so JSON values and toString agree. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order. Subclasses append
 * their own fields after calling super, so the base layout comes first in every parcel. The
 * check-in and check-out strings become Calendars only on demand through parseDate, which returns
 * null instead of throwing.
 */
package com.talteza.android.model.deeplinks;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.talteza.android.util.DataUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Base deep link for all app destination screens
 */
public class DestinationDeepLinkModel implements Parcelable, Serializable {

    /**
     * Which screen the link opens; a null value survives parcelling as the marker -1.
     */
    protected ScreenType screen_type;

    private DestinationSortType sort_type_destinations;

    private TripType is_flight_only;

    private HotelSelection hotel_selection;

    protected TravelersBean travelers;

    protected String departure_country_id;

    /**
     * Kept as a yyyy-MM-dd string; getDepartureCalendar parses it again on every call.
     */
    protected String check_in_date;

    protected String check_out_date;

    /**
     * A primitive, so it is 0 until set and is parcelled directly with no null marker; stars works
     * the same way.
     */
    protected int max_price;

    protected String currency;

    private int stars;

    /**
     * Parcelled with writeTypedList, so each element must be a DeparturePlacesBean, and a null
     * list reads back as null.
     */
    protected List<DeparturePlacesBean> departure_places;

    /**
     * Parcelled with writeList and read back into a list that the Parcel constructor allocates
     * itself.
     */
    private List<WishType> wishes;

    public ScreenType getScreen_type() {
        return screen_type;
    }

    public void setScreen_type(ScreenType screen_type) {
        this.screen_type = screen_type;
    }

    public DestinationSortType getSort_type_destinations() {
        return sort_type_destinations;
    }

    public void setSort_type_destinations(DestinationSortType sort_type_destinations) {
        this.sort_type_destinations = sort_type_destinations;
    }

    public TripType getIs_flight_only() {
        return is_flight_only;
    }

    public void setIs_flight_only(TripType is_flight_only) {
        this.is_flight_only = is_flight_only;
    }

    public HotelSelection getHotel_selection() {
        return hotel_selection;
    }

    public void setHotel_selection(HotelSelection hotel_selection) {
        this.hotel_selection = hotel_selection;
    }

    public TravelersBean getTravelers() {
        return travelers;
    }

    public void setTravelers(TravelersBean travelers) {
        this.travelers = travelers;
    }

    public String getDeparture_country_id() {
        return departure_country_id;
    }

    public void setDeparture_country_id(String departure_country_id) {
        this.departure_country_id = departure_country_id;
    }

    public String getCheck_in_date() {
        return check_in_date;
    }

    public void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public String getCheck_out_date() {
        return check_out_date;
    }

    public void setCheck_out_date(String check_out_date) {
        this.check_out_date = check_out_date;
    }

    public int getMax_price() {
        return max_price;
    }

    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public List<DeparturePlacesBean> getDeparture_places() {
        return departure_places;
    }

    public void setDeparture_places(List<DeparturePlacesBean> departure_places) {
        this.departure_places = departure_places;
    }

    public List<WishType> getWishes() {
        return wishes;
    }

    public void setWishes(List<WishType> wishes) {
        this.wishes = wishes;
    }

    /**
     * @return Returns a Calendar representing the check-in date
     */
    public Calendar getDepartureCalendar() {
        // Each call builds a fresh Calendar, so callers may change it without touching this
        // model's string.
        return parseDate(check_in_date);
    }

    /**
     * @return Returns a Calendar representing the check-out date
     */
    public Calendar getReturnCalendar() {
        return parseDate(check_out_date);
    }

    /**
     * Parses a date and returns a Calendar in the default time zone
     *
     * @param date String containing a date in the format YYYY-MM-DD
     * @return Returns a Calendar representing the date, null if date could not be parsed
     */
    private Calendar parseDate(String date) {
        // A new formatter is made on every call, because SimpleDateFormat keeps parse state and is
        // not thread-safe to share.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", DataUtil.getLocale());
        try {
            //Parse the date into a calendar
            Calendar calendar = Calendar.getInstance();
            // An absent date gives null, as an unparseable one does. The time is midnight in the
            // default time zone.
            if (date == null) return null;
            // DateFormat.parse(String) reads from the start of the text and may ignore trailing
            // characters, so only a bad prefix raises ParseException.
            calendar.setTime(format.parse(date));

            return calendar;
        } catch (ParseException e) {
            // Logged with the class's canonical name as the tag; the caller only sees the null.
            Log.e(DestinationDeepLinkModel.class.getCanonicalName(), "Error date parsing", e);
            return null;
        }
    }

    /**
     * WishType enum.
     * All
     * budget-friendly
     * City break
     * 	arts & culture
     * 	beach
     * 	family
     * 	nature
     * 	party
     * 	romance
     */
    public enum WishType {
        @SerializedName("all") ALL("all"),
        @SerializedName("arts & culture") ARTS("arts & culture"),
        @SerializedName("beach") BEACH("beach"),
        @SerializedName("City break") CITYBREAK("City break"),
        @SerializedName("budget-friendly") BUDGETFRIENDLY("budget-friendly"),
        @SerializedName("family") FAMILY("family"),
        @SerializedName("nature") NATURE("nature"),
        @SerializedName("party") PARTY("party"),
        @SerializedName("romance") ROMANCE("romance");

        /**
         * Wire string; equalsName compares against it case-sensitively, so
         * CITYBREAK.equalsName("city break") is false.
         */
        protected final String name;

        WishType(String name) {
            this.name = name;
        }

        public boolean equalsName(String wishType) {
            return name.equals(wishType);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Constant order matters because writeToParcel stores ordinal(): DESTINATIONS, FLIGHTS and
     * HOTELS are 0, 1 and 2 in a parcel, and reordering them changes what each index means.
     */
    public enum ScreenType {
        // Destination
        @SerializedName("destinations_screen") DESTINATIONS("destinations_screen"),
        // Flight
        @SerializedName("flights_screen") FLIGHTS("flights_screen"),
        // Hotels
        @SerializedName("hotels_screen") HOTELS("hotels_screen");

        protected final String name;

        ScreenType(String screenType) {
            this.name = screenType;
        }

        public boolean equalsName(String screenType) {
            return name.equals(screenType);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * DestinationSortType enum.
     * Supported values:
     * cheapest_total
     * cheapest_flight
     * cheapest_hotel
     * alphabetical
     */
    public enum DestinationSortType {
        /**
         * Parcelled by ordinal, from CHEAPESTTOTAL as 0 through ALPHABETICAL as 3.
         */
        @SerializedName("cheapest_total") CHEAPESTTOTAL("cheapest_total"),
        @SerializedName("cheapest_flight") CHEAPESTFLIGHT("cheapest_flight"),
        @SerializedName("cheapest_hotel") CHEAPESTHOTEL("cheapest_hotel"),
        @SerializedName("alphabetical") ALPHABETICAL("alphabetical");

        protected final String name;

        DestinationSortType(String destinationSortType) {
            this.name = destinationSortType;
        }

        public boolean equalsName(String destinationSortType) {
            return name.equals(destinationSortType);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * HotelSelection enum.
     * Supported values:
     * cheapest
     * most_expensive
     * average
     */
    public enum HotelSelection {
        /**
         * Declared as cheapest, average, most expensive, so the parcel stores AVERAGE as 1,
         * although the list above names it last.
         */
        @SerializedName("cheapest") CHEAPEST("cheapest"),
        @SerializedName("average") AVERAGE("average"),
        @SerializedName("most_expensive") MOSTEXPENSIVE("most_expensive");

        protected final String name;

        HotelSelection(String hotelSelection) {
            this.name = hotelSelection;
        }

        public boolean equalsName(String hotelSelection) {
            return name.equals(hotelSelection);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * TripType enum.
     * Supported values:
     * 0 – with a hotel
     * 1 – flight only
     */
    public enum TripType {
        /**
         * Here value equals ordinal (WITHHOTEL 0, FLIGHTONLY 1). The parcel stores ordinal() while
         * getValue returns value, so the two agree only while the constants stay in this order.
         */
        @SerializedName("0") WITHHOTEL(0),
        @SerializedName("1") FLIGHTONLY(1);

        protected final int value;

        TripType(int flightType) { this.value = flightType; }

        public int getValue() { return value; }
    }

    /**
     * Not a field of this class; FlightDeepLinkModel parcels it by ordinal, so CHEAPEST is 0 and
     * TOTALFLIGHT is 5.
     */
    public enum FlightsSortType {
        @SerializedName("cheapest") CHEAPEST("cheapest"),
        @SerializedName("outboundLanding") OUTBOUNDLANDING("outboundLanding"),
        @SerializedName("outboundTakeOff") OUTBOUNDTAKEOFF("outboundTakeOff"),
        @SerializedName("inboundLanding") INBOUNDLANDING("inboundLanding"),
        @SerializedName("inboundTakeOff") INBOUNDTAKEOFF("inboundTakeOff"),
        @SerializedName("totalFlight") TOTALFLIGHT("totalFlight");

        protected final String name;

        FlightsSortType(String flightsSortType) {
            this.name = flightsSortType;
        }

        public boolean equalsName(String flightsSortType) {
            return name.equals(flightsSortType);
        }

        @Override
        public String toString() {
            return name;
        }
    }


    /**
     * Passenger counts, parcelled as three ints in the order adults, children, babies; the Parcel
     * constructor reads them back in that same order.
     */
    public static class TravelersBean implements Parcelable {
        /**
         * adults : 1
         * children : 0
         * babies : 0
         */

        private int adults;
        private int children;
        private int babies;

        public int getAdults() {
            return adults;
        }

        public void setAdults(int adults) {
            this.adults = adults;
        }

        public int getChildren() {
            return children;
        }

        public void setChildren(int children) {
            this.children = children;
        }

        public int getBabies() {
            return babies;
        }

        public void setBabies(int babies) {
            this.babies = babies;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.adults);
            dest.writeInt(this.children);
            dest.writeInt(this.babies);
        }

        public TravelersBean() {
        }

        protected TravelersBean(Parcel in) {
            this.adults = in.readInt();
            this.children = in.readInt();
            this.babies = in.readInt();
        }

        /**
         * Rebuilds a TravelersBean when the outer model calls readParcelable.
         */
        public static final Parcelable.Creator<TravelersBean> CREATOR = new Parcelable.Creator<TravelersBean>() {
            @Override
            public TravelersBean createFromParcel(Parcel source) {
                return new TravelersBean(source);
            }

            @Override
            public TravelersBean[] newArray(int size) {
                return new TravelersBean[size];
            }
        };
    }

    /**
     * Parcels name and then id as strings; either may be null.
     */
    public static class DeparturePlacesBean implements Parcelable {
        /**
         * name : Vnukovo
         * id : VKO
         */

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.id);
        }

        public DeparturePlacesBean() {
        }

        protected DeparturePlacesBean(Parcel in) {
            this.name = in.readString();
            this.id = in.readString();
        }

        /**
         * Passed to createTypedArrayList in the outer Parcel constructor to rebuild
         * departure_places.
         */
        public static final Parcelable.Creator<DeparturePlacesBean> CREATOR = new Parcelable.Creator<DeparturePlacesBean>() {
            @Override
            public DeparturePlacesBean createFromParcel(Parcel source) {
                return new DeparturePlacesBean(source);
            }

            @Override
            public DeparturePlacesBean[] newArray(int size) {
                return new DeparturePlacesBean[size];
            }
        };
    }

    /**
     * Leaves every reference field null and every int 0 until setters or JSON fill them.
     */
    public DestinationDeepLinkModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker -1 cannot collide with an ordinal, since ordinals start at 0.
        dest.writeInt(this.screen_type == null ? -1 : this.screen_type.ordinal());
        // writeParcelable also records the class name, so a null travelers is written and read
        // back as null.
        dest.writeParcelable(this.travelers, flags);
        dest.writeString(this.departure_country_id);
        dest.writeString(this.check_in_date);
        dest.writeString(this.check_out_date);
        dest.writeInt(this.max_price);
        dest.writeString(this.currency);
        // This sequence is the parcel layout: it does not follow the field declaration order, and
        // the Parcel constructor must match it step for step.
        dest.writeInt(this.sort_type_destinations == null ? -1 : this.sort_type_destinations.ordinal());
        dest.writeInt(this.stars);
        dest.writeInt(this.is_flight_only == null ? -1 : this.is_flight_only.ordinal());
        dest.writeInt(this.hotel_selection == null ? -1 : this.hotel_selection.ordinal());
        // A typed list writes no per-element class names, so the reader must supply
        // DeparturePlacesBean.CREATOR.
        dest.writeTypedList(this.departure_places);
        // writeList writes each WishType as a generic value, and enums pass through as
        // Serializable.
        dest.writeList(this.wishes);
    }

    protected DestinationDeepLinkModel(Parcel in) {
        int tmpScreen_type = in.readInt();
        // An index the enum does not have throws ArrayIndexOutOfBoundsException instead of mapping
        // to a constant.
        this.screen_type = tmpScreen_type == -1 ? null : ScreenType.values()[tmpScreen_type];
        // TravelersBean's class loader lets readParcelable find its CREATOR.
        this.travelers = in.readParcelable(TravelersBean.class.getClassLoader());
        this.departure_country_id = in.readString();
        this.check_in_date = in.readString();
        this.check_out_date = in.readString();
        this.max_price = in.readInt();
        this.currency = in.readString();
        int tmpSort_type_destinations = in.readInt();
        this.sort_type_destinations = tmpSort_type_destinations == -1 ? null : DestinationSortType.values()[tmpSort_type_destinations];
        this.stars = in.readInt();
        int tmpIs_flight_only = in.readInt();
        this.is_flight_only = tmpIs_flight_only == -1 ? null : TripType.values()[tmpIs_flight_only];
        int tmpHotel_selection = in.readInt();
        this.hotel_selection = tmpHotel_selection == -1 ? null : HotelSelection.values()[tmpHotel_selection];
        // A list that was written as null reads back as null here.
        this.departure_places = in.createTypedArrayList(DeparturePlacesBean.CREATOR);
        // Allocated before readList, so wishes is never null after unparcelling; a null list that
        // was written comes back empty.
        this.wishes = new ArrayList<WishType>();
        in.readList(this.wishes, WishType.class.getClassLoader());
    }

    /**
     * Lets Android rebuild a plain DestinationDeepLinkModel; subclasses declare their own CREATOR
     * so they come back as their own type.
     */
    public static final Creator<DestinationDeepLinkModel> CREATOR = new Creator<DestinationDeepLinkModel>() {
        @Override
        public DestinationDeepLinkModel createFromParcel(Parcel source) {
            return new DestinationDeepLinkModel(source);
        }

        @Override
        public DestinationDeepLinkModel[] newArray(int size) {
            return new DestinationDeepLinkModel[size];
        }
    };
}

/*
 * Holds a flight search response and lets the whole object tree move between Android components as
 * a Parcelable: four plain strings, a list of Theme wishes and a list of FlightsBean offers. Each
 * FlightsBean holds an outbound and an inbound leg. A leg has date-time strings, a duration the
 * helpers treat as minutes, a stop count, carrier fields and two location beans; the bean also
 * holds a price and agent fields. Its helper methods turn these raw values into display text: time
 * lines, hour/minute durations, stop labels, a euro price and capitalised carrier names. Every
 * time helper parses the same yyyy-MM-ddTHH:mm:ss pattern with DataUtil's locale. At every level,
 * writeToParcel and the Parcel constructor must use the same field order, and ResponseFlight
 * rebuilds its flights through FlightsBean.CREATOR, which reads the nested location beans.
 */
package com.talteza.android.model.flightModel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.talteza.android.R;
import com.talteza.android.model.Choice;
import com.talteza.android.model.destinationPojo.Theme;
import com.talteza.android.util.DataUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Top-level response object. Its getters and setters store and return the references they are
 * given, and a newly constructed instance has every field null until it is set or read from a
 * parcel.
 */
public class ResponseFlight implements Parcelable {

    /**
     * This class does not check or interpret result, reason, temperature or url_image; it only
     * stores them and carries them through the parcel.
     */
    private String result;

    private String reason;
    private String temperature;
    private String url_image;
    /**
     * Wishes are parcelled with Theme.CREATOR, so Theme must remain Parcelable and keep that
     * creator for the round trip to compile and work.
     */
    private List<Theme> wishes;
    /**
     * Holds one entry per flight offer. The order survives the parcel round trip because
     * writeTypedList and createTypedArrayList walk the list in sequence.
     */
    private List<FlightsBean> flights;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }

    public List<FlightsBean> getFlights() {
        return flights;
    }

    public void setFlights(List<FlightsBean> flights) {
        this.flights = flights;
    }

    public List<Theme> getWishes() {
        return wishes;
    }

    public void setWishes(List<Theme> wishes) {
        this.wishes = wishes;
    }

    /**
     * One round-trip offer. The outbound and inbound legs are kept as parallel groups of fields.
     * The display helpers below read these fields directly, so a helper for a leg needs that leg's
     * date-time strings and location beans to be set before it is called.
     */
    public static class FlightsBean implements Parcelable {

        /**
         * Every parser in this class expects date-times in the exact form yyyy-MM-ddTHH:mm:ss,
         * with a literal T between the date and the time.
         */
        private String outbound_departure_datetime;
        private String outbound_arrival_datetime;
        /**
         * The duration helpers treat this value as minutes and split it with / 60 and % 60 into
         * hours and minutes.
         */
        private int outbound_duration;
        private OutboundDepartureLocationBean outbound_departure_location;
        private OutboundArrivalLocationBean outbound_arrival_location;
        private String inbound_departure_datetime;
        private String inbound_arrival_datetime;
        private int inbound_duration;
        private InboundDepartureLocationBean inbound_departure_location;
        private InboundArrivalLocationBean inbound_arrival_location;
        private String url_booking;
        /**
         * Stored as a double, but getLowestPriceEuro displays it truncated to whole euros.
         */
        private double flight_price;
        private String agent_name;
        private String agent_image_url;
        private String outbound_carrier_name;
        private String outbound_carrier_image_url;
        private String inbound_carrier_name;
        private String inbound_carrier_image_url;
        /**
         * Only 0 and 1 get their own stop labels; every other value, negative ones included, gets
         * the two-or-more label.
         */
        private int outbound_stops;
        private int inbound_stops;
        /**
         * Written with writeList and read back with readArrayList using Choice's class loader, so
         * after unparcelling the list is an ArrayList.
         */
        private List<Choice> flight_choice;

        public String getOutbound_departure_datetime() {
            return outbound_departure_datetime;
        }

        public void setOutbound_departure_datetime(String outbound_departure_datetime) {
            this.outbound_departure_datetime = outbound_departure_datetime;
        }

        public String getOutbound_arrival_datetime() {
            return outbound_arrival_datetime;
        }

        public void setOutbound_arrival_datetime(String outbound_arrival_datetime) {
            this.outbound_arrival_datetime = outbound_arrival_datetime;
        }

        public int getOutbound_duration() {
            return outbound_duration;
        }

        public void setOutbound_duration(int outbound_duration) {
            this.outbound_duration = outbound_duration;
        }

        public OutboundDepartureLocationBean getOutbound_departure_location() {
            return outbound_departure_location;
        }

        public void setOutbound_departure_location(OutboundDepartureLocationBean outbound_departure_location) {
            this.outbound_departure_location = outbound_departure_location;
        }

        public OutboundArrivalLocationBean getOutbound_arrival_location() {
            return outbound_arrival_location;
        }

        public void setOutbound_arrival_location(OutboundArrivalLocationBean outbound_arrival_location) {
            this.outbound_arrival_location = outbound_arrival_location;
        }

        public String getInbound_departure_datetime() {
            return inbound_departure_datetime;
        }

        public void setInbound_departure_datetime(String inbound_departure_datetime) {
            this.inbound_departure_datetime = inbound_departure_datetime;
        }

        public String getInbound_arrival_datetime() {
            return inbound_arrival_datetime;
        }

        public void setInbound_arrival_datetime(String inbound_arrival_datetime) {
            this.inbound_arrival_datetime = inbound_arrival_datetime;
        }

        public int getInbound_duration() {
            return inbound_duration;
        }

        public void setInbound_duration(int inbound_duration) {
            this.inbound_duration = inbound_duration;
        }

        public InboundDepartureLocationBean getInbound_departure_location() {
            return inbound_departure_location;
        }

        public void setInbound_departure_location(InboundDepartureLocationBean inbound_departure_location) {
            this.inbound_departure_location = inbound_departure_location;
        }

        public InboundArrivalLocationBean getInbound_arrival_location() {
            return inbound_arrival_location;
        }

        public void setInbound_arrival_location(InboundArrivalLocationBean inbound_arrival_location) {
            this.inbound_arrival_location = inbound_arrival_location;
        }

        public String getUrl_booking() {
            return url_booking;
        }

        public void setUrl_booking(String url_booking) {
            this.url_booking = url_booking;
        }

        public double getFlight_price() {
            return flight_price;
        }

        public void setFlight_price(double flight_price) {
            this.flight_price = flight_price;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getAgent_image_url() {
            return agent_image_url;
        }

        public void setAgent_image_url(String agent_image_url) {
            this.agent_image_url = agent_image_url;
        }

        public String getOutbound_carrier_name() {
            return outbound_carrier_name;
        }

        public void setOutbound_carrier_name(String outbound_carrier_name) {
            this.outbound_carrier_name = outbound_carrier_name;
        }

        public String getOutbound_carrier_image_url() {
            return outbound_carrier_image_url;
        }

        public void setOutbound_carrier_image_url(String outbound_carrier_image_url) {
            this.outbound_carrier_image_url = outbound_carrier_image_url;
        }

        public String getInbound_carrier_name() {
            return inbound_carrier_name;
        }

        public void setInbound_carrier_name(String inbound_carrier_name) {
            this.inbound_carrier_name = inbound_carrier_name;
        }

        public String getInbound_carrier_image_url() {
            return inbound_carrier_image_url;
        }

        public void setInbound_carrier_image_url(String inbound_carrier_image_url) {
            this.inbound_carrier_image_url = inbound_carrier_image_url;
        }

        public int getOutbound_stops() {
            return outbound_stops;
        }

        public void setOutbound_stops(int outbound_stops) {
            this.outbound_stops = outbound_stops;
        }

        public int getInbound_stops() {
            return inbound_stops;
        }

        public void setInbound_stops(int inbound_stops) {
            this.inbound_stops = inbound_stops;
        }

        /**
         * Returns the outbound departure as decimal hours of the day, computed by formatTime. It
         * returns 0.0 when the string fails to parse, which looks the same as a departure at
         * exactly midnight.
         */
        public Double getDepartureHoursOut() {
            return formatTime(outbound_departure_datetime);
        }

        /**
         * Same conversion for the outbound arrival; for example, an arrival at 23:15 gives 23 + 15
         * / 60 = 23.25.
         */
        public Double getArrivalHoursOut() {

            return formatTime(outbound_arrival_datetime);
        }

        /**
         * Inbound counterpart of getDepartureHoursOut, with the same 0.0 result when parsing
         * fails.
         */
        public Double getDepartureHoursIn() {
            return formatTime(inbound_departure_datetime);
        }

        /**
         * Seconds are parsed but ignored, so an inbound arrival at 06:20:59 gives 6 + 20 / 60 ≈
         * 6.333.
         */
        public Double getArrivalHoursIn() {
            return formatTime(inbound_arrival_datetime);
        }

        public List<Choice> getFlight_choice() {
            return flight_choice;
        }

        public void setFlight_choice(List<Choice> flight_choice) {
            this.flight_choice = flight_choice;
        }

        // Time of day as decimal hours, e.g. 14:30 -> 14.5
        private Double formatTime(String date_time) {
            // Calendar.getInstance and SimpleDateFormat both use the default time zone, so the
            // hour read back equals the HH written in the string.
            Calendar calendar = Calendar.getInstance();
            // A new formatter is built on each call, so no SimpleDateFormat instance (the class is
            // not thread-safe) is shared between calls. The format is lenient by default, so an
            // hour such as 25 rolls over into the next day instead of failing.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", DataUtil.getLocale());

            Date date;
            // parse reads from the start of the string and ignores trailing text, so a suffix
            // after the seconds still parses successfully.
            try {
                date = sdf.parse(date_time);
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return  0d;
            }

            // Dividing MINUTE by 60d forces floating-point division. For example, 09:45 gives 9 +
            // 45 / 60.0 = 9.75, whereas integer division would drop the minutes and give 9.
            return  (calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60d);
        }

        /**
         * Builds "CODE: HH<divider>mm - CODE: HH<divider>mm" for the outbound leg, with the
         * divider text taken from a string resource. For example, codes AAA and BBB, times 07:05
         * and 09:40 and a ":" divider give "AAA: 07:05 - BBB: 09:40". Both outbound location beans
         * must be non-null, because getCode is called on each of them on every path.
         */
        public String getOutboundTimeLine(Context mContext) {
            Locale locale = DataUtil.getLocale();

            Calendar departureCalendar = Calendar.getInstance();
            Calendar arrivalCalendar = Calendar.getInstance();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", locale);
            // Both strings are parsed before anything is formatted. If either parse fails, control
            // goes straight to the fallback, and a successfully parsed departure time is not used.
            try {
                departureCalendar.setTime(sdf.parse(outbound_departure_datetime));
                arrivalCalendar.setTime(sdf.parse(outbound_arrival_datetime));
            } catch (ParseException e) {
                // The fallback shows decimal hours from formatTime instead of clock text. For
                // example, a departure string that fails to parse and an arrival at 09:30 give
                // "AAA: 0.0 - BBB: 9.5".
                return outbound_departure_location.getCode() + ": " + getDepartureHoursOut() + " - " + outbound_arrival_location.getCode() + ": " + getArrivalHoursOut();
            }


            // The divider resource is wrapped in single quotes so the pattern treats it as literal
            // text between HH and mm. This resource lookup is the only use of the Context.
            SimpleDateFormat hoursFormat = new SimpleDateFormat("HH'" + mContext.getString(R.string.itinerary_act_time_divider) + "'mm", locale);
            return outbound_departure_location.getCode() + ": " + hoursFormat.format(departureCalendar.getTime()) + " - " + outbound_arrival_location.getCode() + ": " + hoursFormat.format(arrivalCalendar.getTime());
        }

        /**
         * Splits outbound_duration into hours and minutes. When hours are present, minutes are not
         * padded (125 → "2h 5m"). Without hours, minutes below 10 get a leading zero (5 → "05m", 0
         * → "00m") and larger values print as they are (45 → "45m").
         */
        public String getOutboundFlightDurationHM() {
            Locale locale = DataUtil.getLocale();
            int hours = outbound_duration / 60; //since both are ints, you get an int
            int minutes = outbound_duration % 60;

            // Both hours > 0 branches produce the same "%dh %dm" text; the padding rule applies
            // only when the whole duration is under an hour.
            if (minutes < 10) {
                if (hours > 0)
                    return String.format(locale, "%dh %dm", hours, minutes);

                return String.format(locale, "0%dm", minutes);
            } else {
                if (hours > 0)
                    return String.format(locale, "%dh %dm", hours, minutes);

                return String.format(locale, "%dm", minutes);
            }
        }

        /**
         * Chooses the label from inbound_stops: 0 gives the direct-flight string, 1 gives the
         * one-stop string, and any other value gives the two-or-more string.
         */
        public String getStopsNumberStrForItineraryScreen(Context context) {

            if (inbound_stops == 0) {
                return context.getString(R.string.flight_filter_direct_flight);
            } else if (inbound_stops == 1) {
                return context.getString(R.string.flight_filter_one_stop);
            }

            return context.getString(R.string.flight_filter_two_or_more_stops);
        }



        /**
         * Same three-way choice, driven by outbound_stops; for example, 3 outbound stops give the
         * two-or-more label.
         */
        public String getStopsNumberStrForFlightItem(Context context) {
            if (outbound_stops == 0) {
                return context.getString(R.string.flight_filter_direct_flight);
            } else if (outbound_stops == 1) {
                return context.getString(R.string.flight_filter_one_stop);
            }

            return context.getString(R.string.flight_filter_two_or_more_stops);
        }

        /**
         * Inbound counterpart of getOutboundTimeLine. On success it produces the same "CODE: time
         * - CODE: time" shape from the inbound location codes and times.
         */
        public String getInboundTimeLine(Context mContext) {
            Locale locale = DataUtil.getLocale();

            Calendar departureCalendar = Calendar.getInstance();
            Calendar arrivalCalendar = Calendar.getInstance();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", locale);
            try {
                departureCalendar.setTime(sdf.parse(inbound_departure_datetime));
                arrivalCalendar.setTime(sdf.parse(inbound_arrival_datetime));
            } catch (ParseException e) {
                // Unlike the outbound version, this fallback inserts the raw date-time strings, so
                // a value that fails to parse appears exactly as it was received.
                return inbound_departure_location.getCode() + ": " + inbound_departure_datetime + " - " + inbound_arrival_location.getCode() + ": " + inbound_arrival_datetime;
            }


            // The divider resource is quoted as literal text here too, so the inbound and outbound
            // lines use the same separator.
            SimpleDateFormat hoursFormat = new SimpleDateFormat("HH'" + mContext.getString(R.string.itinerary_act_time_divider) + "'mm", locale);
            return inbound_departure_location.getCode() + ": " + hoursFormat.format(departureCalendar.getTime()) + " - " + inbound_arrival_location.getCode() + ": " + hoursFormat.format(arrivalCalendar.getTime());
        }

        /**
         * Truncates the price toward zero and appends the euro sign: 129.99 gives "129€" and 0.5
         * gives "0€". Under Java's narrowing rules, a value beyond int range clamps to
         * Integer.MAX_VALUE or Integer.MIN_VALUE, and NaN becomes 0.
         */
        public String getLowestPriceEuro() {

            String priceEuro;
            try {
                priceEuro = (int) this.getFlight_price() + "\u20ac";
            } catch (NullPointerException exception ) {
                Log.e("TravelAgentError",  "There is no valid travel agent");
                exception.printStackTrace();
                priceEuro = "--";
            }

            return priceEuro;
        }

        /**
         * Same rules as getOutboundFlightDurationHM, applied to inbound_duration. 61 prints as "1h
         * 1m".
         */
        public String getInboundFlightDurationHM() {
            Locale locale = DataUtil.getLocale();
            int hours = inbound_duration / 60; //since both are ints, you get an int
            int minutes = inbound_duration % 60;

            // Worked values for the inbound leg: 7 gives "07m", 0 gives "00m" and 130 gives "2h
            // 10m".
            if (minutes < 10) {
                if (hours > 0)
                    return String.format(locale, "%dh %dm", hours, minutes);

                return String.format(locale, "0%dm", minutes);
            } else {
                if (hours > 0)
                    return String.format(locale, "%dh %dm", hours, minutes);

                return String.format(locale, "%dm", minutes);
            }
        }

        /**
         * Upper-cases only the first character of the inbound carrier name and leaves the rest
         * unchanged ("alpha air" → "Alpha air"); a null name gives an empty string. An empty name
         * reaches charAt(0), which throws StringIndexOutOfBoundsException.
         */
        public String getFirstCapitalNameInbound() {
            if (getInbound_carrier_name() != null)
                return  Character.toUpperCase(getInbound_carrier_name().charAt(0)) + getInbound_carrier_name().substring(1);
            return "";
        }

        /**
         * Outbound counterpart, with the same behaviour for null and empty names.
         */
        public String getFirstCapitalNameOutbound() {
            if (getOutbound_carrier_name() != null)
                return  Character.toUpperCase(getOutbound_carrier_name().charAt(0)) + getOutbound_carrier_name().substring(1);
            return "";
        }

        /**
         * No file descriptors are written, so the contents flag is 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here is the wire format. The Parcel constructor must read the same types
         * in the same order; otherwise every later field shifts and is read as the wrong type.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.outbound_departure_datetime);
            dest.writeString(this.outbound_arrival_datetime);
            dest.writeInt(this.outbound_duration);
            // writeParcelable writes each location bean with its class name. The constructor reads
            // it back with the matching class loader, so each bean type must keep its own CREATOR.
            dest.writeParcelable(this.outbound_departure_location, flags);
            dest.writeParcelable(this.outbound_arrival_location, flags);
            dest.writeString(this.inbound_departure_datetime);
            dest.writeString(this.inbound_arrival_datetime);
            dest.writeInt(this.inbound_duration);
            dest.writeParcelable(this.inbound_departure_location, flags);
            dest.writeParcelable(this.inbound_arrival_location, flags);
            dest.writeString(this.url_booking);
            dest.writeDouble(this.flight_price);
            dest.writeString(this.agent_name);
            dest.writeString(this.agent_image_url);
            dest.writeString(this.outbound_carrier_name);
            dest.writeString(this.outbound_carrier_image_url);
            dest.writeString(this.inbound_carrier_name);
            dest.writeString(this.inbound_carrier_image_url);
            dest.writeInt(this.outbound_stops);
            dest.writeInt(this.inbound_stops);
            // flight_choice is written last. Any new field must be added at the same position in
            // both this method and the Parcel constructor.
            dest.writeList(this.flight_choice);
        }

        /**
         * The no-argument constructor leaves every field at its default (null, 0 or 0.0), for code
         * that fills the bean through setters.
         */
        public FlightsBean() {
        }

        /**
         * Mirror of writeToParcel: every read must follow the written order exactly, from the
         * outbound date-times through to flight_choice.
         */
        protected FlightsBean(Parcel in) {
            this.outbound_departure_datetime = in.readString();
            this.outbound_arrival_datetime = in.readString();
            this.outbound_duration = in.readInt();
            this.outbound_departure_location = in.readParcelable(OutboundDepartureLocationBean.class.getClassLoader());
            this.outbound_arrival_location = in.readParcelable(OutboundArrivalLocationBean.class.getClassLoader());
            this.inbound_departure_datetime = in.readString();
            this.inbound_arrival_datetime = in.readString();
            this.inbound_duration = in.readInt();
            this.inbound_departure_location = in.readParcelable(InboundDepartureLocationBean.class.getClassLoader());
            this.inbound_arrival_location = in.readParcelable(InboundArrivalLocationBean.class.getClassLoader());
            this.url_booking = in.readString();
            this.flight_price = in.readDouble();
            this.agent_name = in.readString();
            this.agent_image_url = in.readString();
            this.outbound_carrier_name = in.readString();
            this.outbound_carrier_image_url = in.readString();
            this.inbound_carrier_name = in.readString();
            this.inbound_carrier_image_url = in.readString();
            this.outbound_stops = in.readInt();
            this.inbound_stops = in.readInt();
            // readArrayList returns an untyped ArrayList, which is assigned here as List<Choice>
            // without any check on its elements.
            this.flight_choice = in.readArrayList(Choice.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR field to rebuild a FlightsBean; ResponseFlight
         * passes it to createTypedArrayList for its flights list.
         */
        public static final Creator<FlightsBean> CREATOR = new Creator<FlightsBean>() {
            @Override
            public FlightsBean createFromParcel(Parcel source) {
                return new FlightsBean(source);
            }

            @Override
            public FlightsBean[] newArray(int size) {
                return new FlightsBean[size];
            }
        };

        /**
         * Location of the outbound departure, whose Code leads the outbound time line. The four
         * location classes have identical fields and the same parcel layout, but they are separate
         * types, so each needs its own CREATOR and class-loader lookup.
         */
        public static class OutboundDepartureLocationBean implements Parcelable {
            private int Id;
            private int ParentId;
            private String Code;
            private String Type;
            private String Name;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public int getParentId() {
                return ParentId;
            }

            public void setParentId(int parentId) {
                ParentId = parentId;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String code) {
                Code = code;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The parcel layout is Id, ParentId, Code, Type, Name, and the Parcel constructor
                // below reads them back in this order.
                dest.writeInt(this.Id);
                dest.writeInt(this.ParentId);
                dest.writeString(this.Code);
                dest.writeString(this.Type);
                dest.writeString(this.Name);
            }

            public OutboundDepartureLocationBean() {
            }

            protected OutboundDepartureLocationBean(Parcel in) {
                this.Id = in.readInt();
                this.ParentId = in.readInt();
                this.Code = in.readString();
                this.Type = in.readString();
                this.Name = in.readString();
            }

            /**
             * FlightsBean's readParcelable uses this creator to rebuild the outbound departure
             * location.
             */
            public static final Parcelable.Creator<OutboundDepartureLocationBean> CREATOR = new Parcelable.Creator<OutboundDepartureLocationBean>() {
                @Override
                public OutboundDepartureLocationBean createFromParcel(Parcel source) {
                    return new OutboundDepartureLocationBean(source);
                }

                @Override
                public OutboundDepartureLocationBean[] newArray(int size) {
                    return new OutboundDepartureLocationBean[size];
                }
            };
        }

        /**
         * Location of the outbound arrival; its Code appears after the dash in the outbound time
         * line.
         */
        public static class OutboundArrivalLocationBean implements Parcelable {
            private int Id;
            private int ParentId;
            private String Code;
            private String Type;
            private String Name;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public int getParentId() {
                return ParentId;
            }

            public void setParentId(int parentId) {
                ParentId = parentId;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String code) {
                Code = code;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same five-field layout as the other location beans: Id, ParentId, Code, Type,
                // Name.
                dest.writeInt(this.Id);
                dest.writeInt(this.ParentId);
                dest.writeString(this.Code);
                dest.writeString(this.Type);
                dest.writeString(this.Name);
            }

            public OutboundArrivalLocationBean() {
            }

            protected OutboundArrivalLocationBean(Parcel in) {
                this.Id = in.readInt();
                this.ParentId = in.readInt();
                this.Code = in.readString();
                this.Type = in.readString();
                this.Name = in.readString();
            }

            /**
             * FlightsBean's readParcelable uses this creator to rebuild the outbound arrival
             * location.
             */
            public static final Parcelable.Creator<OutboundArrivalLocationBean> CREATOR = new Parcelable.Creator<OutboundArrivalLocationBean>() {
                @Override
                public OutboundArrivalLocationBean createFromParcel(Parcel source) {
                    return new OutboundArrivalLocationBean(source);
                }

                @Override
                public OutboundArrivalLocationBean[] newArray(int size) {
                    return new OutboundArrivalLocationBean[size];
                }
            };
        }

        /**
         * Location of the inbound departure; its Code leads the inbound time line.
         */
        public static class InboundDepartureLocationBean implements Parcelable {
            private int Id;
            private int ParentId;
            private String Code;
            private String Type;
            private String Name;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public int getParentId() {
                return ParentId;
            }

            public void setParentId(int parentId) {
                ParentId = parentId;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String code) {
                Code = code;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same five-field order, which the Parcel constructor below must mirror.
                dest.writeInt(this.Id);
                dest.writeInt(this.ParentId);
                dest.writeString(this.Code);
                dest.writeString(this.Type);
                dest.writeString(this.Name);
            }

            public InboundDepartureLocationBean() {
            }

            protected InboundDepartureLocationBean(Parcel in) {
                this.Id = in.readInt();
                this.ParentId = in.readInt();
                this.Code = in.readString();
                this.Type = in.readString();
                this.Name = in.readString();
            }

            /**
             * FlightsBean's readParcelable uses this creator to rebuild the inbound departure
             * location.
             */
            public static final Parcelable.Creator<InboundDepartureLocationBean> CREATOR = new Parcelable.Creator<InboundDepartureLocationBean>() {
                @Override
                public InboundDepartureLocationBean createFromParcel(Parcel source) {
                    return new InboundDepartureLocationBean(source);
                }

                @Override
                public InboundDepartureLocationBean[] newArray(int size) {
                    return new InboundDepartureLocationBean[size];
                }
            };
        }

        /**
         * Location of the inbound arrival; its Code appears after the dash in the inbound time
         * line.
         */
        public static class InboundArrivalLocationBean implements Parcelable {
            private int Id;
            private int ParentId;
            private String Code;
            private String Type;
            private String Name;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public int getParentId() {
                return ParentId;
            }

            public void setParentId(int parentId) {
                ParentId = parentId;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String code) {
                Code = code;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same five-field order, which the Parcel constructor below must mirror.
                dest.writeInt(this.Id);
                dest.writeInt(this.ParentId);
                dest.writeString(this.Code);
                dest.writeString(this.Type);
                dest.writeString(this.Name);
            }

            public InboundArrivalLocationBean() {
            }

            protected InboundArrivalLocationBean(Parcel in) {
                this.Id = in.readInt();
                this.ParentId = in.readInt();
                this.Code = in.readString();
                this.Type = in.readString();
                this.Name = in.readString();
            }

            /**
             * FlightsBean's readParcelable uses this creator to rebuild the inbound arrival
             * location.
             */
            public static final Parcelable.Creator<InboundArrivalLocationBean> CREATOR = new Parcelable.Creator<InboundArrivalLocationBean>() {
                @Override
                public InboundArrivalLocationBean createFromParcel(Parcel source) {
                    return new InboundArrivalLocationBean(source);
                }

                @Override
                public InboundArrivalLocationBean[] newArray(int size) {
                    return new InboundArrivalLocationBean[size];
                }
            };
        }
    }

    /**
     * No file descriptors are written at the top level either, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings first, then wishes, then flights, and the Parcel constructor reads
     * them in that order. writeTypedList writes each element through its own writeToParcel, so the
     * whole nested tree of each flight is written here. A null list is written as a marker and
     * comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.result);
        dest.writeString(this.reason);
        dest.writeString(this.temperature);
        dest.writeString(this.url_image);
        dest.writeTypedList(this.wishes);
        dest.writeTypedList(this.flights);
    }

    public ResponseFlight() {
    }

    /**
     * Rebuilds both lists through the element creators. Each FlightsBean is created by
     * FlightsBean.CREATOR, which in turn reads that flight's four location beans.
     */
    protected ResponseFlight(Parcel in) {
        this.result = in.readString();
        this.reason = in.readString();
        this.temperature = in.readString();
        this.url_image = in.readString();
        this.wishes = in.createTypedArrayList(Theme.CREATOR);
        this.flights = in.createTypedArrayList(FlightsBean.CREATOR);
    }

    /**
     * The creator Android uses to rebuild a whole ResponseFlight, including its nested wishes and
     * flights, from a parcel.
     */
    public static final Creator<ResponseFlight> CREATOR = new Creator<ResponseFlight>() {
        @Override
        public ResponseFlight createFromParcel(Parcel source) {
            return new ResponseFlight(source);
        }

        @Override
        public ResponseFlight[] newArray(int size) {
            return new ResponseFlight[size];
        }
    };
}

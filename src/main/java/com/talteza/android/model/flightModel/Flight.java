/*
 * Parcelable flight offer made of an outbound and an inbound Leg and the travel agents selling it.
 * getCheapestAgent picks and caches one agent, and the lowest-price getters read that agent's
 * price. The timeline and duration getters turn each leg's timestamps and minute count into
 * display text. writeToParcel and the Parcel constructor move the legs, the agents and the cached
 * agent in the same order.
 */
package com.talteza.android.model.flightModel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Log;

import com.talteza.android.R;
import com.talteza.android.model.skyscannerPojo.pollingTheSession.Leg;
import com.talteza.android.util.DataUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Flight implements Parcelable {

    public static final Creator<Flight> CREATOR = new Creator<Flight>() {
        @Override
        public Flight createFromParcel(Parcel in) {
            return new Flight(in);
        }

        @Override
        public Flight[] newArray(int size) {
            return new Flight[size];
        }
    };
    @SerializedName("outbound")
    @Expose
    public Leg outbound;
    @SerializedName("inbound")
    @Expose
    public Leg inbound;
    /**
     * Starts empty, so both non-Parcel constructors begin from a list; the Parcel constructor
     * replaces it.
     */
    public List<TravelAgent> agents = new ArrayList<TravelAgent>();
    /**
     * Filled by the first getCheapestAgent call that finds agents. It travels through the Parcel,
     * so a rebuilt Flight returns the same agent without a new scan.
     */
    private TravelAgent cheapestAgent;

    public Flight() {
    }

    protected Flight(Parcel in) {
        outbound = in.readParcelable(Leg.class.getClassLoader());
        inbound = in.readParcelable(Leg.class.getClassLoader());
        agents = in.createTypedArrayList(TravelAgent.CREATOR);
        cheapestAgent = in.readParcelable(TravelAgent.class.getClassLoader());
    }

    /**
     * Copies the given agents into this flight's own list; agents must not be null, since addAll
     * throws on null.
     */
    public Flight(Leg outbound, Leg inbound, List<TravelAgent> agents) {
        this.outbound = outbound;
        this.inbound = inbound;
        this.agents.clear();
        this.agents.addAll(agents);
    }

    @NonNull
    public TravelAgent getCheapestAgent() {
        // The scan runs only while no agent is cached. The empty fallback agent is returned
        // uncached, so a later call with agents still scans.
        if (cheapestAgent == null) {
            if (agents.isEmpty()) return TravelAgent.getEmptyAgent();
            // Example: A has no link at 50, B has a link at 80, C has a link at 60. The result
            // moves from A to B, because A has no link, then to C, because 60 is below 80. If no
            // agent has a link, the first agent is kept. Every agent's deepLink must be non-null.
            cheapestAgent = agents.get(0);
            for (TravelAgent agent : agents) {
                // Strict less-than keeps the earlier agent on a tie; the first agent is the
                // starting point, and any agent with a link replaces it when it has none.
                if (!agent.deepLink.isEmpty() && (cheapestAgent.deepLink.isEmpty() || agent.price < cheapestAgent.price)) {
                    cheapestAgent = agent;
                }
            }
        }
        return cheapestAgent;
    }

    public List<TravelAgent> getValidAgents() {
        // Builds a new list of the agents that are non-null and have a non-empty name and deep
        // link. Each skipped agent logs one error, and the agents field is left unchanged.
        List<TravelAgent> validAgents = new ArrayList<>();
        for (TravelAgent agent : agents) {
            if (agent == null || agent.name == null || agent.name.isEmpty() || agent.deepLink == null || agent.deepLink.isEmpty()) {
                Log.e("FlightNewApi", "TravelAgent is not valid");
                continue;
            }
            validAgents.add(agent);
        }
        return validAgents;
    }

    public String getOutboundTimeLine(Context context) {
        Locale locale = DataUtil.getLocale();
        Calendar departure = Calendar.getInstance();
        Calendar arrival = Calendar.getInstance();
        // Expects a date, a literal T and a time to the second. The parser and both Calendars use
        // the default time zone, so the hour and minute come back as written.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", locale);
        try {
            departure.setTime(sd.parse(outbound.departure));
            arrival.setTime(sd.parse(outbound.arrival));
        } catch (ParseException e) {
            return outbound.originStationPlace.code + ": " + outbound.departure + " - " + outbound.destinationStationPlace.code + ": " + outbound.arrival;
        }
        // Shows only hours and minutes, joined by the divider string resource: a 07:05 departure
        // shows 07 and 05 around the divider.
        return outbound.originStationPlace.code + ": " + new SimpleDateFormat("HH'" + context.getString(R.string.itinerary_act_time_divider) + "'mm", locale).format(departure.getTime()) +
                " - " + outbound.destinationStationPlace.code + ": " + new SimpleDateFormat("HH'" + context.getString(R.string.itinerary_act_time_divider) + "'mm", locale).format(arrival.getTime());
    }

    public String getLowestPriceEuro() {
        try {
            // intValue drops any fraction. A null price shows up as a NullPointerException and
            // yields -- instead.
            return getCheapestAgent().price.intValue() + "€";
        } catch (NullPointerException e) {
            Log.e("TravelAgentError", "There is no valid travel agent");
            e.printStackTrace();
            return "--";
        }
    }

    public Integer getLowestPrice() {
        try {
            // Same lookup as getLowestPriceEuro, but a missing price yields 0, which callers
            // cannot tell from a real zero.
            return getCheapestAgent().price.intValue();
        } catch (NullPointerException e) {
            Log.e("TravelAgentError", "There is no valid travel agent");
            e.printStackTrace();
            return 0;
        }
    }

    public String getOutboundFlightDurationHM() {
        Locale locale = DataUtil.getLocale();
        // Duration is in whole minutes: 125 gives 2h 5m, 45 gives 45m, 7 gives 07m and 0 gives
        // 00m. Minutes are padded only when there are no hours.
        int hour = outbound.duration / 60;
        int minute = outbound.duration % 60;
        if (minute < 10) {
            if (hour > 0) {
                return String.format(locale, "%dh %dm", hour, minute);
            } else {
                return String.format(locale, "0%dm", minute);
            }
        } else {
            if (hour > 0) {
                return String.format(locale, "%dh %dm", hour, minute);
            } else {
                return String.format(locale, "%dm", minute);
            }
        }
    }

    public String getOutboundCarrierName() {
        return outbound.carrier.getFirstCapitalName();
    }

    public String getOutboundCarrierImgUrl() {
        return outbound.carrier.imageUrl;
    }

    /**
     * Mirrors getOutboundTimeLine for the inbound leg, with the same fallback to raw text.
     */
    public String getInboundTimeLine(Context context) {
        Locale locale = DataUtil.getLocale();
        Calendar departure = Calendar.getInstance();
        Calendar arrival = Calendar.getInstance();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", locale);
        try {
            departure.setTime(sd.parse(inbound.departure));
            arrival.setTime(sd.parse(inbound.arrival));
        } catch (ParseException e) {
            return inbound.originStationPlace.code + ": " + inbound.departure + " - " + inbound.destinationStationPlace.code + ": " + inbound.arrival;
        }
        return inbound.originStationPlace.code + ": " + new SimpleDateFormat("HH'" + context.getString(R.string.itinerary_act_time_divider) + "'mm", locale).format(departure.getTime()) +
                " - " + inbound.destinationStationPlace.code + ": " + new SimpleDateFormat("HH'" + context.getString(R.string.itinerary_act_time_divider) + "'mm", locale).format(arrival.getTime());
    }

    /**
     * Same minute formatting as the outbound leg; inbound must be non-null.
     */
    public String getInboundFlightDurationHM() {
        Locale locale = DataUtil.getLocale();
        int hour = inbound.duration / 60;
        int minute = inbound.duration % 60;
        if (minute < 10) {
            if (hour > 0) {
                return String.format(locale, "%dh %dm", hour, minute);
            } else {
                return String.format(locale, "0%dm", minute);
            }
        } else {
            if (hour > 0) {
                return String.format(locale, "%dh %dm", hour, minute);
            } else {
                return String.format(locale, "%dm", minute);
            }
        }
    }

    public String getInboundCarrierName() {
        return inbound.carrier.getFirstCapitalName();
    }

    public String getInboundCarrierImgUrl() {
        return inbound.carrier.imageUrl;
    }

    /**
     * Formats a day as a short weekday, the day of the month and a short month name, using
     * DataUtil's date symbols.
     */
    String prepareDate(Calendar calendar) {
        SimpleDateFormat sd = new SimpleDateFormat("EEE dd MMM", DataUtil.getDateFormatSymbols());
        return sd.format(calendar.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.outbound, flags);
        dest.writeParcelable(this.inbound, flags);
        dest.writeTypedList(this.agents);
        dest.writeParcelable(this.cheapestAgent, flags);
    }
}

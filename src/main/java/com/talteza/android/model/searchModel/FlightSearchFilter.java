/*
 * Flight search filter that Gson maps and that is passed between Android components as a
 * Parcelable. Only budget and maxStops take part in equals and hashCode, while bags and tags are
 * stored and parceled but never compared. The hash is cached in a field that only the two compared
 * setters reset. writeToParcel and the Parcel constructor must keep the same field order, since
 * the parcel carries no names.
 */
package com.talteza.android.model.searchModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FlightSearchFilter implements Parcelable {

    /**
     * Default stop count that newInstance and FlightSearchParameters fall back to.
     */
    public final static int FLIGHT_MAX_STOPS = 2;

    @SerializedName("budget")
    @Expose
    private int budget;

    @SerializedName("maxStops")
    @Expose
    private int maxStops;

    @SerializedName("bags")
    @Expose
    private int bags;

    @SerializedName("tags")
    @Expose
    private List<String> tags;

    /**
     * Cached hash, where 0 means not yet computed; setBudget and setMaxStops clear it. It is also
     * written to the parcel, so a restored copy keeps the cached value.
     */
    private volatile int hashCode;

    /**
     * Leaves budget, maxStops and bags at 0 and tags null; newInstance sets maxStops to
     * FLIGHT_MAX_STOPS instead.
     */
    public FlightSearchFilter() {
    }

    public static FlightSearchFilter newInstance() {
        FlightSearchFilter flightSearchFilter = new FlightSearchFilter();
        flightSearchFilter.setBudget(0);
        flightSearchFilter.setMaxStops(FLIGHT_MAX_STOPS);
        return flightSearchFilter;
    }

    public int getBudget() {
        return budget;
    }

    public void setBudget(int budget) {
        this.budget = budget;
        this.hashCode = 0;
    }

    public int getMaxStops() {
        return maxStops;
    }

    public void setMaxStops(int maxStops) {
        this.maxStops = maxStops;
        this.hashCode = 0;
    }

    public int getBags() {
        return bags;
    }

    public void setBags(int bags) {
        this.bags = bags;
    }

    /**
     * Never null: an unset list reads as an immutable empty list, while a set list is returned as
     * the live internal list.
     */
    public List<String> getTags() {
        return tags == null ? Collections.<String>emptyList() : tags;
    }

    /**
     * Null or empty input is ignored, so tags cannot be cleared here. Otherwise the list is
     * refilled with a copy of the given elements. The cached hash is left alone because tags are
     * not compared.
     */
    public void setTags(Collection<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }

        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }
        this.tags.clear();
        this.tags.addAll(tags);
    }

    /**
     * Compares budget and maxStops only. Any other type, or null, goes to Object.equals, which is
     * identity, so it gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FlightSearchFilter) {
            FlightSearchFilter anotherFlightSearchFilter = (FlightSearchFilter) o;
            if (this.budget == anotherFlightSearchFilter.budget &&
                    this.maxStops == anotherFlightSearchFilter.maxStops) {
                Log.d("MyTag", "FlightSearchFilter: equal");
                return true;
            }
            Log.d("MyTag", "FlightSearchFilter: not equal");
            return false;
        } else {
            return super.equals(o);
        }

    }

    /**
     * Folds the compared fields with 17 and 31: budget 100 and maxStops 2 give 31*(31*17+100)+2 =
     * 19439, which is kept for later calls. A result of exactly 0 looks uncomputed, so it is
     * recomputed each time.
     */
    @Override
    public int hashCode() {
        int hash = hashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 17;
        hash = 31 * hash + budget;
        hash = 31 * hash + maxStops;
        hashCode = hash;
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes budget, maxStops, tags, the cached hash and bags in that order. A null tags list
     * comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.budget);
        dest.writeInt(this.maxStops);
        dest.writeStringList(this.tags);
        dest.writeInt(this.hashCode);
        dest.writeInt(this.bags);
    }

    /**
     * Reads in write order, so the restored cached hash matches budget and maxStops as long as it
     * was current when written.
     */
    protected FlightSearchFilter(Parcel in) {
        this.budget = in.readInt();
        this.maxStops = in.readInt();
        this.tags = in.createStringArrayList();
        this.hashCode = in.readInt();
        this.bags = in.readInt();
    }

    /**
     * Required by Parcelable; rebuilds filters through the Parcel constructor.
     */
    public static final Creator<FlightSearchFilter> CREATOR = new Creator<FlightSearchFilter>() {
        @Override
        public FlightSearchFilter createFromParcel(Parcel source) {
            return new FlightSearchFilter(source);
        }

        @Override
        public FlightSearchFilter[] newArray(int size) {
            return new FlightSearchFilter[size];
        }
    };
}

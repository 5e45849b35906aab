/*
 * Holds one flight search: home and origin places, dates, traveler counts, cabin class and a
 * FlightSearchFilter. Gson maps it, and Android components pass it as a Parcelable. Getters soften
 * missing data: origins read as an empty list, cabin class falls back to "Economy", and a null
 * filter yields a fresh default one. Budget and stop count also fall back to filter defaults.
 * getResetInstance builds the starting state, and the Parcel constructor must read fields in the
 * exact order writeToParcel writes them.
 */
package com.talteza.android.model.searchModel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Log;

import com.talteza.android.R;
import com.talteza.android.util.DataUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public class FlightSearchParameters implements Parcelable {

    @SerializedName("homePlace")
    @Expose
    private Place homePlace;

    @SerializedName("originalPlaces")
    @Expose
    private List<Place> originalPlaces;

    @SerializedName("departureDate")
    @Expose
    private Calendar departureDate;

    @SerializedName("returnDate")
    @Expose
    private Calendar returnDate;

    @SerializedName("adultNumber")
    @Expose
    private int adultNumber;

    @SerializedName("childrenNumber")
    @Expose
    private int childrenNumber;

    @SerializedName("infantsNumber")
    @Expose
    private int infantsNumber;

    @SerializedName("cabinClass")
    @Expose
    private String cabinClass;

    @SerializedName("onlyFlights")
    @Expose
    private boolean onlyFlights;

    /**
     * Not compared by equals or hashCode, but it is parceled.
     */
    private boolean departFromRegion;

    @SerializedName("filter")
    @Expose
    private FlightSearchFilter filter = FlightSearchFilter.newInstance();

    /**
     * A different Place type from the origin places. getResetInstance sets an empty one, and it is
     * parceled but not compared.
     */
    private com.talteza.android.model.skyscannerPojo.locationAutosuggest.Place placeFromAutosuggest;

    public Place getHomePlace() {
        return homePlace;
    }

    public void setHomePlace(Place homePlace) {
        this.homePlace = homePlace;
    }

    /**
     * Never null: an unset list reads as an immutable empty list, while a set list is returned as
     * the live internal list.
     */
    @NonNull
    public List<Place> getOriginalPlaces() {
        return originalPlaces == null ? Collections.<Place>emptyList() : originalPlaces;
    }

    /**
     * Null or empty input only logs a warning and keeps the old list, so the origins cannot be
     * emptied here. Otherwise the list is refilled with a copy of the input, in its iteration
     * order.
     */
    public void setOriginalPlaces(Collection<Place> originalPlaces) {
        if (originalPlaces == null || originalPlaces.isEmpty()) {
            Logger.w("Trying to set null or empty originalPlaces");
            return;
        }

        if (this.originalPlaces == null) {
            this.originalPlaces = new ArrayList<>();
        }
        this.originalPlaces.clear();
        this.originalPlaces.addAll(originalPlaces);
    }

    public Calendar getDepartureDate() {
        return departureDate;
    }

    /**
     * Stores the caller's Calendar itself, so later changes the caller makes to it show here too.
     */
    public void setDepartureDate(Calendar departureDate) {
        this.departureDate = departureDate;
    }

    public Calendar getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(Calendar returnDate) {
        this.returnDate = returnDate;
    }

    public int getAdultNumber() {
        return adultNumber;
    }

    public void setAdultNumber(int adultNumber) {
        this.adultNumber = adultNumber;
    }

    public int getChildrenNumber() {
        return childrenNumber;
    }

    public void setChildrenNumber(int childrenNumber) {
        this.childrenNumber = childrenNumber;
    }

    public int getInfantsNumber() {
        return infantsNumber;
    }

    public void setInfantsNumber(int infantsNumber) {
        this.infantsNumber = infantsNumber;
    }

    /**
     * A null or empty value is logged as an error and read as "Economy"; the field itself is not
     * changed.
     */
    @NonNull
    public String getCabinClass() {
        if (cabinClass == null || cabinClass.isEmpty()) {
            Logger.e("Something wrong with cabinClass, it seems to be null!");
            return "Economy";
        }
        return cabinClass;
    }

    /**
     * Null or empty stores "Economy" and logs an error, so after any call the field holds a
     * non-empty value.
     */
    public void setCabinClass(String cabinClass) {
        if (cabinClass == null || cabinClass.isEmpty()) {
            this.cabinClass = "Economy";
            Logger.e("Trying to set cabinClass as null");
            return;
        }
        this.cabinClass = cabinClass;
    }

    /**
     * For a null field this builds a fresh default filter but does not store it. Changes made to
     * the returned filter are then lost, and each call returns a new one.
     */
    public FlightSearchFilter getFilter() {
        FlightSearchFilter filter = this.filter;
        if (filter == null) {
            Logger.e("FlightSearchFilter is null");
            filter = FlightSearchFilter.newInstance();
        }
        return filter;
    }

    public com.talteza.android.model.skyscannerPojo.locationAutosuggest.Place getPlaceFromAutosuggest() {
        return placeFromAutosuggest;
    }

    public void setPlaceFromAutosuggest(com.talteza.android.model.skyscannerPojo.locationAutosuggest.Place placeFromAutosuggest) {
        this.placeFromAutosuggest = placeFromAutosuggest;
    }

    /**
     * Null is logged but still stored; getFilter, getBudget and getMaxStopNumber then fall back to
     * defaults.
     */
    public void setFilter(FlightSearchFilter filter) {
        if (filter == null) {
            Logger.e("Trying to set FlightSearchFilter as null");
        }
        this.filter = filter;
    }

    public boolean getOnlyFlights() {
        return onlyFlights;
    }

    public void setOnlyFlights(boolean onlyFlights) {
        this.onlyFlights = onlyFlights;
    }

    public boolean getDepartFromRegion() {
        return departFromRegion;
    }

    public void setDepartFromRegion(boolean departFromRegion) {
        this.departFromRegion = departFromRegion;
    }

    /**
     * Returns "" and logs an error when the home place or its city name is null.
     */
    @NonNull
    public String getHomeCityName() {
        if (homePlace == null || homePlace.getCityName() == null) {
            Logger.e("Something wrong with Home place");
            return "";
        }
        return homePlace.getCityName();
    }

    /**
     * Replaces every origin with this one place; null is ignored with a warning, and the old list
     * stays.
     */
    public void setSingleOriginalPlace(Place originalPlace) {
        if (originalPlace == null) {
            Logger.w("Trying to set null single originalPlace");
            return;
        }

        if (this.originalPlaces == null) {
            this.originalPlaces = new ArrayList<>();
        }
        this.originalPlaces.clear();
        this.originalPlaces.add(originalPlace);
    }

    /**
     * Uses the first origin in list order, or returns "" with a warning when there are none.
     */
    @NonNull
    public String getSomeOriginalCityName() {
        if (this.getOriginalPlaces().isEmpty()) {
            Logger.w("No original places");
            return "";
        }
        return this.getOriginalPlaces().get(0).getCityName();
    }

    /**
     * Same choice as getSomeOriginalCityName, but returns the Place itself, or null when there are
     * no origins.
     */
    public Place getSomeOriginalCity() {
        if (this.getOriginalPlaces().isEmpty()) {
            Logger.w("No original places");
            return null;
        }
        return this.getOriginalPlaces().get(0);
    }

    /**
     * Adults plus children, leaving infants out, so 2 adults, 1 child and 1 infant give 3.
     */
    public int getPayableTravelerNumber() {
        return getAdultNumber() + getChildrenNumber();
    }

    /**
     * Reads the field directly, so a null filter gives 0 here, and getMaxStopNumber gives
     * FLIGHT_MAX_STOPS.
     */
    public int getBudget() {
        return filter != null ? filter.getBudget() : 0;
    }

    public int getMaxStopNumber() {
        return filter != null ? filter.getMaxStops() : FlightSearchFilter.FLIGHT_MAX_STOPS;
    }

    /**
     * Sets one adult, no children or infants, the economy cabin string from resources, maxStops at
     * FLIGHT_MAX_STOPS and an empty autosuggest place; places and dates stay null. Fields are set
     * directly, which skips the setter checks. The filter is non-null at this point, so getFilter
     * returns the stored one and the change sticks.
     */
    public static FlightSearchParameters getResetInstance(Context context) {
        FlightSearchParameters searchParameters = new FlightSearchParameters();
        searchParameters.adultNumber = 1;
        searchParameters.childrenNumber = 0;
        searchParameters.infantsNumber = 0;
        searchParameters.cabinClass = context.getString(R.string.adv_srch_dlg_cabin_class_economy_tag);
        searchParameters.getFilter().setMaxStops(FlightSearchFilter.FLIGHT_MAX_STOPS);

        searchParameters.setPlaceFromAutosuggest(new com.talteza.android.model.skyscannerPojo.locationAutosuggest.Place());
        return searchParameters;
    }

    /**
     * Public and parceled last; both default to 0 and are not part of equals or hashCode.
     */
    public double latitude;
    public double longitude;

    /**
     * Formats the departure day with the pattern yyyy-MM-dd, or returns "0000-00-00" when it is
     * unset. The formatter uses its default time zone, not the Calendar's zone. A new formatter is
     * built on each call, so no SimpleDateFormat instance is shared.
     */
    public String getDepartureDateForMixpanel() {
        if (this.departureDate == null) {
            return "0000-00-00";
        }

        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd", DataUtil.getLocale());
        return df.format(this.departureDate.getTime());
    }

    /**
     * Same pattern and fallback as getDepartureDateForMixpanel, for the return date.
     */
    public String getReturnDateForMixpanel() {
        if (this.returnDate == null) {
            return "0000-00-00";
        }

        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd", DataUtil.getLocale());
        return df.format(this.returnDate.getTime());
    }

    /**
     * Counts infants too, unlike getPayableTravelerNumber.
     */
    public int getTotalTravelersNumber() {
        return adultNumber + childrenNumber + infantsNumber;
    }

    /**
     * Counts whole days between the two dates by the clock, truncated: 36 hours apart gives 1, and
     * a daylight-saving change in between does not add or cut an hour. A return before departure
     * gives a negative count, and a null date on either side gives 0.
     */
    public int getJourneyDayNumber() {
        if (returnDate == null || departureDate == null) {
            return 0;
        }
        long diffInMilis = returnDate.getTime().getTime() - departureDate.getTime().getTime()
                + returnDate.get(Calendar.DST_OFFSET) - departureDate.get(Calendar.DST_OFFSET);
        // TimeUnit truncates toward zero, so a return 36 hours before departure gives -1.
        return (int) TimeUnit.DAYS.convert(diffInMilis, TimeUnit.MILLISECONDS);
    }

    /**
     * The place lists are compared in both directions, so order and duplicates are ignored. Dates
     * match on month and day only, not year. A null home place, cabin class or date only equals
     * null, so instances not yet filled in compare; a null filter throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlightSearchParameters) {
            FlightSearchParameters anotherParams = (FlightSearchParameters) o;
            if (Objects.equals(this.homePlace, anotherParams.homePlace) &&
                    this.getOriginalPlaces().containsAll(anotherParams.getOriginalPlaces())
                    && anotherParams.getOriginalPlaces().containsAll(this.getOriginalPlaces())
                    && this.adultNumber == anotherParams.adultNumber
            ) {
                // The filter part compares only budget and maxStops, so bags and tags never affect
                // equality. onlyFlights, departFromRegion, the autosuggest place and the
                // coordinates are not compared either.
                if (this.childrenNumber == anotherParams.childrenNumber
                        && this.infantsNumber == anotherParams.infantsNumber
                        && Objects.equals(this.cabinClass, anotherParams.cabinClass)
                        && this.filter.equals(anotherParams.filter)
                        && (this.departureDate == null || anotherParams.departureDate == null ? this.departureDate == anotherParams.departureDate
                        : this.departureDate.get(Calendar.MONTH) == anotherParams.departureDate.get(Calendar.MONTH)
                        && this.departureDate.get(Calendar.DAY_OF_MONTH) == anotherParams.departureDate.get(Calendar.DAY_OF_MONTH))
                        && (this.returnDate == null || anotherParams.returnDate == null ? this.returnDate == anotherParams.returnDate
                        : this.returnDate.get(Calendar.MONTH) == anotherParams.returnDate.get(Calendar.MONTH)
                        && this.returnDate.get(Calendar.DAY_OF_MONTH) == anotherParams.returnDate.get(Calendar.DAY_OF_MONTH))
                        ) {
                    Log.d("MyTag", "FlightSearchParameters: equal");
                    return true;
                }
            }
            Log.d("MyTag", "FlightSearchParameters: not equal");
            return false;
        } else {
            // Any other type, or null, goes to Object.equals, which is identity, so the result is
            // false.
            return super.equals(o);
        }

    }

    /**
     * Built from the fields that equals compares as they are, so equal parameters hash alike.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes each value and folds them in order, with a null cabinClass counting
        // as 0.
        return Objects.hash(adultNumber, childrenNumber, infantsNumber, cabinClass);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Counts and flags go through writeValue, which tags each value with its type; the constructor
     * reads them back with readValue and casts. The constructor must read in exactly this order,
     * ending with the two coordinates.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.homePlace, flags);
        dest.writeTypedList(this.originalPlaces);
        dest.writeSerializable(this.departureDate);
        dest.writeSerializable(this.returnDate);
        dest.writeValue(this.adultNumber);
        dest.writeValue(this.childrenNumber);
        dest.writeValue(this.infantsNumber);
        dest.writeString(this.cabinClass);
        dest.writeParcelable(this.filter, flags);
        dest.writeValue(this.onlyFlights);
        dest.writeValue(this.departFromRegion);
        dest.writeParcelable(this.placeFromAutosuggest, flags);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Leaves counts at 0, cabin class, places and dates null, and the filter at its default;
     * getResetInstance fills in the starting values.
     */
    public FlightSearchParameters() {
    }

    /**
     * Reads fields in writeToParcel's order. The dates come back through Java serialization as new
     * Calendar objects. The home place, origin list and filter come back null if they were null
     * when written.
     */
    protected FlightSearchParameters(Parcel in) {
        this.homePlace = in.readParcelable(Place.class.getClassLoader());
        this.originalPlaces = in.createTypedArrayList(Place.CREATOR);
        this.departureDate = (Calendar) in.readSerializable();
        this.returnDate = (Calendar) in.readSerializable();
        this.adultNumber = (int) in.readValue(int.class.getClassLoader());
        this.childrenNumber = (int) in.readValue(int.class.getClassLoader());
        this.infantsNumber = (int) in.readValue(int.class.getClassLoader());
        this.cabinClass = in.readString();
        this.filter = in.readParcelable(FlightSearchFilter.class.getClassLoader());
        this.onlyFlights = (boolean) in.readValue(boolean.class.getClassLoader());
        this.departFromRegion = (boolean) in.readValue(boolean.class.getClassLoader());
        this.placeFromAutosuggest = in.readParcelable(com.talteza.android.model.skyscannerPojo.locationAutosuggest.Place.class.getClassLoader());
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Required by Parcelable; rebuilds instances through the Parcel constructor.
     */
    public static final Creator<FlightSearchParameters> CREATOR = new Creator<FlightSearchParameters>() {
        @Override
        public FlightSearchParameters createFromParcel(Parcel source) {
            return new FlightSearchParameters(source);
        }

        @Override
        public FlightSearchParameters[] newArray(int size) {
            return new FlightSearchParameters[size];
        }
    };
}

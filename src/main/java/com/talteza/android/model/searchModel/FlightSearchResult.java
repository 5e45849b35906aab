/*
 * Holds one destination found for a flight search: the search parameters, the destination place,
 * flight and hotel prices, traveller counts and origin identifiers copied at construction. The
 * City-based constructor fills the place and prices, and builds the origin ID from the search
 * parameters. Later getters derive place codes, formatted dates, a hotel search URL and the trip
 * length from those two objects. Most of them dereference searchParameters or destinationPlace, so
 * after the no-argument constructor, setSearchParameters must run before they are used.
 */
package com.talteza.android.model.searchModel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.talteza.android.model.destinationModel.City;
import com.talteza.android.util.DataUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class FlightSearchResult implements Parcelable {

	@Expose @SerializedName("id")
	private Long id;

	@Expose @SerializedName("searchParameters")
	private FlightSearchParameters searchParameters;

	@Expose @SerializedName("destinationPlace")
	private Place destinationPlace;

	@Expose @SerializedName("flightMinCost")
	private Integer minCost;

	@Expose @SerializedName("hotelPrice")
	private Integer hotelPrice;

	@Expose @SerializedName("hotelsBookingLink")
	public String hotelsBookingLink;

	public int flightPrice;
	public int adultCount;
	public int childCount;
	public String originalCityID;
	public int totalPrice;
	public String cityNameOriginal;
	public String countryNameOriginal;
	public FromWhereScreen fromWhereScreen;

	public Long getId() { return id; }

	public void setId(Long id) { this.id = id; }

	public FlightSearchParameters getSearchParameters() { return searchParameters; }

	public void setSearchParameters(FlightSearchParameters searchParameters) {
		this.searchParameters = searchParameters;
	}

	public Place getDestinationPlace() { return destinationPlace; }

	public void setDestinationPlace(Place destinationPlace) { this.destinationPlace = destinationPlace; }

	/**
	 * A null or negative stored cost reads as 0, so callers get a non-negative number even when
	 * the field was assigned directly, as the City constructor does.
	 */
	public Integer getMinCost() { return (minCost != null && minCost >= 0) ? minCost : 0;  }

	public void setMinCost(Integer minCost) {
		// Null or negative input is logged and replaced by 0 rather than rejected, so the field is
		// not left null by this setter.
		if (minCost == null || minCost < 0) {
			Logger.e("Trying set invalid min flight cost: %s", minCost);
			this.minCost = 0;
			return;
		}

		this.minCost = minCost;
	}

	public int getHotelPrice() { return (hotelPrice != null && hotelPrice >= 0) ? hotelPrice : 0; }

	public void setHotelPrice(Integer hotelPrice) {
		// Only null is replaced by 0 here. A negative value is stored, and getHotelPrice then
		// reads it as 0.
		if (hotelPrice == null) {
			Logger.e("Trying set invalid min hotel cost: %s", hotelPrice);
			this.hotelPrice = 0;
			return;
		}

		this.hotelPrice = hotelPrice;
	}

	public Calendar getDepartureDate() {
		return this.getSearchParameters().getDepartureDate();
	}

	public String getDestinationCityName() {
		return destinationPlace.getCityName();
	}

	/**
	 * Prefers the city code and falls back to the place code, then ensures the suffix. City code
	 * PARI gives PARI-sky. With no city code, place code CDG comes back from getPlaceCode as
	 * CDG-sky, which checkPlaceCode leaves as is.
	 */
	public String getDestinationCitySkyCode() {
		String cityCode = destinationPlace.getCityCode();
		if(TextUtils.isEmpty(cityCode))
			cityCode = destinationPlace.getPlaceCode();
		return checkPlaceCode(cityCode);
	}

	public String getDestinationCountryName() {
		return destinationPlace.getCountryName();
	}

	public String getDestinationCountryCode() { return destinationPlace.getCountryCode(); }

	public int getFlightCost() { return (minCost != null && minCost >= 0) ? minCost : 0; }

	/**
	 * An empty-named place keeps the destination getters from dereferencing null, while
	 * searchParameters stays null until set.
	 */
	public FlightSearchResult(){
		searchParameters = null;
		destinationPlace = new Place("");
	}

	public FlightSearchResult(City city, FlightSearchParameters searchParameters,
							  String cityFrom, String countryFrom)
	{
		destinationPlace = new Place("");
		destinationPlace.setPlaceName(city.name);
		destinationPlace.setPlaceCode(city.skyScannerCode);
		destinationPlace.setCityName(city.name);
		destinationPlace.setCityCode(city.skyScannerCode);
		destinationPlace.setImageUrl(city.imgUrl);
		destinationPlace.setCountryName(city.countryName);
		destinationPlace.setCountryCode(city.countryCode);
		destinationPlace.setThemes(city.getThemes());

		// minCost and flightPrice both take the city's flight price. minCost is assigned directly,
		// bypassing the setter's clamp, which the getters apply instead.
		minCost = city.flightPrice;
		this.searchParameters = searchParameters;

		flightPrice = city.flightPrice;
		hotelPrice = city.hotelPrice;
		// searchParameters must be non-null here, and in the non-region branch
		// getPlaceFromAutosuggest must return non-null too.
		adultCount = searchParameters.getAdultNumber();
		childCount = searchParameters.getChildrenNumber();
		totalPrice = city.totalPrice;

		cityNameOriginal = cityFrom;
		countryNameOriginal = countryFrom;

		if(searchParameters.getDepartFromRegion()) {
			// comma-separated list of the origin place codes
			originalCityID = "";
			List<Place> list = searchParameters.getOriginalPlaces();
			if(list !=null) {
				for(Place place : list) {
					if(!TextUtils.isEmpty(place.getPlaceCode())){
						originalCityID += place.getPlaceCode();
						originalCityID += ",";
					}
				}
			}
			// Drops the trailing comma. Codes A and B, suffixed by getPlaceCode, build
			// A-sky,B-sky, with a trailing comma, which is cut to A-sky,B-sky. With no codes the
			// ID stays empty.
			if(!originalCityID.isEmpty())
				originalCityID = originalCityID.substring(0, originalCityID.length() -1);
		}else{
			originalCityID = searchParameters.getPlaceFromAutosuggest().getSkyscanner_city_id();
		}


	}

	/**
	 * Builds a hotel search URL whose page name carries the current locale's language. Its query
	 * holds the destination city, the traveller counts, and check-in and check-out from the
	 * departure and return dates. Calendar.MONTH is zero-based, hence the +1: a March departure
	 * yields checkin_month=3. A null date or parameter object throws inside the chain, and that is
	 * caught, logged and turned into an empty string.
	 */
	public String generateHotelBookingLink() {
		Uri.Builder builder = new Uri.Builder();

		try {
			builder.scheme("https")
					.authority("www.booking.com")
					.appendPath(String.format("searchresults.%s.html", DataUtil.getLocale().getLanguage()))
					.appendQueryParameter("aid", "YOUR_BOOKING_AFFILIATE_ID")
					.appendQueryParameter("ss", destinationPlace.getCityName())
					.appendQueryParameter("selected_currency", "EUR")
					.appendQueryParameter("group_adults", String.valueOf(searchParameters.getAdultNumber()))
					.appendQueryParameter("group_children", String.valueOf(searchParameters.getChildrenNumber()))
					.appendQueryParameter("checkin_year", String.valueOf(searchParameters.getDepartureDate().get(Calendar.YEAR)))
					.appendQueryParameter("checkin_month", String.valueOf(searchParameters.getDepartureDate().get(Calendar.MONTH) + 1))
					.appendQueryParameter("checkin_monthday", String.valueOf(searchParameters.getDepartureDate().get(Calendar.DAY_OF_MONTH)))
					.appendQueryParameter("checkout_year", String.valueOf(searchParameters.getReturnDate().get(Calendar.YEAR)))
					.appendQueryParameter("checkout_month", String.valueOf(searchParameters.getReturnDate().get(Calendar.MONTH) + 1))
					.appendQueryParameter("checkout_monthday", String.valueOf(searchParameters.getReturnDate().get(Calendar.DAY_OF_MONTH)))
					.build();

			return builder.toString();
		} catch (NullPointerException e) {
			Logger.e(e, "Can't generate hotel booking link, check departure and return dates");
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Swaps every _c.jpg occurrence for _z.jpg. A null or empty link becomes an empty string.
	 */
	private String prepareImg(String link) {
		if ((link != null) && !link.isEmpty()) {
			return link.replace("_c.jpg", "_z.jpg");
		} else return "";
	}

	/**
	 * Checks placeCode format.
	 *
	 * @param placeCode place code
	 * @return skyscanner-compatible placeCode
	 */
	private static String checkPlaceCode(String placeCode) {
		// Uses contains rather than endsWith, so a code with -sky anywhere in it is returned
		// unchanged. Null or empty input yields an empty string rather than a bare suffix.
		if ((placeCode != null) && !placeCode.isEmpty()) {
			if (!placeCode.contains("-sky")) {
				placeCode += "-sky";
			}
			return placeCode;
		}
		return "";
	}

	/**
	 * Formats as a four-digit year and two-digit month and day, joined by dashes, using the app's
	 * date symbols. A missing departure date gives an empty string.
	 */
	public String getDepartureDateFormatted() {
		if(searchParameters.getDepartureDate() == null)
			return "";

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", DataUtil.getDateFormatSymbols());
		return dateFormat.format(searchParameters.getDepartureDate().getTime());
	}

	/**
	 * Same pattern and empty-string rule as the departure date, applied to the return date.
	 */
	public String getReturnDateFormatted() {
		if(searchParameters.getReturnDate() == null)
			return "";

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", DataUtil.getDateFormatSymbols());
		return dateFormat.format(searchParameters.getReturnDate().getTime());
	}

	/**
	 * Appends the euro sign to the budget as given, so a budget of 500 reads 500€.
	 */
	public String getBudgetInEuro() { return searchParameters.getBudget() + "\u20AC"; }

	public String getMinCostInEuro() {
		// Unlike getMinCost, a zero or missing cost gives an empty string here instead of 0€,
		// while 120 gives 120€.
		return ((minCost != null) && minCost > 0) ? String.valueOf(minCost) + "\u20AC" : "";
	}

	@Override
	public boolean equals(Object o) {
		// Two results are equal when their destination places match and their search parameters
		// are equal or both null. Place decides a match by name alone, and hashCode uses the same
		// two fields. Other types fall back to Object.equals, which returns false for them.
		if (o instanceof FlightSearchResult) {
			FlightSearchResult that = (FlightSearchResult) o;

			if (this.destinationPlace.equals(that.destinationPlace) &&
					Objects.equals(this.searchParameters, that.searchParameters)) {
				Log.d("MyTag", "FlightSearchResult: equal");
				return true;
			}
			Log.d("MyTag", "FlightSearchResult: not equal");
			return false;
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() { return Objects.hash(destinationPlace, searchParameters); }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor's read order field for field. Boxed
		// values go through writeValue so that null survives the round trip.
		dest.writeValue(this.id);
		dest.writeParcelable(this.searchParameters, flags);
		dest.writeParcelable(this.destinationPlace, flags);
		dest.writeValue(this.minCost);
		dest.writeValue(this.hotelPrice);
		dest.writeString(this.hotelsBookingLink);
		dest.writeInt(this.flightPrice);
		dest.writeInt(this.adultCount);
		dest.writeInt(this.childCount);
		dest.writeString(this.originalCityID);
		dest.writeInt(this.totalPrice);
		dest.writeString(this.cityNameOriginal);
		dest.writeString(this.countryNameOriginal);
		// A null screen is encoded as -1, otherwise as its ordinal, so the enum's constant order
		// must be the same when reading.
		dest.writeInt(this.fromWhereScreen == null ? -1 : this.fromWhereScreen.ordinal());
	}

	protected FlightSearchResult(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.searchParameters = in.readParcelable(FlightSearchParameters.class.getClassLoader());
		this.destinationPlace = in.readParcelable(Place.class.getClassLoader());
		this.minCost = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hotelPrice = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hotelsBookingLink = in.readString();
		this.flightPrice = in.readInt();
		this.adultCount = in.readInt();
		this.childCount = in.readInt();
		this.originalCityID = in.readString();
		this.totalPrice = in.readInt();
		this.cityNameOriginal = in.readString();
		this.countryNameOriginal = in.readString();
		int tmpFromWhereScreen = in.readInt();
		// Maps -1 back to null and any other number to the constant at that ordinal.
		this.fromWhereScreen = tmpFromWhereScreen == -1 ? null : FromWhereScreen.values()[tmpFromWhereScreen];
	}

	public static final Creator<FlightSearchResult> CREATOR = new Creator<FlightSearchResult>() {
		@Override
		public FlightSearchResult createFromParcel(Parcel source) {
			return new FlightSearchResult(source);
		}

		@Override
		public FlightSearchResult[] newArray(int size) {
			return new FlightSearchResult[size];
		}
	};

	public int daysInTravel() {
		// toDays truncates. A return date 47 hours after departure counts as 1 day. A return date
		// before departure gives a negative count. The daylight-saving offsets count by the clock,
		// so a change in between does not cut an hour off.
		long msBetweenDates = (getSearchParameters().getReturnDate().getTimeInMillis() - getDepartureDate().getTimeInMillis())
				+ getSearchParameters().getReturnDate().get(Calendar.DST_OFFSET) - getDepartureDate().get(Calendar.DST_OFFSET);
		return (int) TimeUnit.MILLISECONDS.toDays(msBetweenDates);
	}

	public static enum FromWhereScreen {
		Destinations {
			@Override
			public String toString() {
				return "Destinations";
			}
		},
		Flights {
			@Override
			public String toString() {
				return "Flights";
			}
		},Hotels {
			@Override
			public String toString() {
				return "Hotels";
			}
		}
	}
}

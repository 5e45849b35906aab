/*
 * Describes one place by name and code, together with its city, country, image and themes, and
 * passes it between components as a Parcelable. The place and country code getters add the -sky
 * suffix when it is missing. The city name, country name and image getters turn null into an empty
 * string. Equality and hashing use placeName alone, so places with the same name but different
 * codes count as equal.
 */
package com.talteza.android.model.searchModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Log;

import com.talteza.android.model.destinationPojo.Theme;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents Airport, City and Country described by skyscanner codes
 * Also contains all information we need or may need about it
 *
 */
public class Place implements Parcelable{

	@Expose @SerializedName("placeName")
	private String placeName;

	@Expose @SerializedName("placeCode")
	private String placeCode;

	@Expose @SerializedName("cityName")
	private String cityName;

	@Expose @SerializedName("cityCode")
	private String cityCode;

	@Expose @SerializedName("countryName")
	private String countryName;

	@Expose @SerializedName("countryCode")
	private String countryCode;

	@Expose @SerializedName("imageUrl")
	private String imageUrl;

	@Expose@SerializedName("tags")
	private List<Theme> themes;

	public Place(String placeName, String placeCode, String cityName, String cityCode, String countryName, String countryCode, String imageUrl) {
		setPlaceName(placeName);
		setPlaceCode(placeCode);
		setCityName(cityName);
		setCityCode(cityCode);
		setCountryName(countryName);
		setCountryCode(countryCode);
		setImageUrl(imageUrl);
	}

	/**
	 * Sets only the place and city names. Codes stay null until their setters run.
	 */
	public Place(String name) {
		setPlaceName(name);
		setCityName(name);
	}

	public String  getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public String getPlaceCode() {
		// Expects placeCode to be set, since endsWith is called on it. PARI yields PARI-sky, and
		// PARI-sky is returned unchanged.
		if (!placeCode.endsWith("-sky")) {
			return (placeCode + "-sky");
		} else {
			return placeCode;
		}
	}

	public void setPlaceCode(String placeCode) {
		this.placeCode = placeCode;
	}

	public String getCityName() {
		// A missing city name logs a warning and reads as empty.
		if(cityName == null) {
			Logger.w("City name not specified");
			return "";
		}

		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public @NonNull String getCountryName() {
		return (countryName == null) ? "" : countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryCode() {
		// Same suffix rule as getPlaceCode, and countryCode must likewise be set first.
		if (!countryCode.endsWith("-sky")) {
			return (countryCode + "-sky");
		} else {
			return countryCode;
		}
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public @NonNull String getImageUrl() { return (imageUrl == null) ? "" : imageUrl; }

	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

	public List<Theme> getThemes(){
		// Returns an immutable empty list when unset, otherwise the stored list itself, which
		// callers can modify.
		if( themes == null)
			return Collections.emptyList();

		return  themes;
	}
	public void setThemes(List<Theme> themes){
		// Null or empty input leaves the existing themes untouched. Otherwise the entries are
		// copied into this object's own list, replacing what it held.
		if( themes != null && !themes.isEmpty()){
			if(this.themes == null)
				this.themes = new ArrayList<>();
			this.themes.clear();
			this.themes.addAll(themes);
		}
	}

	@Override
	public boolean equals(Object o){
		if (o instanceof Place) {
			Place that = (Place) o;
			// Compares names only. The codes, city and country play no part.
			if (this.placeName.equals(that.placeName)) {
				Log.d("MyTag", "Place: equal");
				return true;
			}
			Log.d("MyTag", "Place: not equal");
			return false;
		}
		return super.equals(o);
	}

	@Override
	public int hashCode(){
		// Built from placeName alone with the usual 17 and 31 scheme, matching equals.
		int result = 17;

		result = 31 * result + placeName.hashCode();
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The read order in the Parcel constructor must mirror this write order.
		dest.writeString(this.placeName);
		dest.writeString(this.placeCode);
		dest.writeString(this.cityName);
		dest.writeString(this.cityCode);
		dest.writeString(this.countryName);
		dest.writeString(this.countryCode);
		dest.writeString(this.imageUrl);
		dest.writeTypedList(this.themes);
	}

	protected Place(Parcel in) {
		this.placeName = in.readString();
		this.placeCode = in.readString();
		this.cityName = in.readString();
		this.cityCode = in.readString();
		this.countryName = in.readString();
		this.countryCode = in.readString();
		this.imageUrl = in.readString();
		// Themes are rebuilt through Theme's Creator.
		this.themes = in.createTypedArrayList(Theme.CREATOR);
	}

	public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
		@Override
		public Place createFromParcel(Parcel source) {
			return new Place(source);
		}

		@Override
		public Place[] newArray(int size) {
			return new Place[size];
		}
	};
}

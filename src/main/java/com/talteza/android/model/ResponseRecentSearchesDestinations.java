/*
 * Models a recent-searches response read from JSON. It holds a result string, a reason string and
 * a list of searches. Each search has its URL, query type, timestamp and email, an extra block
 * with a city name and image, and a params block of search settings. Every nested type is a
 * non-static inner class, so each instance holds a reference to its enclosing object.
 */
package com.talteza.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseRecentSearchesDestinations implements Serializable {
    /**
     * Null when the JSON omits data_recent_searches.
     */
    @SerializedName("data_recent_searches")
    public List<DataRecentSearches> dataRecentSearches;

    @SerializedName("result")
    public String result;

    @SerializedName("reason")
    public String reason;

    /**
     * Java serialization of an inner class also writes its enclosing instance through the hidden
     * outer reference; that works only because the enclosing classes here are all Serializable
     * too.
     */
    public class DataRecentSearches implements Serializable {
        @SerializedName("timestamp")
        public String timestamp;

        @SerializedName("query_type")
        public String queryType;

        @SerializedName("url")
        public String url;

        @SerializedName("email")
        public String email;

        @SerializedName("extra")
        public Extra extra;

        @SerializedName("params")
        public Params params;

        public class Extra implements Serializable {
            @SerializedName("image_url")
            public String imageUrl;
            @SerializedName("city_name")
            public String cityName;

        }

        /**
         * Every value here is held as a String, including counts such as adults and children and
         * flags such as is_flight_only, so callers parse them themselves.
         */
        public class Params implements Serializable {
            @SerializedName("user_skyscanner_country_id")
            public String userSkyscannerCountryId;

            @SerializedName("hotels_selection")
            public String hotelsSelection;

            @SerializedName("locale")
            public String locale;

            @SerializedName("currency_code")
            public String currencyCode;

            @SerializedName("babies")
            public String babies;

            @SerializedName("email")
            public String email;

            @SerializedName("stars")
            public String stars;

            @SerializedName("luggages")
            public String luggages;

            @SerializedName("max_stops")
            public String maxStops;

            @SerializedName("wishes")
            public String wishes;

            @SerializedName("skyscanner_destination_country_id")
            public String skyscannerDestinationCountryId;

            @SerializedName("adults")
            public String adults;

            @SerializedName("checkin")
            public String checkin;

            @SerializedName("max_price")
            public String maxPrice;

            @SerializedName("is_flight_only")
            public String isFlightOnly;

            @SerializedName("children")
            public String children;

            @SerializedName("language")
            public String language;

            @SerializedName("checkout")
            public String checkout;

            @SerializedName("skyscanner_city_ids")
            public String skyscannerCityIds;

            @SerializedName("sort_by")
            public String sortBy;

        }


    } // end class DataRecentSearches

}

/*
 * Sends each user action in the app to four analytics services: Amplitude, Facebook app events,
 * Appsee and AppsFlyer. Most event methods build one JSONObject of properties and log it to
 * Amplitude as is. They then convert it with toBundle for the Facebook logger and with toMap for
 * Appsee and AppsFlyer, in that order. The single shared instance holds the Amplitude client,
 * fetched in the constructor, and the Facebook logger, which stays null until setFbLogger is
 * called, so Facebook events are skipped before that call. The Appsee and AppsFlyer calls have no
 * null check of their own.
 */
package com.talteza.android.util.analytics;

import android.os.Bundle;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.appsee.Appsee;
import com.appsflyer.AppsFlyerLib;
import com.talteza.android.TaltezaApplication;
import com.talteza.android.dialog.DestinationFilter;
import com.talteza.android.dialog.FlightFilter;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.quarterAct.QuarterFilter;
import com.facebook.appevents.AppEventsLogger;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method sends one fixed event name to all services it reaches, so editing a name string
 * changes that event in Amplitude, Facebook, Appsee and AppsFlyer together.
 */
public final class Analytics implements AnalyticsAPI {

    /**
     * Log tag for the JSON build and conversion errors caught below; getCanonicalName gives the
     * fully qualified class name.
     */
    private static final String TAG = Analytics.class.getCanonicalName();

    /**
     * Created on the first getInstance call and kept in this static field, so all callers share
     * the same two client references.
     */
    private static Analytics instance;
    /**
     * Fetched once in the constructor; each use is behind a null check, and a few methods skip
     * every service when it is null.
     */
    private AmplitudeClient amplitude;
    /**
     * Null until setFbLogger runs; each Facebook call checks it first, so events logged before
     * that call reach only the other services.
     */
    private AppEventsLogger fbLogger;

    /**
     * Creates the instance on the first call and returns that same object on each later call.
     */
    public static Analytics getInstance() {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get the object. This only fetches the shared
     * Amplitude client and does not call initialize on it.
     */
    private Analytics() {
        amplitude = Amplitude.getInstance();
    }

    /**
     * Sent to Amplitude only; unlike the click events below, the Facebook, Appsee and AppsFlyer
     * services never see it.
     */
    public final void onFirstRun() {
        if (amplitude != null) {
            amplitude.logEvent("Application Installed");
        }
    }

    /**
     * Also Amplitude-only. Callers decide when the app counts as opened; this only records it.
     */
    public final void onApplicationRun() {
        if (amplitude != null) {
            amplitude.logEvent("Application Opened");
        }
    }

    /**
     * The ConnectionType property and the user id are set only inside the amplitude check. When
     * amplitude is null, the Facebook, Appsee and AppsFlyer events still fire, but with an empty
     * property set.
     */
    public final void onPrehostSignUpClicked(String connectionType, UserProfile userProfile) {
        JSONObject json = new JSONObject();
        if (amplitude != null) {
            try {
                json.put("ConnectionType", connectionType);
                // Placed after the put inside the same try, so a JSONException from the put skips
                // setting the user id, while the event below is still logged.
                amplitude.setUserId(userProfile.email);
            } catch (JSONException e) {
                Log.e(TAG, "json create error", e);
            }
            // The JSONObject is passed to Amplitude directly; the other services get converted
            // copies built from it below.
            amplitude.logEvent("Prehost_SignUp_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Prehost_SignUp_Clicked", toBundle(json));
        }
        // toMap turns the JSONObject into a plain Map, which is what Appsee and AppsFlyer accept;
        // the same map object is handed to both.
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Prehost_SignUp_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Prehost_SignUp_Clicked", eventMap);
    }

    /**
     * Events without properties build no JSON. AppsFlyer still receives an empty HashMap, while
     * Appsee uses its overload without properties.
     */
    public final void onPrehostLoginClicked() {
        if (amplitude != null) {
            amplitude.logEvent("Prehost_LogIn_Clicked");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Prehost_LogIn_Clicked");
        }
        Appsee.addEvent("Prehost_LogIn_Clicked");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Prehost_LogIn_Clicked", new HashMap<>());
    }

    /**
     * Same four-service pattern as the login click, with no properties and no user id.
     */
    public final void onPrehostSkipClicked() {
        if (amplitude != null) {
            amplitude.logEvent("Prehost_Skip_Clicked");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Prehost_Skip_Clicked");
        }
        Appsee.addEvent("Prehost_Skip_Clicked");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Prehost_Skip_Clicked", new HashMap<>());
    }

    public final void onPrehostForgotPasswordClicked() {
        if (amplitude != null) {
            amplitude.logEvent("Prehost_ForgotPassword_Clicked");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Prehost_ForgotPassword_Clicked");
        }
        Appsee.addEvent("Prehost_ForgotPassword_Clicked");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Prehost_ForgotPassword_Clicked", new HashMap<>());
    }

    /**
     * The bottom bar and sidebar wish list clicks are logged under separate names, so the two
     * entry points can be counted apart.
     */
    public final void onBottomBarWishClicked() {
        if (amplitude != null) {
            amplitude.logEvent("BottomBar_WishList_Clicked");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("BottomBar_WishList_Clicked");
        }
        Appsee.addEvent("BottomBar_WishList_Clicked");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "BottomBar_WishList_Clicked", new HashMap<>());
    }

    public final void onBottomBarExplorerClicked() {
        if (amplitude != null) {
            amplitude.logEvent("BottomBar_Explorer_Clicked");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("BottomBar_Explorer_Clicked");
        }
        Appsee.addEvent("BottomBar_Explorer_Clicked");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "BottomBar_Explorer_Clicked", new HashMap<>());
    }

    public final void onSidebarWishClicked() {
        if (amplitude != null) {
            amplitude.logEvent("Sidebar_WishList_Clicked");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Sidebar_WishList_Clicked");
        }
        Appsee.addEvent("Sidebar_WishList_Clicked");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Sidebar_WishList_Clicked", new HashMap<>());
    }

    /**
     * Logged under a separate name from the Facebook friends invite below, so the two invite paths
     * stay distinct.
     */
    public final void onSidebarInviteFriendsClicked() {
        if (amplitude != null) {
            amplitude.logEvent("Sidebar_InviteFriends_Clicked");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Sidebar_InviteFriends_Clicked");
        }
        Appsee.addEvent("Sidebar_InviteFriends_Clicked");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Sidebar_InviteFriends_Clicked", new HashMap<>());
    }

    public final void onSidebarInviteFBFriendsClicked() {
        if (amplitude != null) {
            amplitude.logEvent("Sidebar_InviteFBFriends_Clicked");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Sidebar_InviteFBFriends_Clicked");
        }
        Appsee.addEvent("Sidebar_InviteFBFriends_Clicked");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Sidebar_InviteFBFriends_Clicked", new HashMap<>());

    }

    /**
     * The event name contains a slash and is sent unchanged to all four services.
     */
    public final void onSidebarSignUpLoginClicked() {
        if (amplitude != null) {
            amplitude.logEvent("Sidebar_SignUp/LogIn_Clicked");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Sidebar_SignUp/LogIn_Clicked");
        }
        Appsee.addEvent("Sidebar_SignUp/LogIn_Clicked");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Sidebar_SignUp/LogIn_Clicked", new HashMap<>());
    }

    /**
     * Every put runs in order inside one try. A NaN or infinite budget, which JSONObject rejects
     * with a JSONException, therefore skips Budget and every key after it. The event is still
     * logged, with OriginCity through ArrivalDate only.
     */
    public final void onCityWishListAdded(String location,
                                          String destination,
                                          int stayLength,
                                          Date outboundDate,
                                          Date inboundDate,
                                          float budget,
                                          float realPrice,
                                          int adultNumber,
                                          String email,
                                          String imageURL) {
        // Built before any null check, so Appsee and AppsFlyer get the full properties even when
        // amplitude and fbLogger are both null.
        JSONObject json = new JSONObject();
        try {
            json.put("OriginCity", location);
            json.put("DestinationCity", destination);
            json.put("Staylength", stayLength);
            // Dates are stored as Date objects. Amplitude gets them through the JSONObject, the
            // Facebook bundle gets their String.valueOf text, and toMap passes the Date itself on.
            // A null date leaves the key out, because putting null removes the mapping.
            json.put("DepartureDate", outboundDate);
            json.put("ArrivalDate", inboundDate);
            json.put("Budget", budget);
            json.put("RealPrice", realPrice);
            json.put("TravelersNumber", adultNumber);
            json.put("User", email);
            json.put("Image_URL", imageURL);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            // The user id is set before logEvent so this event carries the email; the Amplitude
            // client keeps that id for later events too.
            amplitude.setUserId(email);
            amplitude.logEvent("City_WishList_Added", json);
        }
        if (fbLogger != null) {
            // AppEventsLogger.setUserID is static, so the id applies to the Facebook SDK as a
            // whole rather than to this logger. It is only set when a logger exists.
            AppEventsLogger.setUserID(email);
            fbLogger.logEvent("City_WishList_Added", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("City_WishList_Added", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "City_WishList_Added", eventMap);
    }

    /**
     * Carries the same properties as onCityWishListAdded plus Deeplinking_URL, under the
     * City_City_Selected name.
     */
    public final void onCitySelected(String location,
                                     String destination,
                                     int stayLength,
                                     Date outboundDate,
                                     Date inboundDate,
                                     float budget,
                                     float realPrice,
                                     int adultNumber,
                                     String email,
                                     String imageURL,
                                     String deeplinkingUrl) {
        JSONObject json = new JSONObject();
        try {
            json.put("OriginCity", location);
            json.put("DestinationCity", destination);
            json.put("Staylength", stayLength);
            json.put("DepartureDate", outboundDate);
            json.put("ArrivalDate", inboundDate);
            json.put("Budget", budget);
            json.put("RealPrice", realPrice);
            json.put("TravelersNumber", adultNumber);
            json.put("User", email);
            json.put("Image_URL", imageURL);
            json.put("Deeplinking_URL", deeplinkingUrl);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.setUserId(email);
            amplitude.logEvent("City_City_Selected", json);
        }
        if (fbLogger != null) {
            AppEventsLogger.setUserID(email);
            fbLogger.logEvent("City_City_Selected", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("City_City_Selected", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "City_City_Selected", eventMap);
    }

    /**
     * destination is recorded as CountryName here, not DestinationCity. wishlist must not be null:
     * the loop iterates it directly, and the handler below only catches JSONException.
     */
    public final void onCityCountryClicked(String location,
                                           String destination,
                                           int stayLength,
                                           Date outboundDate,
                                           Date inboundDate,
                                           float budget,
                                           float realPrice, int adultNumber,
                                           String email,
                                           List<String> wishlist) {
        JSONObject json = new JSONObject();
        try {
            json.put("OriginCity", location);
            json.put("CountryName", destination);
            json.put("Staylength", stayLength);
            json.put("DepartureDate", outboundDate);
            json.put("ArrivalDate", inboundDate);
            json.put("Budget", budget);
            json.put("RealPrice", realPrice);
            json.put("TravelersNumber", adultNumber);
            json.put("User", email);
            // The list is copied into a JSONArray so Amplitude receives a real array. toBundle
            // later flattens it to JSON text such as ["a","b"], and toMap turns it back into a
            // List.
            JSONArray wishes = new JSONArray();
            for (String item : wishlist) {
                wishes.put(item);
            }
            json.put("Wishes", wishes);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.setUserId(email);
            amplitude.logEvent("City_Country_Clicked", json);
        }
        if (fbLogger != null) {
            AppEventsLogger.setUserID(email);
            fbLogger.logEvent("City_Country_Clicked", toBundle(json));
        }

        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("City_Country_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "City_Country_Clicked", eventMap);
    }

    /**
     * Filter entries are copied in after User and DataChanged, so a filter key equal to either
     * name overwrites that value. A null map adds nothing.
     */
    public final void onCitySearchClicked(String email, String dataChanged, HashMap<String, String> filteringTypes) {
        JSONObject json = new JSONObject();
        try {
            json.put("User", email);
            json.put("DataChanged", dataChanged);
            if (filteringTypes != null) {
                for (Map.Entry<String, String> entry : filteringTypes.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.setUserId(email);
            amplitude.logEvent("City_Search_Clicked", json);
        }
        if (fbLogger != null) {
            AppEventsLogger.setUserID(email);
            fbLogger.logEvent("City_Search_Clicked", toBundle(json));
        }

        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("City_Search_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "City_Search_Clicked", eventMap);
    }

    /**
     * No user id is set for ad clicks; label, text and url go under ads_company, ads_text and
     * ads_image_url.
     */
    public final void onAdClick(String label, String text, String url) {
        JSONObject json = new JSONObject();
        try {
            json.put("ads_company", label);
            json.put("ads_text", text);
            json.put("ads_image_url", url);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.logEvent("City_Ads_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("City_Ads_Clicked", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("City_Ads_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "City_Ads_Clicked", eventMap);
    }

    /**
     * The filter object itself is stored. toBundle sends its String.valueOf text to Facebook,
     * while toMap hands the object unchanged to Appsee and AppsFlyer.
     */
    public final void onCityFilterClicked(DestinationFilter f) {
        JSONObject json = new JSONObject();
        try {
            json.put("FilteringType", f);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.logEvent("City_Filter_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("City_Filter_Clicked", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("City_Filter_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "City_Filter_Clicked", eventMap);
    }

    /**
     * sortingType is passed through as given; a null value leaves SortingType out, since putting
     * null removes the key.
     */
    public final void onCitySortingType(String sortingType) {
        JSONObject json = new JSONObject();
        try {
            json.put("SortingType", sortingType);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.logEvent("City_Sort_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("City_Sort_Clicked", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("City_Sort_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "City_Sort_Clicked", eventMap);
    }

    /**
     * Sets the Amplitude user id but, unlike the city selection events, not the Facebook one.
     */
    public final void onCityShareClicked(String email) {
        JSONObject json = new JSONObject();
        try {
            json.put("User", email);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        // Without the Facebook setUserID call, the Facebook event is attributed to whatever id an
        // earlier call left in the SDK.
        if (amplitude != null) {
            amplitude.setUserId(email);
            amplitude.logEvent("City_Share_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("City_Share_Clicked", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("City_Share_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "City_Share_Clicked", eventMap);
    }

    /**
     * Same payload as the city events plus AirlineCompany, Flights_URL and Deeplinking_URL;
     * travelers fills the TravelersNumber key.
     */
    public final void onFlightsFlightSelected(String location, String destination,
                                              int stayLength, Date outboundDate, Date inboundDate,
                                              float budget, float realPrice, int travelers,
                                              String airlineCompany, String email,String flightsURL,String deeplinkingUrl) {
        JSONObject json = new JSONObject();
        try {
            json.put("OriginCity", location);
            json.put("DestinationCity", destination);
            json.put("Staylength", stayLength);
            json.put("DepartureDate", outboundDate);
            json.put("ArrivalDate", inboundDate);
            json.put("Budget", budget);
            json.put("RealPrice", realPrice);
            json.put("TravelersNumber", travelers);
            json.put("AirlineCompany", airlineCompany);
            json.put("User", email);
            json.put("Flights_URL", flightsURL);
            json.put("Deeplinking_URL", deeplinkingUrl);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }

        if (amplitude != null) {
            amplitude.setUserId(email);
            amplitude.logEvent("Flights_Flight_Selected", json);
        }
        if (fbLogger != null) {
            AppEventsLogger.setUserID(email);
            fbLogger.logEvent("Flights_Flight_Selected", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Flights_Flight_Selected", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Flights_Flight_Selected", eventMap);
    }

    /**
     * Like onFlightsFlightSelected but without Deeplinking_URL, logged as Flights_WishList_Added.
     */
    public final void onFlightsFlightWishListAdded(String location, String destination,
                                              int stayLength, Date outboundDate, Date inboundDate,
                                              float budget, float realPrice, int travelers,
                                              String airlineCompany, String email,String flightsURL) {
        JSONObject json = new JSONObject();
        try {
            json.put("OriginCity", location);
            json.put("DestinationCity", destination);
            json.put("Staylength", stayLength);
            json.put("DepartureDate", outboundDate);
            json.put("ArrivalDate", inboundDate);
            json.put("Budget", budget);
            json.put("RealPrice", realPrice);
            json.put("TravelersNumber", travelers);
            json.put("AirlineCompany", airlineCompany);
            json.put("User", email);
            json.put("Flights_URL", flightsURL);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.setUserId(email);
            amplitude.logEvent("Flights_WishList_Added", json);
        }
        if (fbLogger != null) {
            AppEventsLogger.setUserID(email);
            fbLogger.logEvent("Flights_WishList_Added", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Flights_WishList_Added", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Flights_WishList_Added", eventMap);
    }

    /**
     * hasChanged is joined with a comma and a space, so two entries A and B become the single
     * string "A, B". An empty collection gives an empty string, which is still sent.
     */
    public final void onFlightFilterClicked(FlightFilter f) {
        JSONObject json = new JSONObject();
        try {
            json.put("FilteringType", Joiner.on(", ").join(f.hasChanged));
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.logEvent("Flights_Filter_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Flights_Filter_Clicked", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Flights_Filter_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Flights_Filter_Clicked", eventMap);
    }

    /**
     * Same shape as the city and accommodation sort events, told apart only by the event name.
     */
    public final void onFlightSortClicked(String sortingType) {
        JSONObject json = new JSONObject();
        try {
            json.put("SortingType", sortingType);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }

        if (amplitude != null) {
            amplitude.logEvent("Flights_Sort_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Flights_Sort_Clicked", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Flights_Sort_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Flights_Sort_Clicked", eventMap);
    }

    /**
     * Neither user id is set here, so on both Amplitude and Facebook the event is attributed to
     * whatever id earlier calls left on each client.
     */
    public final void onFlightShareClicked(String email) {
        JSONObject json = new JSONObject();
        try {
            json.put("User", email);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }

        if (amplitude != null) {
            amplitude.logEvent("Flights_Share_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Flights_Share_Clicked", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Flights_Share_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Flights_Share_Clicked", eventMap);
    }

    /**
     * Accommodation events send no OriginCity key; stars and rating go under Stars and Rating,
     * with rating kept as text.
     */
    public final void accomodationsWishListAdded(String destination,
                                                 int stayLength, Date outboundDate, Date inboundDate,
                                                 float budget, float realPrice, int travelers, int stars,
                                                 String rating, String email,String hotelsURL) {
        JSONObject json = new JSONObject();
        try {
            json.put("DestinationCity", destination);
            json.put("Staylength", stayLength);
            json.put("DepartureDate", outboundDate);
            json.put("ArrivalDate", inboundDate);
            json.put("Budget", budget);
            json.put("RealPrice", realPrice);
            json.put("TravelersNumber", travelers);
            json.put("Stars", stars);
            json.put("Rating", rating);
            json.put("User", email);
            json.put("Hotels_URL", hotelsURL);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }

        if (amplitude != null) {
            amplitude.setUserId(email);
            amplitude.logEvent("Accommodations_WishList_Added", json);
        }
        if (fbLogger != null) {
            AppEventsLogger.setUserID(email);
            fbLogger.logEvent("Accommodations_WishList_Added", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Accommodations_WishList_Added", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Accommodations_WishList_Added", eventMap);
    }

    /**
     * priceTotalEuro is recorded as Budget and priceCurrencyEuro as RealPrice, the same keys the
     * city and flight events use for their two prices.
     */
    public final void onAccommodationsACCSelected(String destination, String accommodationsName,
                                                  int stayLength, Date outboundDate, Date inboundDate,
                                                  float priceTotalEuro, float priceCurrencyEuro, int travelers,
                                                  int stars, String rating, String email,String hotelsURL, boolean direct,String accImageURL,String deeplinkingUrl) {
        JSONObject json = new JSONObject();
        try {
            json.put("DestinationCity", destination);
            json.put("Staylength", stayLength);
            json.put("DepartureDate", outboundDate);
            json.put("ArrivalDate", inboundDate);
            json.put("Budget", priceTotalEuro);
            json.put("RealPrice", priceCurrencyEuro);
            json.put("TravelersNumber", travelers);
            json.put("Stars", stars);
            json.put("Rating", rating);
            json.put("User", email);
            json.put("Hotels_URL", hotelsURL);
            // A boolean stays a Boolean for Amplitude and toMap, but toBundle turns it into the
            // text "true" or "false".
            json.put("Direct", direct);
            json.put("Accommodation_Image_URL", accImageURL);
            json.put("Accommodation_name", accommodationsName);
            json.put("Deeplinking_URL", deeplinkingUrl);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }

        if (amplitude != null) {
            amplitude.setUserId(email);
            amplitude.logEvent("Accommodations_Accommodation_Selected", json);
        }
        if (fbLogger != null) {
            AppEventsLogger.setUserID(email);
            fbLogger.logEvent("Accommodations_Accommodation_Selected", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Accommodations_Accommodation_Selected", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Accommodations_Accommodation_Selected", eventMap);
    }

    /**
     * Builds FilteringType the same way as onFlightFilterClicked, from the hasChanged of the given
     * filter.
     */
    public final void accomodationFilterClicked(QuarterFilter f) {
        JSONObject json = new JSONObject();
        try {
            json.put("FilteringType", Joiner.on(", ").join(f.hasChanged));
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.logEvent("Accommodations_Filter_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Accommodations_Filter_Clicked", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Accommodations_Filter_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Accommodations_Filter_Clicked", eventMap);
    }

    public final void accomodationSortClicked(String sortingType) {
        JSONObject json = new JSONObject();
        try {
            json.put("SortingType", sortingType);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.logEvent("Accommodations_Sort_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Accommodations_Sort_Clicked", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Accommodations_Sort_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Accommodations_Sort_Clicked", eventMap);
    }

    /**
     * Like the flight share event, this sets no user id on either client.
     */
    public final void accomodationShareClicked(String email) {
        JSONObject json = new JSONObject();
        try {
            json.put("User", email);
        } catch (JSONException e) {
            Log.e(TAG, "json create error", e);
        }
        if (amplitude != null) {
            amplitude.logEvent("Accommodations_Share_Clicked", json);
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Accommodations_Share_Clicked", toBundle(json));
        }
        Map<String, Object> eventMap = toMap(json);
        Appsee.addEvent("Accommodations_Share_Clicked", eventMap);
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Accommodations_Share_Clicked", eventMap);
    }

    /**
     * Records only that a removal happened; no identifier of the removed item is sent.
     */
    public final void onProfileWishListRemoved() {
        if (amplitude != null) {
            amplitude.logEvent("Profile_WishList_Removed");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("Profile_WishList_Removed");
        }
        Appsee.addEvent("Profile_WishList_Removed");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Profile_WishList_Removed", new HashMap<>());
    }

    /**
     * The whole body sits inside the amplitude check, so when amplitude is null nothing reaches
     * Facebook, Appsee or AppsFlyer either, unlike the city and flight events.
     */
    public final void onTravelAgenciesAgentSelected(String destination, String url,
                                                    String airline, Date startDate, Date endDate,
                                                    String origin, int days, String email) {
        if (amplitude != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("DestinationCity", destination);
                json.put("Flights_URL", url);
                json.put("AirlineCompany", airline);
                json.put("DepartureDate", startDate);
                json.put("ArrivalDate", endDate);
                json.put("OriginCity", origin);
                json.put("Staylength", days);
                json.put("User", email);
            } catch (JSONException e) {
                Log.e(TAG, "json create error", e);
            }
            if (amplitude != null) {
                amplitude.setUserId(email);
                amplitude.logEvent("TravelAgencies_Agents_Selected", json);
            }
            if (fbLogger != null) {
                AppEventsLogger.setUserID(email);
                fbLogger.logEvent("TravelAgencies_Agents_Selected", toBundle(json));
            }
            Map<String, Object> eventMap = toMap(json);
            Appsee.addEvent("TravelAgencies_Agents_Selected", eventMap);
            AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "TravelAgencies_Agents_Selected", eventMap);
        }
    }

    public final void onActivitiesClicked() {
        if (amplitude != null) {
            amplitude.logEvent("BottomList_Activities_Clicked");
        }
        if (fbLogger != null) {
            fbLogger.logEvent("BottomList_Activities_Clicked");
        }
        Appsee.addEvent("BottomList_Activities_Clicked");
        AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "BottomList_Activities_Clicked", new HashMap<>());
    }

    /**
     * Logged only when amplitude is non-null, like onTravelAgenciesAgentSelected, so all four
     * services depend on the Amplitude client.
     */
    public final void onActivitiesSearch(String destination,
                                         Date outboundDate, Date inboundDate, String email) {
        if (amplitude != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("DestinationCity", destination);
                // TravelLength counts days inclusively, and TimeUnit.DAYS.convert truncates. Dates
                // 48 hours apart give 2 + 1 = 3, and 36 hours apart give 1 + 1 = 2. Both dates
                // must be non-null, since getTime is called on each.
                long timeDiff = inboundDate.getTime() - outboundDate.getTime();
                // The long result is stored as a Long, which toBundle does not keep as a number,
                // so Facebook receives it as text such as "3".
                json.put("TravelLength", TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS) + 1);
                json.put("User", email);
            } catch (JSONException e) {
                Log.e(TAG, "json create error", e);
            }
            if (amplitude != null) {
                amplitude.setUserId(email);
                amplitude.logEvent("Activities_Activities_Searched", json);
            }
            if (fbLogger != null) {
                AppEventsLogger.setUserID(email);
                fbLogger.logEvent("Activities_Activities_Searched", toBundle(json));
            }
            Map<String, Object> eventMap = toMap(json);
            Appsee.addEvent("Activities_Activities_Searched", eventMap);
            AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Activities_Activities_Searched", eventMap);
        }
    }

    /**
     * wishId is not placed in the payload. Only location and hostEmail are sent, and the host's
     * email becomes the user id on both Amplitude and Facebook.
     */
    public final void onHostpageWishClick(String wishId, String location, String hostEmail) {
        if (amplitude != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("OriginCity", location);
                json.put("User", hostEmail);
            } catch (JSONException e) {
                Log.e(TAG, "json create error", e);
            }
            if (amplitude != null) {
                amplitude.setUserId(hostEmail);
                amplitude.logEvent("Hostpage_Wishes_Clicked", json);
            }
            if (fbLogger != null) {
                AppEventsLogger.setUserID(hostEmail);
                fbLogger.logEvent("Hostpage_Wishes_Clicked", toBundle(json));
            }
            Map<String, Object> eventMap = toMap(json);
            Appsee.addEvent("Hostpage_Wishes_Clicked", eventMap);
            AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Hostpage_Wishes_Clicked", eventMap);
        }
    }

    /**
     * Computes TravelLength with the same inclusive day count as onActivitiesSearch, alongside the
     * OriginCity and User keys.
     */
    public final void onHostpageSearchClicked(String hostEmail, String location,
                                              Date outboundDate, Date inboundDate) {
        if (amplitude != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("OriginCity", location);
                long timeDiff = inboundDate.getTime() - outboundDate.getTime();
                json.put("TravelLength", TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS) + 1);
                json.put("User", hostEmail);
            } catch (JSONException e) {
                Log.e(TAG, "json create error", e);
            }
            if (amplitude != null) {
                amplitude.setUserId(hostEmail);
                amplitude.logEvent("Hostpage_Search_Clicked", json);
            }
            if (fbLogger != null) {
                AppEventsLogger.setUserID(hostEmail);
                fbLogger.logEvent("Hostpage_Search_Clicked", toBundle(json));
            }
            Map<String, Object> eventMap = toMap(json);
            Appsee.addEvent("Hostpage_Search_Clicked", eventMap);
            AppsFlyerLib.getInstance().trackEvent(TaltezaApplication.getAppContext(), "Hostpage_Search_Clicked", eventMap);
        }
    }


    /**
     * Compares by reference with the JSONObject.NULL sentinel, which org.json uses for explicit
     * JSON nulls. That sentinel yields an empty map; any other object goes through toMap.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        if (json != JSONObject.NULL) {
            retMap = toMap(json);
        }
        return retMap;
    }

    /**
     * Only Integer and Double values (org.json stores a float as a Double) keep a typed Bundle
     * entry. Every other value becomes its String.valueOf text, so true becomes "true" and a
     * nested array becomes its JSON text.
     */
    public static Bundle toBundle(JSONObject object) {
        Bundle bundle = new Bundle();
        // keys yields each top-level key once; each value is then read again by name with get.
        Iterator iter = object.keys();
        try {
            while (iter.hasNext()) {
                String key = (String)iter.next();
                // nested arrays and objects are stored as their JSON text
                Object next = object.get(key);
                if (next instanceof JSONArray) {
                    next = next.toString();
                } else if (next instanceof JSONObject) {
                    next = next.toString();
                }
                // The type checks run after the array and object conversion, so those values
                // always reach the String branch; a Long, such as a day count, falls through to
                // String as well.
                if (next instanceof Integer) {
                    bundle.putInt(key, (Integer) next);
                } else if (next instanceof Double) {
                    bundle.putDouble(key, (Double) next);
                } else {
                    bundle.putString(key, String.valueOf(next));
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the loop but keeps the entries already added, so Facebook
            // still gets a partial bundle rather than none.
            Log.e(TAG, "toBundle", e);
        }
        return bundle;
    }

    /**
     * Recursively converts nested JSONArray values to Lists through toList, and nested JSONObjects
     * to Maps, so only plain Java collections and leaf values remain. Leaves such as Date or
     * filter objects are kept as they are.
     */
    public static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        Iterator iter = object.keys();
        try {
            while (iter.hasNext()) {
                String key = (String)iter.next();
                Object value = object.get(key);
                if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                }
                // Keys are unique in a JSONObject, so no earlier entry is overwritten here.
                map.put(key, value);
            }
        } catch (JSONException e) {
            // On a JSONException, including one thrown from toList, the map built so far is
            // returned, so callers never get null.
            Log.e(TAG, "toMap", e);
        }
        return map;
    }

    /**
     * Mirrors toMap for arrays and keeps index order. Unlike toMap, it lets JSONException
     * propagate; when it is called from toMap, that exception lands in toMap's catch.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Turns on the Facebook branch of every event method from then on, and passing null turns it
     * off again. Events logged before this call are not resent to Facebook.
     */
    public void setFbLogger(AppEventsLogger fbLogger) {
        this.fbLogger = fbLogger;
    }
}

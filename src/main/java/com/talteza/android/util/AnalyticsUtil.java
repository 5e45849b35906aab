/*
 * Sends the app's user events to several analytics and messaging services. A single lazily built
 * instance sets up Mixpanel (only when the stored profile is registered at that moment), a Segment
 * client with Urban Airship and AppsFlyer integrations, Batch and Branch. Most send methods build
 * the same key set up to three times, in the order Mixpanel, Segment, Batch, with the Mixpanel and
 * Batch parts in separate try blocks so a JSON error in one does not stop the other sinks.
 * Overloads taking a flight search result or a wishlist entry pull origin, destination, budget and
 * stay length out of it and hand them to a private method that does the sending. The user email
 * and the Mixpanel client are fixed at construction; no method here changes them later, so
 * sendRegistration does not alter the User property or turn Mixpanel on.
 */
package com.talteza.android.util;

import android.content.Context;

import com.batch.android.Batch;
import com.batch.android.Config;
import com.talteza.android.model.accommodationPojo.DataHotel;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.flightModel.ResponseFlight;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.searchModel.FlightSearchResult;
import com.talteza.android.model.wishlist.WishList;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration;
import com.urbanairship.UAirship;
import com.urbanairship.extension.segment.UrbanAirshipIntegration;

import io.branch.referral.Branch;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach the one instance through getInstance, since the constructor is private; the
 * instance keeps the Mixpanel and Segment clients and the email, while Batch and Branch are used
 * through their static entry points.
 */
public class AnalyticsUtil {
    /**
     * Set by the first getInstance call and never cleared in this class, so the context and stored
     * profile seen on that first call decide the setup for the rest of the process.
     */
    private static AnalyticsUtil _instance;
    /**
     * Null unless the profile was registered when the instance was built; each Mixpanel step
     * checks it first, so a user who was not registered then sends nothing to Mixpanel, even after
     * registering.
     */
    private MixpanelAPI mixpanel;
    /**
     * Built in the constructor for registered and unregistered profiles alike, so once
     * construction has finished the null checks before each Segment call pass.
     */
    private Analytics segment;

    /**
     * Assigned only in the constructor and only for a registered profile, otherwise left null;
     * most events send it as the User property in all three sinks, so events from an unregistered
     * start carry a null User.
     */
    private String userEmail;

    /**
     * Mixpanel project token, read only when the profile is registered at construction.
     */
    private final static String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    /**
     * Sender id passed to Mixpanel push handling in sendRegistration; Batch is given
     * FIREBASE_SENDER_ID instead.
     */
    private final static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    private final static String FIREBASE_SENDER_ID = "YOUR_FIREBASE_SENDER_ID";
    /**
     * Write key for the Segment client built in the constructor.
     */
    private final static String SEGMENT_WRITE_KEY = "YOUR_SEGMENT_WRITE_KEY";

    /**
     * Batch keys; only the live key is passed to Batch's Config in the constructor.
     */
    private final static String BATCH_API_KEY_DEV = "YOUR_BATCH_API_KEY_DEV";
    private final static String BATCH_API_KEY_LIVE = "YOUR_BATCH_API_KEY_LIVE";

    /**
     * Reads the stored profile once and decides from it whether Mixpanel is created and whether
     * the Segment client is published as Segment's singleton; Batch and Branch are set up whatever
     * the profile says. Reached only through getInstance.
     */
    private AnalyticsUtil(Context context) {

        // isRegistered is called on the result directly, so DataUtil.getUserProfile must return a
        // non-null profile here or construction fails before any client is built.
        UserProfile userProfile = DataUtil.getUserProfile(context);

        // The email and the Mixpanel client are set in the same branch, so a non-null mixpanel
        // means userEmail holds the registered profile's email.
        if (userProfile.isRegistered()) {
            this.userEmail = userProfile.email;
            mixpanel = MixpanelAPI.getInstance(context, MIXPANEL_TOKEN);
        } else {
            // No other method assigns this field, so leaving it null here keeps Mixpanel off for
            // the life of the instance.
            mixpanel = null;
        }

        // Create an analytics client with the given context and Segment write key.
        segment = new Analytics.Builder(context, SEGMENT_WRITE_KEY)
                .trackAttributionInformation()
                .trackApplicationLifecycleEvents()
                .use(UrbanAirshipIntegration.FACTORY)
                .use(AppsflyerIntegration.FACTORY)
                .build();
        // Only a registered profile makes this client Segment's process-wide singleton; this class
        // uses the field directly in either case, so its own events are sent for unregistered
        // users too.
        if (userProfile.isRegistered()) {
            Analytics.setSingletonInstance(segment);
        }

        // The callback runs once the integration named Urban Airship is ready and turns on user
        // notifications in its push manager; the key string has to match the integration's name or
        // the callback is never reached.
        segment.onIntegrationReady("Urban Airship", new Analytics.Callback<UAirship>() {
            @Override
            public void onReady(UAirship instance) {
                instance.getPushManager().setUserNotificationsEnabled(true);
            }
        });

        // Batch push gets FIREBASE_SENDER_ID and the live key here, before the send methods call
        // Batch.User.
        Batch.Push.setGCMSenderId(FIREBASE_SENDER_ID);
        Batch.setConfig(new Config(BATCH_API_KEY_LIVE));

        // Creates Branch's shared instance, which Branch.getInstance() in sendRegistration and
        // sendLogout then returns; those calls rely on this having run first.
        Branch.getAutoInstance(context);
    }

    /**
     * The first call builds the instance from its context; later calls return that instance and
     * ignore their context argument, so a profile registered after the first call does not change
     * the setup.
     */
    public static AnalyticsUtil getInstance(Context context) {
        if (_instance == null) {
            _instance = new AnalyticsUtil(context);
        }
        return _instance;
    }


    /**
     * Sends queued Mixpanel and Segment events now; Batch is not flushed here, and Mixpanel is
     * skipped when it was never created.
     */
    public void flush() {
        if (mixpanel != null) {
            mixpanel.flush();
        }

        if (segment != null) {
            segment.flush();
        }
    }

    /**
     * With a registered user, sets the identity and profile data in Mixpanel, Segment, Batch and
     * Branch; otherwise only re-identifies Segment. The passed user may differ from the
     * construction-time profile, and neither userEmail nor mixpanel is updated here, so the
     * Mixpanel part runs only if that earlier profile was registered.
     */
    public void sendRegistration(UserProfile user) {

        if (user.isRegistered()) {

            // dateTimeFormat gives local date and time to the second with no zone offset. dateFormat
            // gives the date only and is used for Batch's signup_date.
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", DataUtil.getLocale());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", DataUtil.getLocale());

            // One Calendar read supplies $created, createdAt and signup_date, so all three
            // describe the same moment, formatted with or without the time part.
            Calendar cal = Calendar.getInstance();

            // Skipped when the profile was not registered at construction, even if the user passed
            // in is registered now.
            if (mixpanel != null) {

                // The profile is identified by email before initPushHandling so that the push
                // registration is attached to this email.
                MixpanelAPI.People people = mixpanel.getPeople();
                people.identify(user.email);
                people.initPushHandling(GCM_SENDER_ID);

                this.mixpanel.getPeople().identify(user.email);

                // Keys starting with $ are Mixpanel's reserved profile properties; the rest, from
                // Username on, are custom properties under the same names used for Segment and
                // Batch.
                this.mixpanel.getPeople().set("$first_name", user.first_name);
                this.mixpanel.getPeople().set("$last_name", user.last_name);
                this.mixpanel.getPeople().set("$email", user.email);

                this.mixpanel.getPeople().set("$name", user.first_name + " " + user.last_name);
                // setOnce leaves an existing value in place, so a repeated registration keeps the
                // first $created, while Segment's createdAt and Batch's signup_date below are
                // rewritten on each call.
                this.mixpanel.getPeople().setOnce("$created", dateTimeFormat.format(cal.getTime()));

                this.mixpanel.getPeople().set("Username", user.username);
                this.mixpanel.getPeople().set("Gender", user.gender);

                this.mixpanel.getPeople().set("HomeCity", user.home_city);
                this.mixpanel.getPeople().set("BirthYear", user.getBirth_year());
                // Mixpanel and Segment get the Locale object; Batch below gets
                // Locale.getDefault().toString(), a string such as en_US.
                this.mixpanel.getPeople().set("Locale", Locale.getDefault());

                this.mixpanel.getPeople().set("RegType", user.regType);
            }

            // Identifying by email first sets the Segment user id; the identify(traits) call that
            // follows then attaches the profile traits to that id.
            if (segment != null) {
                segment.identify(user.email);

                // Keys match the Mixpanel set above, using Segment's typed setters where one
                // exists and putValue for HomeCity, BirthYear, Locale and RegType.
                Traits traits = new Traits()
                        .putFirstName(user.first_name)
                        .putLastName(user.last_name)
                        .putEmail(user.email)
                        .putUsername(user.username)
                        .putGender(user.gender)
                        .putValue("HomeCity", user.home_city)
                        .putValue("BirthYear", user.getBirth_year())
                        .putValue("Locale", Locale.getDefault())
                        .putValue("RegType", user.regType)
                        .putCreatedAt(dateTimeFormat.format(cal.getTime()));

                segment.identify(traits);
            }

            // Edits are collected on the editor and applied by save() at the end; the null
            // identifier and clearAttributes come first so attributes left from a previous user
            // are not kept under the new email.
            Batch.User.editor()
                    .setIdentifier(null) // The null identifier here logs the user out
                    .clearAttributes() // Clear any previously stored attributes
                    .setIdentifier(user.email)
                    .setAttribute("FirstName", user.first_name)
                    .setAttribute("LastName", user.last_name)
                    .setAttribute("Email", user.email)
                    .setAttribute("Username", user.username)
                    .setAttribute("user_gender", user.gender)
                    .setAttribute("HomeCity", user.home_city)
                    .setAttribute("BirthYear", user.getBirth_year())
                    .setAttribute("Locale", Locale.getDefault().toString())
                    .setAttribute("RegType", user.regType)
                    .setAttribute("signup_date", dateFormat.format(cal.getTime()))

                    .save(); // Call this method once you are done editing the user

            // Branch gets the email as its identity; sendLogout is the only method here that
            // clears it.
            Branch.getInstance().setIdentity(user.email);
        } else {
            // For an unregistered user only Segment is touched, identified with the anonymous id
            // it already holds, so no email reaches Mixpanel, Batch or Branch on this path.
            this.segment.identify(this.segment.getAnalyticsContext().traits().anonymousId());
        }
    }

    /**
     * Only Branch's identity is cleared; Mixpanel, Segment and Batch keep whatever identity
     * sendRegistration gave them.
     */
    public void sendLogout() {
        Branch.getInstance().logout();
    }

    /**
     * Sends Home_InspireMe_Clicked with the whole search setup to all three sinks under the same
     * keys. getFilter() is dereferenced in each block, so it must be non-null or the method throws
     * at the first block that runs.
     */
    public void sendSearchParams(FlightSearchParameters searchParameters) {

        if (mixpanel != null) {
            try {
                // The Mixpanel block uses org.json, the Batch block below uses Batch's own JSON
                // classes with their own exception type, so one object cannot serve both.
                JSONObject properties = new JSONObject();

                properties.put("User", userEmail);

                properties.put("Budget", searchParameters.getBudget());
                properties.put("OriginCity", searchParameters.getHomeCityName());

                // Both dates come from the ForMixpanel getters, and the Segment and Batch blocks
                // reuse those same values.
                properties.put("DepartureDate", searchParameters.getDepartureDateForMixpanel());
                properties.put("ReturnDate", searchParameters.getReturnDateForMixpanel());

                properties.put("AdultsNumber", searchParameters.getAdultNumber());
                properties.put("ChildrenNumber", searchParameters.getChildrenNumber());
                properties.put("InfantsNumber", searchParameters.getInfantsNumber());
                // TravelersNumber is taken from getTotalTravelersNumber rather than summed here
                // from the three counts above.
                properties.put("TravelersNumber", searchParameters.getTotalTravelersNumber());

                properties.put("MaxStopsNumber", searchParameters.getMaxStopNumber());
                properties.put("CabinClass", searchParameters.getCabinClass());
                // The tags are put as whatever getTags returns, without conversion to a string
                // first.
                properties.put("Wishes", searchParameters.getFilter().getTags());

                properties.put("StayLength", searchParameters.getJourneyDayNumber());

                this.mixpanel.track("Home_InspireMe_Clicked", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Segment Properties take the same keys without a checked exception, so this block has no
        // try.
        if (this.segment != null) {
            this.segment.track("Home_InspireMe_Clicked",
                    new Properties()
                            .putValue("User", userEmail)
                            .putValue("Budget", searchParameters.getBudget())
                            .putValue("OriginCity", searchParameters.getHomeCityName())
                            .putValue("DepartureDate", searchParameters.getDepartureDateForMixpanel())
                            .putValue("ReturnDate", searchParameters.getReturnDateForMixpanel())
                            .putValue("AdultsNumber", searchParameters.getAdultNumber())
                            .putValue("ChildrenNumber", searchParameters.getChildrenNumber())
                            .putValue("InfantsNumber", searchParameters.getInfantsNumber())
                            .putValue("TravelersNumber", searchParameters.getTotalTravelersNumber())
                            .putValue("MaxStopsNumber", searchParameters.getMaxStopNumber())
                            .putValue("CabinClass", searchParameters.getCabinClass())
                            .putValue("Wishes", searchParameters.getFilter().getTags())
                            .putValue("StayLength", searchParameters.getJourneyDayNumber())
            );
        }

        // Batch runs outside any null check, so this event reaches Batch even for users that
        // Mixpanel skips.
        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();
            properties.put("User", userEmail);
            properties.put("Budget", searchParameters.getBudget());
            properties.put("OriginCity", searchParameters.getHomeCityName());
            properties.put("DepartureDate", searchParameters.getDepartureDateForMixpanel());
            properties.put("ReturnDate", searchParameters.getReturnDateForMixpanel());
            properties.put("AdultsNumber", searchParameters.getAdultNumber());
            properties.put("ChildrenNumber", searchParameters.getChildrenNumber());
            properties.put("InfantsNumber", searchParameters.getInfantsNumber());
            properties.put("TravelersNumber", searchParameters.getTotalTravelersNumber());
            properties.put("MaxStopsNumber", searchParameters.getMaxStopNumber());
            properties.put("CabinClass", searchParameters.getCabinClass());
            properties.put("Wishes", searchParameters.getFilter().getTags());
            properties.put("StayLength", searchParameters.getJourneyDayNumber());
            // The second argument is Batch's event label; here it is the origin city name.
            Batch.User.trackEvent("Home_InspireMe_Clicked", searchParameters.getHomeCityName(), properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The event name is the prefix plus the caller's string in each sink: actionName Settings
     * gives Sidebar_Settings, so the caller's wording decides the event name.
     */
    public void sendSideBarAction(String actionName) {
        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("User", this.userEmail);

                // The only property sent is User, which is null when the profile was not
                // registered at construction.
                this.mixpanel.track("Sidebar_" + actionName, properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("Sidebar_" + actionName,
                    new Properties()
                            .putValue("User", this.userEmail)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();
            properties.put("User", userEmail);
            // A null label means Batch records the event with the User property only.
            Batch.User.trackEvent("Sidebar_" + actionName, null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Records City_Country_Clicked with the country name and the budget, as an int, under the same
     * three keys in each sink.
     */
    public void sendClickOnCountry(String countryName, int budget) {
        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("Budget", budget);
                properties.put("CountryName", countryName);

                this.mixpanel.track("City_Country_Clicked", properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("City_Country_Clicked",
                    new Properties()
                            .putValue("User", userEmail)
                            .putValue("Budget", budget)
                            .putValue("CountryName", countryName)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();
            properties.put("User", userEmail);
            properties.put("Budget", budget);
            properties.put("CountryName", countryName);
            // No Batch label is set for country clicks; the country name is only a property.
            Batch.User.trackEvent("City_Country_Clicked", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads origin, budget and stay length once, before any sink runs. getHomePlace() is
     * dereferenced without a check, so it must be non-null here, unlike the sendSelectTravelAgent
     * overload that falls back to an empty city name.
     */
    public void sendClickOnCity(FlightSearchParameters searchParameters,
                                String destinationCity,
                                int totalRealPrice,
                                String imagePath) {

        String originCity = searchParameters.getHomePlace().getCityName();
        int budget = searchParameters.getBudget();
        int stayLength = searchParameters.getJourneyDayNumber();


        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("Budget", budget);
                properties.put("DestinationCity", destinationCity);
                properties.put("OriginCity", originCity);

                properties.put("StayLength", stayLength);
                properties.put("RealPrice", totalRealPrice);

                // Tags and the image path are sent as passed, so ImageUrl is whatever the caller
                // supplies.
                properties.put("Wishes", searchParameters.getFilter().getTags());
                properties.put("ImageUrl", imagePath);

                this.mixpanel.track("City_City_Selected", properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("City_City_Selected",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("Budget", budget)
                            .putValue("DestinationCity", destinationCity)
                            .putValue("OriginCity", originCity)

                            .putValue("StayLength", stayLength)
                            .putValue("RealPrice", totalRealPrice)
                            .putValue("Wishes", searchParameters.getFilter().getTags())
                            .putValue("ImageUrl", imagePath)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();
            properties.put("User", userEmail);

            properties.put("Budget", budget);
            properties.put("DestinationCity", destinationCity);
            properties.put("OriginCity", originCity);

            properties.put("StayLength", stayLength);
            properties.put("RealPrice", totalRealPrice);
            properties.put("Wishes", searchParameters.getFilter().getTags());
            properties.put("ImageUrl", imagePath);
            // The destination city is the Batch label for this event.
            Batch.User.trackEvent("City_City_Selected", destinationCity, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Records City_Filter_Clicked with User and Budget only.
     */
    public void sendFilterDestinationAction(int budget) {
        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("Budget", budget);

                this.mixpanel.track("City_Filter_Clicked", properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("City_Filter_Clicked",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("Budget", budget)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("Budget", budget);

            Batch.User.trackEvent("City_Filter_Clicked", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Records City_Sort_Clicked with User and Budget only, in the same shape as the filter event
     * above.
     */
    public void sendSortDestinationAction(int budget) {

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("Budget", budget);

                this.mixpanel.track("City_Sort_Clicked", properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (this.segment != null) {
            this.segment.track("City_Sort_Clicked",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("Budget", budget)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("Budget", budget);

            Batch.User.trackEvent("City_Sort_Clicked", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Records City_Share_Clicked with User and Budget only.
     */
    public void sendShareDestinationAction(int budget) {

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("Budget", budget);

                this.mixpanel.track("City_Share_Clicked", properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("City_Share_Clicked",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("Budget", budget)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("Budget", budget);

            Batch.User.trackEvent("City_Share_Clicked", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * A missing home place becomes an empty OriginCity instead of dropping the key, but
     * getDestinationPlace() must be non-null since its city name is read unchecked.
     */
    public void sendSelectTravelAgent(String selectedAgent, FlightSearchResult flightSearchResult, String flightUrl) {
        sendSelectTravelAgent(
                (flightSearchResult.getSearchParameters().getHomePlace() != null)? flightSearchResult.getSearchParameters().getHomePlace().getCityName() : "",
                flightSearchResult.getDestinationPlace().getCityName(),
                flightSearchResult.getSearchParameters().getJourneyDayNumber(),
                selectedAgent, flightUrl);
    }

    /**
     * From a wishlist entry, getCity_name() is passed as the origin and getCity_name_depart() as
     * the destination, the same mapping the other wishlist overloads in this class use.
     */
    public void sendSelectTravelAgent(String selectedAgent, WishList.WishlistBean wishlistBean, String flightUrl) {
        sendSelectTravelAgent(wishlistBean.getCity_name(), wishlistBean.getCity_name_depart(), wishlistBean.getJourneyDayNumber(), selectedAgent, flightUrl);
    }

    /**
     * Parameters run origin, destination, stay length, agent, URL; both public overloads pass them
     * in that order, and a swap would exchange the OriginCity and DestinationCity values.
     */
    private void sendSelectTravelAgent(String originCity,
                                       String destinationCity,
                                       int stayLength,
                                       String selectedAgent, String flightUrl ) {

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("OriginCity", originCity);
                properties.put("DestinationCity", destinationCity);

                properties.put("SelectedAgent", selectedAgent);
                properties.put("StayLength", stayLength);
                properties.put("FlightUrl", flightUrl);

                this.mixpanel.track("TravelAgencies_Agents_Selected", properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("TravelAgencies_Agents_Selected",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("OriginCity", originCity)
                            .putValue("DestinationCity", destinationCity)

                            .putValue("SelectedAgent", selectedAgent)
                            .putValue("StayLength", stayLength)
                            .putValue("FlightUrl", flightUrl)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("OriginCity", originCity);
            properties.put("DestinationCity", destinationCity);

            properties.put("SelectedAgent", selectedAgent);
            properties.put("StayLength", stayLength);
            properties.put("FlightUrl", flightUrl);
            // The selected agent's name is the Batch label.
            Batch.User.trackEvent("TravelAgencies_Agents_Selected", selectedAgent, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * RealPrice goes to each sink as an int; Batch also gets it as the label via String.valueOf,
     * so a price of 1250 is labelled "1250".
     */
    public void sendSeeFlightOffers(
            String originCity,
            String destinationCity,
            int totalRealPrice) {

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("OriginCity", originCity);
                properties.put("DestinationCity", destinationCity);

                properties.put("RealPrice", totalRealPrice);

                this.mixpanel.track("Final_SeeFlights_Clicked", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("Final_SeeFlights_Clicked",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("OriginCity", originCity)
                            .putValue("DestinationCity", destinationCity)
                            .putValue("RealPrice", totalRealPrice)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("OriginCity", originCity);
            properties.put("DestinationCity", destinationCity);
            properties.put("RealPrice", totalRealPrice);

            Batch.User.trackEvent("Final_SeeFlights_Clicked", String.valueOf(totalRealPrice), properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * When the search has no home place, OriginCity is left out of all three sinks, where
     * sendSelectTravelAgent instead sends an empty string.
     */
    public void sendSeeBookingOffers(FlightSearchResult searchResult) {
        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);

                if (searchResult.getSearchParameters().getHomePlace() != null) {
                    properties.put("OriginCity", searchResult.getSearchParameters().getHomePlace().getCityName());
                }
                properties.put("DestinationCity", searchResult.getDestinationPlace().getCityName());
                properties.put("StayLength", searchResult.getSearchParameters().getJourneyDayNumber());

                this.mixpanel.track("Final_SeeHotels_Clicked", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (this.segment != null) {
            // Segment properties are built first and OriginCity added afterwards only when a home
            // place exists, matching the Mixpanel block.
            Properties properties = new Properties()
                    .putValue("User", this.userEmail)
                    .putValue("DestinationCity", searchResult.getDestinationPlace().getCityName())
                    .putValue("StayLength", searchResult.getSearchParameters().getJourneyDayNumber());

            if (searchResult.getSearchParameters().getHomePlace() != null)
                properties.putValue("OriginCity", searchResult.getSearchParameters().getHomePlace().getCityName());
            this.segment.track("Final_SeeHotels_Clicked", properties);
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            if (searchResult.getSearchParameters().getHomePlace() != null) {
                properties.put("OriginCity", searchResult.getSearchParameters().getHomePlace().getCityName());
            }
            properties.put("DestinationCity", searchResult.getDestinationPlace().getCityName());
            properties.put("StayLength", searchResult.getSearchParameters().getJourneyDayNumber());

            // The destination city is the Batch label for both sendSeeBookingOffers overloads.
            Batch.User.trackEvent("Final_SeeHotels_Clicked", searchResult.getDestinationPlace().getCityName(), properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same event as the search-result overload, with origin from getCity_name() and destination
     * from getCity_name_depart(); here OriginCity is sent without a null check.
     */
    public void sendSeeBookingOffers(WishList.WishlistBean wishlistBean) {
        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);

                properties.put("OriginCity", wishlistBean.getCity_name());
                properties.put("DestinationCity", wishlistBean.getCity_name_depart());
                properties.put("StayLength", wishlistBean.getJourneyDayNumber());

                this.mixpanel.track("Final_SeeHotels_Clicked", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (this.segment != null) {
                    this.segment.track("Final_SeeHotels_Clicked",
                            new Properties()
                                    .putValue("User", this.userEmail)
                                    .putValue("OriginCity", wishlistBean.getCity_name())
                                    .putValue("DestinationCity", wishlistBean.getCity_name_depart())
                                    .putValue("StayLength", wishlistBean.getJourneyDayNumber())
                    );
            }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("OriginCity", wishlistBean.getCity_name());
            properties.put("DestinationCity", wishlistBean.getCity_name_depart());
            properties.put("StayLength", wishlistBean.getJourneyDayNumber());

            Batch.User.trackEvent("Final_SeeHotels_Clicked", wishlistBean.getCity_name_depart(), properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Budget comes from the search parameters here; the wishlist overload fills the same key from
     * the entry's getMax_price().
     */
    public void sendFilterFlightAction(FlightSearchResult flightSearchResult) {
        sendFilterFlightAction(
                flightSearchResult.getSearchParameters().getBudget(),
                flightSearchResult.getDestinationPlace().getCityName(),
                flightSearchResult.getSearchParameters().getHomeCityName(),
                flightSearchResult.getSearchParameters().getJourneyDayNumber()
        );
    }

    /**
     * Arguments follow the private method's order of budget, destination, origin, stay length, so
     * getCity_name_depart() lands in DestinationCity.
     */
    public void sendFilterFlightAction(WishList.WishlistBean wishlistBean) {
        sendFilterFlightAction(
                wishlistBean.getMax_price(),
                wishlistBean.getCity_name_depart(),
                wishlistBean.getCity_name(),
                wishlistBean.getJourneyDayNumber()
        );
    }


    /**
     * Destination comes before origin in this signature; the keys are written by name inside, so
     * only the argument order at the call sites decides which city goes where.
     */
    private void sendFilterFlightAction(int budget, String destinationCity, String originCity, int stayLength) {

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("Budget", budget);
                properties.put("OriginCity", originCity);
                properties.put("DestinationCity", destinationCity);
                properties.put("StayLength", stayLength);

                this.mixpanel.track("Flights_Flights_Filtered", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("Flights_Flights_Filtered",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("Budget", budget)
                            .putValue("OriginCity", originCity)
                            .putValue("DestinationCity",destinationCity)
                            .putValue("StayLength", stayLength)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("Budget", budget);
            properties.put("OriginCity", originCity);
            properties.put("DestinationCity", destinationCity);
            properties.put("StayLength", stayLength);

            // Filter events carry no Batch label.
            Batch.User.trackEvent("Flights_Flights_Filtered", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void sendFilterQuarterAction(int budget) {
    }

    public void sendSortQuarterAction(int budget) {
    }

    /**
     * Same value extraction as sendFilterFlightAction, sending Flights_Flights_Shared instead.
     */
    public void sendShareFlightAction(FlightSearchResult flightSearchResult) {
        sendShareFlightAction(
                flightSearchResult.getSearchParameters().getBudget(),
                flightSearchResult.getDestinationPlace().getCityName(),
                flightSearchResult.getSearchParameters().getHomeCityName(),
                flightSearchResult.getSearchParameters().getJourneyDayNumber());
    }

    /**
     * Wishlist values in the private method's order of budget, destination, origin, stay length.
     */
    public void sendShareFlightAction(WishList.WishlistBean wishlistBean) {
        sendShareFlightAction(
                wishlistBean.getMax_price(),
                wishlistBean.getCity_name_depart(),
                wishlistBean.getCity_name(),
                wishlistBean.getJourneyDayNumber());
    }

    /**
     * Destination precedes origin here too, matching the two public overloads above.
     */
    private void sendShareFlightAction(int budget, String destinationCity, String originCity, int stayLength) {

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("Budget", budget);
                properties.put("OriginCity", originCity);
                properties.put("DestinationCity", destinationCity);
                properties.put("StayLength", stayLength);
                this.mixpanel.track("Flights_Flights_Shared", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("Flights_Flights_Shared",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("Budget", budget)
                            .putValue("OriginCity", originCity)
                            .putValue("DestinationCity", destinationCity)
                            .putValue("StayLength", stayLength)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();
            properties.put("User", userEmail);
            properties.put("Budget", budget);
            properties.put("OriginCity", originCity);
            properties.put("DestinationCity", destinationCity);
            properties.put("StayLength", stayLength);
            Batch.User.trackEvent("Flights_Flights_Shared", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same value extraction as the filter and share overloads, sending Flights_Flights_Sorted.
     */
    public void sendSortFlightAction(FlightSearchResult flightSearchResult) {
        sendSortFlightAction(
                flightSearchResult.getSearchParameters().getBudget(),
                flightSearchResult.getDestinationPlace().getCityName(),
                flightSearchResult.getSearchParameters().getHomeCityName(),
                flightSearchResult.getSearchParameters().getJourneyDayNumber()
        );
    }

    /**
     * Wishlist values in the order budget, destination, origin, stay length.
     */
    public void sendSortFlightAction(WishList.WishlistBean wishlistBean) {
        sendSortFlightAction(
                wishlistBean.getMax_price(),
                wishlistBean.getCity_name_depart(),
                wishlistBean.getCity_name(),
                wishlistBean.getJourneyDayNumber()
        );
    }

    /**
     * Destination precedes origin, as in the filter and share helpers.
     */
    private void sendSortFlightAction(int budget, String destinationCity, String originCity, int stayLength) {

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("Budget", budget);
                properties.put("OriginCity", originCity);
                properties.put("DestinationCity", destinationCity);
                properties.put("StayLength", stayLength);

                this.mixpanel.track("Flights_Flights_Sorted", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("Flights_Flights_Sorted",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("Budget", budget)
                            .putValue("OriginCity", originCity)
                            .putValue("DestinationCity", destinationCity)
                            .putValue("StayLength", stayLength)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();
            properties.put("User", userEmail);
            properties.put("Budget", budget);
            properties.put("OriginCity", originCity);
            properties.put("DestinationCity", destinationCity);
            properties.put("StayLength", stayLength);

            Batch.User.trackEvent("Flights_Flights_Sorted", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * The flight price is cast to int, dropping any fractional part, and the inbound carrier name
     * is what is reported as AirlineCompany.
     */
    public void sendSelectFlightAction(WishList.WishlistBean wishlistBean, ResponseFlight.FlightsBean flightsBean) {
        sendSelectFlightAction(wishlistBean.getMax_price(), wishlistBean.getCity_name_depart(), wishlistBean.getCity_name(),
                wishlistBean.getJourneyDayNumber(), (int)flightsBean.getFlight_price(), flightsBean.getInbound_carrier_name());
    }

    /**
     * Same price cast and carrier choice as the wishlist overload, with budget, cities and stay
     * length from the search result.
     */
    public void sendSelectFlightAction(FlightSearchResult flightSearchResult, ResponseFlight.FlightsBean flightsBean) {
        sendSelectFlightAction(flightSearchResult.getSearchParameters().getBudget(), flightSearchResult.getDestinationPlace().getCityName(),
                    flightSearchResult.getSearchParameters().getHomeCityName(), flightSearchResult.getSearchParameters().getJourneyDayNumber(),
                (int)flightsBean.getFlight_price(), flightsBean.getInbound_carrier_name());
    }

    /**
     * Destination precedes origin in the signature; the airline name also becomes the Batch label
     * below.
     */
    private void sendSelectFlightAction(int budget, String destinationCity, String originCity, int stayLength,
                                        int totalRealPrice, String airlineCompany) {

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("OriginCity", originCity);
                properties.put("Budget", budget);
                properties.put("RealPrice", totalRealPrice);
                properties.put("DestinationCity", destinationCity);

                properties.put("AirlineCompany", airlineCompany);
                properties.put("StayLength", stayLength);

                this.mixpanel.track("Flights_Flight_Selected", properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("Flights_Flight_Selected",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("OriginCity", originCity)
                            .putValue("Budget", budget)
                            .putValue("RealPrice", totalRealPrice)
                            .putValue("DestinationCity", destinationCity)
                            .putValue("AirlineCompany", airlineCompany)
                            .putValue("StayLength", stayLength)
            );

        }
        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("OriginCity", originCity);
            properties.put("Budget", budget);
            properties.put("RealPrice", totalRealPrice);
            properties.put("DestinationCity", destinationCity);
            properties.put("AirlineCompany", airlineCompany);
            properties.put("StayLength", stayLength);

            Batch.User.trackEvent("Flights_Flight_Selected", airlineCompany, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Records Depart_WishList_Added with origin and destination only; the destination place must
     * be non-null since its city name is read unchecked.
     */
    public void sendAddToWishlistAction(FlightSearchResult flightSearchResult) {
        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("OriginCity", flightSearchResult.getSearchParameters().getHomeCityName());
                properties.put("DestinationCity", flightSearchResult.getDestinationPlace().getCityName());

                this.mixpanel.track("Depart_WishList_Added", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (this.segment != null) {
            this.segment.track("Depart_WishList_Added",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("OriginCity", flightSearchResult.getSearchParameters().getHomeCityName())
                            .putValue("DestinationCity", flightSearchResult.getDestinationPlace().getCityName())
            );
        }
        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("OriginCity", flightSearchResult.getSearchParameters().getHomeCityName());
            properties.put("DestinationCity", flightSearchResult.getDestinationPlace().getCityName());

            Batch.User.trackEvent("Depart_WishList_Added", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Records AccommodationsList_Share_Selected from plain values, with Price kept apart from
     * Budget.
     */
    public void sendShareQuarter(int budget, String destinationCity, int price) {
        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("Budget", budget);
                properties.put("DestinationCity", destinationCity);
                properties.put("Price", price);

                this.mixpanel.track("AccommodationsList_Share_Selected", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (this.segment != null) {
            this.segment.track("AccommodationsList_Share_Selected",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("Budget", budget)
                            .putValue("DestinationCity", destinationCity)
                            .putValue("Price", price)
            );
        }
        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("Budget", budget);
            properties.put("DestinationCity", destinationCity);
            properties.put("Price", price);

            Batch.User.trackEvent("AccommodationsList_Share_Selected", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * All values are read before any sink runs, so a null price object, destination or search
     * parameters throws before anything is sent. The destination comes from getDestinationCityName
     * here rather than from getDestinationPlace().
     */
    public void sendClickOnQuarter(FlightSearchResult flightSearchResult, DataHotel dataHotel) {

        String originCity = flightSearchResult.getSearchParameters().getHomeCityName();
        int budget = flightSearchResult.getSearchParameters().getBudget();

        String destinationCity = flightSearchResult.getDestinationCityName();

        // The price is nested inside the hotel's price object, and both it and the star count are
        // read as ints.
        int price = dataHotel.getPrice().getPrice();
        int starsNumber = dataHotel.getStars();

        int stayLength = flightSearchResult.getSearchParameters().getJourneyDayNumber();

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("OriginCity", originCity);
                // AccommodationCompany is a fixed literal and AccommodationRating an empty string
                // in all three sinks; neither is read from dataHotel.
                properties.put("AccommodationCompany", "Booking");
                properties.put("AccommodationRating", "");

                properties.put("Budget", budget);
                properties.put("DestinationCity", destinationCity);
                properties.put("Price", price);

                properties.put("StarsNumber", starsNumber);
                properties.put("StayLength", stayLength);

                properties.put("AccommodationUrl", dataHotel.getUrl());
                // getPictures() is sent as returned, whatever its type, under HotelImageUrl.
                properties.put("HotelImageUrl", dataHotel.getPictures());

                this.mixpanel.track("AccommodationsList_Accommodation_Selected", properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("AccommodationsList_Accommodation_Selected", new Properties()

                    .putValue("User", this.userEmail)
                    .putValue("OriginCity", originCity)
                    .putValue("AccommodationCompany", "Booking")
                    .putValue("AccommodationRating", "")

                    .putValue("Budget", budget)
                    .putValue("DestinationCity", destinationCity)
                    .putValue("Price", price)

                    .putValue("StarsNumber", starsNumber)
                    .putValue("StayLength", stayLength)
                    .putValue("AccommodationUrl", dataHotel.getUrl())
                    .putValue("HotelImageUrl", dataHotel.getPictures())

            );
        }
        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("OriginCity", originCity);
            properties.put("AccommodationCompany", "Booking");
            properties.put("AccommodationRating", "");

            properties.put("Budget", budget);
            properties.put("DestinationCity", destinationCity);
            properties.put("Price", price);

            properties.put("StarsNumber", starsNumber);
            properties.put("StayLength", stayLength);
            properties.put("AccommodationUrl", dataHotel.getUrl());
            properties.put("HotelImageUrl", dataHotel.getPictures());

            Batch.User.trackEvent("AccommodationsList_Accommodation_Selected", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same event and keys as the search-result overload, with origin from getCity_name(),
     * destination from getCity_name_depart() and budget from getMax_price().
     */
    public void sendClickOnQuarter(WishList.WishlistBean wishlistBean, DataHotel dataHotel) {

        String originCity = wishlistBean.getCity_name();
        int budget = wishlistBean.getMax_price();

        String destinationCity = wishlistBean.getCity_name_depart();

        int price = dataHotel.getPrice().getPrice();
        int starsNumber = dataHotel.getStars();

        int stayLength = wishlistBean.getJourneyDayNumber();

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("OriginCity", originCity);
                properties.put("AccommodationCompany",  "Booking");
                properties.put("AccommodationRating", "");

                properties.put("Budget", budget);
                properties.put("DestinationCity", destinationCity);
                properties.put("Price", price);

                properties.put("StarsNumber", starsNumber);
                properties.put("StayLength", stayLength);
                properties.put("AccommodationUrl", dataHotel.getUrl());
                properties.put("HotelImageUrl", dataHotel.getPictures());

                this.mixpanel.track("AccommodationsList_Accommodation_Selected", properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("AccommodationsList_Accommodation_Selected",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("OriginCity", originCity)
                            .putValue("AccommodationCompany", "Booking")
                            .putValue("AccommodationRating", "")

                            .putValue("Budget", budget)
                            .putValue("DestinationCity", destinationCity)
                            .putValue("Price", price)

                            .putValue("StarsNumber", starsNumber)
                            .putValue("StayLength", stayLength)
                            .putValue("AccommodationUrl", dataHotel.getUrl())
                            .putValue("HotelImageUrl", dataHotel.getPictures())

            );
        }
        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();
            properties.put("User", userEmail);
            properties.put("OriginCity", originCity);
            properties.put("AccommodationCompany", "Booking");
            properties.put("AccommodationRating", "");
            properties.put("Budget", budget);
            properties.put("DestinationCity", destinationCity);
            properties.put("Price", price);
            properties.put("StarsNumber", starsNumber);
            properties.put("StayLength", stayLength);
            properties.put("AccommodationUrl", dataHotel.getUrl());
            properties.put("HotelImageUrl", dataHotel.getPictures());
            Batch.User.trackEvent("AccommodationsList_Accommodation_Selected", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Records Profile_WishList_Remove with the destination only, taken from the caller.
     */
    public void sendRemoveFlightFromWishlist(String destinationCity) {

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("DestinationCity", destinationCity);

                this.mixpanel.track("Profile_WishList_Remove", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (this.segment != null) {
            this.segment.track("Profile_WishList_Remove",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("DestinationCity", destinationCity)
            );
        }
        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();
            properties.put("User", userEmail);
            properties.put("DestinationCity", destinationCity);
            Batch.User.trackEvent("Profile_WishList_Remove", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Records Home_RegionDepart_Ticked with the budget and the origin city as passed.
     */
    public void sendFlyFromRegion(int budget, String originCity) {

        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", this.userEmail);
                properties.put("Budget", budget);
                properties.put("OriginCity", originCity);

                this.mixpanel.track("Home_RegionDepart_Ticked", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (this.segment != null) {
            this.segment.track("Home_RegionDepart_Ticked",
                    new Properties()
                            .putValue("User", this.userEmail)
                            .putValue("Budget", budget)
                            .putValue("OriginCity", originCity)
            );
        }

        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();

            properties.put("User", userEmail);
            properties.put("Budget", budget);
            properties.put("OriginCity", originCity);

            Batch.User.trackEvent("Home_RegionDepart_Ticked", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sends only the prefixed event name, with no User or other properties, so no JSON object is
     * built and there is nothing to catch; Batch gets its name-only trackEvent call.
     */
    public void sendPrehostPageAction(String actionName) {
        if (mixpanel != null) {
            this.mixpanel.track("Prehost_" + actionName);
        }

        if (this.segment != null) {
            this.segment.track("Prehost_" + actionName);
        }

        // As in sendSideBarAction, the caller's string makes up the event name: actionName Login
        // gives Prehost_Login.
        Batch.User.trackEvent("Prehost_" + actionName);
    }

    /**
     * For every sink, User is the address the caller passes in, not the stored userEmail, which
     * is null when the profile was not registered at construction.
     */
    public void sendForgotPassword(String email) {
        if (mixpanel != null) {
            try {
                JSONObject properties = new JSONObject();

                properties.put("User", email);
                this.mixpanel.track("Prehost_ForgetPassword_Clicked", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (this.segment != null) {
            this.segment.track("Prehost_ForgetPassword_Clicked",
                    new Properties()
                            .putValue("User", email)
            );
        }
        try {
            com.batch.android.json.JSONObject properties = new com.batch.android.json.JSONObject();
            properties.put("User", email);
            Batch.User.trackEvent("Prehost_ForgetPassword_Clicked", null, properties);
        } catch (com.batch.android.json.JSONException e1) {
            e1.printStackTrace();
        }
    }
}

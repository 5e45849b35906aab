/*
 * Wraps the app's REST backend for account handling, saved wishes and travel search, turning model
 * objects into request parameters and responses back into models. There are two styles of call.
 * The synchronous methods run a Retrofit Call on the caller's thread and return the body, the HTTP
 * status, or null or 0 when the request throws; all of them except loadWishes use the shared
 * talteZaAPI proxy. Each Observable method either builds its own Retrofit with the RxJava adapter
 * or delegates to one that does, and most subscribe on a new thread. getCitiesToFly chains a city
 * search with a hotel price lookup through loadPriceHotel, joining the two by city code.
 */
package com.talteza.android.util.WebUtil.TaltezaWebServiceUtil;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.talteza.android.TaltezaApplication;
import com.talteza.android.R;
import com.talteza.android.model.Clickbyer;
import com.talteza.android.model.PassRecovery;
import com.talteza.android.model.ResponseRecentSearchesDestinations;
import com.talteza.android.model.ResponseWhenToTravel;
import com.talteza.android.model.accommodationPojo.BookingResult;
import com.talteza.android.model.activitiesPojo.ActivitiesResult;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.talteZaPojo.UserSocialProfile;
import com.talteza.android.model.talteZaPojo.cityInfo.EmEmbedded;
import com.talteza.android.model.destinationModel.City;
import com.talteza.android.model.destinationModel.LoadCitiesToFlyRequest;
import com.talteza.android.model.destinationPojo.DestinationResult;
import com.talteza.android.model.flightModel.Flight;
import com.talteza.android.model.flightModel.LoadFlightsToFlyRequest;
import com.talteza.android.model.flightModel.NearestAirPort;
import com.talteza.android.model.flightModel.ResponseFlight;
import com.talteza.android.model.quarterModel.Quarter;
import com.talteza.android.model.quarterModel.pojo.Accommodation;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.searchModel.FlightSearchResult;
import com.talteza.android.model.searchModel.Place;
import com.talteza.android.model.wishlist.WishList;
import com.talteza.android.util.CalendarSerializer;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.ValidationUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Business Util of TalteZaAPI service
 */
public class TaltezaWebServiceUtil {

    /**
     * Tag for android.util.Log calls; most other logging in this class goes through Logger
     * instead.
     */
    private static final String TAG = TaltezaWebServiceUtil.class.getSimpleName();

    /**
     * Only referenced as the name of an unused currency; every request built here sends
     * CURRENCY_EUR.
     */
    private static final String CURRENCY_USD = "USD";
    /**
     * Fixed currency sent with wishes, hotel, activity, destination and flight requests. Prices
     * compared against the budget are therefore in this currency.
     */
    public static final String CURRENCY_EUR = "EUR";

    /**
     * Read once, when the class loads, from the JVM system property named in the call, falling
     * back to the default given there. Changing the property later has no effect on requests.
     */
    public static final String CLICK_BYE_BASE_URL = System.getProperty("talteza.api.url", "https://www.travelsearch.example");

    /**
     * Shared proxy used by the blocking methods. It has no RxJava call adapter, so only endpoints
     * that return a plain Call can be used through it; Observable endpoints need the per-call
     * builders further down.
     */
    private static TalteZaAPI talteZaAPI;
    static {
        // Runs in the static initializer, so the HTTP client and Gson converter exist before any
        // static method is first called.
        talteZaAPI = new Retrofit.Builder()
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TalteZaAPI.class);
    }

    /**
     * Returns the whole Response rather than only the body, so the caller can branch on the status
     * code. It returns null only when execute() throws IOException; an HTTP error still comes back
     * as a Response.
     */
    public static Response<UserProfile> login(String email, String pwdMd5) {
        Logger.d("email(login): %s", email);
        // execute() blocks, so this must not be called on the Android main thread.
        final Call<UserProfile> call = talteZaAPI.login(email, pwdMd5);
        try {
            Response<UserProfile> response = call.execute();
            Logger.d("Response code: %s", response.code());
            return response;
        } catch (IOException e) {
            Logger.e(e, "Response error");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the form map by hand instead of serializing UserProfile. The token argument travels
     * in the "password" field and birth_year is stringified, so a missing year is sent as whatever
     * String.valueOf gives for getBirth_year().
     */
    public static UserProfile userAdd(UserProfile userProfile, String token) {
        HashMap<String, String> user = new HashMap<>();
        user.put("email", userProfile.email);
        user.put("password", token);
        user.put("first_name", userProfile.first_name);
        user.put("last_name", userProfile.last_name);
        user.put("gender", userProfile.gender);
        user.put("birth_year", String.valueOf(userProfile.getBirth_year()));
        user.put("home_city", userProfile.home_city);
        user.put("username", userProfile.getUsername());

        // addition fields
        user.put("region", TaltezaApplication.getAppContext().getResources().getConfiguration().locale.getCountry());
        user.put("city", userProfile.home_city);
        // getDisplayName() sends the long localized name of the default zone, not its ID.
        user.put("timezone", TimeZone.getDefault().getDisplayName());
        user.put("locale", TaltezaApplication.getAppContext().getResources().getConfiguration().locale.toString());

        user.put("device_type", "android");
        user.put("device_manufacturer", Build.MANUFACTURER);
        user.put("device_model", Build.MODEL);
        // The "os_name" field carries the numeric API level, for example "28".
        user.put("os_name", String.valueOf(Build.VERSION.SDK_INT));
        user.put("app_name", TaltezaApplication.getAppContext().getString(R.string.app_name));

        Call<UserProfile> call = talteZaAPI.userAdd(user);

        try {
            Response<UserProfile> response = call.execute();
            // Retrofit leaves body() null for unsuccessful status codes, so null here means either
            // a transport failure or an HTTP error.
            return response.body();
        } catch (IOException e) {
            Logger.e(e, "Response error");
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns the HTTP status code, or 0 if the request threw IOException, so callers can tell a
     * network failure from any server reply. The account type is taken from userProfile.regType.
     */
    public static int modifyAccount(String email, String token, UserProfile userProfile, String startUsername) {
        Call<Void> call = talteZaAPI.modifyAccount(email, token, userProfile.regType, userProfile);
        try {
            Response<Void> response = call.execute();
            Logger.d("Response code: %s", response.code());
            return response.code();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sends the access token with the provider name "facebook" to the shared social endpoint. It
     * returns null on an IOException or when the server answers with an error status.
     */
    public static UserSocialProfile connectViaFacebook(String accessToken) {
        final Call<UserSocialProfile> call = talteZaAPI.connectViaSocial(accessToken, "facebook");
        try {
            Response<UserSocialProfile> response = call.execute();
            return response.body();
        } catch (IOException e) {
            Log.e(TAG, "connectViaSocial", e);
        }
        return null;
    }

    /**
     * Same endpoint as connectViaFacebook with the provider "google". The ID token is sent in the
     * same argument position as the access token there.
     */
    public static UserSocialProfile connectViaGoogle(String idToken) {
        final Call<UserSocialProfile> call = talteZaAPI.connectViaSocial(idToken, "google");
        try {
            Response<UserSocialProfile> response = call.execute();
            return response.body();
        } catch (IOException e) {
            Log.e(TAG, "connectViaSocial", e);
        }
        return null;
    }

    /**
     * Returns the parsed body, or null for an error status, an IOException or a
     * NullPointerException raised inside the try block.
     */
    public static EmEmbedded checkAccount(String email) {
        final Call<EmEmbedded> call = talteZaAPI.checkAccount(email);
        try {
            Response<EmEmbedded> response = call.execute();
            return response.body();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern as checkAccount, applied to a username. Null stands for every failure, so it
     * cannot separate "not found" from "request failed".
     */
    public static EmEmbedded checkUsername(String username) {
        final Call<EmEmbedded> call = talteZaAPI.checkUsername(username);
        try {
            Response<EmEmbedded> response = call.execute();
            return response.body();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends old and new passwords wrapped in PassRecovery to the change-password endpoint. It
     * returns the status code, or 0 on IOException.
     */
    public static int recoverPassword(String email, String oldPassword, String newPassword) {
        Call<Void> call = talteZaAPI.changePassword(email, new PassRecovery(oldPassword, newPassword));
        try {
            Response<Void> response = call.execute();
            Logger.d("User: %s \nResponse code: %s", email, response.code());
            return response.code();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Unlike the other status-returning methods, a transport failure maps to 400
     * (HTTP_BAD_REQUEST) and not 0. A caller therefore sees a network error and a server-side 400
     * as the same value.
     */
    public static int sendRecoveryCode(String email) {
        Call<ResponseBody> call = talteZaAPI.sendRecoveryCode(email);
        try {
            Response<ResponseBody> response = call.execute();
            return response.code();
        } catch (IOException e) {
            Log.e(TAG, "sendRecoveryCode", e);
            return HttpURLConnection.HTTP_BAD_REQUEST;

        }
    }

    /**
     *
     * @param city City to proceed
     * @return Map of attractionName-url pairs
     */
    public static Observable<Map<String, String>> getCityAttractions(String city, Context ctxt){

        // Pipeline: the endpoint returns a collection of names, flatMap emits them one by one, and
        // the filter keeps those ValidationUtil accepts. toMap then pairs each name with a Flickr
        // image URL looked up synchronously inside the operator. If a name repeats, the later
        // lookup replaces the earlier entry. The map is emitted once the name stream completes.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TalteZaAPI.class)
                .getCityAttractions(city, DataUtil.getLocale().getLanguage())
                .flatMap(Observable::from)
                .filter(ValidationUtil::isAttractionName)
                .toMap(key -> key , key -> WebServiceUtil.getInstance().searchImagesFlickr(key, "", false))
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Marked deprecated; it still builds its own Rx-enabled client and passes the profile's email,
     * token and regType straight to the themes endpoint.
     */
    @Deprecated
    public static Observable<Set<String>> loadAvailableCityThemes(UserProfile userProfile) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TalteZaAPI.class)
                .getAllThemes(userProfile.email, userProfile.token, userProfile.regType)
                .subscribeOn(Schedulers.newThread());
    }

    public static Observable<NearestAirPort> getNearestAirports(String latitude,
                                                                String longitude,
                                                                String radius,
                                                                String market,
                                                                String locale,
                                                                String currency,
                                                                String lengthUnit,
                                                                String distanceMode,
                                                                String sortBy){

        // The serializer is registered for both Calendar and GregorianCalendar because Gson's
        // registerTypeAdapter matches only the exact type. A GregorianCalendar field would
        // otherwise fall back to Gson's default handling.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Calendar.class, new CalendarSerializer())
                .registerTypeAdapter(GregorianCalendar.class, new CalendarSerializer())
                .create();
        // All nine arguments are forwarded unchanged as strings, so any validation or unit
        // conversion is left to the server.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(TalteZaAPI.class)
                .getClosestAirports(latitude,
                        longitude,
                        radius,
                        market,
                        locale,
                        currency,
                        lengthUnit,
                        distanceMode,
                        sortBy)
                .subscribeOn(Schedulers.newThread());
    }
    /**
     * Returns null in three cases: the destination city code is already in the local wish list (so
     * no request is sent), the request fails, or the server answers with an error status.
     */
    public static @Nullable
    EmEmbedded saveWish(FlightSearchResult flightSearchResult, UserProfile userProfile) {
        // The duplicate check uses only the destination city code, so two trips to the same city
        // with different dates count as the same wish.
        if (!DataUtil.containsWish(flightSearchResult.getDestinationCitySkyCode())) {
            HashMap<String, String> flight = new HashMap<>();
            flight.put("city_name", flightSearchResult.getDestinationPlace().getCityName());
            flight.put("country_name", flightSearchResult.getDestinationPlace().getCountryName());
            flight.put("skyscanner_city_id_destination", flightSearchResult.getDestinationPlace().getPlaceCode());
            flight.put("url_image", flightSearchResult.getDestinationPlace().getImageUrl());
            flight.put("country_name_depart", flightSearchResult.countryNameOriginal);
            flight.put("city_name_depart", flightSearchResult.cityNameOriginal);
            flight.put("skyscanner_city_ids", flightSearchResult.originalCityID);
            flight.put("user_skycanner_country_id", flightSearchResult.getDestinationPlace().getCountryCode());
            flight.put("checkin", flightSearchResult.getDepartureDateFormatted());
            flight.put("checkout", flightSearchResult.getReturnDateFormatted());
            // Prices are stringified without formatting. The budget and latest prices become plain
            // decimal strings, and the currency is always labelled EUR, whatever was searched.
            flight.put("max_price", String.valueOf(flightSearchResult.getSearchParameters().getBudget()));
            flight.put("latest_total_price", String.valueOf(flightSearchResult.totalPrice));
            flight.put("latest_flight_price", String.valueOf(flightSearchResult.flightPrice));
            flight.put("latest_hotel_price", String.valueOf(flightSearchResult.getHotelPrice()));
            flight.put("currency_code", CURRENCY_EUR);
            flight.put("adults", String.valueOf(flightSearchResult.adultCount));
            flight.put("children", String.valueOf(flightSearchResult.childCount));
            // fromWhereScreen is dereferenced with toString(), so it must be set on the result
            // before a wish is saved.
            flight.put("saved_screen", flightSearchResult.fromWhereScreen.toString());

            // The user token is sent with the literal prefix "Token " followed by one space;
            // removeWish and loadWishes build the same value.
            String tokenNew = "Token " + userProfile.token;

            final Call<EmEmbedded> call = talteZaAPI.saveFlight(tokenNew, flight);
            try {
                Response<EmEmbedded> response = call.execute();
                return response.body();
            } catch (NullPointerException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the HTTP status of the delete, or 0 when the call throws IOException, because
     * statusCode is only overwritten after execute() returns.
     */
    public static int removeWish(int wishlistItemId, UserProfile userProfile) {
        String tokenNew = "Token " + userProfile.token;
        Call<Void> call = talteZaAPI.removeSavedFlights(tokenNew, wishlistItemId);
        int statusCode = 0;

        try {
            Response<Void> response = call.execute();
            statusCode = response.code();

        } catch (IOException e) {
            Log.e(TAG, "removeWish error", e);
        }
        return statusCode;
    }

    public static WishList loadWishes(UserProfile userProfile) {
        // Builds a fresh Rx-enabled Retrofit but still asks for a plain Call and runs it
        // synchronously. The request always uses EUR and the fixed "Soonest" argument.
        final Call<WishList> requestWishList = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TalteZaAPI.class)
                .getSavedWishes(CURRENCY_EUR, "Token " + userProfile.token, "Soonest");
        // Stays null if the request throws or the server returns an error status, so callers must
        // handle a null list.
        WishList wishList = null;

        try {
            Response<WishList> response = requestWishList.execute();
            wishList = response.body();

        } catch (IOException e) {
            Log.e(TAG, "error load wishes", e);
        }
        return wishList;
    }

    /**
     * Search for flights and hotel prices that fit user's budget
     * @param from user's preferred origin airport code
     * @param locale user's locale
     * @param country user's country
     * @param searchParameters
     * @return {@link  City}'s response
     */
    @NonNull
    public static Observable<List<City>> getCitiesToFly(String from,
                                                        String locale,
                                                        String country,
                                                        FlightSearchParameters searchParameters) {
        // Gson here serializes the Calendar dates inside LoadCitiesToFlyRequest through
        // CalendarSerializer.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Calendar.class, new CalendarSerializer())
                .registerTypeAdapter(GregorianCalendar.class, new CalendarSerializer())
                .create();
        final TalteZaAPI client = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(TalteZaAPI.class);

        // A literal "anywhere" origin switches on the load-more button for every returned city;
        // any other value leaves it off.
        final boolean travelToCity = from.equals("anywhere");
        LoadCitiesToFlyRequest loadCitiesToFlyRequest = new LoadCitiesToFlyRequest(from, locale, country, searchParameters);

        // One Random per call, shared by all cities in this stream.
        Random random = new Random();
        // Order matters. Defaults and fallback hotel prices are set before the budget filter,
        // because countTotalJourneyPrice reads city.hotelPrice. The list is collected before
        // pricing so that a single hotel price request can cover all remaining cities.
        return client.loadCitiesToFly(loadCitiesToFlyRequest)
                .flatMap(Observable::from)
                .doOnNext(city -> {
                    // default values
                    city.inWishList = false;
                    city.isLoading = false;
                    city.showLoadMoreBtn = travelToCity;
                    // generate pseudo hotel prices
                    if (city.hotelPrice == null || city.hotelPrice < 1) {
                        // nextInt(40) yields 0 to 39, so the nightly base is 10 to 49 before
                        // scaling. For example, with 2 payable travellers the fallback lies
                        // between 20 and 98. It only replaces a null price or one below 1.
                        city.hotelPrice = (10 + random.nextInt(50 - 10)) * searchParameters.getPayableTravelerNumber();
                    }
                })
                .filter(city -> searchParameters.getOnlyFlights() || DataUtil.countTotalJourneyPrice(city.hotelPrice, city.flightPrice, searchParameters) <= searchParameters.getBudget())
                .subscribeOn(Schedulers.newThread())
                .toList()
                .flatMap(cities -> {
                    // Index 0 holds the comma-joined city codes and index 1 the matching remaining
                    // budgets. Both are null if no city had a code and a flight price.
                    String[] codeAndPricesString = getCodeAndPricesString(cities, searchParameters);

                    // getPrices emits the same prices object endlessly through repeat(), so zip
                    // pairs that one object with every city. The zipped stream ends when the
                    // finite city stream ends.
                    return Observable.zip(
                            getPrices(codeAndPricesString[0], codeAndPricesString[1], searchParameters),
                            Observable.from(cities),
                            (cityPrice, city) -> {
                                // apply the hotel price returned for the city, if any
                                if (cityPrice != null) {
                                    try {
                                        // The price is found by key, the city code plus "-sky", so
                                        // cities that were skipped when the codes were built do
                                        // not shift the others. If the key is missing, the
                                        // JSONException is logged and the city keeps the price set
                                        // earlier.
                                        city.setHotelPrice(cityPrice.getInt(city.getSkyScannerCode() + "-sky"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                return city;
                            })
                            .toList();
                });
    }

    /**
     * Thin alias over loadPriceHotel, kept as the call used inside getCitiesToFly.
     */
    private static Observable<JSONObject> getPrices(String skyscannerCityIds, String maxPrices, FlightSearchParameters flightSearchParameters) {
        return loadPriceHotel(skyscannerCityIds, maxPrices, flightSearchParameters);
    }

    /*
    Builds comma-separated city codes and the budget left after each flight price
     */
    private static String[] getCodeAndPricesString(List<City> cities, FlightSearchParameters searchParameters) {
        // budget = budget - flightPrice
        StringBuilder codes = new StringBuilder(), budget = new StringBuilder();
        // Both slots start null and are only filled once at least one city qualifies; callers get
        // nulls for an empty or all-skipped list.
        String[] codeAndPricesString = new String[2];
        if (cities != null) {
            for (City city: cities) {
                // A city counts only if it has a non-empty code and a non-null flight price, so
                // both output strings keep the same number of entries in the same order.
                if(!TextUtils.isEmpty(city.skyScannerCode) && city.getFlightPrice() != null) {
                    codes.append(city.skyScannerCode + "-sky");
                    codes.append(",");

                    // Each entry is budget minus that city's flight price. Example: a budget of
                    // 500 with cities A at 120 and B at 300 gives codes "A-sky,B-sky" and budgets
                    // "380,200". The value can be negative when a flight costs more than the
                    // budget.
                    budget.append(searchParameters.getBudget() - city.flightPrice);
                    budget.append(",");
                }
                // Runs inside the loop and re-trims the trailing comma after every city. The array
                // therefore always holds the strings built so far, without the final separator.
                if (codes.length() > 0) {
                    codeAndPricesString[0] = codes.substring(0, codes.length() - 1);
                    codeAndPricesString[1] = budget.substring(0, budget.length() - 1);
                }
            }
        }
        return codeAndPricesString;
    }

    /**
     * Search for flights and  prices that fit user's budget
     * @param origin origin airport code
     * @param destination destination airport code
     * @param currencyCode user's currency code
     * @param flightSearchResult user's search parameters
     * @return {@link  List<Flight>} list response
     */
    public static Observable<List<Flight>> getFlightsToFly(String origin,
                                                                String destination,
                                                                String currencyCode,
                                                                FlightSearchResult flightSearchResult) {
        // Same Calendar-aware Gson as getCitiesToFly, for the dates in LoadFlightsToFlyRequest.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Calendar.class, new CalendarSerializer())
                .registerTypeAdapter(GregorianCalendar.class, new CalendarSerializer())
                .create();
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(TalteZaAPI.class)
                .loadFlightsToFly(new LoadFlightsToFlyRequest(origin,
                        destination,
                        currencyCode,
                        flightSearchResult.getSearchParameters()))
                .doOnNext(flights -> Logger.d("Totally %s flights to %s ", flights.size(), origin))
                .flatMap(flights -> {
                    // An empty reply is turned into an error on purpose, so that retry(3) below
                    // resubscribes and repeats the request up to three more times. After the
                    // fourth empty or failed reply the error reaches the subscriber.
                    if (flights.isEmpty()) {
                        return Observable.error(new RuntimeException());
                    }
                    return Observable.just(flights);
                })
                .retry(3)
                .flatMap(Observable::from)
                // not return flights with price NULL
                .filter(flight -> flight.getCheapestAgent().price > 0.1)
                .filter(flight -> flightSearchResult.getSearchParameters().getOnlyFlights() ||
                        flight.getCheapestAgent().price + flightSearchResult.getHotelPrice() <= flightSearchResult.getSearchParameters().getBudget())
                .toList()
                .subscribeOn(Schedulers.newThread());
    }

    public static List<Clickbyer> getMyFriends(String email) {
        return new ArrayList<>();
    }

    public static List<Clickbyer> getUsersByQuery(String query) {
        return new ArrayList<>();
    }

    /**
     * Creates a new OkHttpClient for each call site, with 60-second connect and read timeouts. The
     * logging interceptor is added with its default settings.
     */
    private static OkHttpClient provideHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        return new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static Observable<List<Quarter>> loadQuarters(String countryCode, String checkinDate, FlightSearchResult flightSearchResult, int nAdults) {
        TalteZaAPI talteZaAPI = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TalteZaAPI.class);

        // Despite the local name, this holds the destination city code, and it is what the
        // quarters endpoint receives.
        String cityName = flightSearchResult.getDestinationCitySkyCode();
        String destinationCountryCode = flightSearchResult.getDestinationCountryCode();
        // If either code is empty, no request is made and the stream emits one empty list, so
        // subscribers still get a value.
        if (!cityName.isEmpty() && !destinationCountryCode.isEmpty()) {
            // Integer division in two steps. Example: nAdults 4 with 3 total travellers gives (3 +
            // 1) / 2 = 2, then 4 / 2 = 2. With 2 travellers, (2 + 1) / 2 = 1, so the result equals
            // nAdults.
            int price = (nAdults / ((flightSearchResult.getSearchParameters().getTotalTravelersNumber() + 1) / 2));
            // Requests page 0 with 50 entries sorted by "price,asc". The embedded accommodations
            // are flattened, invalid ones are removed by Accommodation::isOk, and the rest are
            // converted to Quarter before being collected.
            return talteZaAPI.loadQuarters(cityName, price, 0, 50, "price,asc")
                    .flatMap(accomodationEmbedded -> Observable.from(accomodationEmbedded.embedded.accommodations))
                    .filter(Accommodation::isOk)
                    .map(Quarter::fromAccommodation)
                    .subscribeOn(Schedulers.newThread())
                    .toList();
        } else {
            Logger.e("City name or country code is empty");
            return Observable.just(Collections.emptyList());
        }
    }

    /**
     * Returns a stream that never completes by itself. It must be bounded by the consumer, as the
     * zip in getCitiesToFly does through its finite city stream.
     */
    public static Observable<JSONObject> loadPriceHotel(String skyscannerCityIds, String maxPrices, FlightSearchParameters searchParameters) {
        // The scalars converter is registered before Gson, so the String response is handed over
        // raw and parsed below as a JSONObject instead of through Gson.
        TalteZaAPI talteZaAPI = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TalteZaAPI.class);

       return talteZaAPI.loadPriceHotel(skyscannerCityIds,
               searchParameters.getDepartureDateForMixpanel(), searchParameters.getReturnDateForMixpanel(), maxPrices, 3, CURRENCY_EUR, searchParameters.getAdultNumber(), searchParameters.getChildrenNumber())
               .flatMap(responseString -> {
                   Log.d("TAG", "getCitiesToFly: " + responseString);
                   JSONObject prices = null;
                   try {
                       // Only the "prices" object is kept; its keys are city codes with the "-sky"
                       // suffix. If the JSON is malformed or lacks that key, prices stays null.
                       prices = new JSONObject(responseString).getJSONObject("prices");
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                   // Observable.just(null) followed by repeat() emits null forever on a parse
                   // failure, which getCitiesToFly treats as "no price" for every city.
                   return Observable.just(prices).repeat();
               });
    }

    /**
     * Core hotel search; the two overloads below only derive these arguments. The fixed 0 and 100
     * and the locale language go to the endpoint as they are, with EUR as the currency.
     */
    public static Observable<BookingResult> loadBookingHotels(String cityNm, String checkin, String checkout,
                                                               int nAdults, int nChildren, int minStars, int maxPrice) {

        TalteZaAPI talteZaAPI = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TalteZaAPI.class);


        return talteZaAPI.loadBookingHotels(cityNm, checkin, checkout, maxPrice, minStars, 0, 100,
                DataUtil.getLocale().getLanguage(), CURRENCY_EUR, nAdults, nChildren).subscribeOn(Schedulers.newThread());
    }

    /**
     * Forwards location and date strings unchanged, adding the device language and EUR, and
     * subscribes on a new thread.
     */
    public static Observable<ActivitiesResult> loadActivities(String location, String startDate, String endDate) {
        TalteZaAPI talteZaAPI = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TalteZaAPI.class);
        return talteZaAPI.loadActivities(location, startDate, endDate, DataUtil.getLocale().getLanguage(), CURRENCY_EUR).subscribeOn(Schedulers.newThread());
    }

    /**
     * The hotel budget is what remains after the flight, floored at 0. Example: a budget of 400
     * with a flight cost of 450 gives 0, not -50.
     */
    public static Observable<BookingResult> loadBookingHotels(FlightSearchResult flightSearchResult, int minStars) {
        String cityNm = flightSearchResult.getDestinationCitySkyCode();

        // An empty city code is only logged; the request is still sent with the empty value.
        if (cityNm.isEmpty()) {
            Logger.e("City name or country code is empty");
        }
        return loadBookingHotels(cityNm,
                flightSearchResult.getSearchParameters().getDepartureDateForMixpanel(), flightSearchResult.getSearchParameters().getReturnDateForMixpanel(),
                flightSearchResult.getSearchParameters().getAdultNumber(), flightSearchResult.getSearchParameters().getChildrenNumber(),
                minStars, Math.max(0, flightSearchResult.getSearchParameters().getBudget() - flightSearchResult.getFlightCost()));
    }

    /**
     * Same derivation as the search-result overload, but from the saved wish: the hotel budget is
     * max_price minus latest_flight_price, floored at 0, and the dates come back as stored
     * strings.
     */
    public static Observable<BookingResult> loadBookingHotels(WishList.WishlistBean wishlistBean, int minStars) {
        String cityNm = wishlistBean.getSkyscanner_city_id_destination();

        if (cityNm.isEmpty()) {
            Logger.e("City name or country code is empty");
        }
        return loadBookingHotels(cityNm,
                wishlistBean.getCheckin(), wishlistBean.getCheckout(),
                wishlistBean.getAdults(), wishlistBean.getChildren(),
                minStars, Math.max(0, wishlistBean.getMax_price() - wishlistBean.getLatest_flight_price()));
    }

    /**
     * The numeric params are stored as strings and parsed here with Integer.valueOf. A null or
     * non-numeric value throws NumberFormatException while the Observable is being built, before
     * anything is subscribed.
     */
    public static Observable<DestinationResult> getDestinationByParam(ResponseRecentSearchesDestinations.DataRecentSearches.Params params){

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Calendar.class, new CalendarSerializer())
                .registerTypeAdapter(GregorianCalendar.class, new CalendarSerializer())
                .create();

        TalteZaAPI talteZaAPI = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(TalteZaAPI.class);

        return talteZaAPI.getDestination(params.skyscannerCityIds,
                params.userSkyscannerCountryId,
                params.skyscannerDestinationCountryId,
                params.locale,
                params.checkin,
                params.checkout,
                Integer.valueOf(params.maxPrice),
                params.language,
                Integer.valueOf(params.stars),
                Integer.valueOf(params.maxStops),
                Integer.valueOf(params.luggages),
                params.currencyCode,
                Integer.valueOf(params.adults),
                Integer.valueOf(params.children),
                params.wishes,
                params.hotelsSelection,
                Integer.valueOf(params.isFlightOnly),
                params.sortBy,
                params.email).subscribeOn(Schedulers.newThread());
    }

    @NonNull
    public static Observable<DestinationResult> getCitiesConvertFromDestination(String destinationCityId,
                                                                                String language,
                                                                                FlightSearchParameters searchParameters,
                                                                                int stars,
                                                                                String email) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Calendar.class, new CalendarSerializer())
                .registerTypeAdapter(GregorianCalendar.class, new CalendarSerializer())
                .create();
        final TalteZaAPI client = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(TalteZaAPI.class);

        // Computed but not read further on in this method.
        final boolean travelToCity = destinationCityId.equals("anywhere");

        StringBuilder codes = new StringBuilder();
        String userCountryId = null;
        int totalBudget = 0;
        String departureDate = null;
        String returnDate = null;
        int adultNum = 0;
        int childrenNum = 0;

        int onlyFlights = 0;
        int maxStops = 0;
        int luggages = 0;
        String hotelsSelection = "cheapest";

        departureDate = searchParameters.getDepartureDateForMixpanel();
        returnDate = searchParameters.getReturnDateForMixpanel();
        totalBudget = searchParameters.getBudget();
        adultNum = searchParameters.getAdultNumber();
        childrenNum = searchParameters.getChildrenNumber();
        onlyFlights = searchParameters.getOnlyFlights() ? 1 : 0;
        maxStops = searchParameters.getFilter().getMaxStops();
        luggages = searchParameters.getFilter().getBags();

        // With a region origin, all non-empty place codes are joined with commas. Otherwise only
        // the autosuggest city's code is sent, and null becomes an empty string. In both cases the
        // user country comes from the autosuggest place.
        if (searchParameters.getDepartFromRegion()) {
            List<Place> list = searchParameters.getOriginalPlaces();
            for (Place place: list) {
                if(place.getPlaceCode() != null && !TextUtils.isEmpty(place.getPlaceCode())) {
                    codes.append(place.getPlaceCode());
                    codes.append(",");
                }
            }
            // Drops the trailing comma. The trim assumes at least one place contributed a code.
            codes = new StringBuilder(codes.substring(0, codes.length() - 1));
            userCountryId = searchParameters.getPlaceFromAutosuggest().getCountry_id();

        } else {
            String skycanner_city_id = searchParameters.getPlaceFromAutosuggest().getSkyscanner_city_id();
            codes = (skycanner_city_id != null) ? new StringBuilder(skycanner_city_id) : new StringBuilder();
            userCountryId = searchParameters.getPlaceFromAutosuggest().getCountry_id();
        }

        // The Java locale is turned into hyphen form, for example "en_US" becomes "en-US".
        String locale = DataUtil.getLocale().toString().replace("_", "-");

        // The wishes filter "all", the hotel choice "cheapest" and the sort "cheapest_total" are
        // fixed here. Budget, stops and luggage come from the search parameters.
        return client.getDestination(codes.toString(),
                userCountryId,
                destinationCityId,
                locale, departureDate,
                returnDate, totalBudget,
                language,
                stars,
                maxStops,
                luggages,
                CURRENCY_EUR,
                adultNum,
                childrenNum,
                "all",
                hotelsSelection, onlyFlights,
                "cheapest_total", email)
                .subscribeOn(Schedulers.newThread());

    }

    public static Observable<ResponseFlight> getFlightsConvertFromNewApi(String destinationNm, String language,
                                                                         FlightSearchResult flightSearchResult) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Calendar.class, new CalendarSerializer())
                .registerTypeAdapter(GregorianCalendar.class, new CalendarSerializer())
                .create();
        final TalteZaAPI client = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(TalteZaAPI.class);

        String codes = "";
        String userCountryId = null;
        int adultNum = 0;
        int childrenNum = 0;
        String departureDate = null;
        String returnDate = null;
        int totalBudget = 0;

        FlightSearchParameters searchParams = flightSearchResult.getSearchParameters();
        // Region origins join every non-empty place code. For a single origin with no autosuggest
        // place, empty strings are sent for both the codes and the country.
        if (searchParams.getDepartFromRegion()) {
            List<Place> list = searchParams.getOriginalPlaces();
            if (list != null) {
                for (Place place : list) {
                    if(!TextUtils.isEmpty(place.getPlaceCode())) {
                        codes = codes + place.getPlaceCode() + ",";
                    }
                }
                // Trims the trailing comma; it runs whenever the list is non-null, so it assumes
                // that at least one place had a code.
                codes = codes.substring(0, codes.length() - 1);
            }

            userCountryId = searchParams.getPlaceFromAutosuggest().getCountry_id();

        } else {
            if (searchParams.getPlaceFromAutosuggest() == null) {
                codes = "";
                userCountryId = "";
            } else {
                codes = searchParams.getPlaceFromAutosuggest().getSkyscanner_city_id();
                userCountryId = searchParams.getPlaceFromAutosuggest().getCountry_id();
            }

        }

        departureDate = searchParams.getDepartureDateForMixpanel();
        returnDate = searchParams.getReturnDateForMixpanel();
        totalBudget = flightSearchResult.getSearchParameters().getBudget();
        // The flight cap starts as the budget left after the hotel price.
        int maxPrice = totalBudget - flightSearchResult.getHotelPrice();

        // The cap is then limited to 1.5 times the current flight cost. Example: a budget of 500
        // with a hotel at 200 leaves 300, and a flight cost of 150 gives 225, which is lower, so
        // 225 is sent. The int cast truncates, for example 1.5 * 151 = 226.5 becomes 226.
        if (1.5 * flightSearchResult.getFlightCost() < maxPrice) {
            maxPrice = (int) (1.5 * flightSearchResult.getFlightCost());
        }


        adultNum = searchParams.getAdultNumber();
        childrenNum = searchParams.getChildrenNumber();
        String locale = DataUtil.getLocale().toString().replace("_", "-");

        int maxStops = flightSearchResult.getSearchParameters().getFilter().getMaxStops();
        int luggages = flightSearchResult.getSearchParameters().getFilter().getBags();

        // Sort order is fixed to "relevance"; the stops and luggage limits come from the search
        // filter.
        return client.getFlights(codes,
                                       destinationNm,
                                       userCountryId,
                                       locale,
                                       departureDate,
                                       returnDate,
                                maxPrice,
                                       CURRENCY_EUR,
                                       adultNum,
                                       childrenNum,
                                        maxStops,
                                   luggages,
                                "relevance",
                                       language)
                                       .subscribeOn(Schedulers.newThread());

    }

    public static Observable<ResponseFlight> getFlightsConvertFromNewApi(String destinationNm,
                                                                         String language,
                                                                         WishList.WishlistBean wishlistBean, int luggages) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Calendar.class, new CalendarSerializer())
                .registerTypeAdapter(GregorianCalendar.class, new CalendarSerializer())
                .create();
        final TalteZaAPI client = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(TalteZaAPI.class);

        String codes = null;
        String userCountryId = null;
        int adultNum = 0;
        int childrenNum = 0;
        String departureDate = null;
        String returnDate = null;
        int totalBudget = 0;

        // The wish keeps the origin codes as one string, so it is passed through without being
        // split or joined again.
        codes = wishlistBean.getSkyscanner_city_ids();
        userCountryId = wishlistBean.getUser_skycanner_country_id();

        departureDate = wishlistBean.getCheckin();
        returnDate = wishlistBean.getCheckout();
        totalBudget = wishlistBean.getMax_price();
        adultNum = wishlistBean.getAdults();
        childrenNum = wishlistBean.getChildren();

        String locale = DataUtil.getLocale().toString().replace("_", "-");


        // This overload has no filter object, so the stop value is fixed at 2 and the luggage count
        // comes from the caller. The wish's stored max price is used as the budget unchanged.
        return client.getFlights(codes,
                destinationNm,
                userCountryId,
                locale,
                departureDate,
                returnDate,
                totalBudget,
                CURRENCY_EUR,
                adultNum,
                childrenNum,
                2,
                luggages,
                "relevance",
                language)
                .subscribeOn(Schedulers.newThread());

    }

    /**
     * Fetches the user's recent search destinations by email on a new thread.
     * getDestinationByParam can replay an entry through its stored params.
     */
    public static Observable<ResponseRecentSearchesDestinations> getRecentSearchDestination(String email) {
        TalteZaAPI talteZaAPI = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TalteZaAPI.class);
        return talteZaAPI.getRecentSearchDestination(email)
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Passes only the language to the endpoint and subscribes on a new thread.
     */
    public static Observable<ResponseWhenToTravel> getWhenToTravel(String language) {
        TalteZaAPI talteZaAPI = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(CLICK_BYE_BASE_URL)
                .client(provideHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TalteZaAPI.class);
        return talteZaAPI.getWhenToTravel(language)
                .subscribeOn(Schedulers.newThread());
    }

}

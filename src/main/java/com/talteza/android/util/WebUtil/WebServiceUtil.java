/*
 * Routes the screens' network calls. Account, wishlist, flight, destination and airport calls pass
 * straight to TaltezaWebServiceUtil, while IP place lookup, place search, city autosuggest and
 * Flickr photo search are built here on Retrofit. Each local call builds a fresh Retrofit and
 * OkHttp client from a base URL that a system property can override, then creates one of the
 * nested interfaces and calls it. Flickr search executes synchronously and turns every failure
 * into an empty string. The other local calls hand back an Observable or Single and leave errors
 * to the subscriber.
 */
package com.talteza.android.util.WebUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talteza.android.model.destinationPojo.DestinationResult;
import com.talteza.android.model.flickrPojo.FlickrSearchResult;
import com.talteza.android.model.flightModel.NearestAirPort;
import com.talteza.android.model.flightModel.ResponseFlight;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.searchModel.FlightSearchResult;
import com.talteza.android.model.skyscannerPojo.locationAutosuggest.Places;
import com.talteza.android.model.skyscannerPojo.locationAutosuggest.PlaceSuggestions;
import com.talteza.android.model.skyscannerPojo.locationAutosuggest.PlacesDto;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.talteZaPojo.UserSocialProfile;
import com.talteza.android.model.talteZaPojo.cityInfo.EmEmbedded;
import com.talteza.android.model.wishlist.WishList;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.WebUtil.TaltezaWebServiceUtil.TaltezaWebServiceUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * The web services as the screens call them. TalteZa API calls delegate to the static methods of
 * {@link TaltezaWebServiceUtil}; the place, Flickr and city autosuggest services are called here.
 * Synchronous methods block, so call them off the main thread. Observables and Singles already
 * subscribe on a new thread.
 */
public class WebServiceUtil {

    /**
     * Tag of the Flickr search's error log.
     */
    private static final String TAG = WebServiceUtil.class.getSimpleName();

    /**
     * Sent as the api_key query parameter with every photo search.
     */
    private static final String FLICKR_API_KEY = "YOUR_FLICKR_API_KEY";
    /**
     * Sent as the apiKey query parameter of each autosuggest request.
     */
    private static final String SKYSCANNER_API_KEY = "YOUR_SKYSCANNER_API_KEY";

    /**
     * One eager instance; the class holds no state but constants, so all callers share it.
     */
    private static final WebServiceUtil INSTANCE = new WebServiceUtil();

    public static WebServiceUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private WebServiceUtil() {
    }

    public UserSocialProfile connectViaFacebook(String accessToken) {
        return TaltezaWebServiceUtil.connectViaFacebook(accessToken);
    }

    public UserSocialProfile connectViaGoogle(String idToken) {
        return TaltezaWebServiceUtil.connectViaGoogle(idToken);
    }

    /**
     * Null on an I/O failure; otherwise the response whatever its code.
     */
    public Response<UserProfile> login(String email, String pwdMd5) {
        return TaltezaWebServiceUtil.login(email, pwdMd5);
    }

    public int sendRecoveryCode(String email) {
        return TaltezaWebServiceUtil.sendRecoveryCode(email);
    }

    /**
     * The code received by e-mail goes in the old-password slot.
     */
    public int recoverPassword(String email, String code, String newPassword) {
        return TaltezaWebServiceUtil.recoverPassword(email, code, newPassword);
    }

    /**
     * Per EmEmbedded, the answer's emailBean holds the result of this check.
     */
    public EmEmbedded checkAccount(String email) {
        return TaltezaWebServiceUtil.checkAccount(email);
    }

    /**
     * The answer's usernameBean holds the result of this check.
     */
    public EmEmbedded checkUsername(String username) {
        return TaltezaWebServiceUtil.checkUsername(username);
    }

    public UserProfile userAdd(UserProfile userProfile, String password) {
        return TaltezaWebServiceUtil.userAdd(userProfile, password);
    }

    /**
     * Calls loadWishes; the name differs but the arguments pass through unchanged.
     */
    public WishList loadUserWishlist(UserProfile userProfile) {
        return TaltezaWebServiceUtil.loadWishes(userProfile);
    }

    public int removeWish(int wishlistItemId, UserProfile userProfile) {
        return TaltezaWebServiceUtil.removeWish(wishlistItemId, userProfile);
    }

    /**
     * The answer's addWishList bean tells whether the wish was saved.
     */
    public EmEmbedded saveWish(FlightSearchResult flightSearchResult, UserProfile userProfile) {
        return TaltezaWebServiceUtil.saveWish(flightSearchResult, userProfile);
    }

    /**
     * Flights for a search result; the overload below takes a wishlist entry and a luggage count
     * instead.
     */
    public Observable<ResponseFlight> availableFlightsToFly(String destinationCode, String language,
                                                            FlightSearchResult flightSearchResult) {
        return TaltezaWebServiceUtil.getFlightsConvertFromNewApi(destinationCode, language, flightSearchResult);
    }

    public Observable<ResponseFlight> availableFlightsToFly(String destinationCode, String language,
                                                            WishList.WishlistBean wishlistBean, int luggages) {
        return TaltezaWebServiceUtil.getFlightsConvertFromNewApi(destinationCode, language, wishlistBean, luggages);
    }

    /**
     * The destination search takes no country, so {@code country} is not sent.
     */
    public Observable<DestinationResult> loadAvailableCitiesToFly(String from, String language, String country,
                                                                  FlightSearchParameters searchParameters,
                                                                  int stars, String email) {
        return TaltezaWebServiceUtil.getCitiesConvertFromDestination(from, language, searchParameters, stars, email);
    }

    public Observable<NearestAirPort> getNearestAirports(String latitude, String longitude, String radius,
                                                         String market, String locale, String currency,
                                                         String lengthUnit, String distanceMode, String sortBy) {
        // Every argument is passed on unchanged, as a string.
        return TaltezaWebServiceUtil.getNearestAirports(latitude, longitude, radius, market, locale, currency,
                lengthUnit, distanceMode, sortBy);
    }

    /**
     * The city closest to the caller's IP address.
     */
    public Observable<Places> getCurrentPlaceByIp() {
        // The system property, when set, replaces the default base URL. subscribeOn moves the
        // request off the subscribing thread.
        return createRetrofit(System.getProperty("talteza.ipplace.url", "https://geo.travelsearch.example"))
                .create(IpPlaceAPI.class)
                .getClosestCity()
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Cities and airports whose names contain the text.
     */
    public Single<PlaceSuggestions> searchPlaces(String text) {
        // Emits a single result or an error.
        return createRetrofit(System.getProperty("talteza.places.url", "https://places.travelsearch.example"))
                .create(PlacesAPI.class)
                .searchPlaces(text)
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Cities for the toolbar suggestions, from the Skyscanner-style autosuggest service. Prices are
     * in EUR, as everywhere in the app.
     */
    public Observable<PlacesDto> searchCities(Context context, String query) {
        // The locale is put in hyphen form for the path, e.g. fr_FR becomes fr-FR. The country
        // segment comes from the same locale.
        String locale = DataUtil.getLocale().toString().replace("_", "-");
        // Unless the system property is set, the base URL comes from DataUtil for this context.
        return createRetrofit(System.getProperty("talteza.skyscanner.url", DataUtil.getSkyscannerBaseUrl(context)))
                .create(AutosuggestAPI.class)
                .searchCities(DataUtil.getLocale().getCountry(), TaltezaWebServiceUtil.CURRENCY_EUR, locale,
                        query, SKYSCANNER_API_KEY)
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Blocks until Flickr answers.
     *
     * @param text      words to search in the photo texts
     * @param tags      comma-separated tags, empty for none
     * @param inGallery true to search only photos that are in a gallery
     * @return the medium (url_z) URL of the first photo found, "" when none or on failure
     */
    public String searchImagesFlickr(String text, String tags, boolean inGallery) {
        // Empty tags and a false inGallery are turned into null, and Retrofit leaves out null
        // query parameters, so those filters are not sent at all.
        Call<FlickrSearchResult> call = createRetrofit(System.getProperty("talteza.flickr.url", "https://api.flickr.com"))
                .create(FlickrAPI.class)
                .searchPhotos(FLICKR_API_KEY, text, TextUtils.isEmpty(tags) ? null : tags, inGallery ? true : null);
        try {
            // execute blocks until the answer arrives. body() is null for a response that is not
            // successful, so that case also ends in "".
            FlickrSearchResult result = call.execute().body();
            // Only the first photo is looked at: if it lacks url_z, the result is "" even when
            // later photos have one.
            if (result != null && result.photos != null && !result.photos.photo.isEmpty()
                    && result.photos.photo.get(0).urlZ != null) {
                return result.photos.photo.get(0).urlZ;
            }
        } catch (IOException e) {
            // Only I/O failures are caught here. After logging, control falls through to the empty
            // result.
            Log.e(TAG, "searchImagesFlickr", e);
        }
        return "";
    }

    private static Retrofit createRetrofit(String baseUrl) {
        // A new client for every call, with 60-second connect and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // The RxJava adapter lets the interfaces return Observable and Single, and Gson parses the
        // JSON bodies into the model classes.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL; the same holds for every interface here.
     */
    interface IpPlaceAPI {
        @GET("/api/closest_city/")
        Observable<Places> getClosestCity();
    }

    interface PlacesAPI {
        @GET("/api/places/search/")
        Single<PlaceSuggestions> searchPlaces(@Query("query") String query);
    }

    /**
     * Country, currency and locale fill the path segments; only the query text and the key go in
     * the query string.
     */
    interface AutosuggestAPI {
        @GET("/apiservices/autosuggest/v1.0/{country}/{currency}/{locale}/")
        Observable<PlacesDto> searchCities(@Path("country") String country, @Path("currency") String currency,
                                           @Path("locale") String locale, @Query("query") String query,
                                           @Query("apiKey") String apiKey);
    }

    interface FlickrAPI {
        /**
         * The fixed part of the query asks for plain JSON without a callback wrapper and adds the
         * url_z field that searchImagesFlickr reads.
         */
        @GET("/services/rest/?method=flickr.photos.search&format=json&nojsoncallback=1&extras=url_z")
        Call<FlickrSearchResult> searchPhotos(@Query("api_key") String apiKey, @Query("text") String text,
                                              @Query("tags") String tags, @Query("in_gallery") Boolean inGallery);
    }
}

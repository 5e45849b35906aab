/*
 * Declares the HTTP endpoints of the travel back end as a Retrofit service interface. Each
 * method's annotations give the verb and the path, and they say where every argument goes: the
 * query string, headers, form fields or the body. Search and listing calls return RxJava
 * Observables, so the Retrofit instance that builds this interface needs an RxJava call adapter
 * registered. Account and wishlist calls return Retrofit Call objects, which send nothing until
 * execute or enqueue is invoked. Authentication travels either as the three click-bye headers or
 * as an Authorization header, depending on the endpoint.
 */
package com.talteza.android.util.WebUtil.TaltezaWebServiceUtil;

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
import com.talteza.android.model.quarterModel.pojo.QuarterResult;
import com.talteza.android.model.wishlist.WishList;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TalteZaAPI {

    /**
     * Retrofit leaves out any query parameter whose value is null, so passing null omits the boxed
     * max_price, adults and children. The int parameters stars, max_stops, luggages and
     * is_flight_only are always sent; for example stars 0 goes out as stars=0. The path starts
     * with a slash, so it resolves from the host root of the base URL and ignores any path segment
     * the base URL has.
     */
    @GET("/api/search/destinations")
    Observable<DestinationResult> getDestination(

            @Query("skyscanner_city_ids") String cityId,
            @Query("user_skyscanner_country_id") String skyscanner_country_id,
            @Query("skyscanner_destination_country_id") String skyscanner_destination_country_id,
            @Query("locale") String locale,
            @Query("checkin") String checkin,
            @Query("checkout") String checkout,
            @Query("max_price") Integer max_price,
            @Query("language") String language,
            @Query("stars") int stars,
            @Query("max_stops") int max_stops,
            @Query("luggages") int luggages,
            @Query("currency_code") String currency_code,
            @Query("adults") Integer adults,
            @Query("children") Integer children,
            @Query("wishes") String wishes,
            @Query("hotels_selection") String hotels_selection,
            @Query("is_flight_only") int is_flight_only,
            @Query("sort_by") String sort_by,
            @Query("email") String email
    );

    /**
     * The three headers carry login, access token and auth type. Retrofit skips a header whose
     * value is null, so passing null sends the request without that header.
     */
    @GET("/api/cities/tags")
    Observable<Set<String>> getAllThemes(@Header("click-bye-login") String talteZaLogin,
                                         @Header("click-bye-access-token") String talteZaAccessToken,
                                         @Header("click-bye-auth-type") String talteZaAuthType
    );

    /**
     * Unlike getDestination, every numeric parameter here is a primitive int, so none can be left
     * out. The paging values page and rows are always sent, and the trailing slash is kept in the
     * request URL.
     */
    @GET("/api/search/hotels/")
    Observable<BookingResult> loadBookingHotels(
            @Query("skyscanner_city_id_destination") String skyscanner_city_id_destinations,
            @Query("checkin") String checkin,
            @Query("checkout") String checkout,
            @Query("max_price") int max_price,
            @Query("stars") int stars,
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("language") String language,
            @Query("currency_code") String currency_code,
            @Query("adults") int adults,
            @Query("children") int children
    );



    /**
     * Any of these five String parameters passed as null is dropped from the query string rather
     * than sent empty.
     */
    @GET("/api/search/activities/city/")
    Observable<ActivitiesResult> loadActivities(
            @Query("city_name") String city_name,
            @Query("checkin") String checkin,
            @Query("checkout") String checkout,
            @Query("language") String language,
            @Query("currency_code") String currency_code
    );


    @GET("/api/whentotravel")
    Observable<ResponseWhenToTravel> getWhenToTravel(
            @Query("language") String language
    );



    /**
     * Takes a single destination city, unlike getDestination's list of city ids, and sends the
     * sort choice under sort_by. max_price, adults and children are boxed, so they are omitted
     * when null.
     */
    @GET("/api/search/flights")
    Observable<ResponseFlight> getFlights(
            @Query("skyscanner_city_ids") String skyscanner_city_ids,
            @Query("skyscanner_city_id_destination") String skyscanner_city_id_destination,
            @Query("user_skyscanner_country_id") String user_skyscanner_country_id,
            @Query("locale") String locale,
            @Query("checkin") String checkin,
            @Query("checkout") String checkout,
            @Query("max_price") Integer max_price,
            @Query("currency_code") String currency_code,
            @Query("adults") Integer adults,
            @Query("children") Integer children,
            @Query("max_stops") int max_stops,
            @Query("luggages") int luggages,
            @Query("sort_by") String sortTypeName,
            @Query("language") String language


    );


    /**
     * Targets an api-full path instead of api. All four numeric parameters are boxed, so passing
     * null for page or size drops that parameter from the URL.
     */
    @GET("/api-full/accommodations/search/find-by-city-sky-code-and-price")
    Observable<QuarterResult> loadQuarters(@Query("skycode") String skycode,@Query("price") Integer price,@Query("page") Integer page,@Query("size") Integer size,@Query("sort") String sort);

    /**
     * Both POST calls serialize the request object as the body with the converter configured on
     * the Retrofit instance, and that converter also builds the returned list.
     */
    @POST("/api/sky-scanner/load-cities-to-fly")
    Observable<List<City>> loadCitiesToFly(@Body LoadCitiesToFlyRequest request);
    @POST("/api/sky-scanner/available-flights-to-fly")
    Observable<List<Flight>> loadFlightsToFly(@Body LoadFlightsToFlyRequest request);



    /**
     * These checks return a Call, so the caller decides whether to run them synchronously with
     * execute or asynchronously with enqueue.
     */
    @GET("/api/user/check_email/")
    Call<EmEmbedded> checkAccount(@Query("email") String email);
    @GET("/api/user/check_username/")
    Call<EmEmbedded> checkUsername(@Query("username") String username);
    /**
     * The token goes into the Authorization header exactly as given, so any scheme prefix must
     * already be part of the string.
     */
    @GET("/api/wishlist/")
    Call<WishList> getSavedWishes(@Query("currency_code") String currency_code, @Header("Authorization")String token,@Query("sort_by") String sort_by);
    /**
     * FormUrlEncoded sends the fields as an application/x-www-form-urlencoded body, and Retrofit
     * requires such a method to have at least one Field or FieldMap parameter. ResponseBody hands
     * back the raw response, which the caller must close after reading.
     */
    @FormUrlEncoded
    @POST("/api/user/password/reset/")
    Call<ResponseBody> sendRecoveryCode(@Field("email") String email);
    @FormUrlEncoded
    @POST("/api/user/connect_social_network/")
    Call<UserSocialProfile>connectViaSocial(@Field("token")String token,@Field("social_network") String socialNetwork);
    /**
     * The login is URL-encoded into the path. Void discards the response body, so only the status
     * code tells the caller whether the change succeeded.
     */
    @POST("/api-public/accounts/{login}/password")
    Call<Void>changePassword(@Path("login") String login, @Body PassRecovery body);
    /**
     * The generic HTTP annotation is used because the plain DELETE annotation does not allow a
     * body, and the form field needs one. Setting hasBody to true lets wishlist_item_id travel in
     * the encoded body.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE",path = "/api/wishlist/",hasBody = true)
    Call<Void> removeSavedFlights(@Header("Authorization") String auth, @Field("wishlist_item_id") int id);

    /**
     * Uses the same three header values as getAllThemes and sends the profile as the request body.
     * Void drops whatever the server returns.
     */
    @POST("/api/update_user_profile/")
    Call<Void>modifyAccount(@Header("click-bye-login") String login, @Header("click-bye-access-token") String token, @Header("click-bye-auth-type") String type
            ,@Body UserProfile body);

    @GET("/api-full/cities/search/find-by-sky-code-in")
    Call<EmEmbedded> getCityTags(@Header("click-bye-login") String login, @Header("click-bye-access-token") String token, @Header("click-bye-auth-type") String type
            , @Query("sky_codes") String skyCodes);
    /**
     * Retrofit form-encodes each map entry as one field and throws if the map holds a null key or
     * value, so every entry must be filled before the call.
     */
    @FormUrlEncoded
    @POST("/api/wishlist/")
    Call<EmEmbedded> saveFlight(@Header("Authorization") String auth
            ,@FieldMap HashMap<String, String> params);
    /**
     * The same FieldMap rule applies: a null key or value in params makes Retrofit throw before
     * anything is sent.
     */
    @FormUrlEncoded
    @POST("/api/user/add_new/")
    Call<UserProfile> userAdd(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded
    @POST("/api/user/login/")
    Call<UserProfile> login(@Field("email") String email, @Field("password") String password
    );

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL and keeps
     * any path the base URL ends with, unlike the other endpoints here.
     */
    @GET("api-public/attractions/search")
    Observable<List<String>> getCityAttractions(

            @Query("city") String city,
            @Query("lang") String lang
    );


    /**
     * Each field takes one String value, so several cities or prices have to be combined into a
     * single string by the caller. stars, adults and children are ints and always included.
     */
    @FormUrlEncoded
    @POST("/api/get_most_expensive_hotels_in_cities")
    Observable<String> loadPriceHotel(
            @Field("skyscanner_city_ids") String skyscanner_city_ids,
            @Field("checkin") String checkin,
            @Field("checkout") String checkout,
            @Field("max_prices") String max_prices,
            @Field("stars") int stars,
            @Field("currency_code") String currency_code,
            @Field("adults") int adults,
            @Field("children") int children
    );



    /**
     * Coordinates and radius go out exactly as the caller formats them.
     */
    @GET("/api/search/closest_airports/")
    Observable<NearestAirPort> getClosestAirports(
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("radius") String radius,
            @Query("market") String market,
            @Query("locale") String locale,
            @Query("currency_code") String currency_code,
            @Query("length_unit") String lengthUnit,
            @Query("distance_mode") String distanceMode,
            @Query("sort_by") String sortBy);

    /**
     * The email is the only query parameter, so passing null sends the request with no query
     * string at all.
     */
    @GET("/api/search/destinations/recent/")
    Observable<ResponseRecentSearchesDestinations>  getRecentSearchDestination(
            @Query("email") String email);
}

/*
 * Defines the contract for analytics reporting. The string constants fall into two groups: event
 * names shaped like screen_element_action, and property keys such as Budget or DepartureDate.
 * Alongside them sit abstract callbacks, each receiving the data of one user action. The interface
 * holds no state and no logic; an implementing class must supply every method and decide how
 * arguments become events and properties. The constants are compile-time String constants, so
 * their values are copied into each class that reads them, and changing a value means recompiling
 * those classes too.
 */
package com.talteza.android.util.analytics;

import com.talteza.android.dialog.DestinationFilter;
import com.talteza.android.dialog.FlightFilter;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.quarterAct.QuarterFilter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface AnalyticsAPI {

    /**
     * Interface fields are implicitly public static final, so these modifiers only restate the
     * defaults. These first four cover application lifecycle, deep linking and the user rather
     * than a screen element.
     */
    public static final String Application_Opened = "Application Opened";
    public static final String Application_Installed = "Application Installed";
    public static final String DEEPLINKING_URL = "Deeplinking_URL";
    public static final String User = "User";




    /**
     * Navigation events for the bottom bar and the sidebar; the matching callbacks take no
     * arguments.
     */
    public static final String BottomBar_Explorer_Clicked = "BottomBar_Explorer_Clicked";
    public static final String BottomBar_WishList_Clicked = "BottomBar_WishList_Clicked";
    /**
     * The value contains a slash, SignUp/LogIn, which the constant name cannot hold, so code
     * matching on the event text must use the value, not the name.
     */
    public static final String Sidebar_SignUpLogIn_Clicked = "Sidebar_SignUp/LogIn_Clicked";
    public static final String Sidebar_WishList_Clicked = "Sidebar_WishList_Clicked";
    public static final String Sidebar_InviteFriends_Clicked = "Sidebar_InviteFriends_Clicked";
    public static final String Sidebar_InviteFBFriends_Clicked = "Sidebar_InviteFBFriends_Clicked";




    public static final String Hostpage_Search_Clicked = "Hostpage_Search_Clicked";
    public static final String Hostpage_Wishes_Clicked = "Hostpage_Wishes_Clicked";

    /**
     * Login, forgot password and skip have argument-free callbacks. Sign-up is reported through
     * onPrehostSignUpClicked, declared last, which takes the service and a UserProfile.
     */
    public static final String Prehost_LogIn_Clicked = "Prehost_LogIn_Clicked";
    public static final String Prehost_SignUp_Clicked = "Prehost_SignUp_Clicked";
    public static final String Prehost_ForgotPassword_Clicked = "Prehost_ForgotPassword_Clicked";
    public static final String Prehost_Skip_Clicked = "Prehost_Skip_Clicked";


    public static final String City_Country_Clicked = "City_Country_Clicked";

    public static final String City_WishList_Added = "City_WishList_Added";
    public static final String City_Filter_Clicked = "City_Filter_Clicked";
    public static final String City_Sort_Clicked = "City_Sort_Clicked";
    public static final String City_Search_Clicked = "City_Search_Clicked";
    /**
     * The constant name is lowercase, but its value City_Ads_Clicked uses the same capitalization
     * as its neighbours.
     */
    public static final String city_ads_clicked = "City_Ads_Clicked";
    public static final String City_Share_Clicked = "City_Share_Clicked";
    public static final String City_City_Selected = "City_City_Selected";

    public static final String Flights_URL = "Flights_URL";

    public static final String Hotels_URL = "Hotels_URL";


    public static final String Flights_Flight_Selected = "Flights_Flight_Selected";
    public static final String Flights_WishList_Added = "Flights_WishList_Added";
    public static final String Flights_Filter_Clicked = "Flights_Filter_Clicked";
    public static final String Flights_Sort_Clicked = "Flights_Sort_Clicked";
    public static final String Flights_Share_Clicked = "Flights_Share_Clicked";

    /**
     * The names spell Accomodations with one m while the values spell Accommodations, so any text
     * comparison must use the value.
     */
    public static final String  Accomodations_Filter_Clicked = "Accommodations_Filter_Clicked";
    public static final String  Accomodations_Sort_Clicked = "Accommodations_Sort_Clicked";
    public static final String  Accomodations_Share_Clicked = "Accommodations_Share_Clicked";
    public static final String  Accommodations_Accommodation_Selected = "Accommodations_Accommodation_Selected";
    public static final String  Accomodations_WishList_Added = "Accommodations_WishList_Added";

    public static final String TravelAgencies_Agents_Selected = "TravelAgencies_Agents_Selected";

    public static final String BottomList_Activities_Clicked = "BottomList_Activities_Clicked";
    public static final String Activities_Activities_Searched = "Activities_Activities_Searched";



    public static final String Profile_WishList_Removed = "Profile_WishList_Removed";




    /**
     * From here on the values read as property keys rather than event names. Some of them differ
     * from their constant names, such as URL_Image holding Image_URL and Realprice holding
     * RealPrice.
     */
    public static final String Accommodation_Image_URL = "Accommodation_Image_URL";
    public static final String URL_Image = "Image_URL";
    public static final String Stars = "Stars";
    public static final String CountryName = "CountryName";
    public static final String TravelersNumber = "TravelersNumber";
    public static final String FilteringType = "FilteringType";
    public static final String SortingType = "SortingType";
    public static final String Budget = "Budget";
    public static final String OriginCity = "OriginCity";
    public static final String DestinationCity = "DestinationCity";
    public static final String DepartureDate = "DepartureDate";
    public static final String ArrivalDate = "ArrivalDate";
    public static final String Wishes = "Wishes";
    public static final String AirlineCompany = "AirlineCompany";
    public static final String ConnectionType = "ConnectionType";
    public static final String Direct = "Direct";
    public static final String Accommodation_name= "Accommodation_name";
    public static final String Staylength= "Staylength";
    public static final String Rating= "Rating";
    public static final String Realprice= "RealPrice";





    /**
     * Interface methods are implicitly public and abstract, so every implementation must be public
     * and must define each one. Callbacks without arguments carry no data, so anything they report
     * has to come from the implementation's own state.
     */
    public abstract void onBottomBarExplorerClicked();
    public abstract void onBottomBarWishClicked();
    public abstract void onSidebarSignUpLoginClicked();
    public abstract void onSidebarWishClicked();
    public abstract void onSidebarInviteFriendsClicked();
    public abstract void onSidebarInviteFBFriendsClicked();


    /**
     * Dates arrive as java.util.Date objects, so turning them into text for event properties is
     * left to the implementation.
     */
    public abstract void onHostpageSearchClicked(String hostEmail, String location,
                                        Date outboundDate, Date inboundDate
                                        );
    /**
     * The argument order is wishId, location, then hostEmail, whereas onHostpageSearchClicked puts
     * hostEmail first. All three are Strings, so a swapped call still compiles.
     */
    public abstract void onHostpageWishClick(String wishId, String location
                               , String hostEmail
                              );


    public abstract void onPrehostLoginClicked();
    public abstract void onPrehostForgotPasswordClicked();
    public abstract void onPrehostSkipClicked();


    /**
     * budget and realPrice are float, so fractional amounts pass through unchanged; wishlist is a
     * list rather than a joined string.
     */
    public abstract void onCityCountryClicked(String location, String destination, int stayLength, Date outboundDate, Date inboundDate,
                                     float budget, float realPrice, int adultNumber, String email, List<String> wishlist);


    /**
     * Takes the same leading parameters as onCityCountryClicked but ends with an imageURL string
     * instead of a wish list.
     */
    public abstract void onCityWishListAdded(String location, String destination, int stayLength, Date outboundDate,
                                    Date inboundDate, float budget, float realPrice, int adultNumber, String email
                                    ,  String imageURL);

    /**
     * Filter events pass the whole filter object (DestinationFilter, FlightFilter or
     * QuarterFilter), so the implementation picks which fields become properties. Sort events pass
     * only the sort string.
     */
    public abstract void onCityFilterClicked(DestinationFilter filter);
    public abstract void onCitySortingType(String sort);
    public abstract void onCityShareClicked(String email);
    public abstract void onAdClick(String label, String text, String url);
    /**
     * imageURL and deeplinkingUrl are single strings here, while onCityCountryClicked takes its
     * wishes as a List<String>.
     */
    public abstract void onCitySelected(String location, String destination,
                               int stayLength, Date outboundDate,
                               Date inboundDate,
                               float budget, float realPrice, int adultNumber,
                               String email, String imageURL, String deeplinkingUrl);

    /**
     * Six of the twelve parameters are Strings in a fixed order, so callers must check positions;
     * swapping airlineCompany and email compiles without error. The traveller count is named
     * travelers here but adultNumber in the city callbacks.
     */
    public abstract void onFlightsFlightSelected(String location,
                                         String destination, int stayLength, Date outboundDate, Date inboundDate, float budget , float realPrice, int travelers, String
                                                 airlineCompany, String email, String flightsURL, String deeplinkingUrl);

    public abstract void onFlightFilterClicked(FlightFilter filter);
    public abstract void onFlightSortClicked(String sort);
    public abstract void onFlightShareClicked(String email);

    public abstract void accomodationFilterClicked(QuarterFilter filter);
    public abstract void accomodationSortClicked(String sort);
    public abstract void accomodationShareClicked(String email);

    /**
     * days is passed separately from startDate and endDate, so the signature does not tie it to
     * the gap between them. origin comes after the dates rather than first.
     */
    public abstract void onTravelAgenciesAgentSelected(String destination, String url, String airline,
                                            Date startDate, Date endDate, String origin, int days, String
                                                    email);
    public abstract void onActivitiesClicked();
    public abstract void onActivitiesSearch(String destination,
                                             Date outboundDate, Date inboundDate, String email
    );
    public abstract void onProfileWishListRemoved();
    /**
     * stayLength is an int, and direct is a boolean rather than one of the string property values.
     */
    public abstract void onAccommodationsACCSelected(String destination, String accommodationsName, int stayLength, Date outboundDate, Date inboundDate
            ,float priceTotalEuro, float priceCurrencyEuro, int travelers, int stars
            , String rating, String email
            , String hotelsURL, boolean direct, String accImageURL, String deeplinkingUrl);
    /**
     * Both run callbacks take no arguments, and the interface does not fix when or how often
     * either is called.
     */
    public abstract void onFirstRun();
    public abstract void onApplicationRun();
    /**
     * filteringTypes is a HashMap<String, String>, so each of its values must already be text.
     */
    public abstract void onCitySearchClicked(String email, String dataChanged, HashMap<String, String> filteringTypes);
    /**
     * Takes the same leading parameters as onFlightsFlightSelected but has no deeplinkingUrl.
     */
    public abstract void onFlightsFlightWishListAdded(String location, String destination, int stayLength, Date outboundDate, Date inboundDate, float budget, float realPrice, int travelers, String airlineCompany, String email, String flightsURL);
    /**
     * Has no location or origin parameter, unlike the flight wishlist callback. It takes stars as
     * an int and rating as a String.
     */
    public abstract void accomodationsWishListAdded(String destination, int stayLength, Date outboundDate, Date inboundDate
            , float budget, float realPrice, int travelers, int stars, String rating, String email, String hotelsURL);
    public abstract void onPrehostSignUpClicked(String service, UserProfile userProfile);
}

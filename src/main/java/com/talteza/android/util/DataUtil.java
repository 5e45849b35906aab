/*
 * Holds app-wide state in static fields: the user profile, wish list, locale with its short month
 * and weekday names, city tags and a base URL, plus helpers for price totals, styled toasts,
 * Base64 and date parsing. Getters fill their cache on first use, usually from the default
 * SharedPreferences, and serve the cache afterwards. Setters replace the cache and write through
 * to preferences where a key exists. The locale and date symbols are linked: setLocale clears the
 * symbols, getLocale rebuilds them, and getDateFormatSymbols is what CalendarSerializer reads.
 * None of the static state is guarded by locks.
 */
package com.talteza.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talteza.android.R;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.wishlist.WishList;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.SortedMap;

import org.apache.commons.codec.binary.Base64;

/**
 * Static-only helper whose fields act as process-wide caches; they reset when the process
 * restarts.
 */
public class DataUtil {
    public static final String SELECTED_FLIGHT_EXTRA_KEY = "selectedFlight";
    public static final String FLIGHT_SEARCH_PARAMS_EXTRA_KEY = "searchParams";
    public static final String FLIGHT_SEARCH_RESULT_EXTRA_KEY = "searchResult";

    public static final String HOTEL_DEEP = "hotel_deep";
    public static final String DESTINATION_DEEP = "destination_deep";
    public static final String FLIGHT_DEEP = "flight_deep";
    public static final String FLIGHT_WISH = "flightWish";

    /**
     * Each call fetches the default SharedPreferences, which hold every persisted value in this
     * class.
     */
    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Null until getLocale picks one or setLocale sets a supported one.
     */
    private static Locale locale;
    /**
     * Null means the symbols must be rebuilt for the current locale on the next getLocale.
     */
    private static DateFormatSymbols dateFormatSymbols;
    private static List<Locale> availableLocales;
    private static List<String> availableCityTags;
    /**
     * Stays null until updateWishes or addWish runs; readers treat null as an empty list.
     */
    private static List<String> wishes;
    private static String skyscannerBaseUrl;
    private static SortedMap<Currency, Locale> currencyLocaleMap;
    /**
     * In-memory copy of the profile; setUserProfile and getUserProfile keep it and the stored JSON
     * in step.
     */
    private static UserProfile userProfile;

    /**
     * Throwing blocks instances even when the constructor is reached through reflection.
     */
    private DataUtil() {
        throw new AssertionError();
    }

    /**
     * Both branches give the euro sign, so every code maps to it; a null code throws
     * NullPointerException from the String switch.
     */
    public static String getCurrencySymbol(String currencyCode) {
        String symbol;
        switch (currencyCode) {
            case "EUR":
                symbol = "\u20ac";
                break;
            default:
                symbol = "\u20ac";
        }
        return symbol;
    }

    /**
     * The profile is stored as JSON and its token and regType also under their own keys, which
     * getUserProfile later reads back over the JSON values; profile must be non-null because its
     * fields are read. apply writes to disk asynchronously.
     */
    public static void setUserProfile(Context context, UserProfile profile) {
        userProfile = profile;
        Gson gson = new Gson();
        String json = gson.toJson(profile);
        getPrefs(context).edit().
                putString("userProfileJson", json).
                putString("userToken", profile.token).
                putString("userRegType", profile.regType).
                apply();
    }

    /**
     * Returns the first non-loopback address of the requested family, in the order the interfaces
     * are listed, or an empty string when none matches or any exception occurs.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // Only IPv6 text contains a colon, so its absence marks IPv4.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop IPv6 zone index suffix
                                // For example "fe80::1%wlan0" becomes "FE80::1".
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } // for now eat exceptions
        return "";
    }

    /**
     * Loads once: when the stored JSON yields a profile, the token and regType come from their
     * separate keys. Otherwise the unregistered user is used. Either result is cached, so later
     * calls return the same object until setUserProfile replaces it.
     */
    public static UserProfile getUserProfile(Context context) {
        if (userProfile == null) {
            Gson gson = new Gson();
            String json = getPrefs(context).getString("userProfileJson", "");
            UserProfile profile = gson.fromJson(json, UserProfile.class);
            if (profile != null) {
                profile.token = getPrefs(context).getString("userToken", null);
                profile.regType = getPrefs(context).getString("userRegType", null);
            } else {
                profile = UserProfile.getUnregisterUser();
            }
            userProfile = profile;
        }
        return userProfile;
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the cache; a null
     * argument makes addAll throw.
     */
    public static void updateWishes(List<String> newWishes) {
        wishes = new ArrayList<>();
        wishes.addAll(newWishes);
    }

    public static List<String> getWishes() {
        // Returns the live cached list, so a caller's edits change the wishes; with no wishes yet
        // it returns an immutable empty list.
        return wishes == null ? Collections.<String>emptyList() : wishes;
    }

    /**
     * Duplicates are detected with equals and not added; true means the wish was appended.
     */
    public static boolean addWish(String wish) {
        if (wishes == null) {
            wishes = new ArrayList<>();
        }
        if (!wishes.contains(wish)) {
            wishes.add(wish);
            return true;
        }
        return false;
    }

    public static void removeWish(int index) {
        // An index at or past the end, or a missing list, leaves the wishes untouched.
        if (wishes == null || wishes.size() <= index) return;
        wishes.remove(index);
    }

    public static boolean containsWish(String wish) {
        return wishes != null && wishes.contains(wish);
    }

    /**
     * Built once: eight supported locales. contains uses Locale.equals, so language and country
     * must both match; en_US, for instance, is not supported.
     */
    private static List<Locale> getAvailableLocales() {
        if (availableLocales == null) {
            availableLocales = new ArrayList<>();
            availableLocales.add(Locale.UK);
            availableLocales.add(Locale.FRANCE);
            availableLocales.add(Locale.GERMANY);
            availableLocales.add(new Locale("es", "ES"));
            availableLocales.add(Locale.ITALY);
            availableLocales.add(new Locale("pt", "PT"));
            availableLocales.add(new Locale("ru", "RU"));
            availableLocales.add(new Locale("uk", "UA"));
        }
        return availableLocales;
    }

    /**
     * A locale outside the supported list is ignored and the current one is kept. A new locale
     * drops the date symbols, so the next getLocale builds them for it.
     */
    public static void setLocale(Locale deviceLocale) {
        if (getAvailableLocales().contains(deviceLocale)) {
            locale = deviceLocale;
            dateFormatSymbols = null;
        }
    }

    public static Locale getLocale() {
        // The symbols are built only in this branch, for the locale set by setLocale or else the
        // default one.
        if (dateFormatSymbols == null) {
            // A locale from setLocale is always supported; the device default may not be. For
            // example fr_CA is not in the list and becomes Locale.UK.
            if (locale == null) locale = Locale.getDefault();
            if (locale == null || !getAvailableLocales().contains(locale)) {
                locale = Locale.UK;
            }
            // The locale's own symbols are the base; the branches below replace only the short
            // month and weekday names, and full names stay as the locale gives them.
            dateFormatSymbols = DateFormatSymbols.getInstance(locale);
            String language = locale.getLanguage();
            if (language.equalsIgnoreCase("en")) {
                dateFormatSymbols.setShortMonths(new String[]{"Jan.", "Feb.", "Mar.",
                        "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sep.",
                        "Oct.", "Nov.", "Dec."});
                // Weekday arrays have eight entries with an empty slot at index 0, because they
                // are indexed by Calendar day constants and Calendar.SUNDAY is 1.
                dateFormatSymbols.setShortWeekdays(new String[]{"", "Sun.", "Mon.", "Tue.",
                        "Wed.", "Thu.", "Fri.", "Sat."});

            } else if (language.equalsIgnoreCase("fr")) {
                dateFormatSymbols.setShortMonths(new String[]{"Jan.", "Fév.", "Mar.",
                        "Avr.", "Mai.", "Jun." , "Jul." , "Aoû.", "Sep.",
                        "Oct.", "Nov.", "Déc."});
                dateFormatSymbols.setShortWeekdays(new String[]{"", "Dim." , "Lun.",
                        "Mar.", "Mer.", "Jeu.", "Ven.", "Sam."});
            } else if (language.equalsIgnoreCase("de")) {
                dateFormatSymbols.setShortMonths(new String[]{"Jan.", "Feb.", "Mär.",
                        "Apr.", "Mai", "Jun.", "Jul.", "Aug.", "Sep.",
                        "Okt.", "Nov.", "Dez."});
                dateFormatSymbols.setShortWeekdays(new String[]{"", "Son." , "Mon.",
                        "Die.", "Mit.", "Don.", "Fre.", "Sam."});
            } else if (language.equalsIgnoreCase("it")) {
                dateFormatSymbols.setShortMonths(new String[]{"Gen." , "Feb.", "Mar.",
                        "Apr.", "Mag.", "Giu." , "Lug." , "Ago." , "Set.",
                        "Ott." , "Nov." , "Dic."});
                dateFormatSymbols.setShortWeekdays(new String[]{"", "Dom." , "Lun.",
                        "Mar." , "Mer." , "Gio.", "Ven.", "Sab."});
            } else if (language.equalsIgnoreCase("es")) {
                dateFormatSymbols.setShortMonths(new String[]{"Ene.", "Feb.", "Mar.",
                        "Abr.", "May.", "Jun.", "Jul.", "Ago.", "Sep.",
                        "Oct.", "Nov.", "Dic."});
                dateFormatSymbols.setShortWeekdays(new String[]{"", "Dom." , "Lun.",
                        "Mar.", "Mié.", "Jue.", "Vie.", "Sáb."});
            } else if (language.equalsIgnoreCase("pt")) {
                dateFormatSymbols.setShortMonths(new String[]{"Jan." , "Fev." , "Mar.",
                        "Abr.", "Mai." , "Jun." , "Jul." , "Ago.", "Set.",
                        "Out.", "Nov." , "Dez."});
                dateFormatSymbols.setShortWeekdays(new String[]{"", "Dom." , "Seg.",
                        "Ter." , "Qua.", "Qui.", "Sex.", "Sáb."});
            } else if (language.equalsIgnoreCase("uk")) {
                dateFormatSymbols.setShortMonths(new String[]{"Січ." , "Лют." , "Бер.",
                        "Квт.", "Трв." , "Чер." , "Лип." , "Срп.", "Вер.",
                        "Жов.", "Лст." , "Грд."});
                dateFormatSymbols.setShortWeekdays(new String[]{"", "Нед." , "Пон.",
                        "Вів." , "Сер." , "Чет.", "Пят.", "Суб."});
            } else if (language.equalsIgnoreCase("ru")) {
                dateFormatSymbols.setShortMonths(new String[]{"Янв.", "Фев.", "Мар.",
                        "Апр." , "Май", "Июнь", "Июль.", "Авг.", "Сен.",
                        "Окт." , "Ноя.", "Дек."});
                dateFormatSymbols.setShortWeekdays(new String[]{"", "Вос.", "Пон.",
                        "Вто." , "Сре." , "Чет.", "Пят.", "Суб."});
            }
        }
        // Languages with no branch here keep the locale's stock short names.
        return locale;
    }

    public static DateFormatSymbols getDateFormatSymbols() {
        // Called for its side effect, which makes sure dateFormatSymbols is built for the current
        // locale.
        getLocale();
        // This is the shared cached instance; changing it changes the names used everywhere until
        // the next rebuild.
        return dateFormatSymbols;
    }

    /**
     * The stored set is read only on the first call; later calls sort the cached list in place and
     * return it, so callers receive the live list.
     */
    public static List<String> getAvailableCityTags(Context context) {
        if (availableCityTags == null) {
            availableCityTags = new ArrayList<>();
            // The set from getStringSet is copied into the list rather than kept.
            availableCityTags.addAll(getPrefs(context).getStringSet("availableCityTags", Collections.<String>emptySet()));
        }
        Collections.sort(availableCityTags);
        return availableCityTags;
    }

    /**
     * The cache is replaced unsorted; getAvailableCityTags sorts it on the next read.
     */
    public static void setAvailableCityTags(Context context, Set<String> cityNames) {
        availableCityTags = new ArrayList<>();
        availableCityTags.addAll(cityNames);
        getPrefs(context).edit().
                putStringSet("availableCityTags", cityNames).apply();
    }

    /**
     * A null or empty cache is refilled from preferences, falling back to a built-in default when
     * no value is stored.
     */
    public static String getSkyscannerBaseUrl(Context context) {
        if (skyscannerBaseUrl == null || skyscannerBaseUrl.isEmpty()) {
            skyscannerBaseUrl = getPrefs(context).getString("skyscannerBaseUrl", "http://partners.api.skyscanner.net");
        }
        return skyscannerBaseUrl;
    }

    public static void setSkyscannerBaseUrl(Context context, String baseUrl) {
        skyscannerBaseUrl = baseUrl;
        getPrefs(context).edit().
                putString("skyscannerBaseUrl", baseUrl).apply();
    }

    /**
     * Evaluated left to right in int arithmetic: nightly price times (travelers + 1), halved with
     * truncation, then times days. With 50 per night, 3 travelers and 4 days the steps are 200,
     * 100 and 400. With null params the result is 0.
     */
    public static Integer countTotalHotelPrice(int hotelPerNightPerTraveler, FlightSearchParameters params) {
        if (params == null) {
            return 0;
        }
        return hotelPerNightPerTraveler * (params.getTotalTravelersNumber() + 1) / 2 *
                params.getJourneyDayNumber();
    }

    /**
     * The same hotel total as countTotalHotelPrice, with flightPrice added.
     */
    public static Integer countTotalJourneyPrice(int hotelPerNightPerTraveler, int flightPrice,
                                                 FlightSearchParameters params) {
        if (params == null) {
            return 0;
        }
        return flightPrice + hotelPerNightPerTraveler * (params.getTotalTravelersNumber() + 1) / 2 *
                params.getJourneyDayNumber();
    }

    public static void showToast(Context context, String toastString) {
        showToast(context, toastString, Toast.LENGTH_LONG);
    }

    /**
     * Padding values are raw pixels. The text view is looked up by the platform id
     * android.R.id.message.
     */
    public static void showToast(Context context, String toastString, int toastDuration) {
        Toast toast = Toast.makeText(context, toastString, toastDuration);
        View toastView = toast.getView();
        // From target SDK 30 a text toast has no view; it shows unstyled.
        if (toastView != null) {
            toastView.setPadding(30, 20, 30, 20);
            toastView.setBackgroundResource(R.drawable.rounded_semitrans_blue_toast);
            TextView toastMessage = toastView.findViewById(android.R.id.message);
            toastMessage.setTextColor(ContextCompat.getColor(context, R.color.toast_text));
        }
        toast.show();
    }

    /**
     * Places a short toast at the anchor's top edge, shifted left by half the text width so it
     * centers on the anchor's left edge. For example, with the anchor's left at 300 and the text
     * 200 wide, x is 200.
     */
    public static void showToast(Context context, String toastString, View anchorView) {
        Toast toast = Toast.makeText(context, toastString, Toast.LENGTH_SHORT);

        Rect anchorViewRect = new Rect();
        // Fills the rectangle with the anchor's visible area in window coordinates.
        anchorView.getGlobalVisibleRect(anchorViewRect);

        View toastView = toast.getView();
        // From target SDK 30 a text toast has no view and ignores the gravity; it shows unstyled.
        if (toastView == null) {
            toast.show();
            return;
        }
        toastView.setPadding(30, 20, 30, 20);
        toastView.setBackgroundResource(R.drawable.rounded_semitrans_blue_toast);
        TextView toastMessage = toastView.findViewById(android.R.id.message);
        toastMessage.setTextColor(ContextCompat.getColor(context, R.color.toast_text));
        // Measuring with UNSPECIFIED gives the text's natural width before the toast is laid out,
        // which the x offset needs.
        toastMessage.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        toast.setGravity(Gravity.START | Gravity.TOP,
                anchorViewRect.left - (toastMessage.getMeasuredWidth() / 2), anchorViewRect.top);
        toast.show();
    }

    /**
     * Uses only payable travelers. The flight price is truncated toward zero by the int cast, so
     * 199.99 counts as 199 before the hotel total is added.
     */
    public static Integer countTotalJourneyPriceForPayableTravelers(int hotelPerNightPerCustomer,
                                                                    double flightPrice,
                                                                    FlightSearchParameters params) {
        if (params == null) {
            return 0;
        }
        return (int) flightPrice + hotelPerNightPerCustomer *
                (params.getPayableTravelerNumber() + 1) / 2 *
                params.getJourneyDayNumber();
    }

    /**
     * Counts adults plus children as travelers, then applies the same formula as the params
     * overload.
     */
    public static Integer countTotalJourneyPriceForPayableTravelers(int hotelPerNightPerCustomer,
                                                                    double flightPrice,
                                                                    WishList.WishlistBean wishlist) {
        if (wishlist == null) {
            return 0;
        }
        return (int) flightPrice + hotelPerNightPerCustomer *
                (wishlist.getAdults() + wishlist.getChildren() + 1) / 2 *
                wishlist.getJourneyDayNumber();
    }

    /**
     * Encoding and decoding both use the platform default charset for the string bytes, so a round
     * trip on the same device returns the original text.
     */
    public static String toBase64(String value) {
        byte[] bytesEncoded = Base64.encodeBase64(value.getBytes());
        return new String(bytesEncoded);
    }

    public static String fromBase64(String value) {
        byte[] decodedBytes = Base64.decodeBase64(value.getBytes());
        return new String(decodedBytes);
    }

    /**
     * Parses with the current app locale and returns null on failure after logging to Crashlytics
     * and logcat, so callers must check for null. SimpleDateFormat is lenient by default, so
     * "2019-13-01" is read as January 1, 2020; trailing text after the date is ignored.
     */
    public static Calendar parseDate(String rawDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", DataUtil.getLocale());
        try {
            Date date = format.parse(rawDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal;
        } catch (ParseException e) {
            Crashlytics.logException(e);
            Log.e(DataUtil.class.getCanonicalName(), "parseDate", e);
            return null;
        }
    }

}

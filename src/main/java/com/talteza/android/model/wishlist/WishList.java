/*
 * Holds a wish-list reply: a result string, an optional reason and a list of WishlistBean entries.
 * Each entry is a saved trip with prices, place names and ids, checkin and checkout text and
 * traveller counts. isSuccess gates use of the list. Each bean turns its checkin and checkout
 * strings into Dates and a whole-day trip length, and asks DataUtil whether its city ids are in
 * the wish list. Both classes are Parcelable, writing and reading their fields in one fixed order,
 * so they can be flattened into a Parcel and rebuilt.
 */
package com.talteza.android.model.wishlist;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.talteza.android.util.DataUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WishList implements Parcelable {
    /**
     * Log tag used when the nested bean cannot parse a date.
     */
    public static final String TAG = "com.talteza.android.model.wishlist.WishList";
    private String reason;
    private String result;
    private List<WishlistBean> Wishlist;

    /**
     * True only when result equals "success" exactly, case included, and the list is non-null; an
     * empty list still counts as success. A null result is false through either check.
     */
    public boolean isSuccess(){
        return result != null && TextUtils.equals(result, "success") && getWishlist() != null;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<WishlistBean> getWishlist() {
        return Wishlist;
    }

    public void setWishlist(List<WishlistBean> Wishlist) {
        this.Wishlist = Wishlist;
    }

    /**
     * One saved trip. Prices are plain ints and the three latest_* fields are public as well as
     * having accessors. Checkin and checkout stay as text until the date helpers parse them.
     */
    public static class WishlistBean implements Parcelable {
        private int id;
        private int max_price;
        public int latest_total_price;
        public int latest_flight_price;
        public int latest_hotel_price;
        private String currency_code;
        private String city_name;
        private String country_name;
        private String skyscanner_city_id_destination;
        private String url_image;
        private String city_name_depart;
        private String country_name_depart;
        private String skyscanner_city_ids;
        private String user_skycanner_country_id;
        private String checkin;
        private String checkout;
        private int adults;
        private int children;
        private String saved_screen;

        /**
         * The answer comes entirely from DataUtil.containsWish on skyscanner_city_ids, so it
         * reflects that store at call time, not a field kept on this bean.
         */
        public boolean isInWishList(){
            return DataUtil.containsWish(getSkyscanner_city_ids());
        }

        /**
         * A new formatter per call because SimpleDateFormat is not thread-safe. Parsing is lenient
         * and stops after the date, so month 13 rolls into the next year and trailing text is
         * ignored; unparseable text is logged and an absent date yields null, and the result is
         * midnight in the default time zone.
         */
        public Date getDepartureDate(){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date d = null;
            try {
                d = checkin == null ? null : sdf.parse(checkin);
            } catch (ParseException e) {
                Log.e(TAG, "error parse date", e);
            }
            return d;
        }

        /**
         * Same parsing rules as getDepartureDate, applied to checkout.
         */
        public Date getReturnDate(){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date d = null;
            try {
                d = checkout == null ? null : sdf.parse(checkout);
            } catch (ParseException e) {
                Log.e(TAG, "error parse date", e);
            }
            return d;
        }

        /**
         * Each getter call parses again, so up to four parses happen per call. Returns 0 when
         * either string is null or unparseable. Example: a checkout three days after checkin gives
         * 259,200,000 ms, and 259,200,000 / 86,400,000 = 3; with an hour lost to daylight saving,
         * 255,600,000 ms gives 2.958, which rounds to 3.
         */
        public int getJourneyDayNumber(){
            if(getReturnDate() == null || getDepartureDate() == null){
                return 0;
            }
            long time_interval_mills = getReturnDate().getTime() - getDepartureDate().getTime();// 从开始到结束的毫秒数
            // Both dates are midnights, so whole days rounded: a daylight-saving change between
            // them (an hour more or less) keeps the count, and a checkout before checkin gives a
            // negative count.
            return (int) Math.round(time_interval_mills / (double) TimeUnit.DAYS.toMillis(1));
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMax_price() {
            return max_price;
        }

        public void setMax_price(int max_price) {
            this.max_price = max_price;
        }

        public int getLatest_total_price() {
            return latest_total_price;
        }

        public void setLatest_total_price(int latest_total_price) {
            this.latest_total_price = latest_total_price;
        }

        public int getLatest_flight_price() {
            return latest_flight_price;
        }

        public void setLatest_flight_price(int latest_flight_price) {
            this.latest_flight_price = latest_flight_price;
        }

        public int getLatest_hotel_price() {
            return latest_hotel_price;
        }

        public void setLatest_hotel_price(int latest_hotel_price) {
            this.latest_hotel_price = latest_hotel_price;
        }

        public String getCurrency_code() {
            return currency_code;
        }

        public void setCurrency_code(String currency_code) {
            this.currency_code = currency_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCountry_name() {
            return country_name;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public String getSkyscanner_city_id_destination() {
            return skyscanner_city_id_destination;
        }

        public void setSkyscanner_city_id_destination(String skyscanner_city_id_destination) {
            this.skyscanner_city_id_destination = skyscanner_city_id_destination;
        }

        public String getUrl_image() {
            return url_image;
        }

        public void setUrl_image(String url_image) {
            this.url_image = url_image;
        }

        public String getCity_name_depart() {
            return city_name_depart;
        }

        public void setCity_name_depart(String city_name_depart) {
            this.city_name_depart = city_name_depart;
        }

        public String getCountry_name_depart() {
            return country_name_depart;
        }

        public void setCountry_name_depart(String country_name_depart) {
            this.country_name_depart = country_name_depart;
        }

        public String getSkyscanner_city_ids() {
            return skyscanner_city_ids;
        }

        public void setSkyscanner_city_ids(String skyscanner_city_ids) {
            this.skyscanner_city_ids = skyscanner_city_ids;
        }

        public String getUser_skycanner_country_id() {
            return user_skycanner_country_id;
        }

        public void setUser_skycanner_country_id(String user_skycanner_country_id) {
            this.user_skycanner_country_id = user_skycanner_country_id;
        }

        public String getCheckin() {
            return checkin;
        }

        public void setCheckin(String checkin) {
            this.checkin = checkin;
        }

        public String getCheckout() {
            return checkout;
        }

        public void setCheckout(String checkout) {
            this.checkout = checkout;
        }

        public int getAdults() {
            return adults;
        }

        public void setAdults(int adults) {
            this.adults = adults;
        }

        public int getChildren() {
            return children;
        }

        public void setChildren(int children) {
            this.children = children;
        }

        public String getSaved_screen() {
            return saved_screen;
        }

        public void setSaved_screen(String saved_screen) {
            this.saved_screen = saved_screen;
        }

        /**
         * No file descriptors are written, so no content flags are set.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 19 fields: five ints, eleven strings, two ints, then saved_screen. The Parcel
         * constructor must read them back in exactly this order and with the same types, or every
         * later field is shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.max_price);
            dest.writeInt(this.latest_total_price);
            dest.writeInt(this.latest_flight_price);
            dest.writeInt(this.latest_hotel_price);
            dest.writeString(this.currency_code);
            dest.writeString(this.city_name);
            dest.writeString(this.country_name);
            dest.writeString(this.skyscanner_city_id_destination);
            dest.writeString(this.url_image);
            dest.writeString(this.city_name_depart);
            dest.writeString(this.country_name_depart);
            dest.writeString(this.skyscanner_city_ids);
            dest.writeString(this.user_skycanner_country_id);
            dest.writeString(this.checkin);
            dest.writeString(this.checkout);
            dest.writeInt(this.adults);
            dest.writeInt(this.children);
            dest.writeString(this.saved_screen);
        }

        /**
         * No-arg constructor for building a bean field by field through the setters.
         */
        public WishlistBean() {
        }

        /**
         * Mirror of writeToParcel. Adding a field means inserting it at the same position on both
         * sides; otherwise reads go out of step and strings land in the wrong fields.
         */
        protected WishlistBean(Parcel in) {
            this.id = in.readInt();
            this.max_price = in.readInt();
            this.latest_total_price = in.readInt();
            this.latest_flight_price = in.readInt();
            this.latest_hotel_price = in.readInt();
            this.currency_code = in.readString();
            this.city_name = in.readString();
            this.country_name = in.readString();
            this.skyscanner_city_id_destination = in.readString();
            this.url_image = in.readString();
            this.city_name_depart = in.readString();
            this.country_name_depart = in.readString();
            this.skyscanner_city_ids = in.readString();
            this.user_skycanner_country_id = in.readString();
            this.checkin = in.readString();
            this.checkout = in.readString();
            this.adults = in.readInt();
            this.children = in.readInt();
            this.saved_screen = in.readString();
        }

        /**
         * Android finds this public static CREATOR to rebuild beans. WishList's Parcel constructor
         * also passes it to createTypedArrayList.
         */
        public static final Creator<WishlistBean> CREATOR = new Creator<WishlistBean>() {
            @Override
            public WishlistBean createFromParcel(Parcel source) {
                return new WishlistBean(source);
            }

            @Override
            public WishlistBean[] newArray(int size) {
                return new WishlistBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList records a null list as a -1 count, and createTypedArrayList turns that back
     * into null. A null list therefore stays null after the round trip, and isSuccess gives the
     * same answer on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reason);
        dest.writeString(this.result);
        dest.writeTypedList(this.Wishlist);
    }

    public WishList() {
    }

    /**
     * Reads reason, result and the list in the order writeToParcel wrote them.
     */
    protected WishList(Parcel in) {
        this.reason = in.readString();
        this.result = in.readString();
        this.Wishlist = in.createTypedArrayList(WishlistBean.CREATOR);
    }

    /**
     * Entry point Android uses to rebuild a WishList from a Parcel.
     */
    public static final Parcelable.Creator<WishList> CREATOR = new Parcelable.Creator<WishList>() {
        @Override
        public WishList createFromParcel(Parcel source) {
            return new WishList(source);
        }

        @Override
        public WishList[] newArray(int size) {
            return new WishList[size];
        }
    };
}

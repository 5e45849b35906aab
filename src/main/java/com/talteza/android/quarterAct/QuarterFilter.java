/*
 * Holds the hotel list filter: a minimum star count and rating, an inclusive price range and a set
 * of provider labels. QuarterFilterDialog builds instances from its controls or through
 * newResetFilter and hands them to onBye. QuarterListAdapter reads the stars, rating and price
 * bounds when it filters.
 */
package com.talteza.android.quarterAct;

import android.content.Context;
import android.support.annotation.NonNull;

import com.talteza.android.R;
import com.google.common.base.Joiner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class QuarterFilter {


    /**
     * Labels of the criteria the user moved; makeNewFilter adds the price label only after the
     * price bar's listener has fired.
     */
    public Set<String> hasChanged = new HashSet<>();
    private int rating;
    private int stars;
    private int hotelMinCost;
    private int hotelMaxCost;
    private Set<String> providers;
    public static int starsMin;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append( " hotelMinCost = " ).append( hotelMinCost );
        sb.append( " hotelMaxCost = " ).append( hotelMaxCost );

        sb.append( ", " );
        if (providers!=null){
            sb.append( "providers = [" ).append( Joiner.on( ", " ).join(providers)).append("],");
        }

        return sb.toString();
    }

    /**
     * Builds the widest filter for a budget: starsMin stars, rating 0, price 0..maxPrice and both
     * provider labels from string resources. For example, with maxPrice 400 the adapter keeps
     * priced hotels costing 0 to 400 that have at least starsMin stars.
     */
    public static QuarterFilter newResetFilter(int maxPrice, Context context){
        QuarterFilter filter=new QuarterFilter();
        filter.setStars(starsMin);
        Set<String> providers = new HashSet<String>();
        providers.add(context.getString(R.string.quarter_filter_dlg_provider_bookingcom));
        providers.add(context.getString(R.string.quarter_filter_dlg_provider_HomeAway));
        filter.setProviders(providers);
        filter.setHotelMinCost(0);
        filter.setHotelMaxCost(maxPrice);
        filter.setRating(0);
        return filter;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getHotelMinCost() {
        return hotelMinCost;
    }

    public void setHotelMinCost(int hotelMinCost) {
        // Negative input is clamped, so setHotelMinCost(-5) stores 0; the value is not compared
        // with the max bound.
        this.hotelMinCost = hotelMinCost < 0 ? 0 : hotelMinCost;
    }

    public int getHotelMaxCost() {
        return hotelMaxCost;
    }

    public void setHotelMaxCost(int hotelMaxCost) {
        this.hotelMaxCost = hotelMaxCost < 0 ? 0 : hotelMaxCost;
    }

    @NonNull
    public Set<String> getProviders() {
        // Falls back to an empty immutable set when none was set, as in filters from
        // makeNewFilter, so callers can iterate without a null check.
        return providers == null ? Collections.<String>emptySet() : providers;
    }

    public void setProviders(Set<String> providers) {
        this.providers = providers;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}

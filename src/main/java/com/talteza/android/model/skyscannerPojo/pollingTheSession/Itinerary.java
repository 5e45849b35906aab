/*
 * Ties an outbound and an optional inbound leg, by string id, to pricing options and a booking
 * link read from JSON, and picks the cheapest pricing option.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//Possible trip option (contains one outbound leg and an optional inbound leg)
public class Itinerary {

    @SerializedName("OutboundLegId")
    @Expose
    public String outboundLegId;
    @SerializedName("InboundLegId")
    @Expose
    public String inboundLegId;
    @SerializedName("PricingOptions")
    @Expose
    public List<PricingOption> pricingOptions = new ArrayList<>();
    @SerializedName("BookingDetailsLink")
    @Expose
    public BookingDetailsLink bookingDetailsLink;


    /**
     * Returns null for an empty list; otherwise a linear scan with a strict less-than keeps the
     * first of equal prices, so prices 120.0, 95.5, 95.5 give the second option.
     */
    public PricingOption getLowestPricingOption() {
        PricingOption lowestPricingOption = null;

        if (pricingOptions.isEmpty()) {
            return null;
        }

        lowestPricingOption = pricingOptions.get(0);
        for (PricingOption pricingOption : pricingOptions) {
            if (pricingOption.price < lowestPricingOption.price) {
                lowestPricingOption = pricingOption;
            }
        }
        return lowestPricingOption;
    }
}

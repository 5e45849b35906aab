/*
 * One priced trip offer with its minimum price, a direct flag, outbound and inbound legs and a
 * quote time string, all read by Gson under capitalized JSON keys.
 */
package com.talteza.android.model.skyscannerPojo.flightsToAnywhere;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Quote {

    @SerializedName("QuoteId")
    @Expose
    public Integer quoteId;
    @SerializedName("MinPrice")
    @Expose
    public Integer minPrice;
    @SerializedName("Direct")
    @Expose
    public Boolean direct;
    @SerializedName("OutboundLeg")
    @Expose
    public QuoteLeg outboundLeg;
    /**
     * Stays null when the JSON has no "InboundLeg" key.
     */
    @SerializedName("InboundLeg")
    @Expose
    public QuoteLeg inboundLeg;
    @SerializedName("QuoteDateTime")
    @Expose
    public String quoteDateTime;

}

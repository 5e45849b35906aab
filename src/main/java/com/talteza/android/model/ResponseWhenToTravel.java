/*
 * Models a when-to-travel response: result and reason strings plus four date blocks, each with
 * image, text, check-in and check-out strings.
 */
package com.talteza.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ResponseWhenToTravel {
    @SerializedName("result")
    public String result;

    @SerializedName("reason")
    public String reason;

    @SerializedName("data_whentotravel")
    public DataWhenToTravel dataWhenToTravel;

    public class DataWhenToTravel {
        @SerializedName("next_month")
        public Block nextMonth;

        @SerializedName("this_week")
        public Block thisWeek;

        @SerializedName("in_3_months")
        public Block in3Months;

        @SerializedName("next_week")
        public Block nextWeek;

        /**
         * Returns the blocks in the order this week, next week, next month, in three months, which
         * is not field order. The list is fixed-size and holds null for any absent key.
         */
        public List<Block> toList() {
            return Arrays.asList(thisWeek, nextWeek, nextMonth, in3Months);
        }

        public class Block {
            @SerializedName("image")
            public String image;

            @SerializedName("text")
            public String text;

            @SerializedName("checkin")
            public String checkin;

            @SerializedName("checkout")
            public String checkout;
        }

    } // end class DataWhenToTravel
}

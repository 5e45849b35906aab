package com.talteza.android.model.talteZaPojo.cityInfo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the email and username checks and of saving a wish. Each check fills its own bean;
 * a bean without error means the email or username is free, or the wish was saved.
 */
public class EmEmbedded {

    @SerializedName("email")
    public CheckBean emailBean;

    @SerializedName("username")
    public CheckBean usernameBean;

    @SerializedName("add_wishlist")
    public CheckBean addWishList;

    public static class CheckBean {
        public boolean error;
        public String reason;

        public boolean isError() {
            return error;
        }

        public String getReason() {
            return reason;
        }
    }
}

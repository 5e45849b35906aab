/*
 * Raw hotel offer as Gson parses it. The getters replace missing values with an empty string or 0,
 * and isOk tells whether the offer has the fields a display needs.
 */
package com.talteza.android.model.quarterModel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Accommodation {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("price")
    @Expose
    public Double price;
    @SerializedName("img")
    @Expose
    public String img;
    @SerializedName("stars")
    @Expose
    public Integer stars;
    @SerializedName("source")
    @Expose
    public String source;
    @SerializedName("deepLink")
    @Expose
    public String deepLink;

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Truncates toward zero, so 89.99 gives 89. A value past the int range ends up at
     * Integer.MAX_VALUE or MIN_VALUE, since Double.intValue saturates.
     */
    public Integer getPrice() {
        return price == null ? 0 : price.intValue();
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public Integer getStars() {
        return stars == null ? 0 : stars;
    }

    public String getSource() {
        return source == null ? "" : source;
    }

    public String getDeepLink() {
        return deepLink == null ? "" : deepLink;
    }

    /**
     * True only when name, deep link and image are all non-empty; price, stars and source are not
     * checked.
     */
    public boolean isOk() {
        return !this.getName().isEmpty()
                && !this.getDeepLink().isEmpty()
                && !this.getImg().isEmpty();
    }
}

/*
 * Holds one hotel picture's original-image URL and photo id, mapped by Gson from url_original and
 * photo_id. The Expose marks take effect only when Gson is built to require them.
 */
package com.talteza.android.model.accommodationPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pictures {

    @SerializedName("url_original")
    @Expose
    private String urlOriginal;
    @SerializedName("photo_id")
    @Expose
    private String photoId;

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getUrlOriginal() {
        return urlOriginal;
    }

    public void setUrlOriginal(String urlOriginal) {
        this.urlOriginal = urlOriginal;
    }

}

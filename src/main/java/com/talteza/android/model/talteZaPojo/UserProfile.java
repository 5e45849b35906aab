package com.talteza.android.model.talteZaPojo;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in (or anonymous) user. Gson reads it from the login and sign-up responses and keeps
 * it in the preferences; the field names are the JSON keys.
 */
public class UserProfile {

    public String id;
    public String first_name;
    public String last_name;
    public String username;
    public String email;
    public String home_city;
    public String gender;
    public int birth_year;
    public String token;
    public String regType;
    @SerializedName("photo_url")
    public String photoUrl;
    /**
     * True in a login answer whose email or password is wrong.
     */
    public boolean error;

    public UserProfile() {
    }

    public UserProfile(String first_name, String last_name, String username, String email, String home_city,
                       String gender, int birth_year, String photoUrl) {
        this.first_name = first_name;
        this.last_name = last_name;
        this.username = username;
        this.email = email;
        this.home_city = home_city;
        this.gender = gender;
        this.birth_year = birth_year;
        this.photoUrl = photoUrl;
    }

    /**
     * A fresh profile of a user who skipped registration.
     */
    public static UserProfile getUnregisterUser() {
        UserProfile userProfile = new UserProfile();
        userProfile.regType = "unregister";
        userProfile.gender = "";
        return userProfile;
    }

    public boolean isRegistered() {
        return regType != null && !"unregister".equals(regType);
    }

    public boolean isError() {
        return error;
    }

    public int getBirth_year() {
        return birth_year;
    }

    public String getUsername() {
        return username;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getHome_city() {
        return home_city;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}

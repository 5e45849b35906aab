/*
 * Carries an OTP and a new password under the JSON keys otp and password; the empty constructor
 * leaves both fields null.
 */
package com.talteza.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassRecovery {

    @SerializedName("otp")
    @Expose
    public String otp;
    @SerializedName("password")
    @Expose
    public String password;

    public PassRecovery(){}

    public PassRecovery(String otp, String pass){
        super();
        this.otp = otp;
        this.password = pass;
    }

}

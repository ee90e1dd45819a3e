/*
 * Signup request body for Gson, holding the email, password, confirmation, referral code and
 * platform label. toString returns the JSON through the app's shared Gson instance.
 */
package com.taldaria.wazirx.webservices.models;

import com.google.gson.annotations.SerializedName;
import com.taldaria.wazirx.app.WazirApp;

import java.io.Serializable;

public class SignupRequest implements Serializable {
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    /**
     * Stored as given; the constructor does not check that it matches the password.
     */
    @SerializedName("password_confirmation")
    private String passwordConfirmation;
    @SerializedName("referrer_code")
    private String referrerCode;
    /**
     * Sent under the literal key "platform[label]", as in the login request.
     */
    @SerializedName("platform[label]")
    private String platformLabel;

    public SignupRequest(String email, String password, String confirmPassword, String referCode, String platformLabel) {
        this.email = email;
        this.password = password;
        this.passwordConfirmation = confirmPassword;
        this.referrerCode = referCode;
        this.platformLabel = platformLabel;
    }

    @Override
    public String toString() {
        return WazirApp.getInstance().getGson().toJson(this);
    }
}

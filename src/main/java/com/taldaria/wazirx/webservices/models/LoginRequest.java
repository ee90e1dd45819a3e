/*
 * Login request body for Gson; the platform label goes under the literal key "platform[label]".
 * toString returns this object as JSON through the app's shared Gson instance.
 */
package com.taldaria.wazirx.webservices.models;

import com.google.gson.annotations.SerializedName;
import com.taldaria.wazirx.app.WazirApp;

import java.io.Serializable;

public class LoginRequest implements Serializable {
    @SerializedName("email")
    String email;
    @SerializedName("password")
    String password;
    @SerializedName("platform[label]")
    String platformLabel;

    public LoginRequest(String e, String p, String platformLabel) {
        this.email = e;
        this.password = p;
        this.platformLabel = platformLabel;
    }

    @Override
    public String toString() {
        return WazirApp.getInstance().getGson().toJson(this);
    }
}

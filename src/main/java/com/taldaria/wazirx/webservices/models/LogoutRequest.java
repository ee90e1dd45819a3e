package com.taldaria.wazirx.webservices.models;

import com.google.gson.annotations.SerializedName;
import com.taldaria.wazirx.app.WazirApp;

import java.io.Serializable;

import unnamed.SessionLogoutScope;

/**
 * Log-out body: the device, which sessions end (this device's, all the others, or one) and, for
 * one given session, its id (-1 otherwise).
 */
public class LogoutRequest implements Serializable {
    @SerializedName(value = "deviceId")
    private String deviceId;

    @SerializedName(value = "scope")
    private String scope;

    @SerializedName(value = "sessionId")
    private long sessionId;

    public LogoutRequest(String deviceId, SessionLogoutScope scope, long sessionId) {
        this.deviceId = deviceId;
        this.scope = scope.name().toLowerCase(java.util.Locale.ROOT);
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return WazirApp.getInstance().getGson().toJson(this);
    }
}

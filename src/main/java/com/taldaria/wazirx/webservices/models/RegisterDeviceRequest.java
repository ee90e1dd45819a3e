/*
 * Device registration body for Gson: a device id, a platform name, a version string and a numeric
 * build number. toString returns it as JSON through the app's shared Gson instance.
 */
package com.taldaria.wazirx.webservices.models;

import com.google.gson.annotations.SerializedName;
import com.taldaria.wazirx.app.WazirApp;

import java.io.Serializable;

public class RegisterDeviceRequest implements Serializable {
    @SerializedName(value = "deviceId")
    private String deviceId;

    @SerializedName(value = "platform")
    private String platform;

    @SerializedName(value = "version")
    private String version;

    /**
     * A primitive int, so Gson always writes it, as 0 when no build number was passed.
     */
    @SerializedName(value = "buildNumber")
    private int buildNumber;

    public RegisterDeviceRequest(String deviceId, String platform, String version, int buildNumber) {
        this.deviceId = deviceId;
        this.platform = platform;
        this.version = version;
        this.buildNumber = buildNumber;
    }

    @Override
    public String toString() {
        return WazirApp.getInstance().getGson().toJson(this);
    }
}

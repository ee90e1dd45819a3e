package com.taldaria.wazirx.views.exchange.spot.charts.model;

import com.google.gson.annotations.SerializedName;


/**
 * Seven string fields stored as passed under their SerializedName keys. They are set only in the constructor,
 * and there are no getters.
 */
public class PlatformProperties {
    @SerializedName("platform")
    private String platform;
    @SerializedName("osVersion")
    private String osVersion;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("buildNumber")
    private String buildNumber;
    @SerializedName("device")
    private String device;
    @SerializedName("language")
    private String language;
    @SerializedName("timezone")
    private String timezone;

    public PlatformProperties(String platform, String osVersion, String appVersion, String buildNumber,
                              String device, String language, String timezone) {
        this.platform = platform;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.buildNumber = buildNumber;
        this.device = device;
        this.language = language;
        this.timezone = timezone;
    }
}

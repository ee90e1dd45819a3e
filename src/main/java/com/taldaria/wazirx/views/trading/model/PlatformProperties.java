/*
 * Gson-serialized description of the running client: platform, app and OS versions, build number,
 * device, language and time zone, all strings set once in the constructor.
 */
package com.taldaria.wazirx.views.trading.model;

import com.google.gson.annotations.SerializedName;


public class PlatformProperties {

    @SerializedName("platform")
    private String platform;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("buildNumber")
    private String buildNumber;

    @SerializedName("device")
    private String device;

    @SerializedName("language")
    private String language;

    @SerializedName("timezone")
    private String timezone;

    /**
     * The parameters put osVersion before appVersion, unlike the field order, so callers must pass
     * the OS version second; swapping the two would write each value under the other key.
     */
    public PlatformProperties(String platform, String osVersion, String appVersion, String buildNumber, String device, String language, String timezone) {
        this.platform = platform;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.buildNumber = buildNumber;
        this.device = device;
        this.language = language;
        this.timezone = timezone;
    }
}

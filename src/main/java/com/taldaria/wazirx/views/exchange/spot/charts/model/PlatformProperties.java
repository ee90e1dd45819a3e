package com.taldaria.wazirx.views.exchange.spot.charts.model;

import unnamed.dya;

/**
 * Seven string fields stored as passed under their dya keys. They are set only in the constructor,
 * and there are no getters.
 */
public class PlatformProperties {
    @dya("platform")
    private String platform;
    @dya("osVersion")
    private String osVersion;
    @dya("appVersion")
    private String appVersion;
    @dya("buildNumber")
    private String buildNumber;
    @dya("device")
    private String device;
    @dya("language")
    private String language;
    @dya("timezone")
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

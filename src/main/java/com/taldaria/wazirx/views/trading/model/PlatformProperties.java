package com.taldaria.wazirx.views.trading.model;

import nd.c_2;

public class PlatformProperties {

    @c_2("platform")
    private String platform;

    @c_2("appVersion")
    private String appVersion;

    @c_2("osVersion")
    private String osVersion;

    @c_2("buildNumber")
    private String buildNumber;

    @c_2("device")
    private String device;

    @c_2("language")
    private String language;

    @c_2("timezone")
    private String timezone;

    /**
     * osVersion comes before appVersion here, unlike the field order. Callers must pass them in
     * this order or the two values swap.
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

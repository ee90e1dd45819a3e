/*
 * Bundles the chart's start-up settings into one object that Gson writes with keys symbol, theme,
 * additionalProps, overrides, features and platform. Every field is typed Object, so each one is
 * serialised by the runtime type of whatever the caller passes. Note that props is written under
 * the key additionalProps.
 */
package com.taldaria.wazirx.views.exchange.futures.charts.model;

import com.google.gson.annotations.SerializedName;

public class FuturesChartInit {
    @SerializedName("symbol")
    private Object symbol;

    @SerializedName("theme")
    private Object theme;

    @SerializedName("additionalProps")
    private Object props;

    @SerializedName("overrides")
    private Object overrides;

    @SerializedName("features")
    private Object features;

    @SerializedName("platform")
    private Object platform;

    public FuturesChartInit(Object symbol,
                            Object theme,
                            Object props,
                            Object overrides,
                            Object features,
                            Object platform) {
        this.symbol = symbol;
        this.theme = theme;
        this.props = props;
        this.overrides = overrides;
        this.features = features;
        this.platform = platform;
    }
}

/*
 * A single object for Gson with the keys symbol, theme, additionalProps, overrides, features and
 * platform. Every field is an Object, so callers may pass any serializable value, for example a
 * ChartOverrides or a PlatformProperties instance.
 */
package com.taldaria.wazirx.views.trading.model;

import com.google.gson.annotations.SerializedName;


public class ChartInit {

    @SerializedName("symbol")
    private Object symbol;

    @SerializedName("theme")
    private Object theme;

    /**
     * The field is called props but is written under the key additionalProps.
     */
    @SerializedName("additionalProps")
    private Object props;

    @SerializedName("overrides")
    private Object overrides;

    @SerializedName("features")
    private Object features;

    @SerializedName("platform")
    private Object platform;

    public ChartInit(Object symbol, Object theme, Object props, Object overrides, Object features, Object platform) {
        this.symbol = symbol;
        this.theme = theme;
        this.props = props;
        this.overrides = overrides;
        this.features = features;
        this.platform = platform;
    }


}

package com.taldaria.wazirx.views.trading.model;

import nd.c_2;

/**
 * Every part is typed Object, so any map or model fits. Nothing here checks types or nulls.
 */
public class ChartInit {

    @c_2("symbol")
    private Object symbol;

    @c_2("theme")
    private Object theme;

    @c_2("additionalProps")
    private Object props;

    @c_2("overrides")
    private Object overrides;

    @c_2("features")
    private Object features;

    @c_2("platform")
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

package com.taldaria.wazirx.views.exchange.spot.charts.model;

import unnamed.dya;

/**
 * Holds six parts, each typed Object and stored as passed under its dya key. There are no getters.
 */
public class ChartInit {
    @dya("symbol")
    private Object symbol;
    @dya("theme")
    private Object theme;
    @dya("additionalProps")
    private Object props;
    @dya("overrides")
    private Object overrides;
    @dya("features")
    private Object features;
    @dya("platform")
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

package com.taldaria.wazirx.views.exchange.spot.charts.model;

import unnamed.dya;

/**
 * Error details bound to the keys code, bridgeMethod and message.
 */
public class ChartError {
    @dya("code")
    public int code;
    @dya("bridgeMethod")
    public String bridgeMethod;
    @dya("message")
    public String message;
}

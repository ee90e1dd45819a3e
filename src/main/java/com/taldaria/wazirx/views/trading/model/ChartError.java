package com.taldaria.wazirx.views.trading.model;

import nd.c_2;

/**
 * Fields are public with no constructor; unset ones stay 0 or null.
 */
public class ChartError {

    @c_2("code")
    public int code;

    @c_2("bridgeMethod")
    public String bridgeMethod;

    @c_2("message")
    public String message;

}

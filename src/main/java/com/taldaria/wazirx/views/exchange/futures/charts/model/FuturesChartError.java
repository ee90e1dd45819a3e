/*
 * Gson model of a chart error, with the bridge method name, a message and an integer code.
 */
package com.taldaria.wazirx.views.exchange.futures.charts.model;

import com.google.gson.annotations.SerializedName;

public class FuturesChartError {

    @SerializedName("bridgeMethod")
    public String bridgeMethod;

    @SerializedName("message")
    public String message;

    @SerializedName("code")
    public int code;

}

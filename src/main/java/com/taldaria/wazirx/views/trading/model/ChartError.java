/*
 * A Gson-mapped error record with a numeric code, a bridgeMethod name and a message, all public.
 */
package com.taldaria.wazirx.views.trading.model;

import com.google.gson.annotations.SerializedName;


public class ChartError {

    @SerializedName("code")
    public int code;

    @SerializedName("bridgeMethod")
    public String bridgeMethod;

    @SerializedName("message")
    public String message;

}

/*
 * Gson model that holds the single "token" string read from JSON.
 */
package com.taldaria.wazirx.models;

import com.google.gson.annotations.SerializedName;


public class BelraBexTokenResponse {
    @SerializedName("token")
    public String token;
}

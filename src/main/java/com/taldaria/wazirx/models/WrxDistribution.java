/*
 * Gson model pairing a fee, readable only through its getter, with the total reserved amount as
 * BigDecimal.
 */
package com.taldaria.wazirx.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;


public class WrxDistribution {
    @SerializedName("fee")
    private Fee fee;
    @SerializedName("totalReserved")
    public BigDecimal totalReserved;

    public Fee getFee() {
        return fee;
    }
}

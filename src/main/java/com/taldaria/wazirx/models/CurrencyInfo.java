/*
 * Describes one currency parsed from JSON. Fee and minimum withdrawal are kept as strings and
 * turned into BigDecimal only when they are read.
 */
package com.taldaria.wazirx.models;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class CurrencyInfo {

    @SerializedName("code")
    public String code;

    /**
     * Stored as text so the exact decimal from the JSON is kept; getFee parses it again on each
     * call.
     */
    @SerializedName("fee")
    public String fee;

    @SerializedName("min_withdrawal")
    public String minWithdrawal;

    @SerializedName("name")
    public String name;

    public String getCode() {
        return code;
    }

    /**
     * A missing fee reads as BigDecimal.ZERO. A non-numeric string makes new BigDecimal throw
     * NumberFormatException.
     */
    public BigDecimal getFee() {
        if (fee == null) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(fee);
    }

    /**
     * Follows the same rule as getFee: null gives zero, and "0.001" gives 0.001 with scale 3.
     */
    public BigDecimal getMinWithdrawal() {
        if (minWithdrawal == null) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(minWithdrawal);
    }

    public String getName() {
        return name;
    }
}

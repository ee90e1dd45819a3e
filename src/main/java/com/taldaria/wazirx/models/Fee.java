/*
 * Holds three decimal amounts read straight from the JSON keys total, unlocked and used. A missing
 * key leaves its getter returning null.
 */
package com.taldaria.wazirx.models;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class Fee {
    @SerializedName("total")
    private BigDecimal total;
    @SerializedName("unlocked")
    private BigDecimal unlocked;
    @SerializedName("used")
    private BigDecimal used;

    public BigDecimal getTotal() {
        return total;
    }

    public BigDecimal getUnlocked() {
        return unlocked;
    }

    public BigDecimal getUsed() {
        return used;
    }
}

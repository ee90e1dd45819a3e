package com.taldaria.wazirx.models;

import java.math.BigDecimal;

import unnamed.JsonKey;

/**
 * Amounts are read straight into BigDecimal; a key missing from the JSON leaves its getter
 * returning null.
 */
public class Fee {
    @JsonKey("total")
    private BigDecimal total;
    @JsonKey("unlocked")
    private BigDecimal unlocked;
    @JsonKey("used")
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

package com.taldaria.wazirx.models;

import java.math.BigDecimal;

import nd.c_2;

public class WrxDistribution {
    @c_2("fee")
    private Fee fee;
    @c_2("totalReserved")
    public BigDecimal totalReserved;

    /**
     * fee has no setter, so this returns null unless fee was assigned elsewhere.
     */
    public Fee getFee() {
        return fee;
    }
}

package com.taldaria.wazirx.models;

import java.math.BigDecimal;

import unnamed.JsonKey;

public class CurrencyInfo {

    @JsonKey("code")
    public String code;

    @JsonKey("fee")
    public String fee;

    @JsonKey("min_withdrawal")
    public String minWithdrawal;

    @JsonKey("name")
    public String name;

    public String getCode() {
        return code;
    }

    /**
     * Fee and minimum withdrawal arrive as strings: null reads as zero, and text that is not a
     * decimal number throws NumberFormatException.
     */
    public BigDecimal getFee() {
        if (fee == null) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(fee);
    }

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

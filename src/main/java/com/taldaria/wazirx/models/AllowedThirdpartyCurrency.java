/*
 * Holds the currencies parsed from the "allowedCurrencies" JSON key and looks up one of them by
 * code, ignoring case.
 */
package com.taldaria.wazirx.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AllowedThirdpartyCurrency {

    @SerializedName("allowedCurrencies")
    private List<CurrencyInfo> allowedCurrencies = null;

    public List<CurrencyInfo> getAllowedCurrencies() {
        return allowedCurrencies;
    }

    /**
     * Returns the first entry whose code matches, so "btc" finds "BTC". A null code, a null or
     * empty list, or no match gives null.
     */
    public CurrencyInfo getCurrencyInfo(String code) {
        if (code != null && allowedCurrencies != null && allowedCurrencies.size() != 0) {
            for (CurrencyInfo currencyInfo : allowedCurrencies) {
                if (currencyInfo.code.equalsIgnoreCase(code)) {
                    return currencyInfo;
                }
            }
        }
        return null;
    }

}

/*
 * Pairs a base currency and a quote currency into one market, read from the JSON keys "base_unit",
 * "quote_unit" and "type". Equality and hashing depend only on the two currencies. The exchange
 * code is the explicit "type" string, or the two short names joined when that string is empty.
 */
package com.taldaria.wazirx.models;

import com.google.gson.annotations.SerializedName;
import unnamed.StringUtils;

import java.io.Serializable;
import java.util.Objects;

public class ExchangeType implements Serializable {
    //Use either fields or exchangeCode
    @SerializedName(value = "base_unit")
    private Currency baseCurrency;

    @SerializedName(value = "quote_unit")
    private Currency quoteCurrency;

    @SerializedName(value = "type")
    private String exchangeCode;

    public ExchangeType (Currency baseCurrency, Currency quoteCurrency) {
        this.baseCurrency = baseCurrency;
        this.quoteCurrency = quoteCurrency;
    }

    /**
     * Only two fully populated pairs can be equal: if either side lacks a base or a quote, the
     * result is false, even when an object is compared with itself.
     */
    public boolean equals (Object o) {
        if (o instanceof ExchangeType)
            return baseCurrency != null && quoteCurrency != null
                    && ((ExchangeType) o).baseCurrency != null && ((ExchangeType) o).quoteCurrency != null &&
                    baseCurrency.equals(((ExchangeType) o).baseCurrency)
                    && quoteCurrency.equals(((ExchangeType) o).quoteCurrency);
        else
            return super.equals(o);
    }

    @Override
    public int hashCode () {
        // Uses the same two fields that equals compares, so equal pairs hash alike.
        return Objects.hash(baseCurrency, quoteCurrency);
    }

    public Currency getBaseCurrency () {
        return this.baseCurrency;
    }

    public String getExchangeCode () {
        if (!StringUtils.isEmpty(exchangeCode)) {
            return exchangeCode;
        }
        else if (baseCurrency != null && quoteCurrency != null) {
            // Example: base "btc" and quote "inr" give "btcinr".
            return String.format("%s%s", baseCurrency.getShortName(), quoteCurrency.getShortName());
        }
        else {
            // Returns an empty string rather than null when neither source is available.
            return "";
        }
    }

    public Currency getQuoteCurrency () {
        return this.quoteCurrency;
    }

    public void setExchangeCode (String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

}

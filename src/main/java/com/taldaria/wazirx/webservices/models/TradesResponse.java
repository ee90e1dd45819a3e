/*
 * Wraps the "trades" array of a response as a list of Trade for Gson to fill.
 */
package com.taldaria.wazirx.webservices.models;

import com.google.gson.annotations.SerializedName;
import com.taldaria.wazirx.models.Trade;

import java.io.Serializable;
import java.util.List;

public class TradesResponse implements Serializable{
    @SerializedName("trades")
    private List<Trade> trades;

    /**
     * Returns null when the JSON had no "trades" key.
     */
    public List<Trade> getTrades() {
        return trades;
    }
}

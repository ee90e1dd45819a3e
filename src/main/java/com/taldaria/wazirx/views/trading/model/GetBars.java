/*
 * Reads a bars request through Gson (ticker, period and from) and turns it into query parameters
 * for a candle request, mapping the period in minutes to an interval code. The nested
 * GetBarsSuccess wraps data with a fixed success type.
 */
package com.taldaria.wazirx.views.trading.model;

import java.util.LinkedHashMap;

import com.google.gson.annotations.SerializedName;


public class GetBars {
    @SerializedName("ticker")
    public String name;

    /**
     * A count of minutes; its numbers line up with TimeInterval's minute values from 1 to 720.
     */
    @SerializedName("period")
    private Long period;

    @SerializedName("from")
    private Object from;

    /**
     * Examples: 60 gives "1h", 10080 (7 × 24 × 60) gives "1w", and any number not listed, 1440
     * included, gives "1d". A missing period makes intValue() throw NullPointerException.
     */
    public String getResolution() {
        String resolution;

        switch (period.intValue()) {
            case 1:
                resolution = "1m";
                break;
            case 5:
                resolution = "5m";
                break;
            case 15:
                resolution = "15m";
                break;
            case 30:
                resolution = "30m";
                break;
            case 60:
                resolution = "1h";
                break;
            case 120:
                resolution = "2h";
                break;
            case 240:
                resolution = "4h";
                break;
            case 360:
                resolution = "6h";
                break;
            case 720:
                resolution = "12h";
                break;
            case 10080:
                resolution = "1w";
                break;
            default:
                resolution = "1d";
                break;
        }

        return resolution;
    }

    /**
     * The klines request's query: this symbol's candles at its resolution, at most 2000 of them.
     */
    public LinkedHashMap<String, Object> getRequestParams() {
        // LinkedHashMap keeps symbol, limit and interval in insertion order whenever the map is
        // iterated.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("symbol", name);
        params.put("limit", 2000);
        params.put("interval", getResolution());
        return params;
    }

    public static class GetBarsSuccess {
        /**
         * Starts as "success" and is never reassigned here, so every instance is written with this
         * type next to its data.
         */
        @SerializedName("type")
        private String type = "success";

        @SerializedName("data")
        private Object data;

        public GetBarsSuccess(Object data) {
            this.data = data;
        }
    }
}

/*
 * Gson model of a bar request: a ticker name, a start value and a period in minutes, which
 * getResolution turns into an interval code. GetBarsSuccess wraps returned data in a reply whose
 * type is success.
 */
package com.taldaria.wazirx.views.exchange.futures.charts.model;

import com.google.gson.annotations.SerializedName;

public class FuturesGetBars {

    @SerializedName("ticker")
    public String name;

    @SerializedName("from")
    private Object from;

    @SerializedName("period")
    private Long period;

    public final String getResolution() {
        // period must be non-null, because intValue() on null throws. Any unlisted period, such as
        // 1440, falls to the default and gives "1d", while 10080 (7 × 1440) gives "1w".
        switch (period.intValue()) {
            case 1:
                return "1m";
            case 5:
                return "5m";
            case 15:
                return "15m";
            case 30:
                return "30m";
            case 60:
                return "1h";
            case 120:
                return "2h";
            case 240:
                return "4h";
            case 360:
                return "6h";
            case 720:
                return "12h";
            case 10080:
                return "1w";
            default:
                return "1d";
        }
    }

    public static class GetBarsSuccess {
        @SerializedName("type")

        private String type = "success";
        @SerializedName("data")
        private Object data;

        public GetBarsSuccess(Object data) {
            this.data = data;
        }
    }

}

/*
 * Gson shapes for a bar-data request (ticker, period, from) and its success reply, with a helper
 * that maps the period to a short interval code.
 */
package com.taldaria.wazirx.views.exchange.spot.charts.model;

import com.google.gson.annotations.SerializedName;


public class GetBars {
    @SerializedName("ticker")
    public String name;
    @SerializedName("period")
    private Long period;
    @SerializedName("from")
    private Object from;

    // Maps the period in minutes to an interval code; anything unknown is one day
    public final String toIntervalCode() {
        // period must be set, since intValue() on a null Long throws; 10080 (seven days of
        // minutes) gives "1w", while 1440 has no case and gives "1d".
        switch(this.period.intValue()) {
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

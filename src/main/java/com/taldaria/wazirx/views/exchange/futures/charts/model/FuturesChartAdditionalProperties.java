/*
 * Models the chart's extra settings as a Gson object with keys preset, saved_data, interval and
 * chartType, and defines the two option sets the popups list. ChartType carries the integer codes
 * kept in chartType, and TimeInterval the string codes kept in interval. Each enum also supplies
 * the label its adapter shows. Both enums are annotated so Gson writes and reads a constant as its
 * code rather than its name.
 */
package com.taldaria.wazirx.views.exchange.futures.charts.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class FuturesChartAdditionalProperties {
    @SerializedName("preset")
    private String preset;

    @SerializedName("saved_data")
    private Object savedData;

    @SerializedName("interval")
    private String interval;

    @SerializedName("chartType")
    private Integer chartType;

    public enum ChartType {
        @SerializedName("0")
        BARS(0),
        @SerializedName("1")
        CANDLES(1),
        @SerializedName("2")
        LINE(2),
        @SerializedName("3")
        AREA(3),
        @SerializedName("8")
        HEIKENASHI(8),
        @SerializedName("9")
        HOLLOWCANLES(9),
        @SerializedName("10")
        BASELINE(10);

        /**
         * This is the code written to chartType; the codes jump from 3 to 8, so they are not the
         * constants' ordinal positions.
         */
        Integer value;

        ChartType(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }

        public String getDisplayText() {
            switch (this) {
                case BARS:
                    return "Bars";
                case LINE:
                    return "Line";
                case AREA:
                    return "Area";
                case CANDLES:
                    return "Candles";
                case HEIKENASHI:
                    return "Heiken Ashi";
                case BASELINE:
                    return "Baseline";
                case HOLLOWCANLES:
                    return "Hollow Candles";
            }
            // Reached only for a constant without a case; every current constant has one, so this
            // empty label is a fallback for constants added later.
            return "";
        }
    }

    public enum TimeInterval {
        @SerializedName("1")
        ONE_MIN("1"),
        @SerializedName("5")
        FIVE_MIN("5"),
        @SerializedName("15")
        FIFTY_MIN("15"),
        @SerializedName("30")
        THIRTY_MIN("30"),
        @SerializedName("60")
        ONE_HOUR("60"),
        @SerializedName("120")
        TWO_HOUR("120"),
        @SerializedName("240")
        FOUR_HOUR("240"),
        @SerializedName("360")
        SIX_HOUR("360"),
        @SerializedName("720")
        TWELVE_HOUR("720"),
        @SerializedName("1D")
        ONE_DAY("1D"),
        @SerializedName("1W")
        ONE_WEEK("1W");

        /**
         * Minutes as a string for the intraday constants, for example "240" for FOUR_HOUR, and
         * "1D" or "1W" for the day and week constants.
         */
        String value;

        TimeInterval(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getDisplayText() {
            switch (this) {
                case ONE_MIN:
                    return "1 minute";
                case FIVE_MIN:
                    return "5 minutes";
                case FIFTY_MIN:
                    return "15 minutes";
                case THIRTY_MIN:
                    return "30 minutes";
                case ONE_HOUR:
                    return "1 hour";
                case TWO_HOUR:
                    return "2 hours";
                case FOUR_HOUR:
                    return "4 hours";
                case SIX_HOUR:
                    return "6 hours";
                case TWELVE_HOUR:
                    return "12 hours";
                case ONE_DAY:
                    return "1 day";
                case ONE_WEEK:
                    return "1 week";
                default:
                    return "";
            }
        }

        /**
         * Linear search over all constants by code; an unknown value such as "3", or null, matches
         * nothing and falls back to ONE_DAY instead of failing.
         */
        public static TimeInterval getInstance(String value) {
            for (TimeInterval timeInterval : TimeInterval.values()) {
                if (timeInterval.getValue().equals(value)) {
                    return timeInterval;
                }
            }
            return ONE_DAY;
        }
    }

    /**
     * The context argument is not read; the four settings are stored exactly as given, with no
     * check against the enums.
     */
    public FuturesChartAdditionalProperties(String preset, Object savedData, String interval,
                                            Integer chartType,
                                            Context context) {
        this.preset = preset;
        this.savedData = savedData;
        this.interval = interval;
        this.chartType = chartType;
    }
}

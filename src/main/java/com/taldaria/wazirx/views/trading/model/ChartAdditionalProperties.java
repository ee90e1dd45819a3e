/*
 * Holds a chart's settings for Gson under the keys preset, saved_data, interval and chartType, and
 * defines two enums, one for chart intervals and one for chart styles. Each enum constant stores a
 * wire value, and its @SerializedName repeats that value, so Gson reads and writes the same string
 * for the constant. Both enums also give a display label per constant. Only TimeInterval can map a
 * wire string back to a constant, and it falls back to a one-day interval when nothing matches.
 */
package com.taldaria.wazirx.views.trading.model;

import com.google.gson.annotations.SerializedName;

import android.content.Context;


public class ChartAdditionalProperties {

    @SerializedName("preset")
    private String preset;

    /**
     * Typed as Object, so Gson writes whatever structure the caller passes, nested maps or lists
     * included.
     */
    @SerializedName("saved_data")
    private Object savedData;

    /**
     * A plain String, not a TimeInterval, so callers supply the wire text themselves;
     * TimeInterval.getValue() gives matching strings such as "240".
     */
    @SerializedName("interval")
    private String interval;

    /**
     * A plain Integer, so the number written is whatever the caller passes; ChartType.getValue()
     * gives matching numbers, for example 1 for CANDLES.
     */
    @SerializedName("chartType")
    private Integer chartType;

    public ChartAdditionalProperties(String preset, Object savedData, String interval, Integer chartType, Context context) {
        this.preset = preset;
        this.savedData = savedData;
        this.interval = interval;
        this.chartType = chartType;
    }


    /**
     * Values below a day are minute counts from "1" to "720"; the day and week intervals use the
     * codes "1D" and "1W".
     */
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

        String value;

        TimeInterval(String value) {
            this.value = value;
        }

        /**
         * Scans every constant and compares the stored string exactly, so "240" gives FOUR_HOUR,
         * while "240 " or "1d" in lower case matches nothing. Unmatched input, null included,
         * returns ONE_DAY instead of throwing, because equals(null) is false for each constant.
         */
        public static TimeInterval getInstance(String value) {
            for (TimeInterval type : TimeInterval.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }

            return ONE_DAY;
        }

        /**
         * FIFTY_MIN's label is "15 minutes", which matches its value "15".
         */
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

        public String getValue() {
            return value;
        }
    }


    /**
     * The numbers skip 4 to 7, so a constant's number can't be worked out from ordinal(); use
     * getValue(), for example HEIKENASHI gives 8, not 4.
     */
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
         * Boxed Integer, so callers comparing two getValue() results need equals() rather than ==.
         */
        Integer value;

        ChartType(Integer value) {
            this.value = value;
        }

        public String getDisplayText() {
            switch (this) {
                case BARS:
                    return "Bars";
                case CANDLES:
                    return "Candles";
                case LINE:
                    return "Line";
                case AREA:
                    return "Area";
                case HEIKENASHI:
                    return "Heiken Ashi";
                case HOLLOWCANLES:
                    return "Hollow Candles";
                case BASELINE:
                    return "Baseline";
                default:
                    return "";
            }
        }

        public Integer getValue() {
            return value;
        }
    }
}

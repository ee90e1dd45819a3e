/*
 * Holds the settings a chart is opened with, plus two enums used by the chart pickers.
 * TimeInterval maps interval codes to labels and looks a code up with a one-day fallback.
 * ChartType maps chart style numbers to labels. Each enum keeps its code in a value field and
 * carries the same code in its SerializedName, so Gson writes and reads the code rather than the
 * constant name.
 */
package com.taldaria.wazirx.views.exchange.spot.charts.model;

import com.google.gson.annotations.SerializedName;

import android.content.Context;


/**
 * Chart settings bound to the keys in the SerializedName annotations. savedData is kept as an Object and
 * stored as passed.
 */
public class ChartAdditionalProperties {
    @SerializedName("interval")
    private String interval;
    /**
     * Boxed, so a null chart type is allowed.
     */
    @SerializedName("chartType")
    private Integer chartType;
    @SerializedName("preset")
    private String preset;
    @SerializedName("saved_data")
    private Object savedData;

    public ChartAdditionalProperties(String preset, Object savedData, String interval, Integer chartType, Context context) {
        this.preset = preset;
        this.savedData = savedData;
        this.interval = interval;
        this.chartType = chartType;
    }

    /**
     * Each constant's value equals its SerializedName key. Minute counts are plain numbers, while day and
     * week use "1D" and "1W".
     */
    public enum TimeInterval {
        /**
         * With SerializedName on a constant, Gson uses "1" instead of ONE_MIN as its JSON form.
         */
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
         * Code returned by getValue, and matched both by getInstance and by the time interval
         * list's check mark.
         */
        String value;

        public String getValue() {
            return this.value;
        }

        public String getDisplayText() {
            // Each of the eleven constants has a case, so the empty default is not reached.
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

        // Unknown values fall back to one day
        public static ChartAdditionalProperties.TimeInterval getInstance(String value) {
            ChartAdditionalProperties.TimeInterval fallback = ONE_DAY;
            ChartAdditionalProperties.TimeInterval[] all;
            TimeInterval it;

            // Scans in declaration order and returns the first constant whose code equals value:
            // "60" gives ONE_HOUR, while "1h" or null gives ONE_DAY.
            int count = (all = values()).length;

            int index;
            for (index = 0; index < count; ++index) {
                it = all[index];
                // equals is called on the constant's code, which is never null, so a null argument
                // simply fails to match.
                if (it.getValue().equals(value)) {
                    return it;
                }
            }

            return fallback;
        }

         TimeInterval(String value) {
            this.value = value;
        }
    }

    /**
     * The values skip 4 to 7, and each SerializedName key is the same number written as a string.
     */
    public enum ChartType {
        /**
         * Gson writes HEIKENASHI as the string "8", while getValue returns the Integer 8.
         */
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
         * Set once by the constructor; Integer.equals on this value decides the checked row in the
         * chart type list.
         */
        Integer value;

        public Integer getValue() {
            return this.value;
        }

        public String getDisplayText() {
            // All seven constants have a case, so the empty default is not reached.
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

         ChartType(Integer value) {
            this.value = value;
        }

    }
}

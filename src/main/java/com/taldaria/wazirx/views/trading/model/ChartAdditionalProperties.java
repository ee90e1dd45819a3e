package com.taldaria.wazirx.views.trading.model;

import android.content.Context;

import nd.c_2;

/**
 * Chart settings model. Each field keeps whatever the constructor is given, nulls included.
 */
public class ChartAdditionalProperties {

    @c_2("preset")
    private String preset;

    @c_2("saved_data")
    private Object savedData;

    @c_2("interval")
    private String interval;

    @c_2("chartType")
    private Integer chartType;

    /**
     * The context argument is not stored or read, so it has no effect on the values held.
     */
    public ChartAdditionalProperties(String preset, Object savedData, String interval, Integer chartType, Context context) {
        this.preset = preset;
        this.savedData = savedData;
        this.interval = interval;
        this.chartType = chartType;
    }


    /**
     * Each constant's value string matches its annotation key. FIFTY_MIN carries "15" and shows
     * "15 minutes", so match on the value, not the name.
     */
    public enum TimeInterval {
        @c_2("1")
        ONE_MIN("1"),
        @c_2("5")
        FIVE_MIN("5"),
        @c_2("15")
        FIFTY_MIN("15"),
        @c_2("30")
        THIRTY_MIN("30"),
        @c_2("60")
        ONE_HOUR("60"),
        @c_2("120")
        TWO_HOUR("120"),
        @c_2("240")
        FOUR_HOUR("240"),
        @c_2("360")
        SIX_HOUR("360"),
        @c_2("720")
        TWELVE_HOUR("720"),
        @c_2("1D")
        ONE_DAY("1D"),
        @c_2("1W")
        ONE_WEEK("1W");

        String value;

        TimeInterval(String value) {
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive. Null, "1d" or any unknown string falls back to
         * ONE_DAY instead of throwing.
         */
        public static TimeInterval getInstance(String value) {
            for (TimeInterval type : TimeInterval.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }

            return ONE_DAY;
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
                // Reached only if a constant is added without a case here; it then shows as an
                // empty label.
                default:
                    return "";
            }
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * Values skip 4 to 7, so they are not ordinal positions. Use getValue(), never ordinal().
     */
    public enum ChartType {
        @c_2("0")
        BARS(0),
        @c_2("1")
        CANDLES(1),
        @c_2("2")
        LINE(2),
        @c_2("3")
        AREA(3),
        @c_2("8")
        HEIKENASHI(8),
        @c_2("9")
        HOLLOWCANLES(9),
        @c_2("10")
        BASELINE(10);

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

/*
 * Builds a flat set of chart style overrides whose keys are dotted property paths such as
 * paneProperties.background; Gson writes each path as one literal key, not as nested objects. The
 * constructor fills the colour fields from theme attributes through a Context. Every up, wick-up,
 * border-up and top-line colour comes from R.attr.buy_chart, and every down and bottom-line colour
 * from R.attr.sell_chart, across the candle, hollow-candle, Heiken Ashi, bar and baseline styles.
 * The style number and legend flags come from field initializers instead. Four colour fields are
 * never assigned, so they stay null.
 */
package com.taldaria.wazirx.views.trading.model;

import com.google.gson.annotations.SerializedName;

import unnamed.ThemeUtils;
import android.content.Context;

import com.taldaria.wazirx.R;



public class ChartOverrides {

    /**
     * The crosshair, grid and scale-line colours declared here are not assigned in the constructor
     * and remain null after construction.
     */
    @SerializedName("paneProperties.crossHairProperties.color")
    private String crossHair;

    @SerializedName("paneProperties.horzGridProperties.color")
    private String horizGridColor;

    @SerializedName("paneProperties.vertGridProperties.color")
    private String verticalGridColor;

    @SerializedName("scalesProperties.lineColor")
    private String lineColor;

    /**
     * 3 is the number ChartType maps to AREA; Gson writes it as a plain int.
     */
    @SerializedName("mainSeriesProperties.style")
    private int chartStyle = 3;

    @SerializedName("mainSeriesProperties.candleStyle.upColor")
    private String candleStyleupColor;

    @SerializedName("mainSeriesProperties.candleStyle.wickUpColor")
    private String wickUpColor;

    @SerializedName("mainSeriesProperties.candleStyle.borderUpColor")
    private String borderUpColor;

    @SerializedName("mainSeriesProperties.candleStyle.downColor")
    private String candleStyleDownColor;

    @SerializedName("mainSeriesProperties.candleStyle.borderDownColor")
    private String borderDownColor;

    @SerializedName("mainSeriesProperties.candleStyle.wickDownColor")
    private String wickDownColor;

    @SerializedName("mainSeriesProperties.hollowCandleStyle.upColor")
    private String hollowCandleStyleupColor;

    @SerializedName("mainSeriesProperties.hollowCandleStyle.borderUpColor")
    private String hollowCandleStyleborderUpColor;

    @SerializedName("mainSeriesProperties.hollowCandleStyle.wickUpColor")
    private String hollowCandleStylewickUpColor;

    @SerializedName("mainSeriesProperties.hollowCandleStyle.downColor")
    private String hollowCandleStyleDownColor;

    @SerializedName("mainSeriesProperties.hollowCandleStyle.borderDownColor")
    private String hollowCandleStyleborderDownColor;

    @SerializedName("mainSeriesProperties.hollowCandleStyle.wickDownColor")
    private String hollowCandleStylewickDownColor;

    @SerializedName("mainSeriesProperties.haStyle.upColor")
    private String HAStyleupColor;

    @SerializedName("mainSeriesProperties.haStyle.borderUpColor")
    private String HAStyleborderUpColor;

    @SerializedName("mainSeriesProperties.haStyle.wickUpColor")
    private String HAStylewickUpColor;

    @SerializedName("mainSeriesProperties.haStyle.downColor")
    private String HAStyleDownColor;

    @SerializedName("mainSeriesProperties.haStyle.borderDownColor")
    private String HAborderDownColor;

    @SerializedName("mainSeriesProperties.haStyle.wickDownColor")
    private String HAStylewickDownColor;

    @SerializedName("mainSeriesProperties.barStyle.upColor")
    private String barStyleUpColor;

    @SerializedName("mainSeriesProperties.barStyle.downColor")
    private String barStyleDownColor;

    @SerializedName("mainSeriesProperties.baselineStyle.topLineColor")
    private String baseTopLineColor;

    @SerializedName("mainSeriesProperties.baselineStyle.bottomLineColor")
    private String baseBottomLineColor;

    /**
     * The pane background, its gradient ends and the scale colours below are set from general
     * theme attributes, not from the buy or sell colours.
     */
    @SerializedName("paneProperties.background")
    private String paneBackground;

    @SerializedName("paneProperties.backgroundGradientStartColor")
    private String paneStartColor;

    @SerializedName("paneProperties.backgroundGradientEndColor")
    private String paneEndColor;

    @SerializedName("scalesProperties.textColor")
    private String textColor;

    @SerializedName("mainSeriesProperties.areaStyle.linecolor")
    private String areaStyleLineColor;

    @SerializedName("scalesProperties.backgroundColor")
    private String backgroundColor;

    @SerializedName("mainSeriesProperties.lineStyle.color")
    private String lineStyleColor;

    /**
     * Java runs field initializers from top to bottom, so the next four flags each copy false from
     * this one. If this initializer changes, all four change with it, but they are separate fields
     * afterwards and not linked.
     */
    @SerializedName("paneProperties.legendProperties.showLegend")
    private Boolean showLegend = false;

    @SerializedName("paneProperties.legendProperties.showStudyArguments")
    private Boolean showStudyArguments = showLegend;

    @SerializedName("paneProperties.legendProperties.showStudyTitles")
    private Boolean showStudyTitles = showStudyArguments;

    @SerializedName("paneProperties.legendProperties.showStudyValues")
    private Boolean showStudyValues = showStudyTitles;

    @SerializedName("paneProperties.legendProperties.showSeriesTitle")
    private Boolean showSeriesTitle = showStudyValues;

    /**
     * showSeriesLastValue copies this true value, so the OHLC legend and the last-value label
     * start out matching.
     */
    @SerializedName("paneProperties.legendProperties.showSeriesOHLC")
    private Boolean showSeriesOHLC = true;

    @SerializedName("scalesProperties.showSeriesLastValue")
    private Boolean showSeriesLastValue = showSeriesOHLC;

    /**
     * Each field gets its own getColorString call with this context, even when the attribute
     * repeats; a field added later needs its own call, or it stays null.
     */
    public ChartOverrides(Context context) {
        candleStyleupColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        wickUpColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        borderUpColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        candleStyleDownColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        borderDownColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        wickDownColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        hollowCandleStyleupColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        hollowCandleStyleborderUpColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        hollowCandleStylewickUpColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        hollowCandleStyleDownColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        hollowCandleStyleborderDownColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        hollowCandleStylewickDownColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        HAStyleupColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        HAStyleborderUpColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        HAStylewickUpColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        HAStyleDownColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        HAborderDownColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        HAStylewickDownColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        barStyleUpColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        barStyleDownColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        baseTopLineColor = ThemeUtils.getColorString(R.attr.buy_chart, context);
        baseBottomLineColor = ThemeUtils.getColorString(R.attr.sell_chart, context);
        // paneBackground keeps colorBackgroundRow, but the gradient start and end set on the next
        // two lines are replaced further down.
        paneBackground = ThemeUtils.getColorString(R.attr.colorBackgroundRow, context);
        paneStartColor = ThemeUtils.getColorString(R.attr.colorBackgroundRow, context);
        paneEndColor = ThemeUtils.getColorString(R.attr.colorBackgroundRow, context);
        textColor = ThemeUtils.getColorString(R.attr.colorLabel, context);
        areaStyleLineColor = ThemeUtils.getColorString(R.attr.colorAccentDark, context);
        backgroundColor = ThemeUtils.getColorString(R.attr.colorBackgroundPrimary, context);
        // These assignments replace the colorBackgroundRow values set above, so the gradient ends
        // come from colorBackgroundPrimary while paneBackground does not.
        paneStartColor = ThemeUtils.getColorString(R.attr.colorBackgroundPrimary, context);
        paneEndColor = ThemeUtils.getColorString(R.attr.colorBackgroundPrimary, context);
        lineStyleColor = ThemeUtils.getColorString(R.attr.colorAccentDark, context);
    }

}

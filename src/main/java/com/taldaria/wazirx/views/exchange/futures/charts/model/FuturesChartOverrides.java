/*
 * Builds the chart's style overrides as one flat Gson object whose keys are dotted property paths,
 * such as mainSeriesProperties.candleStyle.upColor. Field initialisers give the legend and scale
 * flags fixed defaults. The constructor fills the colour fields from the context's theme
 * attributes through BackgroundStyler.formatColorHex. Up colours for candles, hollow candles,
 * Heiken Ashi, bars and the baseline top line all come from buy_chart, and the matching down
 * colours from sell_chart, so one theme change recolours every series style. Build it with the
 * Context whose theme should apply.
 */
package com.taldaria.wazirx.views.exchange.futures.charts.model;

import android.content.Context;

import com.taldaria.wazirx.R;

import unnamed.BackgroundStyler;
import com.google.gson.annotations.SerializedName;

public class FuturesChartOverrides {


    /**
     * Defaults to 3, the same code ChartType gives AREA; the constructor never changes it.
     */
    @SerializedName("mainSeriesProperties.style")
    private int chartStyle = 3;

    /* * DEFAULT VALUES */
    @SerializedName("paneProperties.legendProperties.showLegend")
    private Boolean showLegend = false;

    /**
     * Each of the next four flags copies the one declared just above it, so all of them follow
     * showLegend and start false. Java accepts this only because each source field is declared,
     * and so initialised, earlier; moving a field above its source breaks compilation.
     */
    @SerializedName("paneProperties.legendProperties.showStudyArguments")
    private Boolean showStudyArguments = showLegend;

    @SerializedName("paneProperties.legendProperties.showStudyTitles")
    private Boolean showStudyTitles = showStudyArguments;

    @SerializedName("paneProperties.legendProperties.showStudyValues")
    private Boolean showStudyValues = showStudyTitles;

    @SerializedName("paneProperties.legendProperties.showSeriesTitle")
    private Boolean showSeriesTitle = showStudyValues;

    @SerializedName("paneProperties.legendProperties.showSeriesOHLC")
    private Boolean showSeriesOHLC = true;

    /**
     * Copies showSeriesOHLC, so the last-value label starts true along with the OHLC legend.
     */
    @SerializedName("scalesProperties.showSeriesLastValue")
    private Boolean showSeriesLastValue = showSeriesOHLC;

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

    //    Hollow Candles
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

    //    HEIKEN ASHI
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


    @SerializedName("paneProperties.background")
    private String paneBackground;

    @SerializedName("paneProperties.backgroundGradientStartColor")
    private String paneStartColor;
    @SerializedName("paneProperties.backgroundGradientEndColor")
    private String paneEndColor;

    /**
     * The constructor never assigns this field, horizGridColor, crossHair or lineColor, so these
     * four stay null.
     */
    @SerializedName("paneProperties.vertGridProperties.color")
    private String verticalGridColor;

    @SerializedName("paneProperties.horzGridProperties.color")
    private String horizGridColor;

    @SerializedName("paneProperties.crossHairProperties.color")
    private String crossHair;

    @SerializedName("scalesProperties.backgroundColor")
    private String backgroundColor;

    @SerializedName("scalesProperties.lineColor")
    private String lineColor;
    @SerializedName("scalesProperties.textColor")
    private String textColor;

    @SerializedName("mainSeriesProperties.areaStyle.linecolor")
    private String areaStyleLineColor;

    @SerializedName("mainSeriesProperties.lineStyle.color")
    private String lineStyleColor;


    public FuturesChartOverrides(Context context) {
        // buy_chart feeds every up, border-up and wick-up colour in this block, and sell_chart
        // feeds the matching down colours.
        candleStyleupColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
        wickUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
        borderUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
        candleStyleDownColor = BackgroundStyler.formatColorHex(
                context, R.attr.sell_chart);
        borderDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
        wickDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);

        //       hOLLOW CANDLES

        hollowCandleStyleupColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
        hollowCandleStyleborderUpColor = BackgroundStyler.formatColorHex(
                context, R.attr.buy_chart);
        hollowCandleStylewickUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
        hollowCandleStyleDownColor = BackgroundStyler.formatColorHex(
                context, R.attr.sell_chart);
        hollowCandleStyleborderDownColor = BackgroundStyler.formatColorHex(
                context, R.attr.sell_chart);
        hollowCandleStylewickDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);

        //       HEIKEN ASHI

        HAStyleupColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
        HAStyleborderUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
        HAStylewickUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
        HAStyleDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
        HAborderDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
        HAStylewickDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);

        //        Bars

        barStyleUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
        barStyleDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);

        //        BaseLine

        baseTopLineColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
        baseBottomLineColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);

        // paneBackground keeps colorBackgroundRow, but the two gradient colours set next are
        // overwritten further down.
        paneBackground = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundRow);

        paneStartColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundRow);

        paneEndColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundRow);

        // Scale text uses colorLabel.
        textColor = BackgroundStyler.formatColorHex(context, R.attr.colorLabel);

        // The area line and lineStyleColor, the last assignment below, both take colorAccentDark.
        areaStyleLineColor = BackgroundStyler.formatColorHex(context, R.attr.colorAccentDark);

        backgroundColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundPrimary);

        // This second assignment wins, so both gradient ends take colorBackgroundPrimary, the same
        // colour as the scale background set just above.
        paneStartColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundPrimary);

        paneEndColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundPrimary);

        lineStyleColor = BackgroundStyler.formatColorHex(context, R.attr.colorAccentDark);
    }
}

package com.taldaria.wazirx.views.trading.model;

import android.content.Context;

import com.taldaria.wazirx.R;

import nd.c_2;

import utils.ThemeUtils;

public class ChartOverrides {

    @c_2("paneProperties.crossHairProperties.color")
    private String crossHair;

    @c_2("paneProperties.horzGridProperties.color")
    private String horizGridColor;

    @c_2("paneProperties.vertGridProperties.color")
    private String verticalGridColor;

    @c_2("scalesProperties.lineColor")
    private String lineColor;

    /**
     * 3 is the same number as ChartType.AREA's value, so area is the default style unless this is
     * changed.
     */
    @c_2("mainSeriesProperties.style")
    private int chartStyle = 3;

    @c_2("mainSeriesProperties.candleStyle.upColor")
    private String candleStyleupColor;

    @c_2("mainSeriesProperties.candleStyle.wickUpColor")
    private String wickUpColor;

    @c_2("mainSeriesProperties.candleStyle.borderUpColor")
    private String borderUpColor;

    @c_2("mainSeriesProperties.candleStyle.downColor")
    private String candleStyleDownColor;

    @c_2("mainSeriesProperties.candleStyle.borderDownColor")
    private String borderDownColor;

    @c_2("mainSeriesProperties.candleStyle.wickDownColor")
    private String wickDownColor;

    @c_2("mainSeriesProperties.hollowCandleStyle.upColor")
    private String hollowCandleStyleupColor;

    @c_2("mainSeriesProperties.hollowCandleStyle.borderUpColor")
    private String hollowCandleStyleborderUpColor;

    @c_2("mainSeriesProperties.hollowCandleStyle.wickUpColor")
    private String hollowCandleStylewickUpColor;

    @c_2("mainSeriesProperties.hollowCandleStyle.downColor")
    private String hollowCandleStyleDownColor;

    @c_2("mainSeriesProperties.hollowCandleStyle.borderDownColor")
    private String hollowCandleStyleborderDownColor;

    @c_2("mainSeriesProperties.hollowCandleStyle.wickDownColor")
    private String hollowCandleStylewickDownColor;

    @c_2("mainSeriesProperties.haStyle.upColor")
    private String HAStyleupColor;

    @c_2("mainSeriesProperties.haStyle.borderUpColor")
    private String HAStyleborderUpColor;

    @c_2("mainSeriesProperties.haStyle.wickUpColor")
    private String HAStylewickUpColor;

    @c_2("mainSeriesProperties.haStyle.downColor")
    private String HAStyleDownColor;

    @c_2("mainSeriesProperties.haStyle.borderDownColor")
    private String HAborderDownColor;

    @c_2("mainSeriesProperties.haStyle.wickDownColor")
    private String HAStylewickDownColor;

    @c_2("mainSeriesProperties.barStyle.upColor")
    private String barStyleUpColor;

    @c_2("mainSeriesProperties.barStyle.downColor")
    private String barStyleDownColor;

    @c_2("mainSeriesProperties.baselineStyle.topLineColor")
    private String baseTopLineColor;

    @c_2("mainSeriesProperties.baselineStyle.bottomLineColor")
    private String baseBottomLineColor;

    @c_2("paneProperties.background")
    private String paneBackground;

    @c_2("paneProperties.backgroundGradientStartColor")
    private String paneStartColor;

    @c_2("paneProperties.backgroundGradientEndColor")
    private String paneEndColor;

    @c_2("scalesProperties.textColor")
    private String textColor;

    @c_2("mainSeriesProperties.areaStyle.linecolor")
    private String areaStyleLineColor;

    @c_2("scalesProperties.backgroundColor")
    private String backgroundColor;

    @c_2("mainSeriesProperties.lineStyle.color")
    private String lineStyleColor;

    /**
     * Field initializers run top to bottom. Each of the next four copies the value just above it,
     * so all five legend flags start false.
     */
    @c_2("paneProperties.legendProperties.showLegend")
    private Boolean showLegend = false;

    /**
     * This copies the value at construction only. Assigning showLegend later does not update this
     * field, and the declaration order must stay.
     */
    @c_2("paneProperties.legendProperties.showStudyArguments")
    private Boolean showStudyArguments = showLegend;

    @c_2("paneProperties.legendProperties.showStudyTitles")
    private Boolean showStudyTitles = showStudyArguments;

    @c_2("paneProperties.legendProperties.showStudyValues")
    private Boolean showStudyValues = showStudyTitles;

    @c_2("paneProperties.legendProperties.showSeriesTitle")
    private Boolean showSeriesTitle = showStudyValues;

    @c_2("paneProperties.legendProperties.showSeriesOHLC")
    private Boolean showSeriesOHLC = true;

    /**
     * Starts true by copying showSeriesOHLC. The two are not linked after construction.
     */
    @c_2("scalesProperties.showSeriesLastValue")
    private Boolean showSeriesLastValue = showSeriesOHLC;

    /**
     * Colors are read from the context's theme once, here, and stored as strings. A theme change
     * needs a new instance.
     */
    public ChartOverrides(Context context) {
        // Every up, top and border-up color uses buy_chart and every down color uses sell_chart,
        // so each chart style keeps the same up/down pairing.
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
        // paneBackground keeps colorBackgroundRow. The gradient ends set on the next two lines are
        // reassigned below.
        paneBackground = ThemeUtils.getColorString(R.attr.colorBackgroundRow, context);
        paneStartColor = ThemeUtils.getColorString(R.attr.colorBackgroundRow, context);
        paneEndColor = ThemeUtils.getColorString(R.attr.colorBackgroundRow, context);
        textColor = ThemeUtils.getColorString(R.attr.colorLabel, context);
        areaStyleLineColor = ThemeUtils.getColorString(R.attr.colorAccentDark, context);
        backgroundColor = ThemeUtils.getColorString(R.attr.colorBackgroundPrimary, context);
        // These later assignments win, so both gradient ends end up as colorBackgroundPrimary
        // rather than colorBackgroundRow.
        paneStartColor = ThemeUtils.getColorString(R.attr.colorBackgroundPrimary, context);
        paneEndColor = ThemeUtils.getColorString(R.attr.colorBackgroundPrimary, context);
        lineStyleColor = ThemeUtils.getColorString(R.attr.colorAccentDark, context);
    }

}

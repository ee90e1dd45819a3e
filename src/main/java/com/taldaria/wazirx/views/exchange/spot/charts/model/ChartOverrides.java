/*
 * Builds the chart's style overrides from the current theme in one constructor call. Rising parts
 * of every series style (candles, hollow candles, Heiken Ashi, bars, baseline top) take buy_chart,
 * and falling parts take sell_chart. Panes, scales and lines take background, label and accent
 * attributes. Legend flags start off, series OHLC and last value start on, and the main style
 * number defaults to 3. With no getters or setters, the values are fixed once built.
 */
package com.taldaria.wazirx.views.exchange.spot.charts.model;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.taldaria.wazirx.R;

import unnamed.BackgroundStyler;

/**
 * Chart style overrides keyed by dotted property paths in the SerializedName annotations. Colors come from
 * theme attributes of the given context through BackgroundStyler.formatColorHex.
 */
public class ChartOverrides {
   @SerializedName("paneProperties.horzGridProperties.color")
   private String horizGridColor;
   @SerializedName("paneProperties.vertGridProperties.color")
   private String verticalGridColor;
   /**
    * Initialized before the constructor body runs, which is what lets the constructor copy FALSE
    * into the other legend flags.
    */
   @SerializedName("paneProperties.legendProperties.showLegend")
   private Boolean showLegend = Boolean.FALSE;
   /**
    * Like the other boxed flags below, this gets its value only in the constructor.
    */
   @SerializedName("paneProperties.legendProperties.showStudyArguments")
   private Boolean showStudyArguments;
   /**
    * The constructor leaves this at 3, which is also ChartType.AREA's value.
    */
   @SerializedName("mainSeriesProperties.style")
   private int chartStyle = 3;
   @SerializedName("paneProperties.legendProperties.showStudyTitles")
   private Boolean showStudyTitles;
   @SerializedName("paneProperties.legendProperties.showStudyValues")
   private Boolean showStudyValues;
   @SerializedName("paneProperties.legendProperties.showSeriesTitle")
   private Boolean showSeriesTitle;
   @SerializedName("mainSeriesProperties.candleStyle.upColor")
   private String candleStyleupColor;
   @SerializedName("mainSeriesProperties.candleStyle.borderUpColor")
   private String borderUpColor;
   @SerializedName("mainSeriesProperties.candleStyle.wickUpColor")
   private String wickUpColor;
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
   @SerializedName("paneProperties.crossHairProperties.color")
   private String crossHair;
   /**
    * Set to colorBackgroundRow, unlike the gradient start and end colors.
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
   @SerializedName("scalesProperties.lineColor")
   private String lineColor;
   @SerializedName("scalesProperties.backgroundColor")
   private String backgroundColor;
   @SerializedName("mainSeriesProperties.lineStyle.color")
   private String lineStyleColor;
   /**
    * Boxed; the constructor sets it TRUE along with showSeriesOHLC.
    */
   @SerializedName("scalesProperties.showSeriesLastValue")
   private Boolean showSeriesLastValue;
   @SerializedName("paneProperties.legendProperties.showSeriesOHLC")
   private Boolean showSeriesOHLC;

   /**
    * Colors are read once here, so this object does not follow a later theme change.
    */
   public ChartOverrides(Context context) {
      // Order matters: each flag copies the one assigned just before it, so arguments, titles,
      // values and series title all end up FALSE; reversing these lines would copy nulls.
      this.showStudyArguments = this.showLegend;
      this.showStudyTitles = this.showStudyArguments;
      this.showStudyValues = this.showStudyTitles;
      this.showSeriesTitle = this.showStudyValues;
      this.showSeriesOHLC = Boolean.TRUE;
      // Copies the TRUE just set, so both the last value and OHLC are shown.
      this.showSeriesLastValue = this.showSeriesOHLC;
      // Each field makes its own formatColorHex lookup; the up, border-up and wick-up colors of
      // one style share the buy_chart attribute.
      this.candleStyleupColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.wickUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.borderUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      // Down, border-down and wick-down colors take sell_chart.
      this.candleStyleDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.borderDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.wickDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      // Hollow candle and Heiken Ashi styles repeat the same buy/sell split as plain candles.
      this.hollowCandleStyleupColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.hollowCandleStyleborderUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.hollowCandleStylewickUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.hollowCandleStyleDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.hollowCandleStyleborderDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.hollowCandleStylewickDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.HAStyleupColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.HAStyleborderUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.HAStylewickUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.HAStyleDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.HAborderDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.HAStylewickDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      // Bar style has only up and down colors; baseline uses buy_chart for its top line and
      // sell_chart for its bottom line.
      this.barStyleUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.barStyleDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.baseTopLineColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.baseBottomLineColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      // paneBackground keeps colorBackgroundRow, but the two gradient colors set next are
      // overwritten further down.
      this.paneBackground = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundRow);
      this.paneStartColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundRow);
      this.paneEndColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundRow);
      this.textColor = BackgroundStyler.formatColorHex(context, R.attr.colorLabel);
      // Area and line styles share colorAccentDark.
      this.areaStyleLineColor = BackgroundStyler.formatColorHex(context, R.attr.colorAccentDark);
      // Scale background and the final gradient ends both use colorBackgroundPrimary.
      this.backgroundColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundPrimary);
      // These replace the colorBackgroundRow values assigned above, so both gradient ends are the
      // primary background while the pane background stays the row color.
      this.paneStartColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundPrimary);
      this.paneEndColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundPrimary);
      this.lineStyleColor = BackgroundStyler.formatColorHex(context, R.attr.colorAccentDark);
   }
}

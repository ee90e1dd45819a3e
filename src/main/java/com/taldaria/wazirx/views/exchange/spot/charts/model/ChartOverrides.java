package com.taldaria.wazirx.views.exchange.spot.charts.model;

import android.content.Context;

import com.taldaria.wazirx.R;

import unnamed.BackgroundStyler;
import unnamed.dya;

/**
 * Chart style overrides keyed by dotted property paths in the dya annotations. Colors come from
 * theme attributes of the given context through BackgroundStyler.formatColorHex.
 */
public class ChartOverrides {
   /**
    * horizGridColor, verticalGridColor, crossHair and lineColor are never assigned in this class,
    * so they stay null.
    */
   @dya("paneProperties.horzGridProperties.color")
   private String horizGridColor;
   @dya("paneProperties.vertGridProperties.color")
   private String verticalGridColor;
   /**
    * showLegend starts false, and the constructor copies it into the other legend flags.
    */
   @dya("paneProperties.legendProperties.showLegend")
   private Boolean showLegend = Boolean.FALSE;
   @dya("paneProperties.legendProperties.showStudyArguments")
   private Boolean showStudyArguments;
   /**
    * chartStyle defaults to 3, and the constructor leaves it unchanged.
    */
   @dya("mainSeriesProperties.style")
   private int chartStyle = 3;
   @dya("paneProperties.legendProperties.showStudyTitles")
   private Boolean showStudyTitles;
   @dya("paneProperties.legendProperties.showStudyValues")
   private Boolean showStudyValues;
   @dya("paneProperties.legendProperties.showSeriesTitle")
   private Boolean showSeriesTitle;
   @dya("mainSeriesProperties.candleStyle.upColor")
   private String candleStyleupColor;
   @dya("mainSeriesProperties.candleStyle.borderUpColor")
   private String borderUpColor;
   @dya("mainSeriesProperties.candleStyle.wickUpColor")
   private String wickUpColor;
   @dya("mainSeriesProperties.candleStyle.downColor")
   private String candleStyleDownColor;
   @dya("mainSeriesProperties.candleStyle.borderDownColor")
   private String borderDownColor;
   @dya("mainSeriesProperties.candleStyle.wickDownColor")
   private String wickDownColor;
   @dya("mainSeriesProperties.hollowCandleStyle.upColor")
   private String hollowCandleStyleupColor;
   @dya("mainSeriesProperties.hollowCandleStyle.borderUpColor")
   private String hollowCandleStyleborderUpColor;
   @dya("mainSeriesProperties.hollowCandleStyle.wickUpColor")
   private String hollowCandleStylewickUpColor;
   @dya("mainSeriesProperties.hollowCandleStyle.downColor")
   private String hollowCandleStyleDownColor;
   @dya("mainSeriesProperties.hollowCandleStyle.borderDownColor")
   private String hollowCandleStyleborderDownColor;
   @dya("mainSeriesProperties.hollowCandleStyle.wickDownColor")
   private String hollowCandleStylewickDownColor;
   @dya("mainSeriesProperties.haStyle.upColor")
   private String HAStyleupColor;
   @dya("mainSeriesProperties.haStyle.borderUpColor")
   private String HAStyleborderUpColor;
   @dya("mainSeriesProperties.haStyle.wickUpColor")
   private String HAStylewickUpColor;
   @dya("mainSeriesProperties.haStyle.downColor")
   private String HAStyleDownColor;
   @dya("mainSeriesProperties.haStyle.borderDownColor")
   private String HAborderDownColor;
   @dya("mainSeriesProperties.haStyle.wickDownColor")
   private String HAStylewickDownColor;
   @dya("mainSeriesProperties.barStyle.upColor")
   private String barStyleUpColor;
   @dya("mainSeriesProperties.barStyle.downColor")
   private String barStyleDownColor;
   @dya("mainSeriesProperties.baselineStyle.topLineColor")
   private String baseTopLineColor;
   @dya("mainSeriesProperties.baselineStyle.bottomLineColor")
   private String baseBottomLineColor;
   @dya("paneProperties.crossHairProperties.color")
   private String crossHair;
   @dya("paneProperties.background")
   private String paneBackground;
   @dya("paneProperties.backgroundGradientStartColor")
   private String paneStartColor;
   @dya("paneProperties.backgroundGradientEndColor")
   private String paneEndColor;
   @dya("scalesProperties.textColor")
   private String textColor;
   @dya("mainSeriesProperties.areaStyle.linecolor")
   private String areaStyleLineColor;
   @dya("scalesProperties.lineColor")
   private String lineColor;
   @dya("scalesProperties.backgroundColor")
   private String backgroundColor;
   @dya("mainSeriesProperties.lineStyle.color")
   private String lineStyleColor;
   @dya("scalesProperties.showSeriesLastValue")
   private Boolean showSeriesLastValue;
   @dya("paneProperties.legendProperties.showSeriesOHLC")
   private Boolean showSeriesOHLC;

   public ChartOverrides(Context context) {
      // Each flag copies the one set just before it, so the order matters. The study and series
      // title flags all end up false, and showSeriesLastValue ends up true.
      this.showStudyArguments = this.showLegend;
      this.showStudyTitles = this.showStudyArguments;
      this.showStudyValues = this.showStudyTitles;
      this.showSeriesTitle = this.showStudyValues;
      this.showSeriesOHLC = Boolean.TRUE;
      this.showSeriesLastValue = this.showSeriesOHLC;
      // Up, border-up and wick-up colors use buy_chart and the down ones use sell_chart. This
      // holds for the candle, hollow-candle, Heiken Ashi, bar and baseline styles alike.
      this.candleStyleupColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.wickUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.borderUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.candleStyleDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.borderDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.wickDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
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
      this.barStyleUpColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.barStyleDownColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      this.baseTopLineColor = BackgroundStyler.formatColorHex(context, R.attr.buy_chart);
      this.baseBottomLineColor = BackgroundStyler.formatColorHex(context, R.attr.sell_chart);
      // paneStartColor and paneEndColor get colorBackgroundRow here but are set again below, so
      // the colorBackgroundPrimary values are the ones kept.
      this.paneBackground = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundRow);
      this.paneStartColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundRow);
      this.paneEndColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundRow);
      this.textColor = BackgroundStyler.formatColorHex(context, R.attr.colorLabel);
      // The area line and the line style both use colorAccentDark.
      this.areaStyleLineColor = BackgroundStyler.formatColorHex(context, R.attr.colorAccentDark);
      this.backgroundColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundPrimary);
      this.paneStartColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundPrimary);
      this.paneEndColor = BackgroundStyler.formatColorHex(context, R.attr.colorBackgroundPrimary);
      this.lineStyleColor = BackgroundStyler.formatColorHex(context, R.attr.colorAccentDark);
   }
}

package com.taldaria.wazirx.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ChartData implements Serializable{
    /*
    * Definition of a candlestick:
    A candlestick shows the following information:
    > The low of the day (or session in case of intraday charts)
    > The high of the day (or session in case of intraday charts)
    > The open location of the price at the beginning of the day (or session in case of intraday charts)
    > The closing price at the end of the day (or session in case of intraday charts)
    */
    private long timeStamp;
    private BigDecimal open, high, low, close, volume;

    public BigDecimal getClose () {
        return close;
    }

    public BigDecimal getHigh () {
        return high;
    }

    public BigDecimal getLow () {
        return low;
    }

    public BigDecimal getOpen () {
        return open;
    }

    public long getTimeStamp () {
        return timeStamp;
    }

    public BigDecimal getVolume () {
        return volume;
    }

    //Updates this candle with the given trade
    public void insertTrade (Trade trade) {
        // Zero open, high and low mark a candle with no trade yet, as PrepareWithPrevious creates
        // it, so the first trade's price sets all three. BigDecimal.equals also compares scale, so
        // only a zero with scale 0 counts as empty.
        if (open.equals(BigDecimal.ZERO))
            open = trade.getPrice();
        // Every trade overwrites close, so close is always the price of the last trade inserted.
        close = trade.getPrice();

        if (high.equals(BigDecimal.ZERO))
            high = trade.getPrice();
        else if (trade.getPrice().compareTo(high) > 0)
            high = trade.getPrice();

        if (low.equals(BigDecimal.ZERO))
            low = trade.getPrice();
        else if (trade.getPrice().compareTo(low) < 0)
            low = trade.getPrice();

        // Volume adds up across trades and never resets here.
        volume = volume.add(trade.getVolume());
    }

    public boolean isGrowing () {
        // An unchanged price counts as growing, and so does an empty all-zero candle.
        return close.compareTo(open) >= 0;
    }

    //Expects [timeStamp, open, high, low, close, volume]
    public static ChartData PrepareChartData (List<BigDecimal> data) {
        // Lists shorter than six give null, and entries after the sixth are ignored.
        if (data.size() >= 6) {
            ChartData chartData = new ChartData();
            // longValue drops any fractional part of the timestamp.
            chartData.timeStamp = data.get(0).longValue();
            chartData.open = data.get(1);
            chartData.high = data.get(2);
            chartData.low = data.get(3);
            chartData.close = data.get(4);
            chartData.volume = data.get(5);

            return chartData;
        }
        return null;
    }

    /**
     * The next candle starts one zoom after the previous one, for example 1000 + 60 = 1060.
     * Without a previous candle it starts now, in seconds.
     */
    public static ChartData PrepareWithPrevious (ChartData previous, long zoom) {
        ChartData chartData = new ChartData();
        if (previous != null) {
            chartData.timeStamp = previous.timeStamp + zoom;
            chartData.open = chartData.close = chartData.high = chartData.low = chartData.volume = BigDecimal.ZERO;
        }
        else {
            // Date.getTime is in milliseconds, so dividing by 1000 gives seconds.
            chartData.timeStamp = new Date().getTime() / 1000;
            chartData.open = chartData.close = chartData.high = chartData.low = chartData.volume = BigDecimal.ZERO;
        }
        return chartData;
    }
}

package com.taldaria.wazirx.views.trading.charts;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.taldaria.wazirx.views.trading.model.ChartError;
import com.taldaria.wazirx.views.trading.model.GetBars;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * The chart page's "DataSourceBridge": the page calls these methods (off the UI thread) and each
 * is handed to the listener, the chart screen.
 */
public class AnalyticsTracker {

    private final Listener listener;

    /** context: the screen's (the page's calls need nothing of it). */
    public AnalyticsTracker(Context context, Listener listener) {
        this.listener = listener;
    }

    /** The page asks for a market's candles. */
    @JavascriptInterface
    public void getBars(Object data, CompletionHandler handler) {
        listener.fetchBars(new Gson().fromJson(data.toString(), GetBars.class), handler);
    }

    /** The page asks for a symbol's description. */
    @JavascriptInterface
    public void resolveSymbol(Object data, CompletionHandler handler) {
        listener.getSymbolInfo(data, handler);
    }

    /** The page subscribes to a market's live trades under its subscriber id. */
    @JavascriptInterface
    public void subscribeBars(Object data, CompletionHandler handler) throws JSONException {
        listener.onIndicatorsRequested(new JSONObject(data.toString()).getString("subscriberUID"), handler);
    }

    @JavascriptInterface
    public void unsubscribeBars(Object data, CompletionHandler handler) throws JSONException {
        listener.onIndicatorRemoved(new JSONObject(data.toString()).getString("subscriberUID"), handler);
    }

    @JavascriptInterface
    public void onChartReady(Object data, CompletionHandler handler) {
        listener.onChartReady();
    }

    /** The page reports the chart's time range once drawn: the chart is ready. */
    @JavascriptInterface
    public void getDuration(Object data, CompletionHandler handler) {
        listener.onChartReady();
    }

    /** The page shows the newly set symbol. */
    @JavascriptInterface
    public void onSymbolChange(Object data, CompletionHandler handler) {
        listener.onChartLoadComplete();
    }

    @JavascriptInterface
    public void onChartIntervalChange(Object data, CompletionHandler handler) throws JSONException {
        JSONObject json = new JSONObject(data.toString());
        if (json.has("interval")) {
            listener.onIntervalSaved(json.getString("interval"));
        }
    }

    @JavascriptInterface
    public void onChartTypeChange(Object data, CompletionHandler handler) throws JSONException {
        JSONObject json = new JSONObject(data.toString());
        if (json.has("chartType")) {
            listener.onChartTypeChanged(json.getInt("chartType"));
        }
    }

    @JavascriptInterface
    public void onError(Object data, CompletionHandler handler) {
        listener.onChartError(new Gson().fromJson(data.toString(), ChartError.class));
    }

    @JavascriptInterface
    public void resetChart(Object data, CompletionHandler handler) {
        listener.onResetRequested();
    }

    /** An event of the page the screen subscribed to (LibraryBridge.subscribe). */
    @JavascriptInterface
    public void subscribeGenericHandler(Object data, CompletionHandler handler) throws JSONException {
        JSONObject json = new JSONObject(data.toString());
        if (json.has("eventName")) {
            listener.onBridgeEvent(json.getString("eventName"));
        }
    }

    /** The chart screen, as the page's calls reach it. */
    public interface Listener {
        void onBridgeEvent(String message);

        void onIndicatorsRequested(String message, CompletionHandler callback);

        void onIndicatorRemoved(String message, CompletionHandler callback);

        void getSymbolInfo(Object object, CompletionHandler callback);

        void onChartReady();

        void onChartLoadComplete();

        void fetchBars(GetBars getBars, CompletionHandler callback);

        void onIntervalSaved(String message);

        void onResetRequested();

        void onChartTypeChanged(Integer chartType);

        void onChartError(ChartError error);
    }
}

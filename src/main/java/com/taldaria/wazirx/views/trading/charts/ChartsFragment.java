/*
 * Shows a market chart by loading a web page into a bridged web view and talking to it in both
 * directions. loadChartPage loads the page, onPageFinished calls initTradingView to send one JSON
 * init payload, and the page's reply triggers registerBridges, which subscribes to auto-save
 * events and pushes the user identifier. The page then calls back through the listener methods for
 * symbol info, bars, indicator streams, interval and type changes, and errors; those that touch
 * views post their work to the UI thread. Interval, chart type, drawing-tools flag and saved
 * layout live in AppStorageHelper and are read again on every page initialisation, while
 * chartReady decides whether a reload only resets the symbol or rebuilds the page.
 */
package com.taldaria.wazirx.views.trading.charts;

import unnamed.ImageLoader;
import unnamed.GsonUtils;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

import unnamed.NumberFormatter;
import unnamed.ThemeUtils;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.app.WazirApp;
import com.taldaria.wazirx.managers.storage.AppStorageHelper;
import com.taldaria.wazirx.models.ChartSymbolInfo;
import com.taldaria.wazirx.models.SpotExchangeInfo;
import com.taldaria.wazirx.models.MarketExchange;
import unnamed.BaseActivity;
import com.taldaria.wazirx.views.base.BaseFragment;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.trading.model.ChartAdditionalProperties;
import com.taldaria.wazirx.views.trading.model.ChartError;
import com.taldaria.wazirx.views.trading.model.ChartInit;
import com.taldaria.wazirx.views.trading.model.ChartOverrides;
import com.taldaria.wazirx.views.trading.model.GetBars;
import com.taldaria.wazirx.views.trading.model.PlatformProperties;


import unnamed.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import unnamed.ServiceLocator;
import unnamed.AppSessionManager;

import unnamed.MarketSocket;

import unnamed.BulletListFormatter;
import unnamed.ButtonStyler;

import unnamed.ImageUrlHelper;
import unnamed.ChartConfigs;
import unnamed.ChartWebView;
import unnamed.AppContextProvider;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.OnReturnValue;


import com.google.gson.Gson;

/**
 * Serves both as the presenter's view and as the listener that the page's bridge object reports
 * to, so most public overrides are entry points called from the page or from the presenter rather
 * than from this class.
 */
public class ChartsFragment extends BaseFragment<ChartsPresenter> implements ChartsPresenter.View, AnalyticsTracker.Listener {

    @BindView(R.id.chart_time_container)
    protected View timeContanierView;
    @BindView(R.id.arrow_button)
    protected TextViewPlus arrowButton;
    @BindView(R.id.chart_time_textview)
    protected TextView chartTimeTextView;
    @BindView(R.id.candle_containerview)
    protected View candleContainerView;
    @BindView(R.id.candle_imageview)
    protected ImageView candleImageView;
    @BindView(R.id.setting_imageview)
    protected TextViewPlus settingImageView;
    @BindView(R.id.summary_label_high)
    protected TextView highLabel;
    @BindView(R.id.high_title)
    protected TextView highTitle;
    @BindView(R.id.summary_label_low)
    protected TextView lowLabel;
    @BindView(R.id.low_title)
    protected TextView lowTitle;
    @BindView(R.id.summary_label_volume)
    protected TextView volumeLabel;
    @BindView(R.id.volume_title)
    protected TextView volumeTitle;

    @BindView(R.id.no_chart_layout)
    protected View noChartLayout;
    @BindView(R.id.webview)
    protected ChartWebView webView;
    @BindView(R.id.progress_layout)
    protected View progressView;
    @BindView(R.id.chart_options_container)
    protected View chartoptionsContainer;
    @BindView(R.id.view_bg)
    protected View bgView;
    @BindView(R.id.summary_layout)
    protected View summaryBgView;
    @BindView(R.id.button_reload)
    protected Button reload;
    @BindView(R.id.no_chart_text)
    protected TextViewPlus noChartText;


    /**
     * Kept across onCreateView calls so that a chart which already reported ready can be shown
     * again without inflating the layout or reloading the page.
     */
    private View rootView;
    /**
     * Set in onAttach and used for popups, string lookups, icon loading and the network checks in
     * loadChartPage.
     */
    private Context context;

    /**
     * Interval value string filled by loadChartInterval: the stored user interval when non-empty,
     * otherwise the ONE_DAY value.
     */
    private String timeInterval;
    /**
     * Filled by loadChartType: the stored type when it is zero or more, otherwise the AREA value.
     */
    private Integer chartType;
    /**
     * Set true by onChartReady and false by an error with code 1001; onCreateView and retryLoading
     * read it to choose between resetting the symbol and loading the whole page again.
     */
    private boolean chartReady;
    private MarketExchange exchange;
    /**
     * The indicator socket created most recently by requestIndicators, or null once
     * cancelIndicatorRequest removes it.
     */
    private MarketSocket indicatorSubscription;
    /**
     * This maps a request message from the page to its MarketSocket.
     */
    private HashMap pendingRequests = new HashMap();
    /**
     * Snapshot of the stored drawing-tools flag taken in initTradingView; the settings popup uses
     * it for its label and stores its negation on toggle.
     */
    private Boolean drawingToolsEnabled;
    private SpotExchangeInfo exchangeConfig;
    /**
     * The receiver and the activity it was registered on are kept as a pair so unregistration goes
     * to that same activity.
     */
    private BroadcastReceiver networkReceiver;
    private Activity receiverActivity;

    /**
     * Reacts to connectivity and supplicant-state broadcasts; the isAdded check keeps it from
     * reading resources or touching views while the fragment is detached.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isAdded()) {
                if (NetworkUtils.isConnected(context)) {
                    // Connection back: retryLoading hides the error layout and either resets the
                    // symbol or reloads the page.
                    retryLoading();
                } else {
                    // Connection lost: the web view is hidden and the network error text is shown
                    // in its place.
                    showError(context.getString(R.string.ws_error_network_unavailable));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onUserLoggedIn() {
        super.onUserLoggedIn();
        // Each session change is pushed to the page so its user identifier matches the current
        // login state.
        syncMemberSN();
    }

    @Override
    public void onUserLoggedOut() {
        super.onUserLoggedOut();
        syncMemberSN();
    }

    @Override
    public void onUserUpdated() {
        super.onUserUpdated();
        syncMemberSN();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A new layout is inflated when there is no view yet or the chart never reported ready;
        // otherwise the old web view is reused with the progress overlay shown, and only the
        // symbol is set again.
        if (rootView == null || !chartReady) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_trading_charts, container, false);
            ButterKnife.bind(this, rootView);
            // Registered on every inflation; registerNetworkReceiver unregisters any earlier
            // receiver first, so only one is active at a time.
            registerNetworkReceiver();
            // Runs before the page load so that, when the force-reload flag is set, the cleared
            // settings are what initTradingView reads.
            restoreResetIfNeeded();
            loadChartPage();
        } else {
            rootView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            restoreResetIfNeeded();
            // Reuse path: the page is already initialised, so only indicators and the symbol are
            // refreshed.
            setChartSymbol();
        }

        ButtonStyler.applyClickEffect(reload);
        return rootView;
    }

    @Override
    protected ChartsPresenter createPresenter() {
        // The exchange is rebuilt from the JSON map stored under "market_exchange", either from
        // the caller's arguments or from what onSaveInstanceState wrote.
        Bundle extras = getArguments();
        if (extras != null) {
            exchange = MarketExchange.Companion.init(GsonUtils.fromJsonMap(extras.getString("market_exchange", "")));
        }
        // exchange is used here without a null check, so the arguments must carry
        // "market_exchange" in the format GsonUtils.fromJsonMap reads. onSaveInstanceState writes
        // the same key.
        exchangeConfig = ServiceLocator.getInstance().getMarketsConfig().getExchangeConfig(exchange.getExchangeCode());
        // exchangeConfig is kept for getSymbolInfo, which needs the currencies and their quote
        // precision.
        return new ChartsPresenter(exchange);
    }

    @Override
    public void onBridgeEvent(String message) {
        // The only bridge event handled; the page sends it after registerBridges subscribes to it,
        // and each one triggers a fresh save.
        if ("onAutoSaveNeeded".equals(message)) {
            registerSaveHandler();
        }
    }

    private void registerBridges() {
        // Asks the page to report "onAutoSaveNeeded" events, which arrive later in onBridgeEvent.
        webView.callHandler("LibraryBridge.subscribe", new Object[]{
                "onAutoSaveNeeded"
        }, result -> ignoreResult(result));
        // One save right after initialisation, then further saves as the page requests them.
        registerSaveHandler();
        syncMemberSN();
    }

    private void registerSaveHandler() {
        // The async handler replies with the serialized chart state, which saveCharts stores; a
        // null reply is dropped.
        webView.callHandler("LibraryBridgeAsync.saveCharts", result -> saveCharts(result));
    }

    private void initTradingView() {
        // Interval and type are loaded first because ChartAdditionalProperties takes their current
        // field values when it is built.
        loadChartInterval();
        loadChartType();
        drawingToolsEnabled = AppStorageHelper.INSTANCE.isUserChartDrawingTools();
        // The stored saved-state string goes into the payload so the page can restore the last
        // layout; after a reset it is the empty string.
        ChartAdditionalProperties additionalProperties = new ChartAdditionalProperties("mobile", AppStorageHelper.INSTANCE.getChartSavedState(), timeInterval, chartType, context);
        // The disabled-feature set depends on the drawing-tools flag, so changing that flag needs
        // a full page reload to take effect.
        HashMap disableFeatures = ChartConfigs.getInstance().getDisabledFeatures(drawingToolsEnabled);
        ChartOverrides chartOverrides = new ChartOverrides(context);
        PlatformProperties platformProperties = ChartConfigs.getInstance().getPlatformProperties();
        ChartInit chartInit = new ChartInit(getPresenter().getDatafeedConfig(), ServiceLocator.getInstance().userProfile, additionalProperties, chartOverrides, disableFeatures, platformProperties);
        // The whole init object is sent as one JSON string argument; registerBridges runs only
        // after the page replies to this call.
        webView.callHandler("initalizeTradingView", new Object[]{new Gson().toJson(chartInit)}, result -> onTradingViewReady(result));
    }

    private void onTradingViewReady(Object result) {
        registerBridges();
    }

    @Override
    public void onIndicatorsRequested(String message, CompletionHandler callback) {
        requestIndicators(message, callback);
    }

    @Override
    public void onIndicatorRemoved(String message, CompletionHandler callback) {
        cancelIndicatorRequest(message);
        callback.complete("");
    }

    @Override
    public void getSymbolInfo(Object object, CompletionHandler callback) {
        // The symbol is the argument's text with every occurrence of the fixed exchange prefix
        // removed.
        String symbol = object.toString().replace("WazirX:", "");

        // Ten raised to the quote precision of the base currency for this quote currency; for
        // example a precision of 2 gives 100.0 and a precision of 0 gives 1.0.
        double precision = Math.pow(10.0, exchangeConfig.getBaseCurrency().getQuotePrecision(exchangeConfig.getQuoteCurrency().getCurrencyType()));
        // The market description resource is filled with the base and quote currencies and is
        // uppercased when passed on.
        String description = String.format(getString(R.string.market_description), exchangeConfig.getBaseCurrency(), exchangeConfig.getQuoteCurrency());

        // Apart from the symbol, precision and description, every field is a fixed literal; the
        // object is serialized with Gson and returned as a string.
        ChartSymbolInfo chartSymbol = new ChartSymbolInfo(symbol,
                symbol,
                "crypto", "Asia/Kolkata",
                precision,
                1, 0,
                false, true, description.toUpperCase(),
                symbol, "24x7", "WazirX");

        callback.complete(new Gson().toJson(chartSymbol));
    }

    @Override
    public void onChartReady() {
        // The flag is set on the calling thread, while the view changes are posted to the UI
        // thread.
        chartReady = true;
        // With no host activity the view update is skipped, though chartReady stays true.
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(() -> showChart());
        }
    }

    @Override
    public void onChartLoadComplete() {
        if (getHostActivity() != null) {
            // showChartLoaded also makes the web view visible and hides the error layout, which
            // showChart does not.
            getHostActivity().runOnUiThread(() -> showChartLoaded());
        }
    }

    @Override
    public void onDataReady(List bars) {
        // Any bars arriving hide the no-chart layout; the list itself is not inspected here.
        noChartLayout.setVisibility(View.GONE);
    }

    @Override
    public void fetchBars(GetBars getBars, CompletionHandler callback) {
        // The presenter loads the bars for the named request and completes the page's callback
        // itself.
        getPresenter().loadBars(getBars.name, getBars.getRequestParams(), callback);
    }

    @Override
    public void onIntervalSaved(String message) {
        // An interval chosen inside the page is stored and the label refreshed on the UI thread.
        getHostActivity().runOnUiThread(() -> saveInterval(message));
    }

    @OnClick(R.id.chart_interval_container)
    public void chartIntervalClick() {
        showTimeIntervalPopup();
    }

    @OnClick(R.id.candle_containerview)
    public void chartTypeClick() {
        showChartTypePopup();
    }

    @OnClick(R.id.setting_imageview)
    public void settingClick() {
        showSettingsPopup();
    }

    private void showSettingsPopup() {
        PopupWindow pw = createSettingsPopup();
        pw.showAsDropDown(settingImageView);
    }

    private PopupWindow createSettingsPopup() {
        // A new popup is built on each open, so the label and icons always reflect the current
        // drawing-tools flag.
        final PopupWindow pw = new PopupWindow(context);
        View popupView = LayoutInflater.from(context).inflate(R.layout.list_item_popup_chart_setting, null);
        popupView.setBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.colorBackgroundWhite, bgView.getContext()));
        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setContentView(popupView);
        pw.setFocusable(true);
        pw.setElevation(20f);
        pw.setBackgroundDrawable(null);
        final ImageView settingIcon = pw.getContentView().findViewById(R.id.chart_setting_icon);
        // Each icon is fetched by name, tinted into a bitmap with the list-title color and set on
        // its view once the drawable is ready; clearing does nothing.
        ImageUrlHelper.loadIcon(context, "chart_settings", null, new CustomTarget() {
            public void onIconReady(Drawable placeHolder, Transition viewSource) {
                Bitmap bitmap = ImageLoader.tintToBitmap(placeHolder, ThemeUtils.getColorFromAttr(R.attr.colorListItemTitle, context), true);
                settingIcon.setImageBitmap(bitmap);
            }

            @Override
            public void onResourceReady(Object resource, Transition viewSource) {
                onIconReady((Drawable) resource, viewSource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

        final ImageView indicatorsIcon = pw.getContentView().findViewById(R.id.chart_indicators_icon);
        ImageUrlHelper.loadIcon(context, "indicators", null, new CustomTarget() {
            public void onIconReady(Drawable placeHolder, Transition viewSource) {
                Bitmap bitmap = ImageLoader.tintToBitmap(placeHolder, ThemeUtils.getColorFromAttr(R.attr.colorListItemTitle, context), true);
                indicatorsIcon.setImageBitmap(bitmap);
            }

            @Override
            public void onResourceReady(Object resource, Transition viewSource) {
                onIconReady((Drawable) resource, viewSource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

        final TextView drawTitle = pw.getContentView().findViewById(R.id.chart_drawing_tools_title);
        // The label shows the action a tap will take: "disable" while tools are on, "enable" while
        // they are off.
        if (drawingToolsEnabled) {
            drawTitle.setText(context.getString(R.string.disable_chart_drawing_tools));
        } else {
            drawTitle.setText(context.getString(R.string.enable_chart_drawing_tools));
        }

        final ImageView drawingToolsIcon = pw.getContentView().findViewById(R.id.chart_drawing_tools_icon);
        ImageUrlHelper.loadIcon(context, "drawing_tools", null, new CustomTarget() {
            public void onIconReady(Drawable placeHolder, Transition viewSource) {
                Bitmap bitmap = ImageLoader.tintToBitmap(placeHolder, ThemeUtils.getColorFromAttr(R.attr.colorListItemTitle, context), true);
                drawingToolsIcon.setImageBitmap(bitmap);
            }

            @Override
            public void onResourceReady(Object resource, Transition viewSource) {
                onIconReady((Drawable) resource, viewSource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

        final ImageView resetIcon = pw.getContentView().findViewById(R.id.chart_reset_icon);
        ImageUrlHelper.loadIcon(context, "reset", null, new CustomTarget() {
            public void onIconReady(Drawable placeHolder, Transition viewSource) {
                // The reset entry uses the warning color for both icon and text, unlike the other
                // three entries.
                Bitmap bitmap = ImageLoader.tintToBitmap(placeHolder, ThemeUtils.getColorFromAttr(R.attr.colorWarning, context), true);
                resetIcon.setImageBitmap(bitmap);
            }

            @Override
            public void onResourceReady(Object resource, Transition viewSource) {
                onIconReady((Drawable) resource, viewSource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

        pw.getContentView().findViewById(R.id.chart_setting_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chart properties and indicator insertion are handled inside the page, requested
                // by action name, with the result ignored.
                webView.callHandler("LibraryBridge.executeAction", new Object[]{
                        "chartProperties"
                }, result -> ignoreResult(result));
                pw.dismiss();
            }
        });

        pw.getContentView().findViewById(R.id.chart_indicators_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.callHandler("LibraryBridge.executeAction", new Object[]{
                        "insertIndicator"
                }, result -> ignoreResult(result));
                pw.dismiss();
            }
        });

        pw.getContentView().findViewById(R.id.chart_drawing_tools_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negated flag is stored and the page reloaded, because initTradingView reads
                // the flag again and builds the disabled-feature set from it.
                AppStorageHelper.INSTANCE.setUserChartDrawingTools(!drawingToolsEnabled);
                loadChartPage();
                pw.dismiss();
            }
        });

        pw.getContentView().findViewById(R.id.chart_reset_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onResetRequested so the confirmation dialog is always shown before
                // anything is cleared.
                onResetRequested();
                pw.dismiss();
            }
        });

        TextView settingText = pw.getContentView().findViewById(R.id.chart_setting_title);
        View settingSeparator = pw.getContentView().findViewById(R.id.chart_setting_separator);

        // The four entries share one styling pattern of title color, regular text style and
        // separator color; only the reset text uses the warning color.
        settingText.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorListItemTitle, settingText.getContext()));
        settingText.setTextAppearance(settingText.getContext(), R.style.base_regular);
        settingSeparator.setBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.separator, settingSeparator.getContext()));

        TextView indicatorText = pw.getContentView().findViewById(R.id.chart_indicators_title);
        View indicatorSeparator = pw.getContentView().findViewById(R.id.chart_indicator_separator);

        indicatorText.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorListItemTitle, indicatorText.getContext()));
        indicatorText.setTextAppearance(indicatorText.getContext(), R.style.base_regular);
        indicatorSeparator.setBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.separator, indicatorSeparator.getContext()));

        View drawToolSeparator = pw.getContentView().findViewById(R.id.chart_drawing_tools_separator);

        drawTitle.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorListItemTitle, drawTitle.getContext()));
        drawTitle.setTextAppearance(drawTitle.getContext(), R.style.base_regular);
        drawToolSeparator.setBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.separator, drawToolSeparator.getContext()));

        TextView resetText = pw.getContentView().findViewById(R.id.chart_reset_title);
        View resetSeparator = pw.getContentView().findViewById(R.id.chart_reset_separator);

        resetText.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorWarning, resetText.getContext()));
        resetText.setTextAppearance(resetText.getContext(), R.style.base_regular);
        resetSeparator.setBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.separator, resetSeparator.getContext()));
        return pw;
    }

    @Override
    public void onResetRequested() {
        // Also reachable from the page through the listener, so the dialog is posted to the UI
        // thread.
        getHostActivity().runOnUiThread(() -> showResetConfirmation());
    }

    private void showResetConfirmation() {
        ((BaseActivity) context).showConfirmationDialog(context.getString(R.string.confirm_title), context.getString(R.string.chart_reset_confirmation), context.getString(R.string.chart_reset_title), context.getString(R.string.cancel), (dialog, which) -> confirmReset(dialog, which), (dialog, which) -> cancelReset(dialog, which));
    }

    private void confirmReset(DialogInterface dialog, int which) {
        // Clears all stored chart settings and reloads the page before the dialog closes.
        resetChartSettings();
        dialog.dismiss();
    }

    private static void cancelReset(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.exchange != null) {
            // Writes the same key and JSON form that createPresenter reads, so a recreated
            // fragment gets its exchange back.
            outState.putString("market_exchange", GsonUtils.toJson(this.exchange.toAttributes()));
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onExchangeChanged(MarketExchange exchange) {
        // A presenter update of the exchange refreshes only the volume, high and low labels.
        updateSummary(exchange);
    }

    private void showTimeIntervalPopup() {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        // A width of 170 dp turned into pixels with the system density; for example a density of
        // 2.0 gives 340 px.
        listPopupWindow.setWidth((int) (Resources.getSystem().getDisplayMetrics().density * 170));
        listPopupWindow.setAnchorView(timeContanierView);
        // The adapter receives the current value so it can mark the selected row.
        final ChartTimeIntervalAdapter adapter = new ChartTimeIntervalAdapter(ChartAdditionalProperties.TimeInterval.values(), timeInterval);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int pos, long id) {
                // The position indexes values() in the same order the adapter was given, so a row
                // maps straight to its enum constant.
                ChartAdditionalProperties.TimeInterval timeInterval = ChartAdditionalProperties.TimeInterval.values()[pos];
                adapter.setSelectedValue(timeInterval.getValue());
                // Only the label and the page are updated here; the value is stored later, in
                // saveInterval, when the page reports back through onIntervalSaved.
                applyTimeInterval(timeInterval.getValue());
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    private void applyTimeInterval(String interval) {
        // The label changes right away from the enum's display text, without waiting for the page.
        ChartAdditionalProperties.TimeInterval timeInterval = ChartAdditionalProperties.TimeInterval.getInstance(interval);
        chartTimeTextView.setText(timeInterval.getDisplayText());
        webView.callHandler("LibraryBridge.setChartInterval", new Object[]{interval}, result -> onIntervalSet(result));
    }

    private static void onIntervalSet(Object result) {

    }

    private void showChartTypePopup() {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        // Same pattern as the interval popup, 180 dp wide and anchored to the candle button.
        listPopupWindow.setWidth((int) (Resources.getSystem().getDisplayMetrics().density * 180));
        listPopupWindow.setAnchorView(candleContainerView);
        final ChartTypeAdapter adapter = new ChartTypeAdapter(ChartAdditionalProperties.ChartType.values(), chartType);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int pos, long id) {
                ChartAdditionalProperties.ChartType chartType = ChartAdditionalProperties.ChartType.values()[pos];
                adapter.setSelectedType(chartType.getValue());
                // As with the interval, storage happens only when the page reports back through
                // onChartTypeChanged.
                applyChartType(chartType.getValue());
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    @Override
    public void onChartTypeChanged(Integer chartType) {
        // A type change reported by the page is stored and the field reloaded on the UI thread.
        getHostActivity().runOnUiThread(() -> saveChartType(chartType));
    }

    private void applyChartType(Integer chartType) {
        webView.callHandler("LibraryBridge.setChartType", new Object[]{chartType}, result -> onChartTypeSet(result));
    }

    private static void onChartTypeSet(Object result) {

    }

    private void loadChartPage() {
        // Cache and history are cleared on every load, so each call fetches the page again.
        webView.clearCache(true);
        webView.clearHistory();
        // Offline: the error layout is shown and no page is requested.
        if (!NetworkUtils.isConnected(context)) {
            showError(getString(R.string.ws_error_network_unavailable));
        } else {
            showWebView();
            progressView.setVisibility(View.VISIBLE);
            chartoptionsContainer.setVisibility(View.GONE);
            WebSettings settings = webView.getSettings();
            // The chart page needs JavaScript and DOM storage enabled.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView wv, String url) {
                    super.onPageFinished(wv, url);
                    // Every page finish starts initTradingView, so each load sends a fresh init
                    // payload built from the stored settings.
                    initTradingView();
                }
            });
            webView.loadUrl("https://charts.example/1.0.0/?mode=app");
            // The bridge object is named "DataSourceBridge" and routes the page's calls to this
            // fragment's listener methods.
            webView.addJavascriptObject(new AnalyticsTracker(context, this), "DataSourceBridge");
        }
    }

    @OnClick(R.id.button_reload)
    void retryLoading() {
        // Offline: nothing changes, and the network receiver retries once the connection returns.
        if (!NetworkUtils.isConnected(AppContextProvider.getContext())) {
            return;
        }
        noChartLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // A ready chart only needs its symbol set again; otherwise the full page load and
        // initialisation run.
        if (chartReady) {
            setChartSymbol();
        } else {
            loadChartPage();
        }
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // Removing any earlier receiver first keeps repeated inflations from stacking receivers.
        unregisterNetworkReceiver();
        receiverActivity = getHostActivity();
        networkReceiver = new NetworkChangeReceiver();
        receiverActivity.registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            // Unregistered from the activity it was registered on, then both fields are cleared so
            // a second call does nothing.
            receiverActivity.unregisterReceiver(networkReceiver);
            networkReceiver = null;
            receiverActivity = null;
        }
    }

    @Override
    public void onDestroy() {
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    private void setChartSymbol() {
        // The current indicator socket subscribes again before the symbol is set.
        refreshIndicators();
        if (!NetworkUtils.isConnected(AppContextProvider.getContext())) {
            showError(getString(R.string.ws_error_network_unavailable));
        } else {
            // Sends the exchange code with the fixed second argument "60"; the reply is ignored.
            webView.callHandler("LibraryBridge.setSymbol", new Object[]{
                    exchange.getExchangeCode(), "60"
            }, new OnReturnValue() {
                @Override
                public void onValue(Object result) {
                }
            });
        }
    }

    @Override
    public void onChartError(ChartError error) {
        // Only codes 1001 and 1002 are handled and any other code is ignored; 1001 clears
        // chartReady and shows the error layout, so the next retry reloads the page.
        switch (error.code) {
            case 1001:
                getHostActivity().runOnUiThread(() -> showChartError(error));
                break;
            case 1002:
                // Code 1002 is dropped when the host activity is finishing, so no dialog is shown
                // on a closing screen.
                if (getHostActivity().isFinishing()) {
                    return;
                }
                getHostActivity().runOnUiThread(() -> showValidationFailure(error));
                break;
        }
    }

    private void showChartError(ChartError error) {
        chartReady = false;
        showError(error.message);
    }

    private void showValidationFailure(ChartError error) {
        ((BaseActivity) getHostActivity()).showValidationError(error.message);
    }

    @Override
    public void showError(String message) {
        // Hides the web view, progress overlay and chart options, then shows the message in the
        // no-chart layout.
        webView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        chartoptionsContainer.setVisibility(View.GONE);
        noChartLayout.setVisibility(View.VISIBLE);
        noChartText.setText(message);
    }

    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        noChartLayout.setVisibility(View.GONE);
    }

    public void refreshIndicators() {
        // Does nothing until requestIndicators has created a socket.
        if (indicatorSubscription != null) {
            indicatorSubscription.subscribe();
        }
    }

    private void cancelIndicatorRequest(String message) {
        // The socket is disconnected before removal, and the field is cleared if it was the
        // current subscription so later refresh or cancel calls skip it.
        if (pendingRequests.containsKey(message)) {
            ((MarketSocket) pendingRequests.get(message)).disconnect();
            if (pendingRequests.get(message) == indicatorSubscription) {
                indicatorSubscription = null;
            }
            pendingRequests.remove(message);
        }
    }

    private void requestIndicators(String message, CompletionHandler jsCallback) {
        // An earlier request with the same message is cancelled first, so a repeated request
        // replaces its socket instead of adding a second one.
        cancelIndicatorRequest(message);
        // indicatorSubscription points to the most recent subscription unless it was removed. refreshIndicators
        // and cancelRequests act only on that one, not on every entry in pendingRequests.
        indicatorSubscription = new MarketSocket(exchange.getExchangeCode(), trades -> sendTrades(jsCallback, trades), true);
        // The message is the map key, which is how onIndicatorRemoved later finds the socket to
        // close.
        pendingRequests.put(message, indicatorSubscription);
        indicatorSubscription.subscribe();
    }

    private static void sendTrades(CompletionHandler jsCallback, Object result) {
        // Only the "trades" value is forwarded; for example a message of {"trades":[1,2]} sends
        // the text "[1,2]", while a message without that key or with invalid JSON sends nothing.
        Object trades = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result.toString());
            if (jsonObject.has("trades")) {
                trades = jsonObject.get("trades");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (trades != null && jsCallback != null) {
            // setProgressData leaves the page's callback open, so each socket message can reach
            // the same handler.
            jsCallback.setProgressData(trades.toString());
        }
    }

    public void cancelRequests() {
        if (indicatorSubscription != null) {
            // Only the current subscription is disconnected; it stays in the field and in
            // pendingRequests.
            indicatorSubscription.disconnect();
        }
    }

    private void saveInterval(String message) {
        AppStorageHelper.INSTANCE.setUserChartInterval(message);
        // Reloading right after storing refreshes the field and the interval label from the new
        // value.
        loadChartInterval();
    }

    private void saveChartType(Integer chartType) {
        AppStorageHelper.INSTANCE.setUserChartType(chartType);
        loadChartType();
    }

    private static void saveCharts(Object chartsValue) {
        // A null reply is ignored; any other value is stored as its string form.
        if (chartsValue != null) {
            AppStorageHelper.INSTANCE.setChartSavedState(chartsValue.toString());
        }
    }

    private static void ignoreResult(Object result) {

    }

    private void restoreResetIfNeeded() {
        AppStorageHelper appStorageHelper = AppStorageHelper.INSTANCE;
        // A one-time flag: the reset runs and the flag is cleared so it does not repeat on the
        // next view creation.
        if (appStorageHelper.isUserChartForceReloadChart()) {
            resetChartSettings();
            appStorageHelper.setUserChartForceReloadChart(false);
        }
    }

    private void resetChartSettings() {
        AppStorageHelper appStorageHelper = AppStorageHelper.INSTANCE;
        // These values make the loaders fall back to defaults: -1 fails the zero-or-more check in
        // loadChartType, giving AREA, and the empty interval makes loadChartInterval use ONE_DAY.
        appStorageHelper.setChartSavedState("");
        appStorageHelper.setUserChartType(-1);
        appStorageHelper.setUserChartInterval("");
        appStorageHelper.setUserChartDrawingTools(false);
        // Reloads the page so it initialises with the cleared state.
        loadChartPage();
    }

    private void syncMemberSN() {
        AppSessionManager sessionAccess = ServiceLocator.getInstance();
        // With a user present the socket number is sent; otherwise the page is told to clear it,
        // with no arguments.
        if (sessionAccess.getCurrentUser() != null) {
            webView.callHandler("UserBridge.setMemberSN", new Object[]{sessionAccess.getCurrentUser().getSocketNumber()}, result -> onMemberSet(result));
        } else {
            webView.callHandler("UserBridge.clearMemberSN", new Object[]{
            }, result -> onMemberCleared(result));
        }
    }

    private static void onMemberSet(Object result) {

    }

    private static void onMemberCleared(Object result) {

    }

    private void showChartLoaded() {
        showWebView();
        // Once loading completes the progress overlay gives way to the chart options.
        progressView.setVisibility(View.GONE);
        chartoptionsContainer.setVisibility(View.VISIBLE);
    }

    private void showChart() {
        progressView.setVisibility(View.GONE);
        chartoptionsContainer.setVisibility(View.VISIBLE);
    }

    public void updateSummary(MarketExchange exchange) {
        // Volume is formatted with the base currency's precision, while high and low use the quote
        // precision that the base currency defines for this quote currency.
        int baseDecimals = exchange.getConfig().getBaseCurrency().getPrecision();
        volumeLabel.setText(NumberFormatter.format(exchange.getVolume(), 0, baseDecimals, false, true, exchange.getBaseCurrency()));

        int quoteDecimals = exchange.getConfig().getBaseCurrency().getQuotePrecision(exchange.getQuoteCurrency());

        highLabel.setText(NumberFormatter.format(exchange.getHigh(), 0, quoteDecimals, false, true, exchange.getQuoteCurrency()));
        lowLabel.setText(NumberFormatter.format(exchange.getLow(), 0, quoteDecimals, false, true, exchange.getQuoteCurrency()));
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        volumeTitle.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorTextPrimaryLight, volumeTitle.getContext()));
        volumeLabel.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorTextPrimaryLight, volumeLabel.getContext()));
        highTitle.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorTextPrimaryLight, highTitle.getContext()));
        highLabel.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorTextPrimaryLight, highLabel.getContext()));
        lowTitle.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorTextPrimaryLight, lowTitle.getContext()));
        lowLabel.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorTextPrimaryLight, lowLabel.getContext()));
        arrowButton.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorListItemSubtitle, arrowButton.getContext()));
        chartTimeTextView.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorListItemSubtitle, chartTimeTextView.getContext()));
        settingImageView.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorListItemSubtitle, settingImageView.getContext()));
        noChartText.setTextColor(ThemeUtils.getColorFromAttr(R.attr.colorTextSecondary, noChartText.getContext()));

        // Background, summary strip and progress overlay use theme colors so the overlay matches
        // the chart area behind it.
        bgView.setBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.colorBackgroundPrimary, bgView.getContext()));
        summaryBgView.setBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.colorPrimary, summaryBgView.getContext()));
        progressView.setBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.colorBackgroundPrimary, progressView.getContext()));

        volumeTitle.setTextAppearance(volumeTitle.getContext(), R.style.small_regular);
        volumeLabel.setTextAppearance(volumeLabel.getContext(), R.style.small_bold);
        highTitle.setTextAppearance(highTitle.getContext(), R.style.small_regular);
        highLabel.setTextAppearance(highLabel.getContext(), R.style.small_bold);
        lowTitle.setTextAppearance(lowTitle.getContext(), R.style.small_regular);
        lowLabel.setTextAppearance(lowLabel.getContext(), R.style.small_bold);
        chartTimeTextView.setTextAppearance(chartTimeTextView.getContext(), R.style.small_medium);
        arrowButton.setTextAppearance(arrowButton.getContext(), R.style.heading_6_regular);
        noChartText.setTextAppearance(noChartText.getContext(), R.style.base_regular);
        reload.setTextAppearance(reload.getContext(), R.style.base_bold);


        // Button-like containers get a tinted background from the current theme.
        ThemeUtils.setBackgroundTint(timeContanierView, R.attr.colorBackgroundWhite);
        ThemeUtils.setBackgroundTint(candleContainerView, R.attr.colorBackgroundWhite);
        ThemeUtils.setBackgroundTint(reload, R.attr.colorAccentDark);
        ThemeUtils.setBackgroundTint(settingImageView, R.attr.colorBackgroundWhite);
        applyIconColors();
    }

    private void applyIconColors() {
        // Click effects are applied again and the candle icon tinted with the current theme's
        // subtitle color.
        ButtonStyler.applyClickEffect(settingImageView);
        ButtonStyler.applyClickEffect(candleContainerView);
        ButtonStyler.applyClickEffect(timeContanierView);
        ImageUrlHelper.loadIcon(context, "chart_candle", null, new CustomTarget() {
            public void onIconReady(Drawable placeHolder, Transition viewSource) {
                Bitmap bitmap = ImageLoader.tintToBitmap(placeHolder, ThemeUtils.getColorFromAttr(R.attr.colorListItemSubtitle, context), true);
                candleImageView.setImageBitmap(bitmap);
            }

            @Override
            public void onResourceReady(Object resource, Transition viewSource) {
                onIconReady((Drawable) resource, viewSource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    @Override
    public void setLabels() {
        super.setLabels();
        volumeTitle.setText(R.string.summary_label_volume);
        highTitle.setText(R.string.summary_label_high);
        lowTitle.setText(R.string.summary_label_low);
    }

    private void loadChartInterval() {
        timeInterval = ChartAdditionalProperties.TimeInterval.ONE_DAY.getValue();
        // The ONE_DAY default stays unless the stored interval is non-empty.
        if (!BulletListFormatter.helper.isNullOrEmpty(AppStorageHelper.INSTANCE.getUserChartInterval())) {
            timeInterval = AppStorageHelper.INSTANCE.getUserChartInterval();
        }
        // The label shows the display text of the interval that was chosen.
        ChartAdditionalProperties.TimeInterval timeInterval = ChartAdditionalProperties.TimeInterval.getInstance(this.timeInterval);
        chartTimeTextView.setText(timeInterval.getDisplayText());
    }

    private void loadChartType() {
        // A stored type of zero or more is used as is; a negative value, such as the -1 written by
        // a reset, selects AREA.
        if (AppStorageHelper.INSTANCE.getUserChartType() >= 0) {
            chartType = AppStorageHelper.INSTANCE.getUserChartType();
        } else {
            chartType = ChartAdditionalProperties.ChartType.AREA.getValue();
        }
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached, which onChartReady and
        // onChartLoadComplete check for.
        return getActivity();
    }
}

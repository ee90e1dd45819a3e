/*
 * Hosts a web-based trading chart inside a WebView and keeps it in step with the selected market,
 * the user's login and the network. createPresenter reads the market from the fragment arguments.
 * onCreateView then either builds the layout and loads the page, or reuses the existing view when
 * reloadOnResume is set and only re-sends the symbol. The page reports back through
 * SpotChartBridge, and the native side drives the page through callHandler calls such as
 * LibraryBridge.setSymbol and UserBridge.setMemberSN. Interval, chart type and a force-reload flag
 * live in AppPreferenceStore: a reset writes the flag and reloadChartIfForced consumes it, while
 * network failures go through showError, which swaps the chart for the error layout.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.SpotExchangeInfo
import com.taldaria.wazirx.views.exchange.spot.charts.model.ChartAdditionalProperties
import com.taldaria.wazirx.views.exchange.spot.charts.model.ChartError

import wendu.dsbridge.OnReturnValue

/**
 * Acts as its own ChartView, since createView returns this, and marketExchange and exchangeConfig
 * are filled as a side effect of createPresenter rather than in a lifecycle callback.
 */
class ChartFragment : MvpFragment<ChartView, ChartPresenter>(), ChartView {

    lateinit var binding: FragmentTradingChartsBinding
    var marketExchange: MarketExchange? = null
    var exchangeConfig: SpotExchangeInfo? = null
    var rootView: ConstraintLayout? = null
    private var hostContext: Context? = null
    /**
     * When true, onCreateView reuses the built view and reloadChart only re-sends the symbol
     * instead of loading the page again; resetReload sets it back to false.
     */
    var reloadOnResume = false

    /**
     * Disconnected at the start of updateSymbol, before a new symbol is sent to the page.
     */
    var subscription: MarketSocket? = null
    val pendingParams = HashMap<String, MarketSocket>()
    var timeInterval: String? = null
    var chartType: Int? = null
    var forceReload: Boolean? = null

    // Receives connectivity changes
    val connectivityReceiver = ActionReceiver(this, 9)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hostContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Reuses the existing view and binding only when a view was built before and
        // reloadOnResume is set. The receiver is registered on both paths.
        if (rootView != null && reloadOnResume) {
            activity?.let { it.registerReceiver(connectivityReceiver, IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            }) }
            rootView?.visibility = View.VISIBLE
            binding.chartLayout.visibility = View.VISIBLE
            // A pending forced reset is applied before the symbol is re-sent to the page.
            reloadChartIfForced()
            updateSymbol()
        } else {

            // A fresh binding replaces any earlier one, so rootView and every later binding access
            // refer to this inflation.
            binding = FragmentTradingChartsBinding.inflate(inflater, container)
            rootView = binding.root

            // Register receiver to listen to connectivity changes.
            val localBroadcastIntentFilter = IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            }
            activity?.let { it.registerReceiver(connectivityReceiver, localBroadcastIntentFilter) }

            reloadChartIfForced()
            loadChart()
        }

        // Runs on both paths, after binding is known to be set.
        CommonUtils2.setNoOpTouchListener(binding.retryButton)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancel connectivity receiver
        activity?.let {
            // Pairs with the registerReceiver call made on either path of onCreateView.
            it.unregisterReceiver(connectivityReceiver)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val marketJsonMap = marketExchange?.toAttributes()
        var jsonString: String? = null
        if (marketExchange != null && marketJsonMap != null) {
            jsonString = GsonUtils.toJson(marketJsonMap)
        }
        // The key is written even when there is no market or toAttributes returns null, in which
        // case its value is null.
        outState.putString("market_exchange", jsonString)
        super.onSaveInstanceState(outState)
    }

    override fun createPresenter(): ChartPresenter {
        arguments?.let {
            val jsonString = it.getString("market_exchange")
            // A missing key yields a null map, which is still passed to MarketExchange.init;
            // marketExchange keeps its previous value when init returns null.
            val jsonObject = if (jsonString != null) GsonUtils.fromJsonMap(jsonString) else null
            MarketExchange.init(jsonObject)?.let { t ->
                marketExchange = t
            }
        }

        // The exchange config is looked up by exchangeCode only when a market was resolved;
        // otherwise exchangeConfig stays null.
        marketExchange?.let { m ->
            exchangeConfig = ServiceLocator.getInstance().dynamicConfig.getExchangeConfig(m.exchangeCode)
        }

        return ChartPresenter()
    }

    override fun createView(): ChartView = this

    override fun applyTheme() {
        binding.errorTitleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorListItemSubtitle))
        binding.timeIntervalText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorListItemSubtitle))
        binding.actionButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorListItemSubtitle))
        binding.errorMessageText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorTextSecondary))
        binding.toolbarLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorBackgroundPrimary))
        binding.chartLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorBackgroundPrimary))

        binding.timeIntervalText.setTextAppearance(R.style.small_medium)
        binding.errorTitleText.setTextAppearance(R.style.heading_6_regular)
        binding.errorMessageText.setTextAppearance(R.style.base_regular)
        binding.retryButton.setTextAppearance(R.style.base_bold)

        BackgroundStyler.applyBackgroundColor(binding.timeIntervalButton, R.attr.colorBackgroundWhite)
        BackgroundStyler.applyBackgroundColor(binding.chartTypeButton, R.attr.colorBackgroundWhite)
        BackgroundStyler.applyBackgroundColor(binding.retryButton, R.attr.colorAccentDark)
        BackgroundStyler.applyBackgroundColor(binding.actionButton, R.attr.colorBackgroundWhite)

        binding.actionButton.setOnTouchListener(PressScaleTouchListener())
        binding.chartTypeButton.setOnTouchListener(PressScaleTouchListener())
        binding.timeIntervalButton.setOnTouchListener(PressScaleTouchListener())

        // Falls back to colour 0 when the fragment has no context.
        val themeColorPrimary = context?.let {
            CommonUtils2.getThemeColor(it.theme, ServiceLocator.getInstance().currentTheme, intArrayOf(R.attr.colorListItemSubtitle), 0, 0)
        } ?: 0
        ImageLoader.loadIcon(binding.chartTypeIcon, "chart_candle", themeColorPrimary, null)

        // All four buttons share one listener class, told apart by the index passed in: 0 for the
        // action button, 1 for chart type, 2 for time interval and 3 for retry.
        binding.actionButton.setOnClickListener(ChartMenuClickListener(this, 0))

        binding.chartTypeButton.setOnClickListener(ChartMenuClickListener(this, 1))
        binding.timeIntervalButton.setOnClickListener(ChartMenuClickListener(this, 2))
        binding.retryButton.setOnClickListener(ChartMenuClickListener(this, 3))
    }

    /**
     * Re-syncs the member serial number with the chart when the login state changes.
     */
    override fun onDataRequested() {
        syncMemberSn()
    }

    override fun onDataCleared() {
        syncMemberSn()
    }

    /**
     * When logged in, the page receives the profile's socketNumber, or null if there is no
     * profile; when logged out, the page is told to clear it. Values returned by the page are
     * ignored in both cases.
     */
    fun syncMemberSn() {
        if (ServiceLocator.getInstance().isLoggedIn()) {

            binding.chartWebView.callHandler(
                "UserBridge.setMemberSN",
                arrayOf(ServiceLocator.getInstance().userProfile?.socketNumber),
                OnReturnValue<Any> { }
            )
        } else {
            binding.chartWebView.callHandler(
                "UserBridge.clearMemberSN",
                arrayOf<Any>(),
                OnReturnValue<Any> { }
            )
        }
    }

    /**
     * timeInterval always ends up as either the saved non-blank preference or the ONE_DAY value,
     * and the label shows that interval's displayText.
     */
    fun loadTimeInterval() {
        timeInterval = ChartAdditionalProperties.TimeInterval.ONE_DAY.value
        val savedInterval = AppPreferenceStore.getString("Wazirx_User_Chart_Time")
        // A blank saved value keeps the default interval
        if (savedInterval != null && savedInterval.trim { it <= ' ' } != "") {
            timeInterval = AppPreferenceStore.getString("Wazirx_User_Chart_Time")
        }
        val instance = ChartAdditionalProperties.TimeInterval.getInstance(timeInterval)
        binding.timeIntervalText.text = instance.displayText
    }

    fun loadChart() {
        // Cache and history are cleared even when the device is offline and the method returns
        // early with the error layout.
        binding.chartWebView.clearCache(true)
        binding.chartWebView.clearHistory()
        if (!NetworkUtils.isConnected(context)) {
            showError(getString(R.string.ws_error_network_unavailable))
            return
        }
        binding.chartWebView.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        binding.chartLayout.visibility = View.VISIBLE
        binding.overlayLayout.visibility = View.GONE
        // JavaScript and DOM storage must be on for the chart page to run and for the bridge calls
        // to reach it.
        binding.chartWebView.settings.javaScriptEnabled = true
        binding.chartWebView.settings.domStorageEnabled = true
        binding.chartWebView.webViewClient = ChartWebViewClient(this)
        binding.chartWebView.loadUrl("https://charts.example/1.0.0/?mode=app")
        val bridge = SpotChartBridge()
        bridge.fragment = this
        // Exposes SpotChartBridge to the page under the name DataSourceBridge; the bridge holds
        // this fragment so that page events can call back into it.
        binding.chartWebView.addJavascriptObject(bridge, "DataSourceBridge")
    }

    fun reloadChartIfForced() {
        val forceReloadValue = AppPreferenceStore.getString("Wazirx_User_Chart_Force_Reload_Chart")
        // parseBoolean is true only for the text "true" in any letter case, so null, blank or
        // "false" skip the reset. After reset writes "true", the block runs once.
        if ((forceReloadValue == null || forceReloadValue.isNotEmpty()) && java.lang.Boolean.parseBoolean(forceReloadValue)) {
            // Reset the saved chart settings before reloading
            AppPreferenceStore.putString("chart_saved_state", "")
            // The chart type is reset to -1 and the interval to an empty string, which
            // loadTimeInterval treats as blank and replaces with ONE_DAY.
            AppPreferenceStore.putString("Wazirx_User_Chart_Type", (-1).toString())
            AppPreferenceStore.putString("Wazirx_User_Chart_Time", "")
            AppPreferenceStore.putString("Wazirx_User_Chart_Drawing_Tools", false.toString())
            loadChart()
            // The flag is cleared only after the reload, so the next call does not repeat the
            // reset.
            AppPreferenceStore.putString("Wazirx_User_Chart_Force_Reload_Chart", false.toString())
        }
    }

    fun reloadChart() {
        // When offline, this returns silently without showing the error layout, unlike loadChart
        // and updateSymbol.
        if (!NetworkUtils.isConnected(AppContextProvider.getContext())) {
            return
        }
        binding.errorLayout.visibility = View.GONE
        binding.chartLayout.visibility = View.VISIBLE
        // A reusable page only needs the symbol re-sent; otherwise the whole page is loaded again.
        if (reloadOnResume) {
            updateSymbol()
            return
        }
        loadChart()
    }

    fun updateSymbol() {
        // The old subscription is disconnected first, even when the method then stops because
        // there is no network.
        subscription?.disconnect()
        if (!NetworkUtils.isConnected(AppContextProvider.getContext())) {
            showError(getString(R.string.ws_error_network_unavailable))
            return
        }
        // Nothing is sent when there is no market or it has no exchange code.
        marketExchange?.exchangeCode?.let { exchangeCode ->
            binding.chartWebView.callHandler(
                "LibraryBridge.setSymbol",
                arrayOf(exchangeCode, "60"),
                OnReturnValue<Any> { }
            )
        }
    }

    /**
     * The page is ready (SpotChartBridge.onChartReady / getDuration): the chart shows, without the
     * overlay or the error layout, and the interval label shows the saved interval.
     */
    fun setOrientation() {
        binding.overlayLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.chartWebView.visibility = View.VISIBLE
        // Re-reads the interval from preferences, replacing whatever timeInterval held in memory.
        loadTimeInterval()
    }

    /** The user picked another interval on the page: it is kept and saved as the chart setting. */
    fun updateInterval(interval: String) {
        timeInterval = interval
        // Saved under the key that loadTimeInterval reads, so the choice survives a page reload.
        AppPreferenceStore.putString("Wazirx_User_Chart_Time", interval)
        binding.timeIntervalText.text = ChartAdditionalProperties.TimeInterval.getInstance(interval).displayText
    }

    /** The user picked another chart type on the page: it is kept and saved as the chart setting. */
    fun updateChartType(type: Int) {
        chartType = type
        // Stored as text; reloadChartIfForced writes -1 under the same key when it resets.
        AppPreferenceStore.putString("Wazirx_User_Chart_Type", type.toString())
    }

    /**
     * An error the page reports (code 1001, or 1002 with [pageFailed]): its message shows in the
     * error layout, whose retry button loads the page again.
     */
    fun errorAdapter(error: ChartError, pageFailed: Boolean = false) {
        showError(error.message ?: getString(R.string.ws_error_network_unavailable))
    }

    /** The page switched to another symbol: the next resume loads the page again instead of reusing it. */
    fun resetReload() {
        reloadOnResume = false
    }

    /** The page asked for a reset: the saved chart settings are cleared and the page reloads. */
    fun reset() {
        // The flag is written as "true" and consumed at once by reloadChartIfForced, which sets it
        // back to "false" after reloading.
        AppPreferenceStore.putString("Wazirx_User_Chart_Force_Reload_Chart", true.toString())
        reloadChartIfForced()
    }

    /** The reset row of the chart settings menu: the same reset as the page's. */
    fun forceResetLayout() {
        reset()
    }

    /**
     * Hides the three views that loadChart shows and reveals the error layout with the given
     * message.
     */
    fun showError(message: String) {
        binding.chartWebView.visibility = View.GONE
        binding.chartLayout.visibility = View.GONE
        binding.overlayLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        binding.errorMessageText.text = message
    }

}

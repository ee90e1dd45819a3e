/*
 * Shows a WebView chart for one futures market and keeps it in step with network state, the user's
 * login and saved chart preferences. createPresenter parses the market from a JSON argument.
 * onCreateView either inflates the view and loads the chart page, or reuses the retained view when
 * hasSavedState is true and only sends the symbol again. loadChart attaches a ChartBridge that
 * holds this fragment, and the page's callbacks reach onChartReady, resetChart,
 * onResolutionChanged and onChartStyleChange through it. Those callbacks save the interval and
 * chart type in AppPreferenceStore, and resetChartIfForced clears them. binding is lateinit, so
 * any method that touches it throws if it runs before onCreateView has inflated it.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.exchange.futures.charts.model.FuturesChartAdditionalProperties

class FuturesChartFragment : MvpFragment<FuturesChartView, FuturesChartPresenter>(), FuturesChartView {

    /**
     * Not cleared in onDestroyView, so a later onCreateView can return this same view instead of
     * inflating a new one.
     */
    private var rootView: ConstraintLayout? = null
    lateinit var binding: FragmentTradingChartsBinding
    private var hostContext: Context? = null
    var exchange: FuturesExchange? = null
    var hasSavedState: Boolean = false
    /**
     * Disposed at the start of every setChartSymbol call.
     */
    var stream: SocketStreamSubscription? = null
    val futuresChartBridgeUnsubscriberMap = HashMap<Any?, Any?>()
    var timeInterval: String? = null
    var chartType: Int? = null
    private var forceReload: Boolean? = null
    /**
     * Registered with the activity in both branches of onCreateView and unregistered in
     * onDestroyView, so each view lifetime registers it once.
     */
    private val connectivityReceiver = ActionReceiver(this, 21)

    override fun createPresenter(): FuturesChartPresenter {
        arguments?.apply {
            // The "market_exchange" argument must be a JSON object string. When init yields null,
            // the exchange already held is kept.
            val model = FuturesExchange.init(getString("market_exchange")?.fromJsonMap() as Map<String, Any>?)
            if (model != null) {
                exchange = model
            }
        }
        return FuturesChartPresenter()
    }

    override fun createView(): FuturesChartView {
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Reuse path: the earlier view is shown again, and the receiver that onDestroyView removed
        // is registered again. Only the symbol is resent, so the page is not reloaded.
        if (rootView != null && hasSavedState == true) {
            activity?.registerReceiver(connectivityReceiver, IntentFilter().apply {
                addAction("android.net.conn.CONNECTIVITY_CHANGE")
                addAction("android.net.wifi.supplicant.STATE_CHANGE")
            })
            rootView?.visibility = View.VISIBLE
            binding.chartLayout.visibility = View.VISIBLE
            resetChartIfForced()
            setChartSymbol()
        } else {
            // Fresh path: a new binding is inflated and its root is kept in rootView for later
            // reuse.
            binding = FragmentTradingChartsBinding.inflate(inflater, container).apply {
                rootView = this.root
            }
            // Connectivity and wifi supplicant actions are registered with the activity;
            // onDestroyView unregisters the same receiver.
            IntentFilter().apply {
                addAction("android.net.conn.CONNECTIVITY_CHANGE")
                addAction("android.net.wifi.supplicant.STATE_CHANGE")
            }.also {
                activity?.let { act ->
                    act.registerReceiver(connectivityReceiver, it)
                }
            }
            // Runs before loadChart so that a pending forced reset clears the saved chart
            // preferences before the page starts.
            resetChartIfForced()
            loadChart()
        }
        CommonUtils2.setNoOpTouchListener(binding.retryButton)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let { act ->
            act.unregisterReceiver(connectivityReceiver)
        }
    }

    /**
     * Both data events resync the member id with the page. syncMemberSocketNumber chooses set or
     * clear from the login state, not from which event fired.
     */
    override fun onDataRequested() {
        syncMemberSocketNumber()
    }

    override fun onDataCleared() {
        syncMemberSocketNumber()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written under the same key that createPresenter reads. A null exchange stores null.
        val json = exchange?.toAttributes()?.let { it.toJson() }
        outState.putString("market_exchange", json)
        super.onSaveInstanceState(outState)
    }

    fun restoreChartTimeInterval() {
        // ONE_DAY is the default. A saved value replaces it only if it is non-blank after
        // trimming, so a stored string of spaces keeps ONE_DAY.
        timeInterval = FuturesChartAdditionalProperties.TimeInterval.ONE_DAY.value
        val savedTime = AppPreferenceStore.getString("Wazirx_User_Futures_Chart_Time")
        if (savedTime != null && savedTime.trim { it <= ' ' } != "") {
            timeInterval = AppPreferenceStore.getString("Wazirx_User_Futures_Chart_Time")
        }
        val instance = FuturesChartAdditionalProperties.TimeInterval.getInstance(timeInterval)
        binding.timeIntervalText.text = instance.displayText
    }

    fun loadChart() {
        binding.chartWebView.apply {
            // Cache and history are cleared even when the network check below fails.
            clearCache(true)
            clearHistory()
        }
        // hostContext!! throws if this runs before onAttach. When offline, the error layout is
        // shown and the page is not loaded.
        if (!ApiRequestUtils.isNetworkConnected(hostContext!!)) {
            showError(getString(R.string.ws_error_network_unavailable))
            return
        }
        binding.chartWebView.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        binding.chartLayout.visibility = View.VISIBLE
        binding.overlayLayout.visibility = View.GONE
        // JavaScript and DOM storage are turned on for the chart page and its bridge.
        binding.chartWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        binding.chartWebView.webViewClient = FuturesChartWebViewClient(this)
        binding.chartWebView.loadUrl("https://charts.exchange.example/1.0.0/?mode=app")
        // The bridge holds this fragment and is exposed to the page under the name
        // "DataSourceBridge".
        binding.chartWebView.addJavascriptObject(ChartBridge().also {
            it.fragment = this
        }, "DataSourceBridge")
    }

    // Clears the saved chart preferences and reloads the chart when a forced reload was requested
    fun resetChartIfForced() {
        AppPreferenceStore.getString("Wazirx_User_Futures_Chart_Force_Reload_Chart")
            .apply {
                // A null or empty flag skips the reset. Otherwise Boolean.parseBoolean decides,
                // ignoring case, so "TRUE" resets and "yes" does not.
                if (this?.isEmpty() != true && java.lang.Boolean.parseBoolean(this)) {
                    // Saved state, chart type ("-1"), interval and drawing tools are reset before
                    // the reload. Because the interval is empty, restoreChartTimeInterval later
                    // falls back to ONE_DAY.
                    AppPreferenceStore.putString("futures_chart_saved_state", "")
                    AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Type", "-1")
                    AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Time", "")
                    AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Drawing_Tools", "false")
                    loadChart()
                    // The flag is lowered after the reload, so one request causes one reset.
                    AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Force_Reload_Chart", "false")
                }
            }
    }

    fun showChart() {
        // Uses the application context, so it does not depend on hostContext. Unlike loadChart and
        // setChartSymbol, being offline here returns without showing the error layout.
        if (!ApiRequestUtils.isNetworkConnected(AppContextProvider.getAppContext())) return
        binding.errorLayout.visibility = View.GONE
        binding.chartLayout.visibility = View.VISIBLE
        // With a saved state only the symbol is resent; otherwise the whole page loads.
        if (hasSavedState == true) setChartSymbol() else loadChart()
    }

    fun setChartSymbol() {
        // The earlier subscription is disposed before the connectivity check, so it ends even when
        // offline.
        stream?.dispose()
        if (!ApiRequestUtils.isNetworkConnected(AppContextProvider.getAppContext())) {
            showError(getString(R.string.ws_error_network_unavailable))
            return
        }
        // Nothing is sent when there is no exchange or it has no exchangeCode.
        exchange?.exchangeCode?.let { code ->
            binding.chartWebView.callHandler(
                "LibraryBridge.setSymbol",
                arrayOf(code, "60"),
                ChartStateSaver(2)
            )
        }
    }

    fun showError(err: String) {
        // The three chart layers are hidden so that only the error layout shows.
        binding.chartWebView.visibility = View.GONE
        binding.chartLayout.visibility = View.GONE
        binding.overlayLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        binding.errorMessageText.text = err
    }

    /** The page's error with its own title (ChartBridge.onError, code 1001). */
    fun showErrorLayout(title: String?, message: String?) {
        // A null message shows as empty text. The title is set here because showError sets only
        // the message.
        showError(message ?: "")
        binding.errorTitleText.text = title
    }

    /**
     * The page is ready (ChartBridge.onChartReady / getDuration): the chart shows, without the
     * overlay or the error layout, and the interval label shows the saved interval.
     */
    fun onChartReady() {
        binding.overlayLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.chartWebView.visibility = View.VISIBLE
        restoreChartTimeInterval()
    }

    /** The page asked for a reset: the saved chart settings are cleared and the page reloads. */
    fun resetChart() {
        // Raising the flag and then calling resetChartIfForced reuses its clearing and reload;
        // that method lowers the flag again.
        AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Force_Reload_Chart", true.toString())
        resetChartIfForced()
    }

    /** The user picked another interval on the page: it is kept and saved as the chart setting. */
    fun onResolutionChanged(interval: String) {
        timeInterval = interval
        // Saved under the key that restoreChartTimeInterval reads, so the choice survives a
        // reload.
        AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Time", interval)
        binding.timeIntervalText.text = FuturesChartAdditionalProperties.TimeInterval.getInstance(interval).displayText
    }

    /** The user picked another chart type on the page: it is kept and saved as the chart setting. */
    fun onChartStyleChange(type: Int) {
        chartType = type
        // Stored as text under the same key that resetChartIfForced sets to "-1".
        AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Type", type.toString())
    }

    fun syncMemberSocketNumber() {
        // Logged in: the profile's socketNumber is sent, or null when there is no profile. Logged
        // out: the page is told to clear it, with no arguments.
        if (ServiceLocator.get().isLoggedIn()) {
            binding.chartWebView.callHandler(
                "UserBridge.setMemberSN",
                arrayOf(ServiceLocator.get().userProfile?.socketNumber),
                ChartStateSaver(2)
            )
        } else {
            binding.chartWebView.callHandler(
                "UserBridge.clearMemberSN",
                arrayOf<Any>(),
                ChartStateSaver(2)
            )
        }
    }

    override fun applyThemeColors() {
        // hostContext!! throws if the fragment is not attached.
        binding.errorTitleText.setTextColor(
            hostContext!!.resolveThemeColor(
                R.attr.colorListItemSubtitle
            )
        )
        binding.timeIntervalText.setTextColor(hostContext!!.resolveThemeColor(R.attr.colorListItemSubtitle))
        binding.actionButton.setTextColor(hostContext!!.resolveThemeColor(R.attr.colorListItemSubtitle))
        binding.errorMessageText.setTextColor(hostContext!!.resolveThemeColor(R.attr.colorTextSecondary))

        binding.toolbarLayout.setBackgroundColor(hostContext!!.resolveThemeColor(R.attr.colorBackgroundPrimary))
        binding.chartLayout.setBackgroundColor(hostContext!!.resolveThemeColor(R.attr.colorBackgroundPrimary))

        binding.timeIntervalText.setTextAppearance(R.style.small_medium)
        binding.errorTitleText.setTextAppearance(R.style.heading_6_regular)
        binding.errorMessageText.setTextAppearance(R.style.base_regular)
        binding.retryButton.setTextAppearance(R.style.base_bold)

        binding.timeIntervalButton.applyBackgroundColor(R.attr.colorBackgroundWhite)
        binding.chartTypeButton.applyBackgroundColor(R.attr.colorBackgroundWhite)
        binding.retryButton.applyBackgroundColor(R.attr.colorAccentDark)
        binding.actionButton.applyBackgroundColor(R.attr.colorBackgroundWhite)

        // The retry button gets no touch listener here and keeps the one set in onCreateView.
        binding.actionButton.setOnTouchListener(PressScaleTouchListener())
        binding.chartTypeButton.setOnTouchListener(PressScaleTouchListener())
        binding.timeIntervalButton.setOnTouchListener(PressScaleTouchListener())

        val context = hostContext
        // The icon tint resolves colorListItemSubtitle against the theme id from ServiceLocator,
        // or 0 when there is no context.
        val iconColor = if (context == null) {
            0
        } else {
            CommonUtils2.getThemeColor(
                context.theme,
                ServiceLocator.get().themeResId,
                intArrayOf(R.attr.colorListItemSubtitle),
                0,
                0
            )
        }
        ImageLoader.loadTintedIcon(binding.chartTypeIcon, "chart_candle", iconColor, null)

        // In this class, click handlers for the four buttons are attached only here. Each listener
        // gets this fragment and its own int.
        binding.actionButton.setOnClickListener(ChartClickListener(this, 2))
        binding.chartTypeButton.setOnClickListener(ChartClickListener(this, 3))
        binding.timeIntervalButton.setOnClickListener(ChartClickListener(this, 0))
        binding.retryButton.setOnClickListener(ChartClickListener(this, 1))
    }
}

/*
 * Receives the calls that a chart page inside a web view makes through the dsbridge library and
 * forwards them to the ChartFragment in fragment; each call carries the page's payload and a
 * CompletionHandler for replies. Bar history is fetched over HTTP and answered by the fragment's
 * presenter. Live bars stream through MarketSocket instances kept in the fragment's pendingParams
 * map, keyed by subscriber UID. JavascriptInterface methods run off the main thread, so calls that
 * touch the UI are posted to the activity's UI thread.
 */
package unnamed
import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.OnReturnValue

import com.google.gson.Gson

import android.webkit.JavascriptInterface
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.ChartSymbolInfo
import com.taldaria.wazirx.views.exchange.spot.charts.model.ChartError
import com.taldaria.wazirx.views.exchange.spot.charts.model.GetBars
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap

class SpotChartBridge {

    /**
     * Must be assigned before the page calls in; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: ChartFragment

    /**
     * Builds a GET request with symbol, a 2000-bar limit and the interval code taken from the
     * payload. On success the presenter gets the raw response string; on failure it gets null, so
     * the page is answered either way. With no presenter, no request is sent and the responder is
     * not completed.
     */
    @JavascriptInterface
    fun getBars(data: Any, responder: CompletionHandler<Any?>) {
        val gson = AppContextProvider.get().jsonParser
        val getBars = gson.fromJson(data.toString(), GetBars::class.java)
        fragment.run {
            val presenter = presenter
            if (presenter != null) {
                val symbol = getBars.name
                val interval = getBars.toIntervalCode()
                val request: ApiRequest = ApiGetRequest(null)
                request.method = HttpMethod.GET
                request.url = "https://x.exchange.example/wapi/v1/klines"
                val callback = { response: Any? -> presenter.onBarsLoaded(response, responder) }
                val params = LinkedHashMap<String, Any?>()
                params["symbol"] = symbol
                params["limit"] = 2000
                params["interval"] = interval
                // The presenter answers the responder with the bars of the raw response.
                request.execute(queryParams = params, onResponse = { response: String -> callback(response) }, onError = { _, _ -> presenter.onBarsLoaded(null, responder) })
            }
        }

    }

    /**
     * Payload and responder are ignored; it flags the fragment to reload on resume and reapplies
     * orientation on the UI thread, exactly as onChartReady does.
     */
    @JavascriptInterface
    fun getDuration(data: Any, responder: CompletionHandler<Any?>) {
        fragment.run {
            reloadOnResume = true
            this.activity?.runOnUiThread {
                setOrientation()
            }
        }
    }


    /**
     * Acts only when the payload is JSON with an "interval" key. A malformed payload is caught and
     * printed, and nothing changes.
     */
    @JavascriptInterface
    fun onChartIntervalChange(data: Any, responder: CompletionHandler<Any?>) {
        try {
            val gson = JSONObject(data.toString())
            if (gson.has("interval")) {
                fragment.run {
                    val interval = gson.getString("interval")
                    this.activity?.runOnUiThread { updateInterval(interval) }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onChartReady(data: Any, responder: CompletionHandler<Any?>) {
        fragment.run {
            reloadOnResume = true
            this.activity?.runOnUiThread {
                setOrientation()
            }
        }
    }

    /**
     * Same pattern as the interval handler, reading an integer "chartType".
     */
    @JavascriptInterface
    fun onChartTypeChange(data: Any, responder: CompletionHandler<Any?>) {
        try {
            val gson = JSONObject(data.toString())
            if (gson.has("chartType")) {
                fragment.run {
                    val chartType = gson.getInt("chartType")
                    this.activity?.runOnUiThread { updateChartType(chartType) }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Code 1001 always posts errorAdapter. Code 1002 passes true as well and is skipped while the
     * activity is finishing. Any other code is ignored.
     */
    @JavascriptInterface
    fun onError(data: Any, responder: CompletionHandler<Any?>) {
        val gson = AppContextProvider.get().jsonParser
        val chartError = gson.fromJson(data.toString(), ChartError::class.java)
        fragment.run {
            when (chartError.code) {
                1001 -> this.activity?.runOnUiThread { errorAdapter(chartError) }
                1002 -> if (this.activity?.isFinishing != true) {
                    this.activity?.runOnUiThread { errorAdapter(chartError, true) }
                }
            }
        }
    }

    @JavascriptInterface
    fun onSymbolChange(data: Any, responder: CompletionHandler<Any?>) {
        fragment.run {
            this.activity?.runOnUiThread { resetReload() }
        }
    }

    @JavascriptInterface
    fun resetChart(data: Any, responder: CompletionHandler<Any?>) {
        fragment.run {
            this.activity?.runOnUiThread { reset() }
        }
    }

    /**
     * Replies with the symbol description as JSON. If exchangeConfig is null, it returns without
     * completing the responder.
     */
    @JavascriptInterface
    fun resolveSymbol(data: Any, responder: CompletionHandler<Any?>) {
        fragment.run {
            val symbol = data.toString().replace("SampleExchange:", "")
            exchangeConfig?.run {
                // The price scale is ten to the quote precision; a precision of 2 gives 100.0.
                var pricescale = Math.pow(10.0, baseCurrency.getQuotePrecision(quoteCurrency.currencyType).toDouble())
                val marketDescription = getString(R.string.market_description)
                val description = String.format(marketDescription, baseCurrency.currencyType, quoteCurrency.currencyType)
                val symbolInfo = ChartSymbolInfo(symbol, symbol, "crypto", "Asia/Kolkata", pricescale, 1, 0, false, true, description.uppercase(), symbol, "24x7", "SampleExchange")
                responder.complete(Gson().toJson(symbolInfo))
            } ?: return
        }
    }

    /**
     * A payload without "subscriberUID" makes getString throw JSONException out of this call.
     */
    @Throws(JSONException::class)
    @JavascriptInterface
    fun subscribeBars(data: Any, responder: CompletionHandler<Any?>) {
        fragment.run {
            val params = JSONObject(data.toString())
            val subscriberUID = params.getString("subscriberUID")

            // Drop any earlier subscription registered under the same UID
            if (pendingParams.containsKey(subscriberUID)) {
                pendingParams[subscriberUID]?.disconnect()
                pendingParams.remove(subscriberUID)
            }

            // A socket is created only when the market exchange code is known. Each socket message
            // goes to the page through setProgressData, which streams data without completing the
            // handler.
            val newSubscription = marketExchange?.exchangeCode?.let {
                MarketSocket(it, object : StreamConfig {
                    override fun onMessage(message: String?) = responder.setProgressData(message)
                }, true).also { created ->
                    pendingParams[subscriberUID] = created
                }
            }
            // Set even when null, so a failed creation clears the previous reference.
            subscription = newSubscription
            if (newSubscription != null) {
                // subscribe runs in the connect callback, so it happens only after the connection
                // is made.
                newSubscription.connect { newSubscription.subscribe() }
            }
        }
    }

    /**
     * Only the "onAutoSaveNeeded" event does anything: it asks the page to save its charts and
     * ignores the returned value.
     */
    @JavascriptInterface
    fun subscribeGenericHandler(data: Any, responder: CompletionHandler<Any?>) {
        try {
            val gson = JSONObject(data.toString())
            if (gson.has("eventName")) {
                fragment.run {
                    val eventName = gson.getString("eventName")
                    if ("onAutoSaveNeeded" == eventName) {
                        this.binding.chartWebView.callHandler("LibraryBridgeAsync.saveCharts", null, OnReturnValue<Any> { })
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Disconnects and forgets the socket for the UID, if any.
     */
    @Throws(JSONException::class)
    @JavascriptInterface
    fun unsubscribeBars(data: Any, responder: CompletionHandler<Any?>) {
        fragment.run {
            val params = JSONObject(data.toString())
            val subscriberUID = params.getString("subscriberUID")

            if (pendingParams.containsKey(subscriberUID)) {
                pendingParams[subscriberUID]?.disconnect()
                pendingParams.remove(subscriberUID)
            }

        }
        // Completes with an empty string even when no socket matched; a missing UID throws before
        // this line is reached.
        responder.complete("")
    }
}

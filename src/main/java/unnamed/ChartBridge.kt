/*
 * Connects the chart page in a WebView to native code. Each method is exposed through
 * JavascriptInterface and receives a payload plus a dsbridge CompletionHandler for replying.
 * Historical bars are fetched by an HTTP GET whose body is handed to the fragment's presenter
 * along with the responder. Live bars come from stream subscriptions kept in the fragment's map
 * under the page's subscriberUID, and each stream message is pushed to the page as progress data.
 * Calls that touch the fragment's views are posted to the activity's UI thread, because
 * JavascriptInterface methods are invoked off the main thread.
 */
package unnamed
import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.OnReturnValue

import com.google.gson.Gson

import android.webkit.JavascriptInterface
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.FuturesChartSymbolInfo
import com.taldaria.wazirx.views.exchange.futures.charts.model.FuturesChartError
import com.taldaria.wazirx.views.exchange.futures.charts.model.FuturesGetBars
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.pow
import org.json.JSONException
import org.json.JSONObject

class ChartBridge {
    /**
     * Must be assigned before the page calls any bridge method. The ?. checks below do not cover
     * reading this lateinit property while it is unassigned, which throws.
     */
    lateinit var fragment: FuturesChartFragment

    @JavascriptInterface
    fun getBars(data: Any, responder: CompletionHandler<Any?>) {
        // The raw payload is turned into a string and parsed with the app's shared parser. Its
        // name and resolution become the symbol and interval query parameters.
        val getBars = AppContextProvider.get().jsonParser
                .fromJson(data.toString(), FuturesGetBars::class.java)
        val presenter = fragment.presenter
        // Without a presenter no request is made and the responder is never completed.
        if (presenter != null) {
            val symbol = getBars.name
            val resolution = getBars.resolution
            val request: ApiRequest = ApiGetRequest(null)
            request.method = HttpMethod.GET
            request.url = "https://x.exchange.example/wfapi/v1/klines"
            // The presenter receives the body and the responder and is expected to answer the
            // page. On error it receives null with the same responder, so the page still gets a
            // reply on failure.
            val callback = { body: String -> presenter.onBarsLoaded(body, responder) }
            val params = LinkedHashMap<String, Any?>()
            params["symbol"] = symbol
            // The limit is fixed at 1500 whatever range the page asked for.
            params["limit"] = 1500
            params["interval"] = resolution
            request.execute(queryParams = params, onResponse = callback, onError = { _, _ -> presenter.onBarsLoaded(null, responder) })
        }
    }

    @JavascriptInterface
    fun getDuration(data: Any, responder: CompletionHandler<Any?>) {
        // Behaves the same as onChartReady: it marks saved state and runs fragment.onChartReady on
        // the UI thread. The responder is not completed.
        fragment?.hasSavedState = true
        if (fragment?.activity != null) {
            fragment?.activity?.runOnUiThread { fragment?.onChartReady() }
        }
    }

    @JavascriptInterface
    fun onChartIntervalChange(data: Any, responder: CompletionHandler<Any?>) {
        try {
            val jsonObject = JSONObject(data.toString())
            if (jsonObject.has("interval")) {
                val interval = jsonObject.getString("interval")
                // Posted to the UI thread because onResolutionChanged runs on the fragment.
                fragment?.activity?.runOnUiThread(Runnable {
                   fragment?.onResolutionChanged(interval)
                })
            }
        } catch (e: JSONException) {
            // A malformed payload is only logged, and the call is dropped.
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onChartReady(data: Any, responder: CompletionHandler<Any?>) {
        fragment?.hasSavedState = true
        if (fragment?.activity != null) {
            fragment?.activity?.runOnUiThread { fragment?.onChartReady() }
        }
    }

    @JavascriptInterface
    fun onChartTypeChange(data: Any, responder: CompletionHandler<Any?>) {
        try {
            val jsonObject = JSONObject(data.toString())
            if (jsonObject.has("chartType")) {
                val chartType = jsonObject.getInt("chartType")
                fragment?.activity?.runOnUiThread(Runnable {
                    fragment?.onChartStyleChange(chartType)
                })
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onError(data: Any, responder: CompletionHandler<Any?>) {
        val chartError = AppContextProvider.get().jsonParser
                .fromJson(data.toString(), FuturesChartError::class.java)
        // Only codes 1001 and 1002 are handled, and any other code is ignored. A null message is
        // shown as an empty string.
        when (chartError.code) {
            1001 -> if (fragment?.activity != null) {
                fragment?.activity?.runOnUiThread(Runnable {
                    fragment?.showError(chartError.message ?: "")
                })
            }
            // A null activity also passes this check, but the ?. chain then skips the post.
            1002 -> if (fragment?.activity?.isFinishing != true) {
                fragment?.activity?.runOnUiThread { fragment?.showError(chartError.message ?: "") }
            }
        }
    }

    @JavascriptInterface
    fun onSymbolChange(data: Any, responder: CompletionHandler<Any?>) {
        if (fragment?.activity != null) {
            // Clears hasSavedState so that a later ready or duration call sets it again.
            fragment?.activity?.runOnUiThread { fragment?.hasSavedState = false }
        }
    }

    @JavascriptInterface
    fun resetChart(data: Any, responder: CompletionHandler<Any?>) {
        if (fragment?.activity != null) {
            fragment?.activity?.runOnUiThread { fragment?.resetChart() }
        }
    }

    @JavascriptInterface
    fun resolveSymbol(data: Any, responder: CompletionHandler<Any?>) {
        // If the exchange or its config is missing, the responder is never completed.
        fragment?.exchange?.config?.let { config ->
            val ticker = data.toString().replace(
                    "WazirX:",
                    ""
            )
            // The price precision becomes a power of ten. For example, precision 2 gives 100.0 and
            // precision 0 gives 1.0.
            val pricePrecision = 10.0.pow(config.pricePrecision.toDouble())
            // The market_description string is formatted with the base and quote currency and then
            // uppercased using the default locale.
            val description = fragment.getString(R.string.market_description).format(config.baseCurrency, config.quoteCurrency)
            val info = FuturesChartSymbolInfo(
                    ticker,
                    ticker,
                    "crypto",
                    "Asia/Kolkata",
                    pricePrecision,
                    1,
                    0,
                    false,
                    true,
                    description.uppercase(Locale.getDefault()),
                    ticker,
                    "24x7",
                    "WazirX"
            )
            // The symbol info is serialized with a new Gson instance, and the resulting JSON
            // string is the whole reply.
            val s = Gson().toJson(info)
            responder.complete(s)
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun subscribeBars(data: Any, responder: CompletionHandler<Any?>) {
        // A payload without subscriberUID throws JSONException out of the call, as the @Throws
        // annotation declares.
        val jsonObject = JSONObject(data.toString())
        val uid = jsonObject.getString("subscriberUID")
        val futuresChartBridgeUnsubscriberMap = fragment?.futuresChartBridgeUnsubscriberMap
        // An existing stream under the same UID is disposed and removed first, so resubscribing
        // does not leave two streams feeding one subscriber.
        if (futuresChartBridgeUnsubscriberMap?.containsKey(uid) == true) {
            val subscription = futuresChartBridgeUnsubscriberMap?.get(uid) as SocketStreamSubscription?
            subscription?.dispose()
            futuresChartBridgeUnsubscriberMap?.remove(uid)
        }
        // If there is no exchange code, the method returns after any old stream has already been
        // torn down, and no new one starts.
        val exchangeCode = fragment?.exchange?.exchangeCode ?: return
        // The market's trade stream; every update goes to the page as progress of this call.
        val futuresChartBridge = object : StreamConfig {
            override fun onMessage(message: String?) = responder.setProgressData(message)
        }
        // Registered in the map so that unsubscribeBars can dispose it later. It is also stored as
        // fragment.stream, which each new subscription overwrites.
        val subscription = SymbolStreamSubscription(exchangeCode, futuresChartBridge, 1)
        futuresChartBridgeUnsubscriberMap?.set(uid, subscription)
        fragment?.stream = subscription
        // Started only after registration, so every message it produces belongs to a subscription
        // already recorded under its UID.
        subscription.start()
    }

    @JavascriptInterface
    fun subscribeGenericHandler(data: Any, responder: CompletionHandler<Any?>) {
        try {
            val jsonObject = JSONObject(data.toString())
            if (jsonObject.has("eventName")) {
                val eventName = jsonObject.getString("eventName")
                // onAutoSaveNeeded is the only event acted on. It triggers the page's saveCharts
                // handler with no arguments and discards the return value.
                if ("onAutoSaveNeeded" == eventName) {
                    (fragment.binding.chartWebView as ChartWebView).callHandler(
                            "LibraryBridgeAsync.saveCharts", null, OnReturnValue<Any> { _ -> }
                    )
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun unsubscribeBars(data: Any, responder: CompletionHandler<Any?>) {
        val jsonObject = JSONObject(data.toString())
        val uid = jsonObject.getString("subscriberUID")
        val futuresChartBridgeUnsubscriberMap = fragment?.futuresChartBridgeUnsubscriberMap
        if (futuresChartBridgeUnsubscriberMap?.containsKey(uid) == true) {
            // Same disposal steps as in subscribeBars, without starting a replacement.
            val subscription = futuresChartBridgeUnsubscriberMap.get(uid) as SocketStreamSubscription?
            subscription?.dispose()
            futuresChartBridgeUnsubscriberMap.remove(uid)
        }
        // Completes with an empty string whether or not the UID was found, so the page's call
        // always resolves.
        responder.complete("")
    }
}

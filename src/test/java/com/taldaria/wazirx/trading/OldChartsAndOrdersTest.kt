/*
 * Drives the older chart screen, the trade screen's chart bridge and the open order list against
 * the local server, each fragment hosted by `host` in a bare activity. The tests first load
 * configs and wait until the tickers list btcinr. They then build a fragment from that market's
 * attributes, attach it and drive it through its views, its bridge's getBars or its list's cancel
 * button. Each test checks what reaches the screen or the server and ends by asserting that
 * `crashes` is empty.
 */
package com.taldaria.wazirx.trading

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.orders.myorders.list.OrderListFragment
import com.taldaria.wazirx.views.trading.charts.AnalyticsTracker
import com.taldaria.wazirx.views.trading.charts.ChartsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.SpotChartBridge
import unnamed.ChartFragment
import unnamed.GsonUtils
import unnamed.ServiceLocator
import wendu.dsbridge.CompletionHandler
import java.math.BigDecimal

/** The older chart screen and order list, each hosted in a plain activity as their code expects. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OldChartsAndOrdersTest : LocalServerTest() {

    /** A plain activity in the app's current theme (as the app's own screens take it), showing [fragment]. */
    private fun host(fragment: Fragment): FragmentActivity {
        // The theme is set on the not-yet-created activity because a theme only affects views
        // inflated after it, and setup() runs onCreate.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(ServiceLocator.get().currentTheme)
        val activity = controller.setup().get()
        // commitNow attaches the fragment synchronously, so its views can be found as soon as host
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /**
     * The summary and popups are checked first; the bars requests come last and call the bridge
     * directly.
     */
    @Test
    fun chartShowsTheMarketSummaryAndAnswersThePagesBars() {
        loadDynamicConfigs()
        ServiceLocator.get().fetchMarketTickers(true, null, null)
        // The fragment's arguments need this market, so the test waits for the ticker fetch before
        // reading it.
        awaitUntil("the markets") { ServiceLocator.get().findMarketExchangeById("btcinr") != null }
        val market = ServiceLocator.get().findMarketExchangeById("btcinr")!!
        val chart = ChartsFragment()
        chart.arguments = Bundle().apply { putString("market_exchange", GsonUtils.toJson(market.toAttributes())) }
        val activity = host(chart)

        val page = AnalyticsTracker(activity, chart)
        // The chart-ready callback is called by hand with null arguments, as the loaded page would
        // call it.
        page.onChartReady(null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val high = activity.findViewById<TextView>(R.id.summary_label_high).text.toString()
        // Every character but digits and dots is stripped, so "₹5,600,000.00" becomes
        // "5600000.00". compareTo ignores scale, so that value equals "5600000".
        assertEquals(0, BigDecimal(high.replace(Regex("[^0-9.]"), "")).compareTo(BigDecimal(server.store.tickerRest("btcinr")["highPrice"] as String)))
        show(activity, "old-chart")
        // once the page has loaded, its settings and chart type buttons open their popups
        val web = activity.findViewById<WebView>(R.id.webview)
        // No page loads in Robolectric, so the finished-page callback is fired by hand on the
        // view's own client.
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        activity.findViewById<View>(R.id.setting_imageview).performClick()
        val settings = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        show(settings.contentView, "old-chart-settings")
        assertTrue(settings.contentView.findViewById<View>(R.id.chart_reset_container).isShown)
        // The settings popup is closed before the chart type button is clicked, so the next latest
        // popup is that button's.
        settings.dismiss()
        activity.findViewById<View>(R.id.candle_containerview).performClick()
        show(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "old-chart-types")

        // the page asks for an hour's candles through its bridge; the screen answers from the klines API
        fun bars(ticker: String): Any? {
            // Only complete(retValue) sets reply; the other callbacks are ignored, and the loop
            // waits because the answer arrives asynchronously.
            var reply: Any? = null
            page.getBars("{\"ticker\":\"$ticker\",\"period\":60}", object : CompletionHandler<Any?> {
                override fun complete(retValue: Any?) { reply = retValue }
                override fun complete() {}
                override fun setProgressData(value: Any?) {}
            })
            awaitUntil("$ticker's candles") { reply != null }
            return reply
        }
        val reply = bars("btcinr")
        assertTrue(reply.toString(), reply.toString().startsWith("{\"type\":\"success\",\"data\":[["))
        // a request the server refuses (a market it doesn't know) is still answered, with no candles
        assertEquals("{\"type\":\"success\",\"data\":[]}", bars("nosuchmarket"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The trade screen's chart page asks for a market's bars that the server refuses; it is answered, with no candles. */
    @Test
    fun tradeChartAnswersBarsTheServerRefuses() {
        loadDynamicConfigs()
        ServiceLocator.get().fetchMarketTickers(true, null, null)
        awaitUntil("the markets") { ServiceLocator.get().findMarketExchangeById("btcinr") != null }
        val chart = ChartFragment()
        chart.arguments = Bundle().apply { putString("market_exchange", GsonUtils.toJson(ServiceLocator.get().findMarketExchangeById("btcinr")!!.toAttributes())) }
        host(chart)
        var reply: Any? = null
        // The bridge is made directly with its fragment set, so no web page is needed to call
        // getBars.
        SpotChartBridge().apply { fragment = chart }.getBars("{\"ticker\":\"nosuchmarket\",\"period\":60}", object : CompletionHandler<Any?> {
            override fun complete(retValue: Any?) { reply = retValue }
            override fun complete() {}
            override fun setProgressData(value: Any?) {}
        })
        awaitUntil("the page's answer") { reply != null }
        // The trade chart bridge answers an unknown ticker with the same empty success reply as
        // the older chart.
        assertEquals("{\"type\":\"success\",\"data\":[]}", reply)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * The order is placed straight into the server store, then fetched through the app, so the
     * list shows the server's own order.
     */
    @Test
    fun orderListShowsAnOpenOrderAndCancelsIt() {
        signIn()
        loadDynamicConfigs()
        val user = server.store.userByEmail("user@example.com")
        val placed = server.store.placeOrder(user, "btcinr", "buy", "limit", BigDecimal("5000000"), BigDecimal("0.001"), null)
        var orders: List<Order>? = null
        ServiceLocator.get().spotOrdersAssistant.fetchOrders({ orders = it }, true)
        awaitUntil("the open orders") { orders != null }
        val list = OrderListFragment()
        val activity = host(list)
        // The fetched list is handed to the fragment directly instead of letting the fragment load
        // its own.
        list.showOrdersAsync(orders)
        shadowOf(Looper.getMainLooper()).idle()

        show(activity, "old-order-list")
        val rv = activity.findViewById<RecyclerView>(R.id.open_orders_list_view)
        // The row's adapter position is the order's index plus one, so an order at index 0 sits in
        // row 1.
        val at = list.orders.indexOfFirst { it.id == placed.id } + 1
        val row = rv.findViewHolderForAdapterPosition(at)!!.itemView
        val price = row.findViewById<TextView>(R.id.transaction_item_price).text.toString()
        assertEquals(0, BigDecimal(price.replace(Regex("[^0-9.]"), "")).compareTo(BigDecimal("5000000")))

        row.findViewById<View>(R.id.transaction_action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        // Depth-first search for the first TextView whose text is the upper-cased cancel label,
        // walking each ViewGroup's children in order.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == activity.getString(R.string.cancel_open_order).uppercase() -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(confirm)!!.performClick()
        // Both must hold: the server's order is cancelled and the fragment's list no longer holds
        // it.
        awaitUntil("the cancel on the server and in the list") {
            server.store.order(user, placed.id).status == "cancel" && list.orders.none { it.id == placed.id }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

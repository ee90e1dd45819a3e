/*
 * Checks the older market screens against the local server. The market tabs fragment runs in a
 * themed bare activity, and the test waits for and lays out its list, then compares its tabs with
 * the config's quotes. The market screen is a DashboardActivity opened with a btcinr exchange
 * extra. After two orders cross in the store, the test checks the toolbar title and the newest row
 * on the trades tab.
 */
package com.taldaria.wazirx.trading

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.trading.DashboardActivity
import com.taldaria.wazirx.views.trading.exchange.ExchangeMarketFragment
import com.taldaria.wazirx.views.trading.trades.TradesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.ServiceLocator
import java.math.BigDecimal

/** The old market screens: the market tabs list the store's markets of each quote; the market screen shows its market and, on its trades tab, the market's last trades. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OldMarketScreensTest : LocalServerTest() {

    @Test
    fun marketTabsListTheMarketsOfEachQuote() {
        signIn()
        loadDynamicConfigs()
        // The theme is applied before setup() so the fragment's views inflate with it.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(ServiceLocator.getInstance().themeResId)
        val host = controller.setup().get()
        val fragment = ExchangeMarketFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the fragment's presenter loads the tickers into the store; the first page lists its quote's markets
        val list = { host.findViewById<RecyclerView>(R.id.markets_list_view) }
        awaitUntil("the market list") { (list()?.adapter?.itemCount ?: 0) >= 3 }
        // Forced to a fixed 1080×4000 size so rows are bound and getChildAt can reach them.
        layOut(list())
        val titles = (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.market_currency_title).text.toString() }
        assertTrue(titles.toString(), titles.contains("BTC"))
        val tabs = host.findViewById<com.google.android.material.tabs.TabLayout>(R.id.exchange_tab)
        // There is one tab for each quote in the config's list.
        assertEquals(ServiceLocator.getInstance().dynamicConfig.getExchangeQuoteList().size, tabs.tabCount)
        // Drops the forced size so the next layout uses the activity's own dimensions.
        list().requestLayout() // back to the screen's own size for the picture
        shadowOf(Looper.getMainLooper()).idle()
        show(host, "old-market-tabs")
    }

    @Test
    fun marketScreenShowsItsMarketAndItsTrades() {
        signIn()
        loadDynamicConfigs()
        var loaded = false
        // The first callback only flips the flag, so the wait ends once the fetch reports back.
        ServiceLocator.get().fetchMarketTickers(false, { _: Any? -> loaded = true }, null)
        awaitUntil("the tickers") { loaded }
        // a sell at the best bid (5,590,000), then a buy that crosses the book's best ask (5,600,000): two btcinr trades, the buy's the latest (on top)
        server.store.placeOrder(server.store.userByEmail("user@example.com"), "btcinr", "sell", "limit", BigDecimal("5590000"), BigDecimal("0.001"), null)
        server.store.placeOrder(server.store.userByEmail("user@example.com"), "btcinr", "buy", "limit", BigDecimal("5600000"), BigDecimal("0.001"), null)
        val exchange = ServiceLocator.get().findMarketExchangeById("btcinr")!!
        // The screen's market is handed over whole in the "exchange" extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("exchange", exchange)
        val screen = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        assertEquals("BTC", screen.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("/INR", screen.findViewById<TextView>(R.id.toolbar_title_sub).text.toString())
        show(screen, "old-market-screen")

        screen.findViewById<View>(R.id.tab_item_trades).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The trades tab's fragment is reached by its tag after the looper runs the tab switch.
        val trades = screen.supportFragmentManager.findFragmentByTag("fragment_trades") as TradesFragment
        val list = { trades.view!!.findViewById<RecyclerView>(R.id.trades_list) }
        awaitUntil("the market's trades") { list().childCount >= 1 }
        val price = list().getChildAt(0).findViewById<TextView>(R.id.trade_item_price).text.toString()
        // Commas are dropped and contains is used, so "5,600,000.00" with any prefix still matches
        // 5600000.
        assertTrue(price, price.replace(",", "").contains("5600000"))
        show(screen, "old-market-screen-trades")
    }
}

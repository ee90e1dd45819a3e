package com.taldaria.wazirx.trading

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.trading.exchange.ExchangeMarketFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.ServiceLocator

/** The old market screens (issue 19): the market tabs list the store's markets of each quote. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OldMarketScreensTest : LocalServerTest() {

    @Test
    fun marketTabsListTheMarketsOfEachQuote() {
        signIn()
        loadDynamicConfigs()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(ServiceLocator.getInstance().themeResId)
        val host = controller.setup().get()
        val fragment = ExchangeMarketFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the fragment's presenter loads the tickers into the store; the first page lists its quote's markets
        val list = { host.findViewById<RecyclerView>(R.id.markets_list_view) }
        awaitUntil("the market list") { (list()?.adapter?.itemCount ?: 0) >= 3 }
        layOut(list())
        val titles = (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.market_currency_title).text.toString() }
        assertTrue(titles.toString(), titles.contains("BTC"))
        val tabs = host.findViewById<com.google.android.material.tabs.TabLayout>(R.id.exchange_tab)
        assertEquals(ServiceLocator.getInstance().dynamicConfig.getExchangeQuoteList().size, tabs.tabCount)
        shadowOf(Looper.getMainLooper()).idle()
        show(host, "old-market-tabs")
    }
}

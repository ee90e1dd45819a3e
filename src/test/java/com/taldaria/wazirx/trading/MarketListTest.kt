package com.taldaria.wazirx.trading

import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenSpotExchangeHandler
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import com.taldaria.wazirx.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.MarketListFragment2
import unnamed.ServiceLocator

/** Job 7: the exchange tab lists the spot markets of each quote, readable, sorted by volume; a tapped market opens; its star saves it as a favourite. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarketListTest : LocalServerTest() {

    @Test
    fun exchangeTabListsMarketsAndOpensOne() {
        signIn()
        loadDynamicConfigs()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        awaitUntil("the markets loaded") { ServiceLocator.get().marketSpotExchanges["inr"]?.isNotEmpty() == true }
        home.findViewById<View>(R.id.exchange_tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // opened after the markets loaded, the tab has its quote tabs at once
        assertTrue((home.spotExchangesFragment!!.binding!!.tabLayout as TabLayout).tabCount > 1)
        val page = { home.spotExchangesFragment?.pagerAdapter?.fragments?.get("inr") as MarketListFragment2<*>? }
        awaitUntil("the inr market list") { (page()?.adapter?.itemCount ?: 0) >= 3 }
        val codes = page()!!.adapter!!.visibleExchanges.map { it.exchangeCode }
        assertTrue(codes.toString(), codes.containsAll(listOf("btcinr", "ethinr", "usdtinr")))

        // sorted by volume, the header shows its arrow as one symbol the font draws
        page()!!.binding.marketListSort2.performClick()
        val volume = page()!!.binding.marketListSortVol
        assertEquals(home.getString(R.string.market_list_sort_vol) + "↓", volume.text.toString())
        assertTrue(volume.paint.hasGlyph("↓"))
        // the list's texts read on the dark theme the app starts in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the tab strip settles
        show(home, "market-list")
        assertEquals(emptyList<String>(), unreadableTexts(home))

        val list = page()!!.binding.marketsListView
        layOut(list)
        list.findViewHolderForAdapterPosition(codes.indexOf("ethinr"))!!.itemView.performClick()
        val handler = Robolectric.buildActivity(OpenSpotExchangeHandler::class.java, started(home, OpenSpotExchangeHandler::class.java)).setup().get()
        val market = Robolectric.buildActivity(SpotExchangeActivity::class.java, started(handler, SpotExchangeActivity::class.java)).setup().get()
        awaitUntil("the market screen") { market.marketExchange?.exchangeCode == "ethinr" }
        // A new user's market screen has the trade page (form and order book) as its second tab.
        market.binding.exchangeTabs.getTabAt(1)!!.select()
        awaitUntil("the order book rows") { (market.tradeFragment?.takeIf { it.view != null }?.binding?.tradeTerminal?.binding?.orderBookView?.binding?.askContainer?.childCount ?: 0) > 0 }
        show(market, "spot-market")
        // the market title opens the market menu over the screen
        market.binding.transactionItemMarket.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        show(market, "spot-market-menu")

        market.binding.favButton.performClick()
        val user = server.store.userByEmail("user@example.com")
        awaitUntil("the favourite on the server") { server.store.favorites(user, "spot").any { it["market"] == "ethinr" } }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

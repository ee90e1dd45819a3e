package com.taldaria.wazirx.trading

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.action.OpenSpotExchangeHandler
import com.taldaria.wazirx.models.action.SearchExchangeAction
import com.taldaria.wazirx.models.action.SearchExchangeHandler
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.trading.marketlist.cryptocategory.view.CryptoCategoryHeaderView
import com.taldaria.wazirx.settings.clickText
import androidx.fragment.app.FragmentManager
import com.taldaria.wazirx.views.trading.spot_exchanges.search.SearchExchangesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.ExchangeViewHolder
import unnamed.FuturesMarketListFragment
import unnamed.SpotMarketListFragment
import unnamed.ServiceLocator
import unnamed.fromJsonMap

/**
 * The exchange tab lists the spot markets of each quote, readable, sorted by volume; a tapped market opens; its star
 * saves it as a favourite. The futures tab opens on its favourites page; the market search picks a market.
 */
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
        val page = { home.spotExchangesFragment?.pagerAdapter?.fragments?.get("inr") as SpotMarketListFragment<*>? }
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
        // nothing is drawn over the rows (the page's no-market panel stays beneath them)
        val list = page()!!.binding.marketsListView
        (0 until list.childCount).forEach { assertNull(drawnOver(list.getChildAt(it))) }
        // the seed user's favourite btcinr shows its mark's art before the coin's icon (once the tab has loaded the favourites)
        awaitUntil("the favourite's mark") {
            val favourite = list.findViewHolderForAdapterPosition(page()!!.adapter!!.visibleExchanges.indexOfFirst { it.exchangeCode == "btcinr" }) as unnamed.ExchangeViewHolder?
            (favourite?.binding?.favImageView as android.widget.ImageView?)?.let { it.isShown && it.drawable != null } == true
        }

        // a fill moves ETH/INR on the server: its row follows the server's tickers without a refresh
        val ethAt = { page()!!.adapter!!.visibleExchanges.indexOfFirst { it.exchangeCode == "ethinr" } }
        val ethPrice = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the screen's frames lay the rows out
            ((list.findViewHolderForAdapterPosition(ethAt()) as ExchangeViewHolder?)?.binding?.marketCurrencyPrice as TextView?)?.text.toString()
        }
        assertTrue(ethPrice(), "300,000.00" in ethPrice())
        server.store.placeOrder(server.store.userByEmail("user@example.com"), "ethinr", "buy", "limit", BigDecimal("305000"), BigDecimal("0.01"), null)
        awaitUntil("the row's live price") { "305,000.00" in ethPrice() }
        show(home, "market-list-live")
        // the USDT tab stays picked across the server's ticker pushes (every 2 s): a fill on BTC/USDT shows in its row
        val tabs = home.spotExchangesFragment!!.binding!!.tabLayout as TabLayout
        val pick = { quote: String -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == quote }.view.performClick() }
        pick("usdt")
        val usdt = home.spotExchangesFragment!!.pagerAdapter!!.fragments["usdt"] as SpotMarketListFragment<*>
        val btcUsdtPrice = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val at = usdt.adapter!!.visibleExchanges.indexOfFirst { it.exchangeCode == "btcusdt" }
            ((usdt.binding.marketsListView.findViewHolderForAdapterPosition(at) as ExchangeViewHolder?)?.binding?.marketCurrencyPrice as TextView?)?.text.toString()
        }
        server.store.placeOrder(server.store.userByEmail("user@example.com"), "btcusdt", "buy", "limit", BigDecimal("62600"), BigDecimal("0.001"), null)
        awaitUntil("the USDT row's live price") { "62,600.00" in btcUsdtPrice() }
        show(home, "market-list-usdt-live")
        assertEquals("usdt", home.spotExchangesFragment!!.getSelectedTabName())
        pick("inr")

        layOut(list)
        list.findViewHolderForAdapterPosition(ethAt())!!.itemView.performClick()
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

    private fun findShown(view: View, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findShown(view.getChildAt(it), match) }
        else -> null
    }

    /** A shown view with a background that is drawn after [view] and over part of it, or null. */
    private fun drawnOver(view: View): View? {
        val area = Rect().also { view.getGlobalVisibleRect(it) }
        var child = view
        var parent = view.parent as? ViewGroup
        while (parent != null) {
            for (i in parent.indexOfChild(child) + 1 until parent.childCount) {
                val over = parent.getChildAt(i)
                val at = Rect()
                if (over.isShown && over.background != null && over.getGlobalVisibleRect(at) && Rect.intersects(at, area)) return over
            }
            child = parent
            parent = parent.parent as? ViewGroup
        }
        return null
    }

    @Test
    fun futuresTabOpensOnTheFavouritesPageThatSaysHowToAddOne() {
        signIn()
        loadDynamicConfigs()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.futures_tab).performClick()
        awaitUntil("the futures pages") { (home.futuresFragment?.binding?.tabLayout?.tabCount ?: 0) > 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val texts = show(home, "futures-favourites")
        assertTrue(texts.toString(), texts.containsAll(listOf(home.getString(R.string.track_your_fav), home.getString(R.string.add_your_fav))))
        // the contracts page shows the contracts' categories above its list
        val tabs = home.futuresFragment!!.binding!!.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString().equals("usdt", true) }.select()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val contracts = show(home, "futures-contracts")
        assertTrue(contracts.toString(), contracts.containsAll(listOf("Store of value", "Layer 1")))
        // a tapped category chip filters the contracts to that category
        val header = findShown(home.window.decorView) { it is CryptoCategoryHeaderView } as CryptoCategoryHeaderView
        val page = FragmentManager.findFragment<FuturesMarketListFragment<*>>(header)
        assertEquals(2, page.adapter!!.itemCount)
        clickText(header, "Store of value")
        assertEquals("Store of value", page.selectedCategory?.name)
        assertEquals(1, page.adapter!!.itemCount)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun emptyFavouritesTabSaysHowToAddOne() {
        signIn("transfer@example.com") // a user with no favourites
        loadDynamicConfigs()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        awaitUntil("the markets loaded") { ServiceLocator.get().marketSpotExchanges["inr"]?.isNotEmpty() == true }
        home.findViewById<View>(R.id.exchange_tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (home.spotExchangesFragment!!.binding!!.tabLayout as TabLayout).getTabAt(0)!!.view.performClick() // Favourites
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val prompt = listOf(home.getString(R.string.track_your_fav), home.getString(R.string.add_your_fav))
        val texts = show(home, "exchange-favourites-empty")
        assertTrue(texts.toString(), texts.containsAll(prompt))
        assertEquals(emptyList<String>(), unreadableTexts(home))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun marketSearchPicksAMarket() {
        signIn()
        loadDynamicConfigs()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        awaitUntil("the markets loaded") { ServiceLocator.get().marketSpotExchanges["inr"]?.isNotEmpty() == true }
        SearchExchangeAction().trigger(home, null)
        val handler = Robolectric.buildActivity(SearchExchangeHandler::class.java, started(home, SearchExchangeHandler::class.java)).setup().get()
        val search = Robolectric.buildActivity(SearchExchangesActivity::class.java, started(handler, SearchExchangesActivity::class.java)).setup().get()
        search.binding.searchInput.setText("eth")
        val codes = search.adapter.visibleExchanges.map { it.exchangeCode }
        assertTrue(codes.toString(), "ethinr" in codes && "btcinr" !in codes)
        show(search, "market-search")
        // the field at the top, the results below it
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(y(search.binding.searchInput) < y(search.binding.resultList) && search.binding.resultList.height > 0)
        val list = search.binding.resultList
        list.findViewHolderForAdapterPosition(codes.indexOf("ethinr"))!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        val picked = shadowOf(search).resultIntent.getStringExtra("selected_exchange")!!
        assertEquals("ethinr", Exchange.parseExchange(picked.fromJsonMap() as Map<String, Any>?)?.exchangeCode)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

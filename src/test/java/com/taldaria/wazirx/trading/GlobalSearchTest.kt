package com.taldaria.wazirx.trading

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.funds.onScreen
import com.taldaria.wazirx.models.action.OpenFuturesExchangeHandler
import com.taldaria.wazirx.models.action.OpenGlobalSearchHandler
import com.taldaria.wazirx.models.action.OpenSpotExchangeHandler
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.FundItem
import unnamed.QuickBuyItem
import unnamed.SearchResultExchangeAlt
import unnamed.ServiceLocator
import unnamed.SpotExchangeItem

/**
 * The home screen's search finds a coin's spot market, quick-buy market, the user's wallet and, under the Futures
 * filter, its contract; a spot row opens that market.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlobalSearchTest : LocalServerTest() {

    @Test
    fun searchFindsAMarketAndOpensIt() {
        signIn()
        loadDynamicConfigs()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.navigation_action_icon).performClick()
        val handler = Robolectric.buildActivity(OpenGlobalSearchHandler::class.java, started(home, OpenGlobalSearchHandler::class.java)).setup().get()
        val search = Robolectric.buildActivity(GlobalSearchActivity::class.java, started(handler, GlobalSearchActivity::class.java)).setup().get()
        // the futures contracts the app holds once its device flags allow futures (the futures tab loads them)
        var flags = false
        ServiceLocator.get().fetchDeviceSettings({ _: Any? -> flags = true }, true)
        awaitUntil("device flags") { flags }
        ServiceLocator.get().fetchFuturesTickers(false, { _: Any? -> }, { _: Any?, _: Any? -> })
        awaitUntil("markets and quick-buy markets") { ServiceLocator.get().getFuturesExchanges().isNotEmpty() && ServiceLocator.get().getMarketExchanges().isNotEmpty() && search.brokerExchanges.isNotEmpty() }

        search.binding.searchField.setText("eth")
        awaitUntil("the results") { search.adapter.items.any { it is SpotExchangeItem } }
        val items = search.adapter.items
        assertTrue(items.toString(), items.any { it is SpotExchangeItem && it.exchange.exchangeCode == "ethinr" })
        assertTrue(items.toString(), items.any { it is QuickBuyItem && it.exchange.getMarket() == "ethinr" })
        assertTrue(items.toString(), items.none { it is SpotExchangeItem && it.exchange.exchangeCode == "btcinr" })
        // the search field and its back arrow stand at the top, above the results
        val top = IntArray(2).also { search.binding.searchField.getLocationInWindow(it) }[1]
        assertTrue(search.binding.searchField.isShown && top < IntArray(2).also { search.binding.searchList.getLocationInWindow(it) }[1])

        show(search, "global-search")

        // The Futures filter lists the futures contracts the app holds, and no spot market; it stands on screen with its word.
        val futures = search.binding.futuresFilterView
        assertTrue(futures.text.toString(), futures.text.isNotBlank() && futures.width > 0 && futures.getGlobalVisibleRect(Rect()))
        futures.performClick()
        val contracts = search.adapter.items
        assertTrue(contracts.toString(), contracts.any { it is SearchResultExchangeAlt && it.exchange.exchangeCode == "ethusdt" })
        assertTrue(contracts.toString(), contracts.none { it is SpotExchangeItem || it is QuickBuyItem })
        show(search, "global-search-futures")
        search.binding.allFilterView.performClick()

        // a search for btc lists the user's BTC wallet under Funds, its row filled
        awaitUntil("the wallets") { ServiceLocator.sessionManager().walletsAssistant.allUsableWallets.isNotEmpty() }
        search.binding.searchField.setText("btc")
        val found = search.adapter.items
        val wallet = found.indexOfFirst { it is FundItem && it.wallet.currencyConfig.currencyType == "btc" }
        assertTrue(found.toString(), wallet >= 0)
        val list = search.binding.searchList
        list.scrollToPosition(wallet)
        val texts = show(search, "global-search-btc")
        val walletRow = list.findViewHolderForAdapterPosition(wallet)!!.itemView
        fun shown(v: View): List<String> = if (v is TextView) listOf(v.text.toString()).filter { v.isShown && it.isNotBlank() }
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList()
        assertTrue(texts.toString(), shown(walletRow).any { it.contains("BTC", ignoreCase = true) })
        // the row's action (transfer) is a button: a shape stands behind its word (the row shows its action from its
        // second binding on: the user takes back the last letter and types it again)
        listOf("bt", "btc").forEach { search.binding.searchField.setText(it) }
        list.scrollToPosition(wallet)
        show(search, "global-search-btc-again")
        val action = list.findViewHolderForAdapterPosition(wallet)!!.itemView.findViewById<View>(R.id.funds_currency_action)
        assertTrue(onScreen(action) && action.background != null)
        show(search, "global-search-btc-action")

        layOut(list)
        val row = found.indexOfFirst { it is SpotExchangeItem && it.exchange.exchangeCode == "btcinr" }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val opened = started(search, OpenSpotExchangeHandler::class.java)
        assertTrue(opened.getStringExtra("action")!!.contains("btcinr"))
        assertTrue(search.isFinishing)

        // the search opened again: under the Futures filter the ethusdt contract row opens that contract's screen
        val again = Robolectric.buildActivity(GlobalSearchActivity::class.java, search.intent).setup().get()
        again.binding.searchField.setText("eth")
        again.binding.futuresFilterView.performClick()
        show(again, "global-search-futures-eth")
        val contract = again.adapter.items.indexOfFirst { it is SearchResultExchangeAlt && it.exchange.exchangeCode == "ethusdt" }
        // the row's background view, under its texts, takes the tap
        val contractRow = again.binding.searchList.findViewHolderForAdapterPosition(contract)!!.itemView.findViewById<View>(R.id.v_market_background)
        assertTrue(onScreen(contractRow) && contractRow.performClick())
        val opener = Robolectric.buildActivity(OpenFuturesExchangeHandler::class.java, started(again, OpenFuturesExchangeHandler::class.java)).setup().get()
        val screen = Robolectric.buildActivity(FuturesExchangeActivity::class.java, started(opener, FuturesExchangeActivity::class.java)).setup().get()
        show(screen, "futures-from-search")
        assertEquals("ethusdt", screen.exchange?.exchangeCode)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

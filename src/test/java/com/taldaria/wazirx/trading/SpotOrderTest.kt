package com.taldaria.wazirx.trading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MotionEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.funds.onScreen
import com.taldaria.wazirx.funds.tap
import com.taldaria.wazirx.funds.type
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.TradeExperience
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import com.taldaria.wazirx.models.action.OpenSpotExchangeHandler
import com.taldaria.wazirx.models.action.PlaceSpotOrderHandler
import com.taldaria.wazirx.views.custom.SlideToActionControl
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.taldaria.wazirx.views.home.HomeActivity
import unnamed.ServiceLocator
import org.junit.Assert.assertTrue
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import unnamed.ExchangeListAdapter
import unnamed.OrderBookRowView
import unnamed.TradesViewState
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppSessionManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import unnamed.GsonUtils
import unnamed.AppPreferenceStore
import java.math.BigDecimal

/** A market screen's order book lists the book; its buy button opens the order form; filled in and confirmed (total after TDS shown), the order rests in the book and the sheet says it is placed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // the whole order sheet on screen
class SpotOrderTest : LocalServerTest() {

    private fun openMarket(market: String, tab: SpotExchangeActivity.SpotExchangeTab? = null) = openPage(market, tab).get()

    /** A market's page as OpenSpotExchange opens it (from a notification, a deep link, a widget or a notice's button). */
    private fun openPage(market: String, tab: SpotExchangeActivity.SpotExchangeTab? = null): ActivityController<SpotExchangeActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), OpenSpotExchangeHandler::class.java)
            .putExtra("action", GsonUtils.toJson(OpenSpotExchangeAction(market, tab).toAttributes()))
        val handler = Robolectric.buildActivity(OpenSpotExchangeHandler::class.java, intent).setup().get()
        return Robolectric.buildActivity(SpotExchangeActivity::class.java, started(handler, SpotExchangeActivity::class.java)).setup()
    }

    @Test
    fun buyFormPlacesALimitOrder() {
        signIn()
        loadDynamicConfigs()
        AppPreferenceStore.putString("WazirX_Selected_Trade_Experience", TradeExperience.Standard.value.toString()) // the user's chosen view
        AppPreferenceStore.putString("Skip_Buy_Sell_Confirm_Value", "false") // the default; other tests' settings stay in this store
        val market = openMarket("btcinr")
        // the Info tab's chart finds the phone online (it loads its page only then)
        assertTrue(!show(market, "spot-info").contains(market.getString(R.string.ws_error_network_unavailable)))
        // under the chart, the cards give BTC's facts from the server under their headings, and the stats' ⓘ opens their tips
        val info = market.infoFragment!!.binding
        awaitUntil("the coin's facts") { info.statsMarketCapValue.text.isNotEmpty() }
        tap(info.statsInfoButton)
        awaitUntil("the tips") { market.infoFragment!!.infoDialog?.isShowing == true }
        show(ShadowDialog.getLatestDialog(), "spot-info-tips")
        // Done closes the tips, and on each later opening Done and ✕ close them again
        for ((i, button) in listOf(R.id.info_btn_done, R.id.info_btn_done, R.id.info_btn_close).withIndex()) {
            if (i > 0) { tap(info.statsInfoButton); show(ShadowDialog.getLatestDialog(), "spot-info-tips-$i") }
            tap(ShadowDialog.getLatestDialog().findViewById(button))
            awaitUntil("the tips closed by ${market.resources.getResourceEntryName(button)}, opening ${i + 1}") { market.infoFragment!!.infoDialog?.isShowing == false }
        }
        assertTrue(onScreen(info.linksExplorerContainer)) // scrolled to BTC's last link
        val cards = show(market, "spot-info-cards")
        assertTrue(cards.toString(), cards.containsAll(listOf(market.getString(R.string.info_market_cap), info.statsMarketCapValue.text.toString(), market.getString(R.string.info_links), market.getString(R.string.info_website))))
        market.binding.exchangeTabs.getTabAt(2)!!.select()
        awaitUntil("the trades stream") { (market.tradesFragment?.presenter as TradesViewState?)?.subscription?.isSubscribed == true }
        // a fill reaches the trades page as it happens
        val user = server.store.userByEmail("user@example.com")
        server.store.placeOrder(user, "btcinr", "buy", "limit", BigDecimal("7000000"), BigDecimal("0.001"), null)
        awaitUntil("the trade") { (market.tradesFragment?.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        show(market, "spot-trades")
        // the header names the row's columns in its order: time, price, volume
        val header = market.tradesFragment!!.binding
        val row = header.recyclerView.getChildAt(0)
        val x = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[0] + v.width / 2 }
        assertTrue(x(header.priceHeader) < x(header.volumeHeader) && x(row.findViewById(R.id.trade_item_price)) < x(row.findViewById(R.id.trade_item_volume)))
        market.binding.exchangeTabs.getTabAt(1)!!.select()
        awaitUntil("the order book rows") { (market.ordersFragment?.orderBookAdapter?.itemCount ?: 0) > 0 }
        show(market, "spot-order-book")
        // the mode button names the rows' mode (cumulative at first), and each tap switches it, for the books that follow too
        val modeButton = market.ordersFragment!!.binding.orderBookModeBtn
        val book = { market.ordersFragment!!.orderBookAdapter!!.orderBook!! }
        val modes = (0..2).map { if (it > 0) tap(modeButton); if (it == 1) book().let { shown -> awaitUntil("a fresh book") { book() !== shown } }; modeButton.text.toString() to book().mode }
        val (cumulative, volume) = listOf(R.string.order_book_option_cumulative, R.string.order_book_option_volume).map { market.getString(it) }
        assertEquals(listOf(cumulative to OrderBookMode.CUMULATIVE, volume to OrderBookMode.AMOUNT, cumulative to OrderBookMode.CUMULATIVE), modes)
        market.findViewById<View>(R.id.buy_button).performClick()
        Robolectric.buildActivity(PlaceSpotOrderHandler::class.java, started(market, PlaceSpotOrderHandler::class.java)).setup()
        awaitUntil("the order form") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bns_form_price) != null }
        val sheet = ShadowDialog.getLatestDialog()
        show(sheet.window!!, "spot-buy-form-opened")
        // the form opens with the market's minimum amount in BTC
        assertEquals("0.0001", sheet.findViewById<EditText>(R.id.bns_form_volume).text.toString())
        sheet.findViewById<EditText>(R.id.bns_form_price).setText("5500000")
        sheet.findViewById<EditText>(R.id.bns_form_volume).setText("0.001")
        show(sheet.window!!, "spot-buy-form")
        sheet.findViewById<View>(R.id.bns_form_main_action).performClick()
        awaitUntil("the confirmation") { sheet.findViewById<View>(R.id.bns_confirmation_slider) != null }
        show(sheet.window!!, "spot-confirmation")
        // a buy's total after TDS is its total plus the market's 1 % TDS
        assertEquals("5,555 INR", sheet.findViewById<TextView>(R.id.bns_confirmation_after_tds).text.toString())
        val slider = sheet.findViewById<SlideToActionControl>(R.id.bns_confirmation_slider)
        slide(slider)

        awaitUntil("the order on the server") { server.store.orders(user, "btcinr", true).isNotEmpty() }
        awaitUntil("the placed message") { (slider.getChildAt(0) as TextView).text == market.getString(R.string.bns_message_order_placed) }
        val order = server.store.orders(user, "btcinr", true)[0]
        assertEquals("buy", order["side"])
        assertEquals(0, BigDecimal("5500000").compareTo(BigDecimal(order["price"] as String)))
        assertEquals(0, BigDecimal("0.001").compareTo(BigDecimal(order["origQty"] as String)))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun viewMenuSwitchesToTheAdvancedTradePageWithItsFunds() {
        signIn()
        loadDynamicConfigs()
        AppPreferenceStore.putString("WazirX_Selected_Trade_Experience", TradeExperience.Standard.value.toString())
        // two fills before the page opens: a sell at the 5,590,000 bid, then a buy at the 5,600,000 ask
        val user = server.store.userByEmail("user@example.com")
        server.store.placeOrder(user, "btcinr", "sell", "limit", BigDecimal("5590000"), BigDecimal("0.001"), null)
        server.store.placeOrder(user, "btcinr", "buy", "limit", BigDecimal("5600000"), BigDecimal("0.001"), null)
        val market = openMarket("btcinr")
        val header = market.binding.toolbarMarketPriceCurrent
        awaitUntil("the header's last price") { header.text.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        show(market, "spot-header-last-price")
        // the header shows the latest fill's price (the buy's), as the ticker's last price
        assertEquals("₹5,600,000.00", header.text.toString())
        // the Trades tab lists those fills on open, each once, the latest (the buy's) on top
        market.binding.exchangeTabs.getTabAt(2)!!.select()
        val prices = { market.tradesFragment!!.binding.recyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.trade_item_price).text.toString() } } }
        awaitUntil("the fills on the trades tab") { prices().size >= 2 }
        show(market, "spot-trades-on-open")
        assertEquals(listOf("↑ 5,600,000.00", "↑ 5,590,000.00"), prices())
        market.binding.viewMenu.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        show(market, "spot-view-switch")
        val switch = market.binding.exchangeViewSwitch.binding
        switch.advancedOption.performClick()
        switch.setButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        awaitUntil("the trade page") { market.tradeFragment?.view != null }
        market.binding.exchangeTabs.getTabAt(1)!!.select()
        market.findViewById<View>(R.id.funds_button).performClick()
        awaitUntil("the funds rows") { market.tradeFragment?.orderBookAdapter?.wallets.orEmpty().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        show(market, "spot-trade-funds")
        assertEquals(TradeExperience.Advanced, AppSessionManager.getTradeExperience())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun switchMenuMovesThePagesToTheNewMarket() {
        signIn()
        loadDynamicConfigs()
        AppPreferenceStore.putString("WazirX_Selected_Trade_Experience", TradeExperience.Standard.value.toString())
        // a fill at ETH/INR's 305,000 ask, which the server holds before the page opens
        server.store.placeOrder(server.store.userByEmail("user@example.com"), "ethinr", "buy", "limit", BigDecimal("305000"), BigDecimal("0.01"), null)
        val market = openMarket("btcinr")
        val texts = { list: RecyclerView, id: Int -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() } }
        val book = { texts(market.ordersFragment!!.binding.orderBookList, R.id.order_book_item_sell_price) }
        market.binding.exchangeTabs.getTabAt(1)!!.select()
        awaitUntil("BTC's book") { book().any { it == "₹5,600,000.00" } }
        // the toolbar's market name opens the switch menu; "eth" finds ETH/INR, and a tap on it switches the page
        tap(market.binding.transactionItemMarket)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val menu = market.binding.exchangeSwitchMenu.binding
        assertTrue("Recent's empty message on first opening", menu.emptyState.isShown)
        type(menu.searchField, "eth")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        show(market, "spot-switch-search")
        val eth = (0 until menu.exchangesList.childCount).map { menu.exchangesList.getChildAt(it) }
            .first { (menu.exchangesList.adapter as ExchangeListAdapter).getExchangeAt(menu.exchangesList.getChildAdapterPosition(it))?.exchangeCode == "ethinr" }
        assertTrue(onScreen(eth) && eth.performClick())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // the order book and the Trades tab show ETH/INR's rows and fill
        awaitUntil("ETH's book") { book().isNotEmpty() && book().all { it.startsWith("₹305,000") } }
        show(market, "spot-switched-book")
        market.binding.exchangeTabs.getTabAt(2)!!.select()
        val trades = { texts(market.tradesFragment!!.binding.recyclerView, R.id.trade_item_price) }
        awaitUntil("ETH's fill") { trades() == listOf("↑ 305,000.00") }
        show(market, "spot-switched-trades")
        // the Info tab tells of ETH's coin
        market.binding.exchangeTabs.getTabAt(0)!!.select()
        awaitUntil("ETH's about") { market.infoFragment!!.binding.aboutLabel.text.toString() == "About coin: Ethereum" }
        // My orders follows ETH/INR too: an order placed there shows without a pull
        market.binding.exchangeTabs.getTabAt(3)!!.select()
        market.myOrdersFragment!!.binding.orderTabOpen.performClick() // an earlier test may have left History picked
        awaitUntil("the open orders") { !market.myOrdersFragment!!.listFragment!!.binding.swipeRefreshLayout.isRefreshing }
        val ethOrder = server.store.placeOrder(server.store.userByEmail("user@example.com"), "ethinr", "buy", "limit", BigDecimal("300000"), BigDecimal("0.01"), null)
        awaitUntil("ETH's new order in My orders") { market.myOrdersFragment!!.listFragment!!.adapter!!.orders.any { (it as Order).id == ethOrder.id } }
        show(market, "spot-switched-my-orders")
        // the menu again, search cancelled: Recent lists BTC/INR, seen before, not ETH/INR on screen; the third tab names ETH, its coin
        tap(market.binding.transactionItemMarket)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        tap(menu.searchFieldCancel)
        val recent = menu.exchangesList.adapter as ExchangeListAdapter
        assertEquals(listOf("btcinr"), (0 until recent.itemCount).map { recent.getExchangeAt(it)?.exchangeCode })
        assertEquals("ETH", menu.exchangesTab.getTabAt(2)!!.text.toString())
        show(market, "spot-switch-recent")
        // from the menu, back on BTC/INR: Trades lists BTC's fills only: a sell at the 5,590,000 bid, and not ETH's fill
        type(menu.searchField, "btc")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        (0 until menu.exchangesList.childCount).map { menu.exchangesList.getChildAt(it) }
            .first { (menu.exchangesList.adapter as ExchangeListAdapter).getExchangeAt(menu.exchangesList.getChildAdapterPosition(it))?.exchangeCode == "btcinr" }.performClick()
        market.binding.exchangeTabs.getTabAt(2)!!.select()
        awaitUntil("BTC's trades stream") { (market.tradesFragment?.presenter as TradesViewState?)?.exchangeCode == "btcinr" && (market.tradesFragment?.presenter as TradesViewState?)?.subscription?.isSubscribed == true }
        server.store.placeOrder(server.store.userByEmail("user@example.com"), "btcinr", "sell", "limit", BigDecimal("5590000"), BigDecimal("0.001"), null)
        awaitUntil("BTC's fill") { trades().any { it.endsWith("5,590,000.00") } }
        show(market, "spot-switched-back-trades")
        assertEquals(listOf("5,590,000.00"), trades().map { it.substringAfter(' ') })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun quoteButtonSwitchesBackAndForth() {
        signIn()
        loadDynamicConfigs()
        AppPreferenceStore.putString("WazirX_Selected_Trade_Experience", TradeExperience.Standard.value.toString())
        val market = openMarket("btcusdt")
        market.binding.exchangeTabs.getTabAt(1)!!.select()
        awaitUntil("the order book rows") { (market.ordersFragment?.orderBookAdapter?.itemCount ?: 0) > 0 }
        // each tap switches the book's prices between INR and the market's USDT, and back
        show(market, "spot-order-book-quote")
        val button = market.ordersFragment!!.binding.quoteEnabledBtn
        val labels = (1..3).map { tap(button); button.text.toString().substringAfter(' ') }
        assertEquals(listOf("INR", "USDT", "INR"), labels)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun marketsOwnNoticeShowsOnOpeningOnly() {
        signIn()
        loadDynamicConfigs()
        Robolectric.buildActivity(HomeActivity::class.java).setup() // the start fetches the server's notices, USDT/INR's among them
        awaitUntil("the notices and markets") { ServiceLocator.get().statusInfoConfig.spotMarkets["usdtinr"] != null && ServiceLocator.get().marketSpotExchanges["inr"]?.isNotEmpty() == true }
        // opened on its Trades tab, USDT/INR shows its notice over the page: its title and OK, readable
        val market = openMarket("usdtinr", SpotExchangeActivity.SpotExchangeTab.TRADE_HISTORY)
        val notice = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.status_info_title)?.text?.toString() }
        awaitUntil("USDT/INR's notice") { notice() == "USDT/INR deposits delayed" }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(show(dialog, "spot-market-notice").contains("OK"))
        assertEquals(emptyList<String>(), unreadableTexts(dialog.window!!.decorView))
        tap(dialog.findViewById(R.id.status_info_action))
        assertFalse(dialog.isShowing)
        // the page goes on, on the asked tab; a switch to BTC/INR and back to USDT/INR shows no notice
        assertEquals(2, market.binding.exchangeViewPager.currentItem)
        awaitUntil("the header's price") { market.binding.toolbarMarketPriceCurrent.text.isNotEmpty() }
        val usdt = market.marketExchange!!
        market.updateMarketData(ServiceLocator.get().marketSpotExchanges["inr"]!!.first { it.exchangeCode == "btcinr" })
        market.updateMarketData(usdt)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        show(market, "spot-market-notice-closed")
        assertEquals(null, notice())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun stopLimitFormTakesTheAmountInTheBaseCurrencysDecimals() {
        signIn()
        loadDynamicConfigs()
        AppPreferenceStore.putString("WazirX_Selected_Trade_Experience", TradeExperience.Advanced.value.toString())
        val market = openMarket("btcinr", SpotExchangeActivity.SpotExchangeTab.TRADE)
        val form = { market.tradeFragment!!.binding.tradeTerminal.binding.buySellForm }
        awaitUntil("BTC/INR's form") { form().currentOrder()?.spotExchangeInfo?.exchange == "btcinr" }
        // the stop-limit type picked, its amount takes 0.001 BTC (BTC has 6 decimals, INR 2)
        form().binding.orderTypeDropdown.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        val amount = form().binding.stopLimit.binding.amountField
        type(amount.findViewById(R.id.field_value), "0.001")
        show(market, "spot-stop-limit-amount")
        assertEquals("0.001", amount.value)
        form().binding.orderTypeDropdown.setSelection(0) // the session's order type back to limit
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun secondMarketsPageOverAnotherWorks() {
        signIn()
        loadDynamicConfigs()
        AppPreferenceStore.putString("WazirX_Selected_Trade_Experience", TradeExperience.Advanced.value.toString()) // the Trade page with its buy/sell form
        // a bound on the forms' order updates: an endless exchange of them fails the test instead of hanging it
        var updates = 0
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { if (++updates > 200) throw AssertionError("Current_Spot_Order_Updated without end") }
        }, IntentFilter("Current_Spot_Order_Updated"))
        val btc = openPage("btcinr", SpotExchangeActivity.SpotExchangeTab.TRADE)
        val form = { page: SpotExchangeActivity -> page.tradeFragment!!.binding.tradeTerminal.binding.buySellForm }
        awaitUntil("BTC/INR's form") { form(btc.get()).currentOrder()?.spotExchangeInfo?.exchange == "btcinr" }
        // BTC/INR's page is covered (paused and stopped) by ETH/INR's, opened over it; its form shows an ETH/INR order
        btc.pause().stop()
        val eth = openPage("ethinr", SpotExchangeActivity.SpotExchangeTab.TRADE)
        awaitUntil("ETH/INR's form") { form(eth.get()).currentOrder()?.spotExchangeInfo?.exchange == "ethinr" }
        show(eth.get(), "spot-second-page-over-another")
        assertEquals("305,000", form(eth.get()).binding.limit.binding.buySellPriceField.value) // at ETH/INR's lowest ask
        // back on BTC/INR, a tap on its book's second ask (5,610,000; the order starts at the lowest, 5,600,000) fills that price in its form
        eth.pause().stop().destroy()
        btc.restart().resume()
        val book = btc.get().tradeFragment!!.binding.tradeTerminal.binding.orderBookView
        awaitUntil("BTC/INR's book") { book.getOrderBookItem(1, OrderTransactionType.SELL) != null }
        val ask = (0 until book.binding.askContainer.childCount).map { book.binding.askContainer.getChildAt(it) as OrderBookRowView }.first { it.index == 1 }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { ask.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        show(btc.get(), "spot-back-on-first-page")
        val order = form(btc.get()).currentOrder()!!
        assertEquals("btcinr", order.spotExchangeInfo.exchange)
        assertEquals(0, BigDecimal("5610000").compareTo(order.price))
        assertEquals("5,610,000", form(btc.get()).binding.limit.binding.buySellPriceField.value)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

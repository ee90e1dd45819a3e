/*
 * Drives the app's futures screens against the local test server. Each test signs the seed user in
 * through the onboarding and email screens, then uses its own session key to set up state on the
 * server (transfers, orders) and to check the server afterwards. App flows begin by triggering an
 * action and building the handler activity it starts. started() drains Robolectric's shared list
 * of started activities to find an intent, and next() builds the activity from it. Views are found
 * by walking a window's view tree, and each test ends by checking that no crashes were recorded.
 */
package com.taldaria.wazirx.futures

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.models.action.ActivateFuturesAccountAction
import com.taldaria.wazirx.R
import com.taldaria.wazirx.funds.onScreen
import com.taldaria.wazirx.funds.tap
import com.taldaria.wazirx.funds.tapRowWithText
import com.taldaria.wazirx.funds.type
import com.taldaria.wazirx.login.onboardingFromLauncher
import com.taldaria.wazirx.login.open
import com.taldaria.wazirx.login.startedBy
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.FuturesClosePositionAction
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.action.OpenAdjustMarginAction
import com.taldaria.wazirx.models.action.OpenFuturesMyActivityAction
import com.taldaria.wazirx.models.action.OpenLinkHandler
import com.taldaria.wazirx.models.action.PlaceFuturesOrderHandler
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField
import com.taldaria.wazirx.views.exchange.futures.activation.FuturesActivationActivity
import com.taldaria.wazirx.views.exchange.futures.myActivity.MyFuturesActivity
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeListHeader
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal
import com.taldaria.wazirx.trading.layOut
import com.taldaria.wazirx.trading.slide
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import unnamed.AdjustMarginType
import unnamed.AmountAbbreviator
import unnamed.ExchangeListAdapter
import unnamed.FuturesOpenOrdersFragment
import unnamed.FuturesOpenPositionsFragment
import unnamed.FuturesPositionViewHolder
import unnamed.FuturesPositionsAdapter
import unnamed.MarketExchangeViewHolder
import unnamed.FuturesMarketListFragment
import unnamed.AppPreferenceStore
import unnamed.ServiceLocator
import unnamed.TooltipView
import unnamed.TradeHistoryFragment
import wendu.dsbridge.DWebView

/** Futures: a contract's trade screen places an order, the activation page, and the user's positions and orders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesTest : LocalServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The access key for call, set by signInFutures; call reads it, so it throws if used before
     * signInFutures has run.
     */
    private lateinit var key: String

    /** Signs the seed user in through the log-in screen of the started app; activated: the account went through the futures activation before. */
    private fun signInFutures(activated: Boolean) {
        val user = server.store.userByEmail("user@example.com")
        // Only the activated case writes the flag; otherwise the profile keeps whatever the seed
        // gave it.
        if (activated) user.profile["futuresActivated"] = true
        user.twoFactor = null // no 2FA step at the log-in
        // The log-in goes through the UI: the email button starts ContinueWithEmailActivity, and
        // the wait ends when that screen finishes after submit.
        val onboarding = onboardingFromLauncher()
        show(onboarding, "futures-onboard")
        tap(onboarding.binding.emailButton)
        val email = open(ContinueWithEmailActivity::class.java, startedBy(onboarding)!!)
        email.binding.emailInput.setText("user@example.com")
        email.binding.passwordInput.setText("Passw0rd!")
        show(email, "futures-sign-in")
        tap(email.binding.submitButton)
        awaitUntil("the login") { email.isFinishing }
        // The key comes from a session opened in the server's store for this user after the UI
        // log-in, and is used only by the test's own calls.
        key = server.store.openSession(user)["access_key"] as String
        loadDynamicConfigs()
    }

    /** A call of the test's own session (setup and checks that are not the job's). */
    private fun call(path: String, form: Map<String, String>? = null): String {
        // Every call sends the access-key header; with a form the request becomes a POST of
        // URL-encoded fields, otherwise it stays a GET.
        val request = Request.Builder().url(server.baseUrl() + path).header("access-key", key)
        if (form != null) request.post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build())
        // Runs synchronously on the test thread, and use closes the response once the body is
        // read; a reply without a body throws at the !!.
        OkHttpClient().newCall(request.build()).execute().use { return it.body!!.string() }
    }

    /** Triggers the action as the app does and creates the handler activity it starts. */
    @Suppress("UNCHECKED_CAST")
    private fun runAction(action: BaseAction<*>): Activity {
        // The cast assumes the handler class is an Activity; next then finds the intent that
        // trigger started and builds that activity.
        action.trigger(app)
        return next(action.getActionHandlerClass() as Class<Activity>)
    }

    /** The next started activity of that type (Robolectric keeps one list of started activities for the whole app). */
    private fun started(type: Class<*>): Intent {
        var intent: Intent? = null
        awaitUntil("${type.simpleName} started") {
            // Intents are pulled off the list until one names the type. Any of another type pulled
            // before it are dropped for good. When none matches, the list is emptied and the wait
            // polls again.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }?.also { intent = it } != null
        }
        return intent!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(type: Class<T>): T = Robolectric.buildActivity(type, started(type)).setup().get()

    /**
     * Depth-first: a matching view is returned alone, without searching its children; otherwise
     * each ViewGroup's children are searched in order, and a non-group view that doesn't match
     * gives an empty list.
     */
    private fun <T : View> find(view: View, type: Class<T>): List<T> =
        if (type.isInstance(view)) listOf(type.cast(view)!!)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), type) } } ?: emptyList()

    @Test
    fun placesAMarketOrderFromTheContractScreen() {
        signInFutures(activated = true)
        // Puts 1000 USDT into the futures wallet on the server, so the form has a balance to order
        // from.
        call("/wapi/v1/wallet/transfer", mapOf("from" to "spot", "to" to "futures", "currency" to "usdt", "amount" to "1000"))
        // Stores the auto top-up notice as already displayed and the buy/sell confirmation as not
        // skipped, so the flow reaches the confirmation dialog awaited later.
        AppPreferenceStore.putString("Futures_Reduce_Risk_Auto_Top_Up_Displayed", "true")
        AppPreferenceStore.putString("Skip_Futures_Buy_Sell_Confirm_Value", "false")

        runAction(OpenFuturesContractAction("btcusdt"))
        // The exchange screen is the next activity started after the contract action's handler
        // runs.
        val screen = next(FuturesExchangeActivity::class.java)
        // the Info tab (the first) shows the contract's coin from the server: market cap, supply and website; the stats ⓘ shows its tips
        val info = screen.infoFragment!!
        // The expected value is taken from the server's coin metadata and formatted by the same
        // abbreviator with USDT, so the wait follows whatever the server holds.
        val marketCap = Regex("\"usd\":\"([0-9.]+)\"").find(call("/api/v3/coin_meta_data?currency=btc"))!!.groupValues[1].toBigDecimal()
        awaitUntil("the Info cards filled") { info.binding.statsMarketCapValue.text.toString() == AmountAbbreviator.formatAbbreviatedAmount(marketCap, ServiceLocator.get().currencyRegistry.getCurrency("usdt"), true) }
        assertTrue("the stats ⓘ on screen", onScreen(info.binding.statsInfoButton))
        show(screen, "futures-info")
        // trim drops surrounding whitespace the view's text may carry.
        assertEquals("21M", info.binding.statsMaxSupplyValue.text.toString().trim())
        tap(info.binding.statsInfoButton)
        assertTrue("the stats tips shown", info.statsDialog!!.isShowing)
        show(ShadowDialog.getLatestDialog(), "futures-info-stats")
        // Done closes the tips, and on each later opening Done and ✕ close them again
        for ((i, button) in listOf(R.id.info_btn_done, R.id.info_btn_done, R.id.info_btn_close).withIndex()) {
            // Round 0 skips reopening, since the tips are still open from the tap above; rounds 1
            // and 2 reopen them before tapping.
            if (i > 0) { tap(info.binding.statsInfoButton); show(ShadowDialog.getLatestDialog(), "futures-info-stats-$i") }
            tap(ShadowDialog.getLatestDialog().findViewById(button))
            // The wait's message names the button by its resource entry and the round, so a
            // failure shows which close did not work.
            awaitUntil("the tips closed by ${screen.resources.getResourceEntryName(button)}, opening ${i + 1}") { !info.statsDialog!!.isShowing }
        }
        assertTrue("the website row on screen", onScreen(info.binding.linksWebsiteContainer))
        show(screen, "futures-info-links")
        tap(info.binding.linksWebsiteContainer)
        // OpenLinkHandler's intent carries the target in its action extra, which must hold the
        // coin's website address.
        assertTrue("the website opened", started(OpenLinkHandler::class.java).getStringExtra("action")!!.contains("https://bitcoin.org"))
        // Tab 1 is the trade tab; the buy/sell form is looked up only after it is selected.
        screen.findViewById<TabLayout>(R.id.exchange_tabs).getTabAt(1)!!.select()
        val form = find(screen.window.decorView, FuturesTradeBuySellForm::class.java).single()
        // The form is used only once its order is set, which happens when the contract reaches it.
        awaitUntil("contract bound to the form") { form.order != null }
        show(screen, "futures-trade")
        // the balance tip: a bubble with its message and GOT IT, which closes it
        val tip = find(screen.window.decorView, TooltipView::class.java).single()
        assertTrue("the tip's message on screen", onScreen(tip.binding.message))
        assertTrue("GOT IT under the message", tip.binding.actionButton.top >= tip.binding.message.bottom)
        // The header's price at this point is kept, to show at the end that the last price has
        // moved.
        val opening = screen.binding.toolbarMarketPriceCurrent.text.toString()
        tap(tip.binding.actionButton)
        // the form's submit button carries its side's word
        assertEquals(screen.getString(R.string.buy_or_long), form.binding.limitForm.binding.buySellButton.text.toString())
        // the positions list under the form, scrolled to as a user does
        val trade = screen.tradeFragment!!
        (trade.binding.scrollView as ScrollView).scrollTo(0, (trade.binding.tradeListContainer as View).top)
        // The list is scrolled to before the tap, as a user would, and the view is then scrolled
        // back to the top so the form is in view again.
        tap((trade.binding.tradeListHeader as FuturesTradeListHeader).binding.positionsButton)
        (trade.binding.scrollView as ScrollView).scrollTo(0, 0)
        // Spinner position 1 switches to the market form used below; idling the main looper lets
        // the switch take effect before marketForm is read.
        form.binding.typeSpinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        val market = form.binding.marketForm
        // the amount's currency is picked from its dropdown (the hint, then BTC and USDT): BTC
        val dropdown = market.binding.amountInput.findViewById<View>(R.id.field_currency_dropdown)
        assertTrue("the currency dropdown on screen and answering", onScreen(dropdown) && dropdown.performClick())
        val currencies = find(shadowOf(app).latestPopupWindow.contentView, ListView::class.java).single()
        // Position 1 is the first entry after the hint; the click is delivered straight to the
        // popup's list.
        currencies.performItemClick(null, 1, currencies.adapter.getItemId(1))
        shadowOf(Looper.getMainLooper()).idle()
        show(screen, "futures-amount-currency")
        assertEquals("btc", market.binding.amountInput.selectedCurrency)
        // 0.01 BTC, typed in the field's currency
        find(market.binding.amountInput, EditText::class.java).first().setText(if (market.binding.amountInput.selectedCurrency == "usdt") "700" else "0.01")
        // the liquidation price's info explains the balance
        market.binding.buySellLiquidationPriceInfo.performClick()
        show(ShadowDialog.getLatestDialog(), "futures-balance-info")
        ShadowDialog.getLatestDialog().dismiss()
        // the form's foot, scrolled to: its submit button on its shape, with its word
        val scroll = trade.binding.scrollView as ScrollView
        // Maps the button's rectangle into the scroll view's coordinates, then scrolls so its
        // bottom edge meets the viewport's bottom. For example, a button bottom at 1800 in a
        // 1200-tall scroll view scrolls to 600.
        val foot = Rect(0, 0, 0, market.binding.buySellButton.height).also { scroll.offsetDescendantRectToMyCoords(market.binding.buySellButton, it) }
        scroll.scrollTo(0, foot.bottom - scroll.height)
        show(screen, "futures-trade-submit")
        assertTrue("the submit button on its shape", market.binding.buySellButton.background is GradientDrawable)
        tap(market.binding.buySellButton)

        // The submit tap starts PlaceFuturesOrderHandler; building it is what lets the
        // confirmation dialog awaited next appear.
        next(PlaceFuturesOrderHandler::class.java)
        awaitUntil("the confirmation") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirmation_action) != null }
        show(ShadowDialog.getLatestDialog(), "futures-order-confirmation")
        // The confirmation's fee row and the header's three summary labels must all have non-blank
        // text.
        assertTrue("the Fee row and the header's 24h volume, high and low read", listOf(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.order_fee), screen.binding.summaryLabelVolume, screen.binding.summaryLabelHigh, screen.binding.summaryLabelLow).all { it.text.isNotBlank() })
        slide(ShadowDialog.getLatestDialog().findViewById(R.id.confirmation_action))
        // Polls the server until its positions reply names btcusdt, then checks that the recorded
        // order has the market type.
        awaitUntil("position opened on the server") { call("/wfapi/v1/positions").contains("btcusdt") }
        assertTrue(call("/wfapi/v1/allOrders?symbol=btcusdt").contains("\"type\":\"market\""))
        // the form's balance and the positions list under it follow the server
        val wallet = Regex("\\{[^}]*\"usdt\"[^}]*\\}").find(call("/api/v2/funds").substringAfter("\"futures\""))!!.value
        val balance = Regex("\"free\":\"([0-9.]+)\"").find(wallet)!!.groupValues[1].toBigDecimal()
        awaitUntil("the form's balance updated") {
            // The form text's first word, with commas removed, must parse and lie within 0.01 of
            // the server's amount; for example "1,234.56 USDT" gives 1234.56. Text that does not
            // parse keeps the wait going.
            market.binding.buySellBalanceValue.text.toString().substringBefore(" ").replace(",", "").toBigDecimalOrNull()?.let { (it - balance).abs() < "0.01".toBigDecimal() } == true
        }
        // Exactly one position must reach the trade fragment's adapter: the one the order opened.
        awaitUntil("the position listed under the form") { trade.adapter!!.positions.size == 1 }
        scroll.scrollTo(0, (trade.binding.tradeListContainer as View).top)
        show(screen, "futures-trade-positions")
        assertTrue("the list shown, its loading over", (trade.binding.tradeComponentsList as View).isShown)
        // the trade page's last price (the header hides its own there) follows the market's
        val book = (trade.binding.tradeTerminal as FuturesTradeTerminal).binding.orderBookView.binding.lastPriceText
        // The book's last price must equal the header's and differ from the opening price read
        // before the tip closed, so it has to have moved.
        awaitUntil("the trade page's last price updated") { book.text.toString() == screen.binding.toolbarMarketPriceCurrent.text.toString() && book.text.toString() != opening }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun switchingTheContractFromTheMenuMovesTheBookAndTrades() {
        signInFutures(activated = true)
        call("/wapi/v1/wallet/transfer", mapOf("from" to "spot", "to" to "futures", "currency" to "usdt", "amount" to "1000"))
        // an ETH fill the server holds (the book's 3412 ask)
        call("/wfapi/v1/order", mapOf("symbol" to "ethusdt", "side" to "buy", "type" to "market", "quantity" to "0.1"))
        AppPreferenceStore.putString("Futures_Reduce_Risk_Auto_Top_Up_Displayed", "true")
        runAction(OpenFuturesContractAction("btcusdt"))
        val screen = next(FuturesExchangeActivity::class.java)
        val tabs = screen.findViewById<TabLayout>(R.id.exchange_tabs)
        tabs.getTabAt(1)!!.select()
        // texts gives the strings of shown text views under a view; book is a lambda, so each wait
        // reads the current order book view.
        val texts = { v: View -> find(v, TextView::class.java).filter { it.isShown }.map { it.text.toString() } }
        val book = { (screen.tradeFragment!!.binding.tradeTerminal as FuturesTradeTerminal).binding.orderBookView }
        // The BTC book counts as loaded once a price the test expects from the server's BTC book
        // is shown.
        awaitUntil("the BTC book") { "62610.0" in texts(book()) }
        show(screen, "futures-switch-btc")
        // The tooltip is closed through its action button before the market name is tapped.
        tap(find(screen.window.decorView, TooltipView::class.java).single().binding.actionButton)
        // the market name opens the switch menu: search "eth", pick ETH/USDT
        tap(screen.binding.transactionItemMarket)
        val menu = screen.binding.exchangeSwitchMenu.binding
        awaitUntil("the switch menu") { menu.mainView.isShown }
        assertTrue("Recent's empty message on first opening", menu.emptyState.isShown)
        tap(menu.searchField)
        type(menu.searchField, "eth")
        show(screen, "futures-switch-menu")
        val list = menu.exchangesList
        // Only laid-out children are read, so the ETH row must be bound on screen; single fails if
        // no row, or more than one, reads ETH.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<MarketExchangeViewHolder>()
            .single { it.binding.baseCurrencyText.text.toString() == "ETH" }
        assertTrue("the ETH row on screen", onScreen(row.binding.vMarketBackground))
        row.binding.vMarketBackground.performClick()
        // the Trade tab's book shows ETH's rows, the Trades tab the ETH fill
        awaitUntil("the ETH book") { texts(book()).let { "3412.00" in it && "62610.0" !in it } }
        show(screen, "futures-switch-eth")
        tabs.getTabAt(2)!!.select()
        // endsWith matches the grouped price at the end of a row's text.
        awaitUntil("the ETH fill in Trades") { texts(screen.tradesFragment!!.binding.tradesList as View).any { it.endsWith("3,412.00") } }
        show(screen, "futures-switch-eth-trades")
        // the Info tab tells of ETH's coin
        tabs.getTabAt(0)!!.select()
        awaitUntil("ETH's about") { screen.infoFragment!!.binding.aboutLabel.text.toString() == "About coin: Ethereum" }
        // the menu again, search cancelled: Recent lists BTC/USDT, seen before, not ETH/USDT on screen; the third tab names ETH, its coin
        tap(screen.binding.transactionItemMarket)
        awaitUntil("the switch menu again") { menu.mainView.isShown }
        tap(menu.searchFieldCancel)
        val recent = list.adapter as ExchangeListAdapter
        // A null exchange at some position would give a null entry and fail the equality.
        assertEquals(listOf("btcusdt"), (0 until recent.itemCount).map { recent.getExchangeAt(it)?.exchangeCode })
        assertEquals("ETH", menu.exchangesTab.getTabAt(2)!!.text.toString())
        show(screen, "futures-switch-recent")
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The contract's depth request fails: the order book's loading overlay is taken down instead of blocking the book. */
    @Test
    fun failedDepthLoadHidesTheOrderBookOverlay() {
        signInFutures(activated = true)
        AppPreferenceStore.putString("Futures_Reduce_Risk_Auto_Top_Up_Displayed", "true")
        // The server's own dispatcher is kept, so every request other than depth is answered as
        // usual.
        val served = server.server.dispatcher
        var depthFailed = false
        server.server.dispatcher = object : Dispatcher() {
            // Only depth paths get a 503 with an error body, and the flag records that the app
            // asked for the depth.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/wfapi/v1/depth")) {
                    depthFailed = true
                    MockResponse().setResponseCode(503).setBody("""{"code":5003,"title":"Depth unavailable","message":"Try again in a moment"}""")
                } else served.dispatch(request)
        }
        runAction(OpenFuturesContractAction("btcusdt"))
        val screen = next(FuturesExchangeActivity::class.java)
        screen.findViewById<TabLayout>(R.id.exchange_tabs).getTabAt(1)!!.select()
        // the book asks for the depth once its view has the contract
        awaitUntil("the depth request failed") { depthFailed }
        val book = (screen.tradeFragment!!.binding.tradeTerminal as FuturesTradeTerminal).binding.orderBookView
        awaitUntil("the book's loading overlay hidden") { !book.overlayShown }
        show(screen, "futures-depth-failed")
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun holdingTheAmountMinusStepsItDownUntilReleased() {
        signInFutures(activated = true)
        call("/wapi/v1/wallet/transfer", mapOf("from" to "spot", "to" to "futures", "currency" to "usdt", "amount" to "1000"))
        AppPreferenceStore.putString("Futures_Reduce_Risk_Auto_Top_Up_Displayed", "true")
        runAction(OpenFuturesContractAction("btcusdt"))
        val screen = next(FuturesExchangeActivity::class.java)
        val form = find(screen.window.decorView, FuturesTradeBuySellForm::class.java).single()
        awaitUntil("contract bound to the form") { form.order != null }
        form.binding.typeSpinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        val market = form.binding.marketForm
        val field = market.binding.amountInput
        // 700 is typed if the field's currency is USDT, 0.05 otherwise.
        find(field, EditText::class.java).first().setText(if (field.selectedCurrency == "usdt") "700" else "0.05")
        // The amount read before the press is the baseline for the stepping check.
        val typed = market.amount
        val minus = field.fieldBinding!!.decrementButton
        // A DOWN with no UP acts as a hold; the wait needs the amount to drop below the typed
        // value at least once.
        minus.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        awaitUntil("the amount stepped down") { market.amount < typed }
        minus.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // After UP the field's timer must be cleared to null, so the stepping has stopped.
        assertEquals(null, field.timer)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun futuresTabListsContractsOnFirstOpen() {
        signInFutures(activated = true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.futures_tab).performClick()
        // Collects exchange codes from every market-list child fragment of the futures fragment,
        // treating a null list as empty; re-read on each poll.
        val listed = { home.futuresFragment!!.childFragmentManager.fragments.filterIsInstance<FuturesMarketListFragment<*>>()
            .flatMap { it.exchanges.orEmpty() }.map { it.exchangeCode } }
        awaitUntil("the futures contracts listed") { "btcusdt" in listed() }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun tpSlSheetDoneSetsTakeProfitOnTheOrderForm() {
        signInFutures(activated = true)
        call("/wapi/v1/wallet/transfer", mapOf("from" to "spot", "to" to "futures", "currency" to "usdt", "amount" to "1000"))
        AppPreferenceStore.putString("Futures_Reduce_Risk_Auto_Top_Up_Displayed", "true")
        runAction(OpenFuturesContractAction("btcusdt"))
        val screen = next(FuturesExchangeActivity::class.java)
        val form = find(screen.window.decorView, FuturesTradeBuySellForm::class.java).single()
        // The mark price is awaited as well, since the take profit below is derived from it.
        awaitUntil("contract and mark price bound to the form") { form.order != null && form.markPrice != null }
        form.binding.typeSpinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        val market = form.binding.marketForm
        find(market.binding.amountInput, EditText::class.java).first().setText(if (market.binding.amountInput.selectedCurrency == "usdt") "700" else "0.01")
        market.binding.takeProfitStopLossView.findViewById<View>(R.id.field_set_tp_sl_no_data_background_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        show(ShadowDialog.getLatestDialog(), "futures-tp-sl")
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The take profit is 1.2 times the mark price, cut down to the contract's price precision.
        // For example, a mark of 50000.05 at precision 1 gives 60000.06, cut to 60000.0.
        val takeProfit = form.markPrice!!.multiply("1.2".toBigDecimal()).setScale(form.exchange!!.config.pricePrecision, java.math.RoundingMode.DOWN)
        sheet.findViewById<FuturesTpSlField>(R.id.take_profit_field).setValue(takeProfit.toPlainString())
        // Done is found by its text among the sheet's text views; single requires exactly one
        // match.
        find(sheet, TextView::class.java).single { it.text.toString() == screen.getString(R.string.done) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // compareTo ignores scale, so a stored value with more trailing zeros still matches.
        assertEquals(0, takeProfit.compareTo(market.tradeValues.takeProfit))
        // The stop loss, left untouched in the sheet, must stay unset.
        assertEquals(null, market.tradeValues.stopLoss)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A 0.01 BTC long opened on the server and loaded by the app (as its positions list does); its id. */
    private fun openPosition(): String {
        call("/wapi/v1/wallet/transfer", mapOf("from" to "spot", "to" to "futures", "currency" to "usdt", "amount" to "1000"))
        call("/wfapi/v1/order", mapOf("symbol" to "btcusdt", "side" to "buy", "type" to "market", "quantity" to "0.01"))
        var positionId: String? = null
        var wallets = false
        // Both loads go through the app's own services, so the wallets and positions are held by
        // the app before any action runs.
        ServiceLocator.get().walletsAssistant.fetchWallets(true) { _, _ -> wallets = true }
        ServiceLocator.get().futuresPositionManager.fetchPositions({ positionId = it?.firstOrNull()?.positionId }, true)
        // The wallets callback sets the flag, and the positions callback sets the first position's
        // id; an empty or null list keeps the wait going.
        awaitUntil("positions and wallets loaded") { positionId != null && wallets }
        return positionId!!
    }

    @Test
    fun closesAPositionFromItsSheet() {
        signInFutures(activated = true)
        runAction(FuturesClosePositionAction(openPosition(), true))
        show(ShadowDialog.getLatestDialog().window!!, "futures-close-position")
        // Exactly one shown "0%" label means the share labels under the slider form a single row.
        assertEquals("one row of share labels under the slider", 1, find(ShadowDialog.getLatestDialog().window!!.decorView, TextView::class.java).count { it.isShown && it.text.toString() == "0%" })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        // The close counts as done once the server's positions reply no longer names btcusdt.
        awaitUntil("position closed on the server") { !call("/wfapi/v1/positions").contains("btcusdt") }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun addsMarginToAPosition() {
        signInFutures(activated = true)
        // Reads the first margin value in the server's positions reply; re-run on each call.
        val margin = { Regex("\"margin\":\"([0-9.]+)\"").find(call("/wfapi/v1/positions"))!!.groupValues[1].toBigDecimal() }
        runAction(OpenAdjustMarginAction(openPosition(), AdjustMarginType.ADD))
        // openPosition already ran while the action's arguments were built, so the baseline is
        // read with the position in place.
        val before = margin()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.amount_edit_text).setText("50")
        show(sheet, "futures-adjust-margin")
        sheet.findViewById<View>(R.id.auto_top_up_info_icon).performClick()
        show(ShadowDialog.getLatestDialog(), "futures-auto-top-up-info")
        // Continue closes the info dialog; the sheet's submit is then tapped through its button
        // container.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_button).performClick()
        sheet.findViewById<View>(R.id.button_layout_container).performClick()
        // The margin must rise by exactly 50; compareTo ignores scale, so 150.00 equals 150.
        awaitUntil("margin added on the server") { margin().compareTo(before + "50".toBigDecimal()) == 0 }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Clearing a typed amount puts the projected liquidation price back to "-". */
    @Test
    fun clearingTheMarginAmountClearsTheNewLiquidationPrice() {
        signInFutures(activated = true)
        runAction(OpenAdjustMarginAction(openPosition(), AdjustMarginType.ADD))
        val sheet = ShadowDialog.getLatestDialog()
        val price = sheet.findViewById<TextView>(R.id.new_liquidation_value)
        sheet.findViewById<EditText>(R.id.amount_edit_text).setText("50")
        // A typed amount fills the projected liquidation price with a value other than "-".
        assertTrue(price.text.toString() != "-")
        sheet.findViewById<EditText>(R.id.amount_edit_text).setText("")
        assertEquals("-", price.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun activationPageActivatesTheAccount() {
        // Not activated, so the action leads to the activation page.
        signInFutures(activated = false)
        val handler = runAction(ActivateFuturesAccountAction())
        val opened = started(FuturesActivationActivity::class.java)
        val page = Robolectric.buildActivity(FuturesActivationActivity::class.java, opened).setup().get()
        // the page activates the account on the server, then asks the app to close it
        server.store.userByEmail("user@example.com").profile["futuresActivated"] = true
        // Gets the object the page's DWebView registered as _dsbridge and calls its call method by
        // reflection, as the page's script would, with the close method's name and a JSON
        // argument.
        val bridge = shadowOf(find(page.window.decorView, DWebView::class.java).single()).getJavascriptInterface("_dsbridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "WazirXPortal.close", "{\"data\":null}")
        awaitUntil("activation page closed") { page.isFinishing }
        // Closing through the bridge must finish the page with RESULT_OK, and the app must now
        // count futures as activated.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(ServiceLocator.get().isFuturesActivated())
        // the result reaches the action's screen, which shows the success sheet
        shadowOf(handler).receiveResult(opened, Activity.RESULT_OK, null)
        // the sheet's button, scrolled to, shows its label whole
        val cta = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cta_button)
        assertTrue(onScreen(cta))
        show(ShadowDialog.getLatestDialog(), "futures-activation-success")
        // The text layout's height must fit inside the button's height minus its vertical padding,
        // so the label is not clipped.
        assertTrue("the button's label fits", cta.layout.height <= cta.height - cta.totalPaddingTop - cta.totalPaddingBottom)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun myActivityListsTheOpenPosition() {
        signInFutures(activated = true)
        call("/wapi/v1/wallet/transfer", mapOf("from" to "spot", "to" to "futures", "currency" to "usdt", "amount" to "1000"))
        call("/wfapi/v1/order", mapOf("symbol" to "btcusdt", "side" to "buy", "type" to "market", "quantity" to "0.01"))
        call("/wfapi/v1/order", mapOf("symbol" to "btcusdt", "side" to "buy", "type" to "limit", "price" to "58000", "quantity" to "0.01"))
        val position = call("/wfapi/v1/positions")
        // The server's reply is the failure message if it does not name btcusdt.
        assertTrue(position, position.contains("btcusdt"))

        runAction(OpenFuturesMyActivityAction("btcusdt"))
        val screen = next(MyFuturesActivity::class.java)
        val positions = screen.supportFragmentManager.fragments.filterIsInstance<FuturesOpenPositionsFragment>().single()
        awaitUntil("the open position listed") { (positions.binding.ordersList.adapter as FuturesPositionsAdapter).positions.size == 1 }
        val list = positions.binding.ordersList
        // layOut gives the list its children, so the position row's view holder can be read.
        layOut(list)
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<FuturesPositionViewHolder>().single()
        assertEquals(screen.getString(R.string.close_position), row.binding.closePositionButton.text.toString())
        show(screen, "my-futures-positions")
        // each other tab opens its page (the pager builds its neighbours as well)
        for ((tab, name) in listOf(4 to "transactions", 1 to "open-orders", 2 to "past-orders", 3 to "trade-history")) {
            screen.findViewById<TabLayout>(R.id.exchange_tabs).getTabAt(tab)!!.select()
            show(screen, "my-futures-$name")
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun openOrdersFilterByPairAndCancelAll() {
        signInFutures(activated = true)
        call("/wapi/v1/wallet/transfer", mapOf("from" to "spot", "to" to "futures", "currency" to "usdt", "amount" to "1000"))
        call("/wfapi/v1/order", mapOf("symbol" to "btcusdt", "side" to "buy", "type" to "limit", "price" to "58000", "quantity" to "0.01"))
        call("/wfapi/v1/order", mapOf("symbol" to "ethusdt", "side" to "buy", "type" to "limit", "price" to "3200", "quantity" to "0.1"))
        runAction(OpenFuturesMyActivityAction("btcusdt"))
        val screen = next(MyFuturesActivity::class.java)
        screen.findViewById<TabLayout>(R.id.exchange_tabs).getTabAt(1)!!.select()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<FuturesOpenOrdersFragment>().single()
        // pair reads the list header's symbol text, or null while that header is not bound.
        val pair = { page.binding.ordersList.findViewById<TextView>(R.id.symbol_value)?.text?.toString() }
        val symbols = { page.ordersAdapter!!.items.map { it.exchangeConfig.exchange }.toSet() }
        // Under All pairs, the adapter's items must cover exactly the two symbols ordered above.
        awaitUntil("both pairs' orders under All pairs") { symbols() == setOf("btcusdt", "ethusdt") && pair() == screen.getString(R.string.all_pairs) }
        show(screen, "my-futures-open-orders-header")
        tap(page.binding.ordersList.findViewById(R.id.symbol_container))
        val filterIntent = started(FuturesMarketFilterActivity::class.java)
        val filter = Robolectric.buildActivity(FuturesMarketFilterActivity::class.java, filterIntent).setup().get()
        tapRowWithText(filter.binding.symbolList, "ETH")
        // The filter's result code and intent are handed back to the screen by hand, as if the
        // filter had returned.
        shadowOf(screen).receiveResult(filterIntent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        awaitUntil("only ETH/USDT's order") { symbols() == setOf("ethusdt") && pair() == "ETH / USDT" }
        show(screen, "my-futures-open-orders-eth")
        tap(page.binding.ordersList.findViewById(R.id.order_cancel_all_button))
        val dialog = ShadowDialog.getLatestDialog()
        show(dialog, "my-futures-open-orders-cancel-all")
        // The confirm button shows the string upper-cased, so the text match upper-cases it too.
        find(dialog.window!!.decorView, TextView::class.java).single { it.text.toString() == screen.getString(R.string.cancel_all_open_orders).uppercase() }.performClick()
        // The server's open orders reply must be exactly an empty array, while the page shows its
        // empty state and hides the list.
        awaitUntil("no open orders on the server, the list reloaded empty") { call("/wfapi/v1/openOrders") == "[]" && page.binding.emptyState.isShown && !page.binding.listContainer.isShown }
        show(screen, "my-futures-open-orders-cancelled")
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun tradeHistoryFilteredToAPairWithoutTradesDropsTheOtherPairsRows() {
        signInFutures(activated = true)
        call("/wapi/v1/wallet/transfer", mapOf("from" to "spot", "to" to "futures", "currency" to "usdt", "amount" to "1000"))
        call("/wfapi/v1/order", mapOf("symbol" to "btcusdt", "side" to "buy", "type" to "market", "quantity" to "0.01"))
        runAction(OpenFuturesMyActivityAction("btcusdt"))
        val screen = next(MyFuturesActivity::class.java)
        screen.findViewById<TabLayout>(R.id.exchange_tabs).getTabAt(3)!!.select()
        // Idles the main looper for one second, so the pager's scroll has run before the page is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the pager's scroll to the tab
        val page = screen.supportFragmentManager.fragments.filterIsInstance<TradeHistoryFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.trades_list)
        // Two items: the header row and the one BTC trade.
        awaitUntil("the header and the BTC trade listed") { list.adapter!!.itemCount == 2 && list.findViewById<View>(R.id.symbol_container) != null }
        show(screen, "my-futures-trade-history")
        tap(list.findViewById(R.id.symbol_container))
        val filterIntent = started(FuturesMarketFilterActivity::class.java)
        val filter = Robolectric.buildActivity(FuturesMarketFilterActivity::class.java, filterIntent).setup().get()
        tapRowWithText(filter.binding.symbolList, "ETH")
        shadowOf(screen).receiveResult(filterIntent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // ETH has no trades, so the filtered answer is the page's empty state.
        awaitUntil("ETH/USDT's empty answer") { page.requireView().findViewById<View>(R.id.empty_state_view).isShown }
        show(screen, "my-futures-trade-history-eth")
        layOut(list)
        assertTrue("the pair filter stays reachable", list.findViewById<View>(R.id.symbol_container).isShown)
        // After layout, the header is the list's only child.
        assertEquals("only the filter's header row", 1, list.childCount)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

package com.taldaria.wazirx.funds

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenAppearanceSettingsAction
import com.taldaria.wazirx.models.action.OpenWalletHandler
import com.taldaria.wazirx.models.action.ShowTipsAction
import com.taldaria.wazirx.models.action.ShowTipsActionHandler
import com.taldaria.wazirx.settings.clickRow
import com.taldaria.wazirx.settings.listOf
import com.taldaria.wazirx.settings.next
import com.taldaria.wazirx.settings.trigger
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.settings.AppearanceSettingsActivity
import com.taldaria.wazirx.views.wallet.details.DetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferenceStore
import unnamed.PortfolioRepository
import unnamed.PortfolioValuesListener
import unnamed.ServiceLocator
import java.math.BigDecimal

/**
 * The funds tab lists the spot and futures balances, with their value in INR, readable at a phone's width; a
 * tapped wallet shows its balance and its transactions, and a tapped transaction its details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletsTest : LocalServerTest() {

    @Test
    @Config(qualifiers = "w320dp-h891dp")
    fun fundsTabListsBalancesAndDetailsShowTransactions() {
        server.store.userByEmail("user@example.com").profile["futuresActivated"] = true
        signIn()
        loadDynamicConfigs()
        // the start brings the server's notices (the home shows its own) before the user opens Funds
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        awaitUntil("the home notice") { home.findViewById<View>(R.id.app_status_view).isShown }
        home.findViewById<View>(R.id.funds_tab).performClick()
        // the BTC row shows the balance's value in INR at the rates the home screen's start sync loads (the server's last BTC/INR price)
        val btcInInr = BigDecimal(server.store.tickerRest("btcinr")["lastPrice"] as String).multiply(BigDecimal("0.05"))
        val approximateValue = home.getString(R.string.variable_approximate_value, "₹%,d".format(btcInInr.toLong()))
        awaitUntil("the BTC balance's value in INR") { walletRow(home, "btc")?.let { texts(it).contains(approximateValue) } == true }
        val funds = show(home, "funds")
        assertTrue(funds.toString(), funds.containsAll(listOf("INR", "BTC", "Bitcoin", "ETH", "USDT")))
        // the server's Funds notice shows at once, above the list, and reads
        assertTrue(funds.toString(), home.findViewById<View>(R.id.funds_status_view).isShown && "INR deposits are slower today" in funds)
        assertEquals(emptyList<String>(), unreadableTexts(home).filter { it in texts(home.findViewById(R.id.funds_status_view)) })
        // the portfolio header's labels and each row's name and value read whole, none cut or wrapped a letter a line
        val header = listOf(R.id.portfolio_summary_value_label, R.id.portfolio_crypto_summary_label, R.id.portfolio_crypto_summary_value)
            .map { home.findViewById<TextView>(it) }
        val eth = walletRow(home, "eth")!!
        val row = listOf(R.id.funds_currency_subtitle, R.id.funds_currency_value).map { eth.findViewById<TextView>(it) }
        (header + row).forEach { assertTrue(it.text.toString(), whole(it) && it.lineCount == 1) }

        // the portfolio's ⓘ opens its tips, Done beside the page arrows over neither; a tips action with only Done shows it
        tap(home.findViewById(R.id.portfolio_header_info))
        val tips = ShadowDialog.getLatestDialog()
        show(tips, "funds_tips")
        val done = tips.findViewById<View>(R.id.info_btn_done)
        val arrows = listOf(R.id.info_btn_prev, R.id.info_btn_next).map { tips.findViewById<View>(it) }
        assertTrue(done.isShown && arrows.all { it.isShown && !Rect.intersects(shownRect(done), shownRect(it)) })
        tap(done)
        assertTrue(!tips.isShowing)
        ShowTipsAction.init(mapOf("buttonState" to "Done", "tips" to listOf(mapOf("title" to "Funds", "message" to "Your balances"))))!!.trigger(home)
        open(ShowTipsActionHandler::class.java)
        val doneOnly = ShadowDialog.getLatestDialog()
        show(doneOnly, "tips_done")
        tap(doneOnly.findViewById(R.id.info_btn_done))
        assertTrue(!doneOnly.isShowing)

        home.findViewById<TabLayout>(R.id.wallet_tabs).getTabAt(1)!!.select()
        awaitUntil("futures wallet rows") { walletRow(home, "usdt")?.let { it.rootView != null } == true && show(home, "funds_futures").contains("USDT") }

        home.findViewById<TabLayout>(R.id.wallet_tabs).getTabAt(0)!!.select()
        walletRow(home, "btc")!!.getChildAt(0).performClick()
        open(OpenWalletHandler::class.java)
        val screen = open(DetailsActivity::class.java)
        assertEquals("btc", screen.intent.getStringExtra("fund"))
        awaitUntil("balance") { screen.binding.availableValue.text.toString().contains("0.05") }
        awaitUntil("transaction rows") {
            (screen.findViewById<RecyclerView?>(R.id.wallet_transactions_list_view)?.adapter?.itemCount ?: 0) > 0
        }
        val details = show(screen, "wallet_details")
        assertTrue(details.toString(), details.contains("Withdraw"))

        tapRowWithText(screen.findViewById(R.id.wallet_transactions_list_view), "0.05 BTC")
        awaitUntil("transaction details") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val transaction = show(ShadowDialog.getLatestDialog(), "transaction_details")
        assertTrue(transaction.toString(), transaction.containsAll(listOf(screen.getString(R.string.reference_id), "0.05 BTC")))
        assertTrue(wholeOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.trans_details_amount)))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The Funds rows take the theme's colours when bound, and the new theme's after a dark→light switch with Funds open. */
    @Test
    @Config(qualifiers = "w320dp-h1200dp") // every row above the bottom bar
    fun fundsRowsReadInBothThemes() {
        signIn()
        val home = fundsTab()
        val list = home.findViewById<RecyclerView>(R.id.funds_currency_list_view)
        show(home, "funds-dark")
        assertEquals(emptyList<String>(), unreadableTexts(home).filter { it in texts(list) })
        next(trigger(OpenAppearanceSettingsAction()), AppearanceSettingsActivity::class.java).let { listOf(it).clickRow(it.getString(R.string.appearance_settings_item_default)) }
        awaitUntil("the rows laid out again") { walletRow(home, "btc") != null }
        show(home, "funds-light")
        assertEquals(emptyList<String>(), unreadableTexts(home).filter { it in texts(list) })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A detailed row's LTP is the coin's price, not the value of the whole balance. */
    @Test
    fun detailedRowShowsTheCoinsPriceAsLtp() {
        signIn()
        AppPreferenceStore.putString("Wallet_Detailed_View_Enabled", "true")
        val home = fundsTab()
        val price = BigDecimal(server.store.tickerRest("btcinr")["lastPrice"] as String)
        val ltp = home.getString(R.string.variable_ltp, "₹%,d".format(price.toLong()))
        fun shown() = walletRow(home, "btc")?.findViewById<TextView>(R.id.funds_ltp)
        awaitUntil("the BTC row's LTP") { shown()?.isShown == true }
        // the wallets are revalued at every price push (each 2 s): the LTP stays the price
        repeat(25) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); assertEquals(ltp, shown()?.text.toString()) }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A closed funds screen's portfolio row no longer listens to the wallets (nothing public lists the listeners). */
    @Test
    fun closedFundsScreenReleasesItsPortfolioRow() {
        signIn()
        @Suppress("UNCHECKED_CAST")
        fun rows() = (PortfolioRepository::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
            .get(ServiceLocator.get().walletsAssistant) as List<Any>).count { it is PortfolioValuesListener }
        val before = rows()
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.funds_tab).performClick()
        awaitUntil("wallet rows") { walletRow(screen.get(), "btc") != null }
        assertTrue(rows() > before)
        screen.pause().stop().destroy()
        ServiceLocator.get().walletsAssistant.notifyChanged()
        assertEquals(before, rows())
    }

    private fun shownRect(view: View) = Rect().also { view.getGlobalVisibleRect(it) }

    private fun whole(text: TextView) = text.isShown && (0 until text.lineCount).all { text.layout.getEllipsisCount(it) == 0 }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

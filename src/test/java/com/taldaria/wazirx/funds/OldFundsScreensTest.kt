package com.taldaria.wazirx.funds

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.wallet.list.FundsActivity
import com.taldaria.wazirx.views.wallet.search.FundsSearchActivity
import com.taldaria.wazirx.views.wallet.list.WalletsFragment
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.FiatWithdrawalActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.FiatWithdrawalPresenter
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
import unnamed.ServiceLocator
import wendu.dsbridge.DWebView

/** The funds screens which nothing in the app opens (old ones among them): each started as its code expects. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OldFundsScreensTest : LocalServerTest() {

    /** The INR withdrawal web screen reports the withdrawal the page made once the page hands back to the app. */
    @Test
    fun fiatWithdrawalScreenReportsTheWithdrawalMadeOnItsPage() {
        signIn()
        val screen = Robolectric.buildActivity(FiatWithdrawalActivity::class.java).setup().get()
        val noted = FiatWithdrawalPresenter::class.java.getDeclaredField("startNoted").apply { isAccessible = true }
        awaitUntil("the latest withdrawal noted") { noted.getBoolean(screen.presenter) }
        val title = screen.getString(R.string.wallet_withdrawal_title, screen.getString(R.string.currency_inr_short).uppercase())
        assertTrue(show(screen, "old_fiat_withdrawal").contains(title))

        // the page withdraws 2,500 INR on the server, then sends the user back to the app
        server.store.userByEmail("user@example.com").withdrawals.add(mutableMapOf(
            "id" to 990001, "currency" to "inr", "amount" to "2500.0", "aasm_state" to "submitted", "display_status" to "Submitted"))
        val page = screen.findViewById<DWebView>(R.id.d_web_view)
        shadowOf(page).webViewClient.onPageFinished(page, "exchange://")
        awaitUntil("the success message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = show(ShadowDialog.getLatestDialog(), "old_fiat_withdrawal_done")
        assertTrue(message.toString(), message.contains("Withdrawal of ₹2,500.00 requested: Submitted"))
        ShadowDialog.getLatestDialog().dismiss()
        awaitUntil("the screen closed") { screen.isFinishing }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The funds overview on a screen of its own: its bar (back, title) over the overview with the user's wallets. */
    @Test
    fun fundsScreenShowsTheOverview() {
        signIn()
        loadDynamicConfigs()
        val screen = Robolectric.buildActivity(FundsActivity::class.java).setup().get()
        awaitUntil("the wallet rows") { walletRow(screen, "btc") != null }
        assertTrue(show(screen, "funds_screen").containsAll(listOf(screen.getString(R.string.funds), "INR", "Indian Rupee")))
        screen.binding.backButton.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The old wallet list shows the signed-in user's wallets from the server: the INR wallet above the search header, the coins below. */
    @Test
    @Config(qualifiers = "w320dp-h891dp") // a phone's height: the Funds notice stands above the list
    fun walletsFragmentListsTheUsersWallets() {
        signIn()
        loadDynamicConfigs()
        // a plain host in the user's theme, as the app's screens take it
        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(ServiceLocator.getInstance().getThemeResId()) }.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, WalletsFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.funds_currency_list_view)
        awaitUntil("the wallet rows") { list.layoutManager!!.itemCount > 3 }
        val rows = show(host, "old_wallets")
        assertTrue(rows.toString(), rows.containsAll(listOf("INR", "BTC", "Bitcoin", "0.05", host.getString(R.string.wallet_search))))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The wallet search's filter tabs pick its wallets: the spot tab lists the spot wallets, the futures tab only the futures ones. */
    @Test
    fun walletSearchTabsListSpotOrFuturesWallets() {
        server.store.userByEmail("user@example.com").profile["futuresActivated"] = true
        signIn()
        loadDynamicConfigs()
        var loaded = false
        ServiceLocator.get().fetchDeviceSettings({ _: Any? -> loaded = true }, true)
        awaitUntil("device flags") { loaded }
        ServiceLocator.get().walletsAssistant.refresh(true, null, null)
        awaitUntil("wallets loaded") { !ServiceLocator.get().walletsAssistant.futuresWallets.isNullOrEmpty() }
        val screen = Robolectric.buildActivity(FundsSearchActivity::class.java).setup().get()
        fun listed() = (screen.adapter!!.items as List<*>).map { (it as Wallet).currencyConfig.currencyType }
        tap(screen.binding.spotTab)
        assertTrue(listed().toString(), listed().containsAll(listOf("inr", "usdt", "btc", "eth")))
        tap(screen.binding.futuresTab)
        assertEquals(setOf("usdt", "inr"), listed().toSet())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

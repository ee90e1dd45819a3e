/*
 * Moves 100 usdt from the spot wallet to the futures wallet and then 40 back, through the funds
 * tab's transfer sheet, with balances checked against the local server. The flag and config
 * fetches are awaited first so that the futures wallets exist before the futures page is opened.
 * The row, the sheet and the swipe are located with one recursive view search. The first
 * transfer's result is also read independently through the server's funds API. The sheet is opened
 * a second time because the list is redrawn after each wallets update.
 */
package com.taldaria.wazirx.funds

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.trading.slide
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenWalletFundTransferHandler
import com.taldaria.wazirx.trading.layOut
import com.taldaria.wazirx.views.custom.WalletBalanceView
import com.taldaria.wazirx.views.custom.SlideToActionControl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.FundTransferView
import unnamed.FundsAdapter
import unnamed.ServiceLocator
import java.math.BigDecimal
import java.time.Duration

/**
 * From the usdt row of the funds tab's futures page, moving usdt from the spot wallet to the futures wallet
 * through the transfer sheet, on a short phone screen: the sheet opens part way up and a swipe up its content brings
 * the slider on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletTransferTest : LocalServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A depth-first, pre-order search in which a view is tested before its children. It returns
     * the first match of the type that also satisfies where, or null if no view in the tree
     * matches.
     */
    private fun <T : View> find(view: View, type: Class<T>, where: (T) -> Boolean = { true }): T? =
        if (type.isInstance(view) && where(type.cast(view))) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type, where) } }

    @Test
    fun movesUsdtFromSpotToFutures() {
        val user = server.store.userByEmail("user@example.com")
        user.profile["futuresActivated"] = true // the user went through the futures activation before
        user.profile["marketingCommunicationConsentGiven"] = true // answered before: home's consent popup stays off the sheets
        signIn()
        loadDynamicConfigs()
        var loaded = false
        // The callback only flips the flag that the next line polls on; its argument is ignored.
        ServiceLocator.get().fetchDeviceSettings({ _: Any? -> loaded = true }, true)
        awaitUntil("device flags") { loaded }
        ServiceLocator.get().walletsAssistant.refresh(true, null, null)
        awaitUntil("wallets loaded") { !ServiceLocator.get().walletsAssistant.futuresWallets.isNullOrEmpty() }

        // the funds tab's futures page: its usdt row
        val home = fundsTab()
        // Tab index 1 is the futures page, the page this test works on.
        home.findViewById<TabLayout>(R.id.wallet_tabs).getTabAt(1)!!.select()
        // Shared with usdtRow, which assigns it inside the poll so that the caller can click the
        // row found.
        var row: WalletBalanceView? = null
        // the list is drawn again on each wallets update, so the row is looked up before each tap
        fun usdtRow() = awaitUntil("futures usdt row") {
            // Among possibly several RecyclerViews in the window, the one whose adapter is a
            // FundsAdapter is taken.
            val futures = find(home.window.decorView, RecyclerView::class.java) { it.adapter is FundsAdapter }
            futures?.let { layOut(it); row = find(it, WalletBalanceView::class.java) { r -> r.wallet?.currencyConfig?.currencyType == "usdt" } }
            row != null
        }
        usdtRow()
        row!!.getChildAt(0).performClick()
        open(OpenWalletFundTransferHandler::class.java)
        var sheet: FundTransferView? = null
        // Searches the latest dialog's window for the transfer view. It stays null until the sheet
        // is both created and inflated.
        awaitUntil("transfer sheet shown") { sheet = ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, FundTransferView::class.java) }; sheet != null }
        val view = sheet!!
        (view.binding.amountField.valueEditText as EditText).setText("100")
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        val at = IntArray(2).also { view.binding.amountField.getLocationInWindow(it) }
        // A zero down-time event at the window's horizontal centre. Sending it to the decor view
        // lets the sheet's own scrolling handle it.
        fun touch(action: Int, y: Int) = window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, window.width / 2f, y.toFloat(), 0))
        touch(MotionEvent.ACTION_DOWN, at[1])
        // Starts at the amount field's top and moves upward 200 px in steps of 20, giving 11 move
        // events: for a top of 900 they run 900, 880, …, 700.
        for (y in at[1] downTo at[1] - 200 step 20) touch(MotionEvent.ACTION_MOVE, y)
        touch(MotionEvent.ACTION_UP, at[1] - 200)
        // Gives the sheet's scroll and settle animations one second of main-looper time before
        // layout is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(show(ShadowDialog.getLatestDialog(), "transfer").containsAll(listOf("Spot", "Futures", "100", "Amount")))
        assertTrue(wholeOnScreen(view.binding.slider as View))
        // the swap control shows its sign's art, not a bare circle
        assertTrue((view.binding.iconImage.drawable?.intrinsicWidth ?: 0) > 0)
        slide(view.binding.slider as SlideToActionControl)

        // Polled because the transfer completes asynchronously. The target of 1400 is the spot
        // balance after the 100 leaves it.
        awaitUntil("usdt moved") { user.free["usdt"]!!.compareTo(BigDecimal("1400")) == 0 }
        val key = server.store.openSession(user)["access_key"] as String
        // Reads the funds directly from the server with a fresh session key, independent of
        // anything the app displays.
        val funds = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/v2/funds").header("access-key", key).build()).execute().use { it.body!!.string() }
        val futures = JSONObject(funds).getJSONArray("futures").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        // single() also fails the test if the futures list has no usdt entry or has more than one.
        assertEquals("100", futures.single { it.getString("asset") == "usdt" }.getString("free"))

        // and back: the sheet again, its swap icon turns it to futures -> spot
        usdtRow()
        row!!.getChildAt(0).performClick()
        open(OpenWalletFundTransferHandler::class.java)
        // The dialog must be showing and must be a different sheet from the first one, so a
        // lingering earlier sheet is not mistaken for the new one.
        awaitUntil("transfer sheet shown again") { sheet = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { find(it, FundTransferView::class.java) }; sheet != null && sheet !== view }
        val back = sheet!!
        tap(back.binding.iconImage)
        // After the swap, the from side should read Futures and hold the 100 moved earlier.
        awaitUntil("futures usdt to move") { back.binding.fromWalletText.text.toString() == "Futures" && back.binding.fromBalanceText.text.toString() == "100 USDT" }
        type(back.binding.amountField.valueEditText as EditText, "40")
        assertTrue(show(ShadowDialog.getLatestDialog(), "transfer_back").containsAll(listOf("Futures", "Spot", "40")))
        // Asks the slider's parents to scroll it fully into view before it is dragged.
        back.binding.slider.requestRectangleOnScreen(android.graphics.Rect(0, 0, back.binding.slider.width, back.binding.slider.height), true)
        slide(back.binding.slider as SlideToActionControl)
        // 1400 plus the 40 moved back gives 1440.
        awaitUntil("usdt moved back") { user.free["usdt"]!!.compareTo(BigDecimal("1440")) == 0 }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

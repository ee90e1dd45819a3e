package com.taldaria.wazirx.funds

import android.content.ClipboardManager
import android.view.MotionEvent
import android.widget.TextView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenDepositHandler
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositActivity
import com.taldaria.wazirx.views.wallet.fiat.deposit.FiatDepositActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The crypto deposit address screen (reached by the app's deposit link, and by a crypto wallet's own
 * Deposit button), and the INR deposit web flow (the INR wallet's Deposit button on the funds tab).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DepositTest : LocalServerTest() {

    @Test
    fun cryptoDepositShowsTheUsersAddress() {
        signIn()
        loadDynamicConfigs()
        val screen = openLink("https://exchange.example/deposit?currency=btc") as DepositActivity
        var shown = ""
        awaitUntil("deposit address") {
            shown = screen.findViewById<TextView?>(R.id.deposit_address_value)?.text?.toString() ?: ""
            shown.isNotEmpty()
        }
        val user = server.store.userByEmail("user@example.com")
        assertEquals(server.store.depositAddress(user, "btc", "btc"), shown)
        assertTrue(show(screen, "deposit").contains(shown))
        // a finger on the copy sign beside the address copies the address
        val sign = screen.findViewById<android.view.View>(R.id.deposit_address_copy)
        val at = IntArray(2).also { sign.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + sign.width / 2f, at[1] + sign.height / 2f, 0)) }
        assertEquals(shown, screen.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString())
        // the toolbar's back button shows above the address and closes the screen
        tap(screen.findViewById(R.id.toolbar_button_back))
        assertTrue(screen.isFinishing)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun ethWalletsDepositButtonOpensItsAddress() {
        signIn()
        loadDynamicConfigs()
        val wallet = walletDetails("eth")
        show(wallet, "eth_wallet")
        // a crypto wallet keeps the Deposit button of its bar; the second, INR-only button stays hidden
        assertTrue(wholeOnScreen(wallet.binding.depositButton))
        assertEquals(android.view.View.GONE, wallet.binding.inrDepositButton.visibility)
        wallet.binding.depositButton.performClick()
        open(OpenDepositHandler::class.java)
        val screen = open(DepositActivity::class.java)
        val address = server.store.depositAddress(server.store.userByEmail("user@example.com"), "eth", "eth")
        awaitUntil("deposit address") { screen.findViewById<TextView?>(R.id.deposit_address_value)?.text?.toString() == address }
        assertTrue(show(screen, "eth_deposit").contains(address))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun inrDepositOpensTheWebFlow() {
        signIn()
        loadDynamicConfigs()
        walletDetails("inr").binding.inrDepositButton.also { assertTrue(wholeOnScreen(it)) }.performClick()
        open(OpenDepositHandler::class.java)
        val screen = open(FiatDepositActivity::class.java)
        awaitUntil("deposit page") { shadowOf(screen.getWebView()).lastLoadedUrl != null }
        assertTrue(shadowOf(screen.getWebView()).lastLoadedUrl, shadowOf(screen.getWebView()).lastLoadedUrl.contains("/inr-deposit"))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

/*
 * Checks two trade settings screens against the local server: picking USDT as the preferred quote
 * is saved both in the server's user profile and in the app's service locator, and one tap on the
 * skip-confirmation switch flips the stored session flag. Each test signs in and opens its screen
 * by triggering an action, then takes the activity it starts through next. It acts on a row,
 * captures the screen with show, and ends by asserting that no crash was recorded.
 */
package com.taldaria.wazirx.settings

import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenPreferredQuoteSettingsAction
import com.taldaria.wazirx.models.action.OpenTradeSettingsAction
import com.taldaria.wazirx.models.action.UpdateDynamicConfigsAction
import com.taldaria.wazirx.views.settings.PreferredQuoteSettingsActivity
import com.taldaria.wazirx.views.settings.TradeSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.ServiceLocator
import unnamed.AppSessionManager

/** The trade settings (skip the order confirmation) and the preferred quote currency. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TradeSettingsTest : LocalServerTest() {

    @Test
    fun choosingUsdtStoresThePreferredQuoteOnTheServer() {
        signIn()
        trigger(UpdateDynamicConfigsAction())
        // Opening the screen only after the refreshed dynamic config lists usdt makes sure the
        // screen has a USDT row to click.
        awaitUntil { ServiceLocator.getInstance().dynamicConfig.getPreferredQuoteCurrencies().contains("usdt") }
        val screen = next(trigger(OpenPreferredQuoteSettingsAction()), PreferredQuoteSettingsActivity::class.java)
        listOf(screen).clickRow("USDT")

        val user = server.store.userByEmail("user@example.com")
        // The profile write reaches the server asynchronously, so the test polls for it before it
        // reads the app's copy.
        awaitUntil { user.profile["preferredQuoteCurrency"] == "usdt" }
        assertEquals("usdt", ServiceLocator.getInstance().preferredQuote)
        show(screen, "preferred_quote")
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun skipConfirmationSwitchIsKept() {
        signIn()
        val screen = next(trigger(OpenTradeSettingsAction()), TradeSettingsActivity::class.java)
        // The flag is read before the click, so the test holds whichever value the setting starts
        // with.
        val before = AppSessionManager.isSkipBuySellConfirm()
        show(screen, "trade_settings")
        listOf(screen).switchOf(screen.getString(R.string.trade_setting_skip_spot_order_confirmation)).performClick()

        // One click must invert the flag exactly, for example false before and true after.
        assertEquals(!before, AppSessionManager.isSkipBuySellConfirm())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

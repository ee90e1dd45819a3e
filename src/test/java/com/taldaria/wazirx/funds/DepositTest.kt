package com.taldaria.wazirx.funds

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenDepositAction
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositActivity
import com.taldaria.wazirx.views.wallet.fiat.deposit.FiatDepositActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 17 and 18: the deposit action opens the crypto deposit address screen, or the INR deposit web flow. */
@RunWith(RobolectricTestRunner::class)
class DepositTest : LocalServerTest() {

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Triggers the action from the home screen, runs its handler and answers the screen the handler opens. */
    @Suppress("UNCHECKED_CAST")
    private fun openedBy(makeAction: () -> BaseAction<*>?): Intent {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var action: BaseAction<*>? = null
        awaitUntil("currencies loaded") { action = makeAction(); action != null }
        action!!.trigger(home)
        val handler = started()!!
        Robolectric.buildActivity(Class.forName(handler.component!!.className) as Class<Activity>, handler).setup()
        var next: Intent? = null
        awaitUntil("screen opened by ${action!!.javaClass.simpleName}") { next = started(); next != null }
        return next!!
    }

    @Test
    fun cryptoDepositShowsTheUsersAddress() {
        signIn()
        loadDynamicConfigs()
        val intent = openedBy { OpenDepositAction.init(mapOf("currency" to "btc")) }
        assertEquals(DepositActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(DepositActivity::class.java, intent).setup().get()
        var shown = ""
        awaitUntil("deposit address") {
            shown = screen.findViewById<TextView?>(R.id.deposit_address_value)?.text?.toString() ?: ""
            shown.isNotEmpty()
        }
        val user = server.store.userByEmail("user@example.com")
        assertEquals(server.store.depositAddress(user, "btc", "btc"), shown)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun inrDepositOpensTheWebFlow() {
        signIn()
        loadDynamicConfigs()
        val intent = openedBy { OpenDepositAction.init(mapOf("currency" to "inr")) }
        assertEquals(FiatDepositActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(FiatDepositActivity::class.java, intent).setup().get()
        awaitUntil("deposit page") { shadowOf(screen.getWebView()).lastLoadedUrl != null }
        assertTrue(shadowOf(screen.getWebView()).lastLoadedUrl, shadowOf(screen.getWebView()).lastLoadedUrl.contains("/inr-deposit"))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

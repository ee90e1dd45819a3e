package com.taldaria.wazirx.funds

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenWalletAction
import com.taldaria.wazirx.models.action.OpenWalletHandler
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.wallet.details.DetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 16: the funds tab lists the balances; a wallet's details show its balance and its transactions. */
@RunWith(RobolectricTestRunner::class)
class WalletsTest : LocalServerTest() {

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun fundsTabListsBalancesAndDetailsShowTransactions() {
        signIn()
        loadDynamicConfigs()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.funds_tab).performClick()
        awaitUntil("wallet rows") {
            val list = home.findViewById<RecyclerView?>(R.id.funds_currency_list_view)
            (list?.adapter?.itemCount ?: 0) > 0
        }

        OpenWalletAction("btc").trigger(home)
        val handlerIntent = started()!!
        assertEquals(OpenWalletHandler::class.java.name, handlerIntent.component!!.className)
        Robolectric.buildActivity(OpenWalletHandler::class.java, handlerIntent).setup()
        var details: Intent? = null
        awaitUntil("details screen") { details = started(); details != null }
        assertEquals(DetailsActivity::class.java.name, details!!.component!!.className)
        assertEquals("btc", details!!.getStringExtra("fund"))

        val screen = Robolectric.buildActivity(DetailsActivity::class.java, details).setup().get()
        awaitUntil("balance") { screen.binding.availableValue.text.toString().contains("0.05") }
        awaitUntil("transaction rows") {
            val rows = screen.findViewById<RecyclerView?>(R.id.wallet_transactions_list_view)
            (rows?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

package com.taldaria.wazirx.funds

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.annotation.GraphicsMode
import com.taldaria.wazirx.trading.layOut
import java.math.BigDecimal

/** Job 16: the funds tab lists the balances with their value in INR; a wallet's details show its balance and its transactions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletsTest : LocalServerTest() {

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun fundsTabListsBalancesAndDetailsShowTransactions() {
        signIn()
        loadDynamicConfigs()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.funds_tab).performClick()
        awaitUntil("wallet rows") { (home.findViewById<RecyclerView?>(R.id.funds_currency_list_view)?.adapter?.itemCount ?: 0) > 0 }
        val list = home.findViewById<RecyclerView>(R.id.funds_currency_list_view)
        // the BTC row shows the balance's value in INR at the rates the home screen's start sync loads (the server's last BTC/INR price)
        val btcInInr = BigDecimal(server.store.tickerRest("btcinr")["lastPrice"] as String).multiply(BigDecimal("0.05"))
        val approximateValue = home.getString(R.string.variable_approximate_value, "₹%,d".format(btcInInr.toLong()))
        awaitUntil("the BTC balance's value in INR") { layOut(list); texts(list).contains(approximateValue) }
        list.requestLayout()
        show(home, "funds")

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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

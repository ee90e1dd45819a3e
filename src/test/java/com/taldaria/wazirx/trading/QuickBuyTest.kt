package com.taldaria.wazirx.trading

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.action.OpenBrokerExchangeHandler
import com.taldaria.wazirx.models.action.OpenDepositHandler
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode
import com.taldaria.wazirx.settings.clickText
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import com.taldaria.wazirx.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** The quick buy tab lists the broker markets; buying for an amount of rupees fills at once and shows success. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickBuyTest : LocalServerTest() {


    @Test
    fun quickBuyForRupeesFillsTheOrder() {
        signIn()
        loadDynamicConfigs()
        val user = server.store.userByEmail("user@example.com")
        val btcBefore = user.free["btc"]!!
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.quick_buy_tab).performClick()
        awaitUntil("the quick buy markets") { home.brokerOrderFragment?.takeIf { it.view != null }?.adapter?.items?.any { (it as BrokerExchange).getMarket() == "btcinr" } == true }
        val fragment = home.brokerOrderFragment!!
        show(home, "quick-buy-list")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.exchange_list_view)
        layOut(list)
        val row = fragment.adapter.items.indexOfFirst { (it as BrokerExchange).getMarket() == "btcinr" }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val handler = Robolectric.buildActivity(OpenBrokerExchangeHandler::class.java, started(home, OpenBrokerExchangeHandler::class.java)).setup().get()
        val buy = Robolectric.buildActivity(BrokerOrderBuySellActivity::class.java, started(handler, BrokerOrderBuySellActivity::class.java)).setup().get()
        awaitUntil("the rupee balance") { buy.balance > BigDecimal.ZERO }
        // selling more than the market's limit (200,000 rupees) names the most bitcoin that can be sold
        buy.binding.headerSellContainer.performClick()
        buy.binding.priceText.setText("0.04")
        buy.binding.button.performClick()
        val limit = show(ShadowDialog.getLatestDialog(), "quick-sell-over-limit").single { it.contains("BTC") }
        val most = BigDecimal(limit.replace(Regex("[^0-9.]"), "")).multiply(BigDecimal(buy.exchange!!.bestSell))
        assertTrue(limit, most > BigDecimal("199000") && most <= BigDecimal("200000"))
        ShadowDialog.getLatestDialog().dismiss()
        buy.binding.headerBuyContainer.performClick()
        // buying for more rupees than the balance offers a deposit of rupees, and its button opens the deposit
        buy.binding.priceText.setText("100000000")
        buy.binding.button.performClick()
        val offer = ShadowDialog.getLatestDialog()
        clickText(offer.window!!.decorView, buy.getString(R.string.deposit) + " INR")
        started(buy, OpenDepositHandler::class.java)
        buy.binding.priceText.setText("1000")
        show(buy, "quick-buy")
        buy.binding.button.performClick()
        awaitUntil("the confirmation") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.qbs_confirmation_slider) != null }
        val confirmation = ShadowDialog.getLatestDialog()
        show(confirmation, "quick-buy-confirmation")
        // the values stand by their labels, and the slider below them all, on the screen
        val slider = confirmation.findViewById<View>(R.id.qbs_confirmation_slider)
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val (label, total) = listOf(R.id.qbs_confirmation_total_label, R.id.qbs_confirmation_total).map { confirmation.findViewById<View>(it) }
        assertTrue(y(total) < y(label) + label.height && y(label) < y(total) + total.height)
        assertTrue(y(slider) > y(confirmation.findViewById(R.id.qbs_confirmation_fee)) && y(slider) + slider.height <= confirmation.window!!.decorView.height)
        // the Fee row shows the market's fee
        assertEquals("0.2%", confirmation.findViewById<TextView>(R.id.qbs_confirmation_fee).text.toString())
        slide(confirmation.findViewById(R.id.qbs_confirmation_slider))

        awaitUntil("the filled order") { server.store.orders(user, "btcinr", false).any { it["status"] == "done" } }
        assertTrue(user.free["btc"]!! > btcBefore)
        awaitUntil("the success message") {
            buy.inProgressView?.findViewById<TextView>(R.id.order_status_textview)?.text == buy.getString(R.string.success_buy)
        }
        // the sheet's button word reads on its background (the colour outlines it)
        show(buy.inProgressView!!, "quick-buy-done")
        assertEquals(emptyList<String>(), unreadableTexts(buy.inProgressView!!.rootView))
        // the amounts are shown in the accent colour, not the colour's code as text
        val amounts = buy.inProgressView!!.findViewById<TextView>(R.id.order_amount_textview).text.toString()
        assertTrue(amounts, amounts.contains("BTC") && !amounts.contains(buy.inProgressView!!.label))
        // a stored "recently searched" sort is named as such, not as the lowest price
        fragment.setSortMode(QbsMarketListSortMode.RECENTLY_SEARCHED)
        assertEquals(fragment.getString(R.string.recent), (fragment.binding.sortByTitle as TextView).text.toString())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

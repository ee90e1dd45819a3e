/*
 * Drives the home screen's orders tab against the local server. Two buy limit orders on btcinr are
 * put straight into the server's store. The first is cancelled through its row's confirm dialog
 * and checked as cancelled on the server and under the past orders, and then its details row opens
 * a web page for that order. The second, partly filled, checks the fill ring. findText and row
 * find views inside the dialog and the recycler list. The test lets the home screen's device-flag
 * and 3 s reloads finish before it taps the orders tab, so that the tab it opens is not replaced
 * afterwards.
 */
package com.taldaria.wazirx.trading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.action.OpenSpotOrderDetailsHandler
import com.taldaria.wazirx.views.custom.CircularProgressView
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.orders.myorders.order_details.OrderDetailWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.RefreshableListFragment
import unnamed.ThemeUtils
import unnamed.TransactionItemViewHolder
import java.math.BigDecimal

/** The orders tab lists an open spot order; cancelling it reaches the server; the cancelled order opens its details page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyOrdersTest : LocalServerTest() {

    /**
     * Searches depth first and returns the first TextView whose whole text equals the given text,
     * or null. The match is exact and case-sensitive.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * The order with this id must be among the adapter's orders. Its index in orders plus one
     * gives the adapter position the code reads.
     */
    private fun row(list: RefreshableListFragment, id: Long): TransactionItemViewHolder {
        val rv = list.binding.listView
        // The layout pass comes first, because RecyclerView only returns holders for rows that are
        // laid out.
        layOut(rv)
        val at = list.adapter!!.orders.indexOfFirst { (it as Order).id == id } + 1
        return rv.findViewHolderForAdapterPosition(at) as TransactionItemViewHolder
    }

    @Test
    fun openOrderIsCancelledAndItsDetailsOpen() {
        signIn()
        loadDynamicConfigs()
        val user = server.store.userByEmail("user@example.com")
        // The price of 5,000,000 INR for 0.001 BTC is the order that gets cancelled later.
        val placed = server.store.placeOrder(user, "btcinr", "buy", "limit", BigDecimal("5000000"), BigDecimal("0.001"), null)
        // a whole-unit order one third filled: its ring reads 33%
        val third = server.store.placeOrder(user, "btcinr", "buy", "limit", BigDecimal("100"), BigDecimal("3"), null).also { it.remaining = BigDecimal("2") }
        // The home screen re-reads its login-dependent tabs when its start's device flags arrive and 3 s after it
        // starts (a signed-in user's orders tab then gives way to futures): let both pass first, as a user's tap comes later.
        var flagsArrived = false
        // The receiver is registered before the activity is built, so the flags broadcast sent
        // during its start is not missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { flagsArrived = true }
        }, IntentFilter("Device_Flags_Updated"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        awaitUntil("the start's device flags") { flagsArrived }
        // Moves the paused main looper's clock forward 3 s, so the delayed re-read of the tabs
        // runs before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        home.findViewById<View>(R.id.orders_tab).performClick()
        awaitUntil("the orders tab") { home.ordersFragment?.view != null }
        home.findViewById<View>(R.id.order_tab_open).performClick()
        awaitUntil("the open order") { home.ordersFragment?.listFragment?.adapter?.orders?.any { (it as Order).id == placed.id } == true }
        val list = home.ordersFragment!!.listFragment!!
        show(home, "my-orders")
        // Filled is 3 − 2 = 1 of 3, which is 0.333…, and the ring's whole-number progress shows it
        // as 33.
        assertEquals(33, (row(list, third.id).binding.progressView as CircularProgressView).progress)
        // the chosen tab (open orders) is the highlighted one from the first open
        assertEquals(ThemeUtils.resolveThemeColor(home, R.attr.main_text_primary), home.ordersFragment!!.binding.orderTabOpen.currentTextColor)

        row(list, placed.id).binding.cancelButton.performClick()
        // Running the queued main-thread work shows the confirm dialog, so getLatestDialog returns
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(emptyList<String>(), show(ShadowDialog.getLatestDialog(), "my-orders-cancel-confirm").let { unreadableTexts(confirm) })
        // The label is uppercased before the lookup, because findText compares text exactly and
        // the dialog's button is matched in capitals.
        findText(confirm, home.getString(R.string.cancel_open_order).uppercase())!!.performClick()
        awaitUntil("the cancel on the server") { server.store.order(user, placed.id).status == "cancel" }
        // the open orders drop the cancelled order at once (here the last one: the list gives way to its empty state)
        awaitUntil("the cancelled order gone from the open orders") { !list.binding.listView.isShown || list.adapter!!.orders.none { (it as Order).id == placed.id } }
        show(home, "my-orders-cancelled")

        // The same list fragment now loads the past orders, so the test waits until the order
        // appears there with the CANCEL state.
        home.findViewById<View>(R.id.order_tab_past).performClick()
        awaitUntil("the cancelled order in the history") {
            list.adapter!!.orders.any { (it as Order).id == placed.id && it.state == Order.OrderState.CANCEL }
        }
        // row is called again, because the list now holds different orders and the order's
        // position has changed.
        row(list, placed.id).binding.detailsRow.performClick()
        val handler = Robolectric.buildActivity(OpenSpotOrderDetailsHandler::class.java, started(home, OpenSpotOrderDetailsHandler::class.java)).setup().get()
        val page = started(handler, OrderDetailWebViewActivity::class.java)
        // The page's URL must carry the order's own id.
        assertTrue(page.getStringExtra("web_view_url")!!, page.getStringExtra("web_view_url")!!.contains("/order/${placed.id}"))
        val details = Robolectric.buildActivity(OrderDetailWebViewActivity::class.java, page).setup().get().viewBinding!!
        show(details.root, "order-details")
        // the back arrow and the title sit side by side in the toolbar
        fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        // box builds each view's rectangle in window coordinates. Both views must lie inside the
        // toolbar, and the title's left edge at or past the back arrow's right edge means they sit
        // side by side without overlapping.
        assertTrue(box(details.toolbarLayout).let { it.contains(box(details.toolbarButtonBack)) && it.contains(box(details.toolbarMarketTitle)) } && box(details.toolbarMarketTitle).left >= box(details.toolbarButtonBack).right)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

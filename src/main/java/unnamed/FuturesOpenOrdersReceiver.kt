/*
 * Only one action is handled: on an orders-store update the orders assistant is asked for the
 * orders, which are narrowed to the market the screen's presenter shows before they reach the
 * presenter's callback.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver of the futures open-orders list: an orders-store update shows the store's orders (of the screen's market).
 */
class FuturesOpenOrdersReceiver(@JvmField val target: FuturesOpenOrdersFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val action = intent.action ?: return
        val receiver = target
        when (action) {
            "Futures_Open_Orders_Updated" -> {
                val presenter = receiver.presenter
                if (presenter != null) {
                    val ordersAssistant = ServiceLocator.getRepository().getFuturesOrdersAssistant()
                    val futuresModel = presenter.exchangeInfo
                    val exchangeCode = futuresModel?.exchange
                    val callback = OpenOrdersCallback(presenter, 1)
                    // With exchangeCode "btcusdt" only orders whose config exchange equals it
                    // pass; with no market chosen every order passes, and a null list stays null.
                    ordersAssistant.scheduleOrdersUpdate({ orders -> callback(if (exchangeCode == null) orders else orders?.filter { it.exchangeConfig.exchange == exchangeCode }) }, false)
                }
            }
        }
    }
}

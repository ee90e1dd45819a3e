package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The futures past orders tab's receiver (kind 3): when the open orders change
 * ("Futures_Open_Orders_Updated"), an order may have been filled or cancelled, so the past orders
 * are loaded again.
 */
class UpdatesReceiver(
    @JvmField val fragment: FuturesPastOrdersFragment,
    @JvmField val kind: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "Futures_Open_Orders_Updated") {
            fragment.presenter?.loadOrders(false)
        }
    }
}

package unnamed

import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity

/**
 * The quick buy/sell screen's listener on the user's order update stream: an update of the order
 * the screen placed (same id as [BrokerOrderBuySellActivity.order]) is shown through
 * updateOrderStatus on the UI thread; updates of other orders, and updates that do not parse,
 * are ignored.
 */
class BrokerOrderUpdateListener(private val activity: BrokerOrderBuySellActivity) : StreamConfig {

    override fun onMessage(message: String?) {
        val map = GsonUtils.fromJsonMap(message ?: return) ?: return
        val update = Order.initWithSocketData(map) ?: return
        if (activity.order?.id != update.id) return
        activity.runOnUiThread { activity.updateOrderStatus(update) }
    }
}

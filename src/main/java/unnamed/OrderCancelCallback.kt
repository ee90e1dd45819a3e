package unnamed

import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

/**
 * What happens once a spot order's cancel request is answered, chosen by [kind]:
 * 9: the quick buy/sell screen of the presenter [target] shows the order's new status;
 * 12: the trade tab [target] reloads its open orders, and for "cancel and modify" ([modify]) puts
 * the cancelled [order] into the buy/sell form to be edited and placed again.
 * A null order (the cancel failed) changes nothing.
 */
class OrderCancelCallback(
    private val target: Any,
    private val modify: Boolean,
    private val order: Order?,
    private val kind: Int
) : OrderCallback {

    constructor(target: Any, kind: Int) : this(target, false, null, kind)

    override fun onOrderUpdated(order: Order?) {
        if (order == null) return
        when (kind) {
            9 -> {
                val view = (target as BrokerOrderBinder).attachedView() as? BrokerOrderBuySellActivity ?: return
                view.runOnUiThread { view.updateOrderStatus(order) }
            }
            else -> {
                val fragment = target as TradeFragment
                val activity = fragment.activity ?: return
                activity.runOnUiThread {
                    fragment.loadOpenOrders(true)
                    if (modify) {
                        fragment.binding.tradeTerminal.binding.buySellForm.setOrder(this.order ?: order)
                    }
                }
            }
        }
    }
}

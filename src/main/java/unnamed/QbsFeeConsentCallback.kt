package unnamed

import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity

/**
 * The quick buy/sell screen's answer to the fee consent asked before its first order: going on
 * places [order]; cancelling lets the user slide again.
 */
class QbsFeeConsentCallback(
    private val activity: BrokerOrderBuySellActivity,
    private val order: Order,
) : ActionCallback {
    override fun actionClicked(shouldProceed: Boolean) {
        if (shouldProceed) {
            activity.placeOrder(order)
        } else {
            activity.confirmationView?.bindSlider()
        }
    }
}

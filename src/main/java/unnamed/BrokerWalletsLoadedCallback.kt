package unnamed

import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity

/**
 * The quick buy/sell screen's wallets are loaded (wallets, error): whatever the outcome, the side
 * goes back to BUY and the side layout is redrawn.
 */
class BrokerWalletsLoadedCallback(private val activity: BrokerOrderBuySellActivity) : (Any?, Any?) -> Unit {

    override fun invoke(items: Any?, error: Any?) {
        activity.transactionType = OrderTransactionType.BUY
        activity.refreshSideLayout()
    }
}

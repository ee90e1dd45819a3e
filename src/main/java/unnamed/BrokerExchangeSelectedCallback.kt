package unnamed

import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity

/** Receives the refreshed broker exchange of the buy/sell screen's market. */
class BrokerExchangeSelectedCallback(private val activity: BrokerOrderBuySellActivity) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // A null arg fails this non-null cast and throws.
        activity.exchange = arg as BrokerExchange
    }
}

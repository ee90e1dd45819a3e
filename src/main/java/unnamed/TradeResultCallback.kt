package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment

/** A futures trade screen request that succeeded. Kind 2: an order was cancelled, so open orders load again. */
class TradeResultCallback(
    @JvmField val fragment: FuturesTradeFragment,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.loadOpenOrders(true)
    }
}

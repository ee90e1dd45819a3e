package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment

/** A futures trade screen request that failed (kind 1: cancelling an order): the error is shown unless silent. */
class TradeErrorCallback(
    @JvmField val fragment: FuturesTradeFragment,
    @JvmField val kind: Int
) : (PopupState, Boolean) -> Unit {
    override fun invoke(error: PopupState, silent: Boolean) {
        if (!silent) {
            (fragment.activity as? BaseActivity)?.showWebServiceError(error)
        }
    }
}

package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment

/**
 * The "add funds" button of the futures trade screen's zero-balance state: INR markets open the
 * transfer of INR into the futures wallet; other markets show the risk notice first (see
 * showInrTransferOrUnlock).
 */
class FuturesAddFundsListener(
    private val fragment: FuturesTradeFragment,
    private val exchangeInfo: FuturesExchangeInfo,
) : ResultCallback {
    override fun onResult(result: Any?) {
        val context = fragment.context ?: return
        showInrTransferOrUnlock(context, exchangeInfo)
    }
}

package unnamed

import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity

/**
 * The futures exchange found for a market info screen's contract: its futures contract screen is
 * opened.
 */
class OpenFuturesContractCallback(private val target: FuturesExchangeActivity) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val activity = target
        val exchange = arg as FuturesExchange?
        if (exchange != null) {
            OpenFuturesContractAction(exchange.exchangeCode).trigger(activity, null)
        }
        return Unit
    }
}

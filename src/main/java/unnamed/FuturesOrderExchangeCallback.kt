package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchange

/**
 * The refreshed futures exchange for a futures order handler: it becomes the handler's exchange.
 */
class FuturesOrderExchangeCallback(private val target: FuturesOrderHandler) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val selection = target
        val exchange = arg as FuturesExchange?
        if (exchange != null) {
            selection.futuresExchange = exchange
        }
        return Unit
    }
}

package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchange

/**
 * The refreshed futures exchange for an open futures order presenter: it becomes the presenter's
 * exchange.
 */
class FuturesHolderExchangeCallback(private val target: FuturesExchangeHolder) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val holder = target
        val exchange = arg as FuturesExchange?
        if (exchange != null) {
            holder.exchange = exchange
        }
        return Unit
    }
}

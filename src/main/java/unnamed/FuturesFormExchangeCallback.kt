package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm

/**
 * The refreshed futures exchange for the futures buy/sell form: it becomes the form's exchange and
 * the limit form's last price is refreshed.
 */
class FuturesFormExchangeCallback(private val target: FuturesTradeBuySellForm) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val form = target
        val exchange = arg as FuturesExchange?
        if (exchange != null) {
            // The limit form's last-price change is refreshed only when a new exchange
            // arrives.
            form.exchange = exchange
            form.binding.limitForm.updatePricePercentage(exchange)
        }
        return Unit
    }
}

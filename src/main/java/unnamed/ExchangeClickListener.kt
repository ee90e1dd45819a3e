package unnamed

import com.taldaria.wazirx.models.BrokerExchange

/**
 * Told when a quick buy/sell market row is picked, to open that market.
 */
interface ExchangeClickListener {
    fun openExchange(exchange: BrokerExchange)
}

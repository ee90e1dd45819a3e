/*
 * Pairs a MarketExchange with isFirst and isLast flags as an ExchangeSummary.
 */
package unnamed

import com.taldaria.wazirx.models.MarketExchange

data class SpotExchangeItem(
    val exchange: MarketExchange,
    val isFirst: Boolean,
    val isLast: Boolean
) : ExchangeSummary()

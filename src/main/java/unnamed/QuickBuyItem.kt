/*
 * Holds one BrokerExchange with two flags, isFirst and isLast, as an ExchangeSummary subtype.
 */
package unnamed

import com.taldaria.wazirx.models.BrokerExchange

data class QuickBuyItem(
    val exchange: BrokerExchange,
    val isFirst: Boolean,
    val isLast: Boolean
) : ExchangeSummary()

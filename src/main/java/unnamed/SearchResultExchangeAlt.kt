package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchange

/**
 * A futures market in the search results, with whether it is the first or the last of its group.
 */
data class SearchResultExchangeAlt(
    val exchange: FuturesExchange,
    val isFirst: Boolean,
    val isLast: Boolean
) : ExchangeSummary()

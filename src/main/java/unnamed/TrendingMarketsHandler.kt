package unnamed

import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.TrendingMarket

/**
 * The trending markets answer: each market is matched to its MarketExchange, the map (by
 * exchange code) is kept on the session as its trending pairs and handed to [function].
 */
class TrendingMarketsHandler(
    private val session: AppSessionManager,
    private val function: (Map<*, *>) -> Unit
) : (Any?) -> Unit {

    override fun invoke(parameter: Any?) {
        @Suppress("UNCHECKED_CAST")
        val trendingMarkets = parameter as List<TrendingMarket>
        // The map is keyed by exchange, so a later market with the same exchange replaces
        // the value while keeping the first key's position. Markets with no matching
        // MarketExchange are skipped.
        val tradePairDict = LinkedHashMap<String, MarketExchange>()
        for (trendingMarket in trendingMarkets) {
            val tpMap = session.findMarketExchangeByBase(trendingMarket.baseCurrency, trendingMarket.quoteCurrency)
            if (tpMap != null) tradePairDict[trendingMarket.exchange] = tpMap
        }
        // An empty input still stores and reports an empty map.
        session.spotExchangeByCode = tradePairDict
        function.invoke(tradePairDict)
    }
}

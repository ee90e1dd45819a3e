/*
 * Orders broker exchanges by volume, percent change or price in either direction, or by position
 * in the quick-buy visit list, depending on the sort mode given at construction.
 */
package unnamed

import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode

class BrokerExchangeComparator(
    val sortMode: QbsMarketListSortMode,
    val sortSource: MarketDataSource
) : Comparator<BrokerExchange> {
    override fun compare(exchange1: BrokerExchange, exchange2: BrokerExchange): Int {
        return when (sortMode) {
            QbsMarketListSortMode.NONE -> 0
            // Descending modes swap the arguments: volumes 10 and 20 give 20.compareTo(10), which
            // is positive, so the exchange with volume 20 sorts first.
            QbsMarketListSortMode.MOST_TRADED -> exchange2.volumeValue.compareTo(exchange1.volumeValue)
            QbsMarketListSortMode.LEAST_TRADED -> exchange1.volumeValue.compareTo(exchange2.volumeValue)
            QbsMarketListSortMode.TOP_GAINERS -> exchange2.changePercent.compareTo(exchange1.changePercent)
            QbsMarketListSortMode.TOP_LOSERS -> exchange1.changePercent.compareTo(exchange2.changePercent)
            QbsMarketListSortMode.HIGHEST_PRICE -> exchange2.price.compareTo(exchange1.price)
            QbsMarketListSortMode.LOWEST_PRICE -> exchange1.price.compareTo(exchange2.price)
            // indexOf returns -1 for a market missing from the visit list, so unvisited markets
            // sort ahead of visited ones; the list is fetched twice for each comparison.
            QbsMarketListSortMode.RECENTLY_SEARCHED -> {
                val marketDataStore: MarketDataStore = sortSource
                marketDataStore.getQuickBuyVisits().indexOf(exchange1.getMarket())
                    .compareTo(marketDataStore.getQuickBuyVisits().indexOf(exchange2.getMarket()))
            }
        }
    }
}

package unnamed

/**
 * One row of the global search list: a section header, a spot or futures market, a quick-buy
 * market, a wallet, the most-active chips, the recent-searches header or the empty state.
 */
sealed class ExchangeSummary

package unnamed

/**
 * The header row above the recent searches, with its clear action.
 */
object RecentSearchHeaderItem : ExchangeSummary()

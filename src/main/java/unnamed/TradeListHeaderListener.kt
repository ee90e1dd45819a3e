package unnamed

/** The listener of the spot trade list header: the trade screen it belongs to. */
interface TradeListHeaderListener

package unnamed

/** The listener of the spot stop-limit order form: the buy/sell form that hosts it. */
interface TradeFormBinding

package unnamed

/** The view side of the futures exchange screen. */
interface FuturesExchangeView

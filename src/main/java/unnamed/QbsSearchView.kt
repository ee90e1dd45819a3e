package unnamed

/** The view side of the quick buy/sell market search screen. */
interface QbsSearchView

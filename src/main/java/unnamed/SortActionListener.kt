package unnamed

/** The host of the quick buy/sell sort sheet: the screen whose list it sorts. */
interface SortActionListener

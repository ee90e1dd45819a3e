package unnamed

/** The listener of the futures trade list header (its orders/positions market filter). */
interface HeaderListener

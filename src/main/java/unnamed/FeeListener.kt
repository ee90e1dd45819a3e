package unnamed

/** The listener of the spot trade terminal, set by the trade screen that hosts it. */
interface FeeListener

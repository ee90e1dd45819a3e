package unnamed

/** A holder of the spot trade screen handed to its list header as the header's listener. */
interface FragmentCallback : TradeListHeaderListener

package unnamed

/** The side of a futures position an order opens: a buy goes long, a sell goes short. */
enum class TradeDirection {
    LONG,
    SHORT
}

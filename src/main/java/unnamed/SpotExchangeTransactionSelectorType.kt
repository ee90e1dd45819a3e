package unnamed

/** What the spot market screen's transaction selector lets the user pick: the market to trade. */
enum class SpotExchangeTransactionSelectorType {
    MARKET,
}

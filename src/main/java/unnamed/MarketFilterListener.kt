package unnamed

/** Told when the "this market only" filter of the trade list header is switched. */
interface MarketFilterListener : HeaderListener {
    fun applyMarketFilter(enabled: Boolean)
}

package unnamed

/** Told when the market list changed, so the screen redraws its coins. */
interface MarketUpdateListener {
    fun refreshCoins()
}

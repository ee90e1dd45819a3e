package unnamed

/**
 * Presenter of a spot market's recent trades list (MarketTradesFragment): it subscribes the
 * market's trades stream ([exchangeCode]@trades), whose updates MarketTradesSocketListener reads into
 * trades of this market and hands to the screen. The screen cancels [subscription] with its view.
 */
class TradesViewState : BasePresenter() {

    /** Code of the market shown, e.g. "btcinr"; null when the screen got no market. */
    @JvmField
    var exchangeCode: String? = null

    @JvmField
    var subscription: MarketSocket? = null

    /** Trades of other markets on the stream are dropped: the market the rows must belong to. */
    val exchange: String?
        get() = exchangeCode

    /** The attached trades screen, or null once it is gone. */
    val caughtResult: Any?
        get() = getView()

    override fun onViewAttached() {
        refresh()
    }

    /**
     * (Re)subscribes the trades stream of [exchangeCode]; the earlier stream is cancelled first,
     * so only one stays open. Nothing happens without a market.
     */
    fun refresh() {
        val code = exchangeCode ?: return
        subscription?.cancel()
        val socket = MarketSocket(code, MarketTradesSocketListener(this), true)
        subscription = socket
        socket.connect { socket.subscribe() }
    }
}

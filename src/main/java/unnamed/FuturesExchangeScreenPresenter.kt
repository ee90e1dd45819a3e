package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity

/**
 * Presenter of the futures exchange screen: the shown market, its price stream, and the header
 * (market name, last price, favourite mark) it keeps up to date.
 */
class FuturesExchangeScreenPresenter : BasePresenter() {
    var exchange: FuturesExchange? = null

    /** The open price stream of [exchange]; cancelled before a new one is opened. */
    var stream: SymbolStreamSubscription? = null

    private val activity: FuturesExchangeActivity?
        get() = view as FuturesExchangeActivity?

    /** A new market was chosen: the header shows it. */
    fun onExchangeChanged(exch: FuturesExchange) {
        exchange = exch
        val screen = activity ?: return
        screen.showMarketHeader(exch)
        screen.showLastPrice(exch.last)
        refreshFavourites()
    }

    /** Marks the favourite button by whether the shown market is one of the user's favourites. */
    fun refreshFavourites() {
        val exch = exchange ?: return
        activity?.updateFavoriteIcon(ServiceLocator.get().isFavorite(exch))
    }
}

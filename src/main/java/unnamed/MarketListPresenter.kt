package unnamed

import com.taldaria.wazirx.models.enums.MarketListSortMode

/**
 * Presenter of a market list (SpotMarketListFragment and its subclasses). A header tap changes the sort
 * order (the view persists it); a pull or a forced refresh reloads the spot markets from the market
 * store, whose update reaches the list through its market receivers, and ends the refresh indicator.
 */
class MarketListPresenter : Presenter2() {

    private val marketView: MarketListView?
        get() = view as MarketListView?

    fun onSorting(sortMode: MarketListSortMode) {
        marketView?.setSortMode(sortMode)
    }

    fun onRefreshList() {
        refresh(true)
    }

    /** Loads the spot markets again; with [force] false the store may answer from its cache. */
    fun refresh(force: Boolean) {
        marketView?.showLoading(true)
        ServiceLocator.marketDataStore().fetchSpotMarkets(
            force,
            { _: Any? -> marketView?.onStopRefresh() },
            { _: Any?, _: Any? -> marketView?.onStopRefresh() }
        )
    }
}

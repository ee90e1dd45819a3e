package unnamed

import com.taldaria.wazirx.models.enums.MarketListSortMode

/** The screen a MarketListPresenter drives: a market list with a sort order and a loading state. */
interface MarketListView : BaseMarker {
    fun getBaseView(): BaseMarker
    fun setSortMode(sortMode: MarketListSortMode)
    fun showLoading(show: Boolean)
    fun onStopRefresh()
    fun pauseUpdates()
}

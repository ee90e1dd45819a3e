package unnamed

import com.taldaria.wazirx.models.enums.MarketListSortMode

/** A markets list screen as its presenter (MarketListPresenter) drives it. */
interface MarketListView : BaseMarker {
    fun getBaseView(): BaseMarker

    fun setSortMode(sortMode: MarketListSortMode)

    fun showLoading(show: Boolean)

    fun onStopRefresh()

    fun pauseUpdates()
}

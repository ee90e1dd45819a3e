package unnamed

import com.taldaria.wazirx.models.enums.MarketListSortMode

/** A futures markets list (FuturesMarketListFragment) as the market tabs drive it. */
interface FuturesMarketListView : BaseView2 {
    fun onLoadingStarted()

    fun onDataLoaded()

    fun stopRefreshing()

    fun pauseUpdates()

    fun setSortMode(mode: MarketListSortMode)

    fun setRefreshing2(isRefreshing: Boolean)
}

package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

/** Presenter of the spot trade screen. */
class TradePresenter : BasePresenter2() {
    /** Shows or stops the screen's refresh indicator. */
    fun showLoading(show: Boolean) {
        val fragment = view as TradeFragment? ?: return
        fragment.binding.swipeRefreshLayout.isRefreshing = show
    }
}

package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode
import com.taldaria.wazirx.views.broker_order.QuickBuySellFragment

/**
 * Presenter of the quick buy/sell market list: loads the quick buy/sell markets, orders them by the
 * screen's sort mode and puts them in its list.
 */
class QuickBuyPromoController : BasePresenter() {

    /** The list loads when the screen's view is attached, from the markets already known. */
    override fun onViewAttached() {
        super.onViewAttached()
        setLoading(false)
    }

    /**
     * Loads the markets; [refresh] fetches them from the server again instead of using the ones
     * already known. The pull-to-refresh spinner stops when the list is shown or the load fails.
     */
    fun setLoading(refresh: Boolean) {
        val session = ServiceLocator.getInstance()
        session.fetchBrokerExchanges(
            refresh,
            { showExchanges(session.getBrokerExchanges()) },
            { _, _ -> stopRefreshing() }
        )
    }

    private fun showExchanges(exchanges: List<BrokerExchange>) {
        val fragment = attachedView() as? QuickBuySellFragment ?: return
        val activity = fragment.activity ?: return
        val sorted = sort(exchanges, fragment.sortMode)
        activity.runOnUiThread {
            fragment.adapter.items = ArrayList<BrokerExchange>(sorted)
            fragment.adapter.notifyDataSetChanged()
            (fragment.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
        }
    }

    private fun stopRefreshing() {
        val fragment = attachedView() as? QuickBuySellFragment ?: return
        fragment.activity?.runOnUiThread {
            (fragment.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
        }
    }

    private fun sort(exchanges: List<BrokerExchange>, mode: QbsMarketListSortMode): List<BrokerExchange> =
        when (mode) {
            QbsMarketListSortMode.MOST_TRADED -> exchanges.sortedByDescending { it.volume }
            QbsMarketListSortMode.LEAST_TRADED -> exchanges.sortedBy { it.volume }
            QbsMarketListSortMode.TOP_GAINERS -> exchanges.sortedByDescending { it.getChangePercent() }
            QbsMarketListSortMode.TOP_LOSERS -> exchanges.sortedBy { it.getChangePercent() }
            QbsMarketListSortMode.HIGHEST_PRICE -> exchanges.sortedByDescending { it.price }
            QbsMarketListSortMode.LOWEST_PRICE -> exchanges.sortedBy { it.price }
            QbsMarketListSortMode.RECENTLY_SEARCHED -> {
                val visits = ServiceLocator.getInstance().quickBuyVisits.value
                exchanges.sortedBy { visits.indexOf(it.getMarket()).let { i -> if (i < 0) Int.MAX_VALUE else i } }
            }
            QbsMarketListSortMode.NONE -> exchanges
        }
}

package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder

/** The view side of the futures open-orders list, as its presenter holds it. */
interface FuturesOpenOrdersView : BaseView2 {
    fun showOrderSheet(order: FuturesOrder)

    fun showMessageSheet(message: String?)

    fun showCancelAllDialog()

    fun openMarketFilter()

    fun showEmptyState()
}

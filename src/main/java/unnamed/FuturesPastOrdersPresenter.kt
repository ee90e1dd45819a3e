package unnamed

import android.view.View
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * Presenter of the futures past orders tab (FuturesPastOrdersFragment): loads the user's done,
 * cancelled, rejected and expired orders page by page, filtered by market (exchangeInfo) and side.
 * The adapter asks for the next pages itself.
 */
class FuturesPastOrdersPresenter : BasePresenter() {
    @JvmField
    var exchangeInfo: FuturesExchangeInfo? = null

    @JvmField
    var orderSideHelper: OrderSideFilter = OrderSideFilter.BOTH

    /** The side filter, under the name the empty state reads. */
    val orderSideFilter: OrderSideFilter
        get() = orderSideHelper

    /** The first-page request in flight; disposed when the view goes or a new load starts. */
    @JvmField
    var dataSource: OrderHistoryRequest? = null

    override fun reset() {
        loadOrders(false)
    }

    /**
     * Loads the first page again. Logged-out users get the log-in empty state and a locked app the
     * unlock one, with no request. refreshing shows the pull-to-refresh indicator instead of the
     * overlay.
     */
    fun loadOrders(refreshing: Boolean) {
        val fragment = getView() as FuturesPastOrdersFragment?
        if (!ServiceLocator.instance().isLoggedIn()) {
            fragment?.let { FuturesPastOrdersEmptyStateUpdater(it, 2).invoke() }
            return
        }
        if (!ServiceLocator.instance().isAppUnlocked()) {
            fragment?.let { FuturesPastOrdersEmptyStateUpdater(it, 1).invoke() }
            return
        }
        fragment?.setLoading(refreshing)
        dataSource?.dispose()
        val request = OrderHistoryRequest()
        dataSource = request
        request.fetch(
            PAST_STATES,
            exchangeInfo?.exchange,
            orderSideHelper.sideParam(),
            null,
            OrderSuccessCallback(this, 0),
            OrderErrorCallback(this, 0)
        )
    }

    /** A loaded page: a next page is appended; the first page replaces the list. */
    fun onOrdersLoaded(orders: List<FuturesOrder>, nextPage: Boolean) {
        val fragment = getView() as FuturesPastOrdersFragment? ?: return
        if (nextPage) {
            fragment.appendItems(orders)
            return
        }
        endLoading(fragment)
        if (orders.isEmpty()) {
            FuturesPastOrdersEmptyStateUpdater(fragment, 0).invoke()
            return
        }
        fragment.binding.emptyState.visibility = View.GONE
        fragment.binding.listContainer.visibility = View.VISIBLE
        fragment.adapter?.let { adapter ->
            adapter.orders = ArrayList(orders)
            adapter.hasMore = true
            adapter.notifyDataSetChanged()
        }
    }

    /** A failed page: loading ends and, unless the failure is silent, the error is shown. */
    fun onOrdersError(error: PopupState, silent: Boolean) {
        val fragment = getView() as FuturesPastOrdersFragment? ?: return
        endLoading(fragment)
        if (!silent) {
            (fragment.activity as? BaseActivity)?.showWebServiceError(error)
        }
    }

    private fun endLoading(fragment: FuturesPastOrdersFragment) {
        fragment.adapter?.isLoading = false
        fragment.refreshPending = false
        if (fragment.isVisible) {
            fragment.binding.swipeRefresh.isRefreshing = false
            fragment.hideOverlay()
        }
    }

    companion object {
        /** The end states of a past order. */
        @JvmField
        val PAST_STATES = listOf(
            FuturesOrder.FuturesOrderState.DONE,
            FuturesOrder.FuturesOrderState.CANCEL,
            FuturesOrder.FuturesOrderState.REJECT,
            FuturesOrder.FuturesOrderState.EXPIRE
        )
    }
}

/*
 * Drives the futures open-orders screen. It checks login and app-lock state, starts exchange-info
 * or exchange-data fetches whose callbacks report back to this presenter, and pushes either
 * results or an empty state to the attached fragment. Every view update re-reads attachedView()
 * and is skipped when no view is attached, so work that finishes after the view detaches changes
 * nothing.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo

class FuturesExchangePresenter : BasePresenter() {
    var exchangeInfo: FuturesExchangeInfo? = null
    var exchange: FuturesExchange? = null
    override fun reset() {
        // A reset reloads without turning on the pull-to-refresh indicator.
        fetchExchangeInfo(false)
    }

    fun fetchExchangeData(addToPosition: Boolean) {
        val data = ExchangeDataFetcher()
        // With addToPosition, the current exchange's code narrows the fetch; otherwise, or when
        // exchange is null, the code passed is null.
        data.fetch(if (addToPosition) exchange?.exchangeCode else null,
                OpenOrdersCallback(this, 3),
                OpenOrdersErrorCallback(this, 2)
        )
    }

    fun fetchExchangeInfo(refreshing: Boolean) {
        // The login is checked before the app lock, and each failing check shows its own empty
        // state.
        if (ServiceLocator.instance().isLoggedIn()) {
            if (ServiceLocator.instance().isAppUnlocked()) {
                // When exchangeInfo is unset, the fetch gets a null exchange code.
                val exchangeCode: String? = if (exchangeInfo == null) null else exchangeInfo!!.exchange
                val view = attachedView() as FuturesOpenOrdersView?
                if (view != null) {
                    (view as FuturesOpenOrdersFragment).showRefreshing(refreshing)
                }
                val serializedFetcher = ExchangeInfoFetcher()
                serializedFetcher.fetch(exchangeCode,
                        BASE_LIMIT,
                        OpenOrdersCallback(this, 0),
                        OpenOrdersErrorCallback(this, 0)
                )
            } else {
                val view = attachedView() as FuturesOpenOrdersView?
                if (view != null) {
                    val fragment = view as FuturesOpenOrdersFragment
                    fragment.runOnView(FuturesViewAction(fragment, 2))
                }
            }
        } else {
            val view = attachedView() as FuturesOpenOrdersView?
            if (view != null) {
                val fragment = view as FuturesOpenOrdersFragment
                // When not logged in the fragment shows view action 0; the locked branch above
                // uses action 2.
                fragment.runOnView(FuturesViewAction(fragment, 0))
            }
        }
    }

    fun showResults(commonPresenters: List<*>?) {
        val view = attachedView() as FuturesOpenOrdersView?
        if (view != null) {
            val fragment = view as FuturesOpenOrdersFragment
            fragment.loading = false
            fragment.hideProgress()
            // The swipe layout is only touched while the fragment is visible.
            if (fragment.isVisible) {
                (fragment.binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
            }
        }
        // A null or empty list shows view action 1; otherwise the list goes to the fragment
        // through a list action.
        if (commonPresenters != null && commonPresenters.isNotEmpty()) {
            val currentView = attachedView() as FuturesOpenOrdersView?
            if (currentView != null) {
                val fragment = currentView as FuturesOpenOrdersFragment
                fragment.runOnView(FuturesListAction(fragment, commonPresenters, 0))
            }
        } else {
            val currentView = attachedView() as FuturesOpenOrdersView?
            if (currentView != null) {
                val fragment = currentView as FuturesOpenOrdersFragment
                fragment.runOnView(FuturesViewAction(fragment, 1))
            }
        }
    }

    companion object {
        /**
         * Page size passed with every exchange-info fetch.
         */
        val BASE_LIMIT: Int = 30
    }
}

package com.taldaria.wazirx.views.wallet.list

import android.os.Handler
import android.os.Looper
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.Wallet
import unnamed.Presenter
import unnamed.ServiceLocator

/**
 * Presenter of the old wallet list (WalletsFragment). It loads the user's spot wallets from the
 * session's portfolio and tells the screen what to show, in this order: log in first, unlock the app,
 * verify the account, no data (the load failed), else the wallets: the fiat ones in the fixed section
 * above the search header, the others (not hidden by their config) in the searchable list, largest
 * value first. The funds status message shows when the status config has one to show. Every call to
 * the screen is made on the main thread.
 */
class WalletsPresenter<V : WalletsPresenter.WalletsView> : Presenter() {

    interface WalletsView {
        fun showWallets(allWallets: List<Wallet>, filteredWallets: List<Wallet>)

        fun showNoData()

        fun showLoginRequired()

        fun showVerificationRequired()

        fun showPasscodeLockedState()

        fun showStatusInfo(statusInfo: StatusInfo)

        fun showLoading(refresh: Boolean)

        fun hideRefreshing()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    @Suppress("UNCHECKED_CAST")
    private fun onView(call: (V) -> Unit) {
        mainHandler.post { (getView() as V?)?.let(call) }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        loadWallets(false)
    }

    /** Loads the wallets from the server; [refresh] is the pull-to-refresh (its spinner shows instead of the progress view). */
    fun loadWallets(refresh: Boolean) {
        val session = ServiceLocator.getInstance()
        when {
            !session.isLoggedIn() -> onView { it.showLoginRequired() }
            !session.isAccessAllowed() -> onView { it.showPasscodeLockedState() }
            session.userProfile?.userVerificationRequired(null) == true -> onView { it.showVerificationRequired() }
            else -> {
                onView { it.showLoading(refresh) }
                fetch(true)
            }
        }
    }

    /** Prices changed: the wallets' values are shown again. */
    fun onMarketsUpdated() {
        if (ServiceLocator.getInstance().isLoggedIn()) fetch(false)
    }

    /** The session's wallets were reloaded: they are shown again. */
    fun onWalletsUpdated() {
        if (ServiceLocator.getInstance().isLoggedIn()) fetch(false)
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetch(forceRefresh: Boolean) {
        ServiceLocator.getInstance().getWalletsAssistant().fetchWallets(forceRefresh) { wallets, _ ->
            val list = wallets as List<Wallet>?
            onView { view ->
                view.hideRefreshing()
                if (list == null) {
                    view.showNoData()
                    return@onView
                }
                val shown = list.filter { !it.currencyConfig.hidden }
                val fiat = shown.filter { it.currencyConfig.isFiat }
                val others = shown.filter { !it.currencyConfig.isFiat }
                    .sortedWith(compareByDescending<Wallet> { it.currentValue }.thenBy { it.currencyConfig.currencyType })
                view.showWallets(fiat, others)
                val statusInfo = ServiceLocator.getInstance().statusInfoConfig.spotFundsStatusInfo
                if (statusInfo != null && statusInfo.shouldShow().shouldDisplay) {
                    view.showStatusInfo(statusInfo)
                }
            }
        }
    }
}

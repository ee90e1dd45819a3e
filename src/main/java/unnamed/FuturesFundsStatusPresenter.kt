/*
 * Drives the futures funds screen of a WalletsListFragment. It gates each step on login, access
 * and futures activation, fetches wallets and positions through ServiceLocator, and posts numbered
 * states to the fragment on the UI thread. It also shows a status view and a list banner when
 * their configs allow, and it records how many times each one has been displayed. ensureReady
 * returns true while the list must not be shown, so callers go ahead only on false.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.StatusInfoView

class FuturesFundsStatusPresenter : ResettableBase() {

    /**
     * Resetting runs the full refresh, including both status displays.
     */
    override fun reset() = showFundsStatuses()

    fun fetchFuturesFundsStatus(fromCache: Boolean) {
        // A true result means a blocking state was already posted, so no fetch is made.
        if (ensureReady(false)) {
            return
        }
        // The callback shows the current futures wallets and falls back to an empty list, which
        // ensureReady then treats as the cache case.
        ServiceLocator.getInstance().walletsAssistant.fetchWallets(
            fromCache,
            { _, _ -> showItems(ServiceLocator.getInstance().walletsAssistant.futuresWallets ?: emptyList<Any>(), fromCache) }
        )
    }

    fun showFundsStatuses() {
        fetchFuturesFundsStatus(false)
        // Positions are fetched only when the same readiness checks pass again.
        if (!ensureReady(false)) {
            ServiceLocator.getInstance().futuresPositionsAssistant.fetchPositions(null, false)
        }

        val futuresFundsStatusInfo =
            ServiceLocator.getInstance().statusInfoConfig.futuresFundsStatusInfo
        if (futuresFundsStatusInfo != null) {
            val statusDisplayInfo = futuresFundsStatusInfo.shouldShow()
            // The status view is shown and the count is raised only when the config says to
            // display it.
            if (statusDisplayInfo.shouldDisplay) {
                attachedView()?.let { view ->
                    val fragment = view as WalletsListFragment
                    (fragment.binding.statusView as StatusInfoView).setStatusInfo(
                        futuresFundsStatusInfo,
                        statusDisplayInfo
                    )
                    (fragment.binding.statusView as StatusInfoView).setExpandViewIcon(fragment.getString(R.string.icon_arrowhead_up))
                    (fragment.binding.statusView as StatusInfoView).visibility = View.VISIBLE
                    (fragment.binding.statusView as StatusInfoView).setListener(StatusInfoToggleListener(fragment))
                }
                // A null count becomes 1, and a count of 2 becomes 3.
                statusDisplayInfo.displayedCount?.let {
                    futuresFundsStatusInfo.markAsDisplayed(it + 1)
                } ?: kotlin.run {
                    futuresFundsStatusInfo.markAsDisplayed(1)
                }
            }
        }

        val futuresFundsBannerStatusInfo =
            ServiceLocator.getInstance().statusInfoConfig.futuresFundsBannerStatusInfo
        if (futuresFundsBannerStatusInfo != null) {
            // The first component is the display flag and the second is the number of earlier
            // displays, which may be null.
            val (displayBanner, displayBannerCount) = futuresFundsBannerStatusInfo.shouldShow()
            if (displayBanner) {
                attachedView()?.let { view ->
                    val fragment = view as WalletsListFragment
                    // The banner is attached before the items are rebuilt, so the rebuilt list can
                    // include it.
                    fragment.walletsAdapter?.let { adapter ->
                        adapter.statusInfo = futuresFundsBannerStatusInfo
                        adapter.rebuildItems()
                    }
                    fragment.walletsAdapter?.notifyDataSetChanged()
                }
                // A null count gives 0 + 1 = 1.
                futuresFundsBannerStatusInfo.markAsDisplayed((displayBannerCount ?: 0) + 1)
            }
        }
    }

    /**
     * Shows the matching empty state on the UI thread and returns true while the funds
     * list can't be shown yet.
     */
    fun ensureReady(fromCache: Boolean): Boolean {
        // Checks run in a fixed order: login, then access, then futures activation. Only the first
        // failing one posts its state, always guarded by the fragment having an activity and being
        // added.
        return when {
            !ServiceLocator.getInstance().isLoggedIn() -> {
                attachedView()?.let { view ->
                    val fragment = view as WalletsListFragment
                    if (fragment.activity != null && fragment.isAdded) {
                        fragment.activity?.runOnUiThread(FundsStateRunnable(fragment, 0))
                    }
                }
                true
            }

            !ServiceLocator.getInstance().isAccessAllowed() -> {
                attachedView()?.let { view ->
                    val fragment = view as WalletsListFragment
                    if (fragment.activity != null && fragment.isAdded) {
                        fragment.activity?.runOnUiThread(FundsStateRunnable(fragment, 3))
                    }
                }
                true
            }

            !ServiceLocator.getInstance().isFuturesActivated() -> {
                attachedView()?.let { view ->
                    val fragment = view as WalletsListFragment
                    if (fragment.activity != null && fragment.isAdded) {
                        fragment.activity?.runOnUiThread(FundsStateRunnable(fragment, 4))
                    }
                }
                true
            }

            else -> {
                // showItems passes whether its list is empty. Here state 2 is posted but false is
                // still returned, so an empty list is still handed to showWallets.
                if (fromCache) {
                    attachedView()?.let { view ->
                        val fragment = view as WalletsListFragment
                        if (fragment.activity != null && fragment.isAdded) {
                            fragment.activity?.runOnUiThread(FundsStateRunnable(fragment, 2))
                        }
                    }
                }
                false
            }
        }
    }

    fun showItems(items: List<*>, fromCache: Boolean) {
        attachedView()?.let { view ->
            val fragment = view as WalletsListFragment
            // The refresh spinner stops and a state is posted before readiness is checked again.
            fragment.onDataLoaded()
            // State 1 is posted first, so a state 2 posted by ensureReady runs after it on the UI
            // thread.
            if (fragment.activity != null && fragment.isAdded) {
                fragment.activity?.runOnUiThread(FundsStateRunnable(fragment, 1))
            }
        }
        if (!ensureReady(items.isEmpty())) {
            attachedView()?.let { view ->
                (view as WalletsListFragment).showWallets(items, fromCache)
            }
        }
    }
}

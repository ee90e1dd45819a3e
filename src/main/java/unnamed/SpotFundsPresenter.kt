/*
 * Drives the spot wallets screen: it shows two optional status messages, starts the wallet and
 * buy-order loads, and turns a loaded wallet list into screen state. The attached view is always
 * cast to SpotWalletsListFragment, so every UI step assumes that implementation. displayWallets
 * takes exactly one path, checked in a fixed order: signed out, no access, API error, then the
 * wallet list itself. On the list path, wallets are filtered by visibility and the low-balance
 * preference, split into fiat, crypto and special-token lists, and handed to the fragment.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.custom.StatusInfoView

class SpotFundsPresenter : ResettableBase() {
    /**
     * Any change to status info reruns both the status card logic and the banner logic.
     */
    override fun onStatusInfoUpdated() {
        showSpotFundsStatus()
    }

    fun showSpotFundsStatus() {
        var displayedSoFar: Int
        // A missing config or a false shouldDisplay skips the card entirely, with no count update.
        val statusInfo: StatusInfo? = ServiceLocator.getInstance().statusInfoConfig.spotFundsStatusInfo
        if (statusInfo != null) {
            val shouldShow: StatusInfo.DisplayResult = statusInfo.shouldShow()
            if (shouldShow.shouldDisplay) {
                // With no attached view nothing is drawn, yet the display count below is still
                // incremented.
                val view: SpotWalletsView? = (getAttachedView() as SpotWalletsView?)
                if (view != null) {
                    val fragment: SpotWalletsListFragment = view as SpotWalletsListFragment
                    (fragment.binding.fundsStatusView as StatusInfoView).setStatusInfo(statusInfo, shouldShow)
                    (fragment.binding.fundsStatusView as StatusInfoView).setExpandViewIcon(fragment.getString(R.string.icon_arrowhead_up))
                    (fragment.binding.fundsStatusView as StatusInfoView).visibility = View.VISIBLE
                    (fragment.binding.fundsStatusView as StatusInfoView).setListener(SpotFundsStatusListener(fragment))

                }
                // A null count is treated as 0, so the first display records 1, and a count of 4
                // becomes 5.
                val displayedCount: Int? = shouldShow.displayedCount
                if (displayedCount != null) {
                    displayedSoFar = displayedCount.toInt()
                } else {
                    displayedSoFar = 0
                }
                statusInfo.markAsDisplayed(displayedSoFar + 1)
            }
        }
        // The banner is handled independently of the card, so both, one or neither may show.
        val bannerStatusInfo: StatusInfo? = ServiceLocator.getInstance().statusInfoConfig.spotFundsBannerStatusInfo
        if (bannerStatusInfo != null) {
            val bannerShouldShow: StatusInfo.DisplayResult = bannerStatusInfo.shouldShow()
            val (shouldDisplay: Boolean, bannerDisplayedCount: Int?) = bannerShouldShow
            if (shouldDisplay) {
                val view: SpotWalletsView? = getAttachedView() as SpotWalletsView?
                if (view != null) {
                    val fragment: SpotWalletsListFragment = view as SpotWalletsListFragment
                    val adapter: WalletListAdapter? = fragment.adapter
                    if (adapter != null) {
                        // The banner info goes into the list adapter. Items are repopulated only
                        // when the list already has items, and the adapter is notified either way.
                        adapter.statusInfo = bannerStatusInfo
                        if (!adapter.items.isEmpty()) {
                            adapter.populateItems()
                        }
                    }
                    // fragment.adapter is read again here as a plain RecyclerView adapter; if it
                    // is null, the refresh is skipped.
                    val recyclerAdapter: RecyclerView.Adapter<*>? = fragment.adapter
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged()
                    }
                }
                val intValue: Int
                var bannerDisplayedSoFar: Int = if (bannerDisplayedCount != null) {
                    bannerDisplayedCount.toInt()
                } else {
                    0
                }
                // This uses the same counting as the card, so a missing count yields 1.
                intValue = bannerDisplayedSoFar + 1
                bannerStatusInfo.markAsDisplayed(intValue)
            }
        }
    }

    /**
     * Starts two separate loads through the wallets repository. The wallet result returns through
     * SpotWalletsLoadedCallback with the same refresh flag, and the buy-order result goes through
     * PendingDepositCountListener bound to this presenter.
     */
    fun fetchBalances(refresh: Boolean) {
        ServiceLocator.getInstance().getWalletsAssistant().fetchWallets(refresh, SpotWalletsLoadedCallback(this, refresh))
        val walletsAssistant: PortfolioRepository = ServiceLocator.getInstance().getWalletsAssistant()
        val switchedFunction = PendingDepositCountListener(this)
        walletsAssistant.loadBuyOrders(refresh, BuyOrdersCountCallback(switchedFunction, walletsAssistant), {})
    }

    /**
     * Each early branch posts either an empty-state update with a mode number (2 when signed out,
     * 0 without access) or an error popup. It does so only when the fragment is added and has an
     * activity; otherwise the branch does nothing and no list is shown.
     */
    fun displayWallets(refresh: Boolean, list: List<Wallet>?, apiError: ApiError?) {
        val listMissing: Boolean = list == null
        if (!ServiceLocator.getInstance().isLoggedIn()) {
            val view: SpotWalletsView? = (getAttachedView() as SpotWalletsView?)
            if (view != null) {
                val fragment: SpotWalletsListFragment = view as SpotWalletsListFragment
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    val activity: Activity? = fragment.getActivity()
                    if (activity != null) {
                        activity.runOnUiThread(EmptyStateUpdater(fragment, 2))
                        return
                    }
                }
            }
        } else if (!ServiceLocator.getInstance().isAccessAllowed()) {
            val view: SpotWalletsView? = (getAttachedView() as SpotWalletsView?)
            if (view != null) {
                val fragment: SpotWalletsListFragment = view as SpotWalletsListFragment
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    val activity: Activity? = fragment.getActivity()
                    if (activity != null) {
                        activity.runOnUiThread(EmptyStateUpdater(fragment, 0))
                        return
                    }
                }
            }
        } else if (apiError != null) {
            val view: SpotWalletsView? = (getAttachedView() as SpotWalletsView?)
            if (view != null) {
                val fragment: SpotWalletsListFragment = view as SpotWalletsListFragment
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    val activity: Activity? = fragment.getActivity()
                    if (activity != null) {
                        // The API error is converted to a popup state and shown on the UI thread.
                        activity.runOnUiThread(SpotWalletsErrorRunnable(fragment, apiError.toPopupState()))
                        return
                    }
                }
            }
        } else {
            // A null list with no error posts mode 1 but does not stop there. Empty lists are
            // still sent to the fragment, and mode 3 is posted after it.
            if (listMissing) {
                val view: SpotWalletsView? = (getAttachedView() as SpotWalletsView?)
                if (view != null) {
                    val fragment: SpotWalletsListFragment = view as SpotWalletsListFragment
                    if (fragment.getActivity() != null && fragment.isAdded()) {
                        val activity: Activity? = fragment.getActivity()
                        if (activity!= null) {
                            activity.runOnUiThread(EmptyStateUpdater(fragment, 1))
                        }
                    }
                }
            }
            val fiatWallets: ArrayList<Wallet> = ArrayList<Wallet>()
            val cryptoWallets: ArrayList<Wallet> = ArrayList<Wallet>()
            val specialTokenWallets: ArrayList<Wallet> = ArrayList<Wallet>()
            if (list != null) {
                for (wallet in list) {
                    // Every wallet must carry a currency config; a null one throws here.
                    val currencyConfig: CurrencyConfig = wallet.currencyConfig!!
                    if (!currencyConfig.hidden) {
                        // The preference is read once per wallet. A missing or empty value means
                        // false, and parseBoolean accepts only "true", ignoring case.
                        val hideLowBalance = AppPreferenceStore.getValue("Hide_Low_Balance_Wallets")
                        val hideLowBalanceWallets: Boolean = if (hideLowBalance != null && hideLowBalance.length != 0) {
                            java.lang.Boolean.parseBoolean(hideLowBalance)
                        } else {
                            false
                        }
                        // A wallet is dropped only when hiding is on and the wallet has a low
                        // balance.
                        if (!hideLowBalanceWallets || !wallet.isLowBalance) {
                            // The first matching flag wins, so a wallet marked both fiat and
                            // crypto goes to fiat, and one with none of the three flags is
                            // dropped.
                            if (currencyConfig.isFiat) {
                                fiatWallets.add(wallet)
                            } else if (currencyConfig.isCrypto) {
                                cryptoWallets.add(wallet)
                            } else if (currencyConfig.isSpecialToken) {
                                specialTokenWallets.add(wallet)
                            }
                        }
                    }
                }
            }
            // Only crypto wallets are sorted (largest value first, then by currency). Fiat and
            // special-token wallets keep their input order.
            cryptoWallets.sortWith(compareByDescending<Wallet> { it.currentValue }.thenBy { it.currencyConfig.currencyType })
            val walletListView: SpotWalletsView? = (getAttachedView() as SpotWalletsView?)
            if (walletListView != null) {
                (walletListView as SpotWalletsListFragment).updateWalletList(refresh, fiatWallets, cryptoWallets, specialTokenWallets)
            }
            val view: SpotWalletsView? = getAttachedView() as SpotWalletsView?
            if (view != null) {
                val fragment: SpotWalletsListFragment = view as SpotWalletsListFragment
                // onWalletsLoaded is called directly, whereas the mode 3 update needs an added
                // fragment with an activity.
                fragment.onWalletsLoaded()
                if (fragment.getActivity() != null) {
                    if (fragment.isAdded()) {
                        val activity: Activity? = fragment.getActivity()
                        if (activity != null) {
                            activity.runOnUiThread(EmptyStateUpdater(fragment, 3))
                        }
                    }
                }
            }
        }
    }
}

/*
 * One click listener serves several unrelated screens. The integer block chosen at construction
 * picks the branch that onClick runs, and the untyped action, activity and callback fields are
 * cast to that branch's types, so a caller must pass matching objects or the cast throws
 * ClassCastException. The branches cover status info actions, category chips in a market list, the
 * futures exchange filter (which returns a result to its activity), futures contracts, wallet
 * balances, spot exchanges, and the home screen buttons, which go through onHomeAction and
 * launchSearch.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity
import com.taldaria.wazirx.views.trading.marketlist.cryptocategory.view.CryptoCategoryHeaderView
import java.util.Locale
import com.taldaria.wazirx.models.action.OpenSettingsAction
import com.taldaria.wazirx.models.action.OpenWazirxAIAction
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

class ActionClickListener(
    @JvmField val action: Any?,
    @JvmField val activity: Any?,
    @JvmField val callback: Any?,
    @JvmField val block: Int
) : View.OnClickListener {
    /**
     * The home screen's toolbar and tab buttons (the form the second copy of this class had):
     * [actionIndex] 0 opens search for the current tab, 1 the AI assistant, 2 to 7 switch tabs,
     * anything else opens settings.
     */
    constructor(activity: HomeActivity, actionIndex: Int) : this(null, activity, actionIndex, HOME_ACTIONS)

    override fun onClick(v: View) {
        // Any unlisted block other than HOME_ACTIONS (-100) falls to the spot exchange branch, so
        // block 5, for example, casts action to WalletItemViewHolder.
        when (block) {
            0 -> {
                action as BaseAction<*>
                activity as BaseActivity
                val status = callback as StatusInfo
                // The action runs before tracking, and the tracker is reached through safe calls,
                // so a missing holder or tracker skips only the analytics event.
                action.trigger(activity, null)
                val params = hashMapOf<String, String>(
                    "source" to "exchange"
                )
                params["id"] = status.id
                (AnalyticsHolder.instance?.tracker as AnalyticsTracker?)?.trackStatusInfoAction(status.action, params)
            }
            1 -> {
                val category = action as CryptoCategoryChipItem
                val adapter = activity as CryptoCategoryAdapter
                val holder = callback as CryptoCategoryViewHolder
                val categoryObj = category.category
                if (categoryObj != null) {
                    // The choice is saved under the adapter's key only when the chip has a
                    // category; a chip with a null category is still selected below but not saved.
                    UserSessionManager.getInstance().categoryStore().saveSelectedCategory(categoryObj.id, adapter.key)
                }
                // Only one chip stays selected: the old one is found and cleared before the
                // clicked one is set, and both rows are redrawn. oldPosition is -1 when nothing
                // was selected, and getOrNull and the check below skip it.
                val oldPosition = adapter.items.indexOfFirst { it.selected }
                adapter.items.getOrNull(oldPosition)?.selected = false
                category.selected = true
                if (oldPosition >= 0) {
                    adapter.notifyItemChanged(oldPosition)
                }
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
                // The fragment is reached through a chain of casts; if either listener is null,
                // saving and redrawing still happen, but nothing is tracked and the fragment is
                // not updated.
                val adapterListener = adapter.listener?.target as CryptoCategoryHeaderView?
                adapterListener?.listener?.let { headerListener ->
                    val fragment = (headerListener as ViewAdapterHolder).target as MarketListFragment
                    val selectedCategory = fragment.selectedCategory?.id
                    val clickedCategoryId = categoryObj?.id
                    // Ids are compared, so clicking the chip that is already current (or null
                    // against null) sends no event, though the fragment is still reassigned and
                    // refreshed.
                    val canTrack = clickedCategoryId != selectedCategory
                    if (canTrack) {
                        // Any exception while building or sending the event is printed and
                        // swallowed, so the selection below still updates.
                        try {
                            val map = LinkedHashMap<String, String>()
                            var categoryName = categoryObj?.name
                            if (categoryObj == null || categoryName == null) {
                                categoryName = "All"
                            }
                            map["category_name"] = categoryName
                            var lowerCategoryCode = fragment.getLowerCategoryCode()
                            // The market code is uppercased with Locale.ROOT unless it is exactly
                            // "Favourites"; for example, "abc" is sent as "ABC".
                            if (lowerCategoryCode != "Favourites") {
                                lowerCategoryCode = lowerCategoryCode.uppercase(Locale.ROOT)
                            }
                            map["market"] = lowerCategoryCode
                            (AnalyticsHolder.instance?.tracker as AnalyticsTracker?)?.trackEvent("category-clicked", map)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    // This assignment must stay after the comparison above, which needs the
                    // previous selection.
                    fragment.selectedCategory = categoryObj
                    fragment.updateCategories()
                }
            }
            2 -> {
                val activityAdapter = action as MultiTypeAdapter
                val exchangeInfo = activity as FuturesExchangeInfo?
                val holder = callback as ExchangeFilterViewHolder
                // Without a previous selection the first row is refreshed
                var oldIndex: Int = 0
                val selected = activityAdapter.host
                if (selected != null) {
                    // host holds the selected exchange, and lookup is searched for its row; -1
                    // when absent skips the old row refresh.
                    oldIndex = activityAdapter.lookup.indexOfFirst { it?.exchange == selected }
                }
                // A null exchangeInfo clears the selection.
                activityAdapter.host = exchangeInfo?.exchange
                if (oldIndex >= 0) {
                    activityAdapter.notifyItemChanged(oldIndex)
                }
                activityAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                // selectedPosition holds the filter activity; when it is set, the activity
                // finishes with RESULT_OK, and the chosen exchange goes under extra_exchange_type
                // only when exchangeInfo is non-null.
                val activityInstance = activityAdapter.selectedPosition as FuturesMarketFilterActivity?
                if (activityInstance != null) {
                    val resultIntent = Intent()
                    if (exchangeInfo != null) {
                        resultIntent.putExtra("extra_exchange_type", exchangeInfo.exchange)
                    }
                    activityInstance.setResult(Activity.RESULT_OK, resultIntent)
                    activityInstance.finish()
                }
            }
            3 -> {
                val holder = action as TransactionViewHolder
                val ctx = activity as Context
                val data = callback as FuturesOrder
                // Only the order's exchange is needed to open its contract, started from the given
                // context.
                OpenFuturesContractAction(data.exchangeConfig.exchange).trigger(ctx, null)
            }
            4 -> {
                val config = action as CurrencyConfig
                val holder = activity as CurrencyBalanceViewHolder
                val walletItem = callback as Wallet
                val walletClickAction = config.walletClickAction
                // A configured wallet click action takes precedence and runs with the row's
                // context; otherwise the holder's wallet listener, if any, receives the wallet.
                if (walletClickAction != null) {
                    walletClickAction.trigger(holder.itemView.context, null)
                } else {
                    holder.walletListener?.onWalletUpdated(walletItem)
                }
            }
            // For the home screen constructor, callback carries the button index.
            HOME_ACTIONS -> onHomeAction(activity as HomeActivity, callback as Int)
            else -> {
                val spotAction = action as WalletItemViewHolder
                val ctx = activity as Context
                // A null order is passed through unchanged.
                val order = callback as Order?
                spotAction.openSpotExchange(ctx, order)
            }
        }
    }

    /**
     * Indices 2 to 7 switch tabs on the presenter's activity, not on the given one, so nothing
     * happens when the presenter or its activity is null; each of them except 6 logs a main menu
     * click first.
     */
    private fun onHomeAction(activity: HomeActivity, actionIndex: Int) {
        when (actionIndex) {
            0 -> {
                // The search filter follows the visible fragment's tag. Dashboard, wallets and
                // broker order tags match ignoring case, spot and futures tags only exactly; any
                // other tag, or no current fragment, opens nothing.
                when {
                    activity.currentFragment?.tag.equals("Fragment_Dashboard", ignoreCase = true) -> launchSearch(activity, GlobalSearchActivity.SearchFilter.ALL, null)
                    activity.currentFragment?.tag.equals("Fragment_Wallets", ignoreCase = true) -> launchSearch(activity, GlobalSearchActivity.SearchFilter.FUNDS, null)
                    activity.currentFragment?.tag.equals("Fragment_Broker_Order", ignoreCase = true) -> launchSearch(activity, GlobalSearchActivity.SearchFilter.QUICK_BUY, null)
                    activity.currentFragment?.tag.equals("Fragment_Spot_Exchanges", ignoreCase = false) -> {
                        activity.spotExchangesFragment?.let {
                            // An empty selected tab name falls back to "Favourite", which is
                            // passed as the search source; with no spot fragment, no search opens.
                            val tab = if (it.getSelectedTabName().isEmpty()) "Favourite" else it.getSelectedTabName()
                            launchSearch(activity, GlobalSearchActivity.SearchFilter.SPOT, tab)
                        }
                    }
                    activity.currentFragment?.tag.equals("Fragment_Futures_Exchanges", ignoreCase = false) -> {
                        activity.futuresFragment?.let { launchSearch(activity, GlobalSearchActivity.SearchFilter.FUTURES, if(it.getSelectedTabName().isNotEmpty()) it.getSelectedTabName() else "Favourite") }
                    }
                }
            }

            1 -> { OpenWazirxAIAction().trigger(activity, null) }
            2 -> {
                AnalyticsTracker.getInstance()?.trackMainMenuClick("exchange")
                ((activity.presenter as HomePresenter?)?.activity as HomeActivity?).let { it?.showSpotExchangesTab() }
            }

            3 -> {
                AnalyticsTracker.getInstance()?.trackMainMenuClick("futures")
                ((activity.presenter as HomePresenter?)?.activity as HomeActivity?).let { it?.showFuturesTab() }
            }
            4 -> {
                AnalyticsTracker.getInstance()?.trackMainMenuClick("orders")
                ((activity.presenter as HomePresenter?)?.activity as HomeActivity?).let { it?.showOrdersTab() }
            }
            5 -> {
                AnalyticsTracker.getInstance()?.trackMainMenuClick("funds")
                ((activity.presenter as HomePresenter?)?.activity as HomeActivity?).let { it?.showFundsTab() }
            }
            6 -> ((activity.presenter as HomePresenter?)?.activity as HomeActivity?)
            .let { it?.showHomeTab() }
            7 -> {
                AnalyticsTracker.getInstance()?.trackMainMenuClick("quick buy")
                ((activity.presenter as HomePresenter?)?.activity as HomeActivity?).let { it?.showBrokerOrderTab() }
            }
            else -> { OpenSettingsAction().trigger(activity, null) }
        }
    }

    /**
     * The filter travels as its value under extra_initial_filter and the possibly null source
     * under source; the search screen is started from the home activity.
     */
    private fun launchSearch(homeActivity: HomeActivity, filter: GlobalSearchActivity.SearchFilter, source: String?) {
        val openGlobalSearchIntent = Intent(homeActivity, GlobalSearchActivity::class.java)
        openGlobalSearchIntent.putExtra("extra_initial_filter", filter.value)
        openGlobalSearchIntent.putExtra("source", source)
        homeActivity.startActivity(openGlobalSearchIntent)
    }

    /**
     * -100 lies outside blocks 0 to 4, so home button listeners never reach those branches.
     */
    private companion object {
        /** block of the home screen buttons (the second constructor). */
        const val HOME_ACTIONS = -100
    }
}

/*
 * A fragment that lists markets for quick buy/sell with a sortable header. onCreateView checks
 * each required child before building the binding. It then restores the sort mode from the market
 * store, sets up a vertical list, pull-to-refresh and the sort click, and registers one receiver
 * for four local broadcast actions. Reloads go through the presenter's setLoading: true on swipe,
 * false on refresh or sort change. setSortMode keeps the sort mode in sync across the field, the
 * market store and the preference store. Because it writes to the binding, the binding must be
 * built before it is called.
 */
package com.taldaria.wazirx.views.broker_order

import unnamed.SortActionListener
import unnamed.ThemeUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.OpenBrokerExchangeAction
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.AppDialog
import unnamed.BaseFragment
import unnamed.QuickBuyMarketsAdapter
import unnamed.ErrorReporter
import unnamed.ExchangeClickListener
import unnamed.FragmentQuickBuySellBinding
import unnamed.ActionReceiver
import unnamed.MarketUpdateListener
import unnamed.AppPreferenceStore
import unnamed.QuickBuyPromoController
import unnamed.QuickBuyView
import unnamed.AppSessionManager
import androidx.viewbinding.ViewBindings

class QuickBuySellFragment : BaseFragment<QuickBuyView, QuickBuyPromoController>(), QuickBuyView, MarketUpdateListener, ExchangeClickListener, SortActionListener {

    /**
     * Assigned in onCreateView before it is attached to the recycler view.
     */
    lateinit var adapter: QuickBuyMarketsAdapter
    /**
     * May be null; applyThemeColors and updateTexts touch it only when it is set.
     */
    @JvmField var sortView: BrokerExchangeSortView? = null
    /**
     * selectSortMode dismisses this dialog when it is showing.
     */
    var sortDialog: AppDialog? = null
    /**
     * The default is replaced in onCreateView by the mode stored in the market store.
     */
    @JvmField var sortMode = QbsMarketListSortMode.MOST_TRADED

    lateinit var binding: FragmentQuickBuySellBinding

    /**
     * A single receiver instance is registered for all four actions, so the one unregister call in
     * onDestroyView removes it from every filter.
     */
    val updateReceiver = ActionReceiver(this, 7)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by the base class is ignored, and this method returns its own inflated
        // root.
        super.onCreateView(inflater, container, savedInstanceState)

        // Not attached to the container here; the returned root is handed back to the fragment
        // framework.
        val view = inflater.inflate(R.layout.fragment_quick_buy_sell, container, false)
        // Tracks which required child is being looked up, for the error message
        var missingId = R.id.coins_header_layout
        val coinsHeaderLayout = ViewBindings.findChildViewById(view, R.id.coins_header_layout) as LinearLayout?
        if (coinsHeaderLayout != null) {
            missingId = R.id.exchange_list_view
            val exchangeListView = ViewBindings.findChildViewById(view, R.id.exchange_list_view) as RecyclerView?
            if (exchangeListView != null) {
                missingId = R.id.linearLayout
                // This container, the no-crypto icon and the message are only checked for presence
                // and are not stored in the binding.
                if (ViewBindings.findChildViewById(view, R.id.linearLayout) as ConstraintLayout? != null) {
                    missingId = R.id.no_crypto_container
                    val noCryptoContainer = ViewBindings.findChildViewById(view, R.id.no_crypto_container) as LinearLayoutCompat?
                    if (noCryptoContainer != null) {
                        missingId = R.id.no_crypto_icon
                        if (ViewBindings.findChildViewById(view, R.id.no_crypto_icon) as ImageView? != null) {
                            missingId = R.id.no_crypto_message
                            if (ViewBindings.findChildViewById(view, R.id.no_crypto_message) as TextViewPlus? != null) {
                                missingId = R.id.popular_coin_textview
                                val popularCoinTextView = ViewBindings.findChildViewById(view, R.id.popular_coin_textview) as TextView?
                                if (popularCoinTextView != null) {
                                    // The root is cast to ConstraintLayout and passed to the
                                    // binding twice, as the root and as a second field.
                                    val rootLayout = view as ConstraintLayout
                                    missingId = R.id.select_sort_icon
                                    val selectSortIcon = ViewBindings.findChildViewById(view, R.id.select_sort_icon) as ImageView?
                                    if (selectSortIcon != null) {
                                        missingId = R.id.sort_by_background
                                        val sortByBackground = ViewBindings.findChildViewById(view, R.id.sort_by_background) as ConstraintLayout?
                                        if (sortByBackground != null) {
                                            missingId = R.id.sort_by_title
                                            val sortByTitle = ViewBindings.findChildViewById(view, R.id.sort_by_title) as TextView?
                                            if (sortByTitle != null) {
                                                missingId = R.id.swipe_refresh_layout
                                                val swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout) as SwipeRefreshLayout?
                                                if (swipeRefreshLayout != null) {
                                                    binding = FragmentQuickBuySellBinding(
                                                        rootLayout, coinsHeaderLayout, exchangeListView, noCryptoContainer,
                                                        popularCoinTextView, rootLayout, selectSortIcon, sortByBackground,
                                                        sortByTitle, swipeRefreshLayout
                                                    )
                                                    val root = binding.root as ConstraintLayout

                                                    // Restores the saved mode. setSortMode then writes
                                                    // the same mode back to the store and to preferences
                                                    // and updates the title, which is why it must run
                                                    // after binding is assigned.
                                                    sortMode = AppSessionManager.getMarketStore().qbsMarketSortMode
                                                    setSortMode(sortMode)

                                                    val manager = LinearLayoutManager(context)
                                                    manager.orientation = RecyclerView.VERTICAL
                                                    (binding.exchangeListView as RecyclerView).layoutManager = manager
                                                    val listAdapter = QuickBuyMarketsAdapter()
                                                    adapter = listAdapter
                                                    listAdapter.listener = this
                                                    // RecyclerView throws if stable IDs are changed
                                                    // after an adapter has observers, so this is set
                                                    // before the adapter is attached.
                                                    listAdapter.setHasStableIds(false)
                                                    (binding.exchangeListView as RecyclerView).adapter = adapter
                                                    (binding.swipeRefreshLayout as SwipeRefreshLayout).setOnRefreshListener { presenter?.setLoading(true) }
                                                    (binding.sortByBackground as ConstraintLayout).setOnClickListener(SortByClickListener(this))

                                                    // The same receiver is registered for each of these
                                                    // four actions.
                                                    val filter = IntentFilter("Broker_Market_Exchange_Updated")
                                                    LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, filter)

                                                    val filter1 = IntentFilter("Wallets_Updated")
                                                    LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, filter1)

                                                    val filter2 = IntentFilter("user_profile_updated")
                                                    LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, filter2)

                                                    val filter3 = IntentFilter("dynamic_configs_updated")
                                                    LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, filter3)

                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The fragment gets no view and binding stays
        // unassigned, so members that read binding depend on a successful onCreateView.
        ErrorReporter.raise("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * Each color is resolved from a theme attribute using the context of the view being styled.
     */
    override fun applyThemeColors() {
        (binding.popularCoinTextView as TextView).setTextColor(ThemeUtils.resolveThemeColor((binding.popularCoinTextView as TextView).context, R.attr.colorTextSecondary))
        (binding.sortByTitle as TextView).setTextColor(ThemeUtils.resolveThemeColor((binding.sortByTitle as TextView).context, R.attr.colorTextSecondary))
        (binding.coinsHeaderLayout as LinearLayout).setBackgroundColor(ThemeUtils.resolveThemeColor((binding.coinsHeaderLayout as LinearLayout).context, R.attr.colorBackgroundWhite))
        // The sort box background follows the stepper background attribute rather than a fixed
        // color.
        ThemeUtils.applyBackgroundColor(binding.sortByBackground as ConstraintLayout, R.attr.colorStepperBackground)

        (binding.selectSortIcon as ImageView).setColorFilter(ThemeUtils.resolveThemeColor((binding.selectSortIcon as ImageView).context, R.attr.colorTextSecondary), PorterDuff.Mode.SRC_IN)
        (binding.sortByTitle as TextView).setTextAppearance((binding.sortByTitle as TextView).context, R.style.base_semi_bold)
        // The sort view is styled only when it currently exists.
        if(sortView !=null){
            sortView!!.applyStyling()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the receiver from all four actions registered in onCreateView. requireContext
        // throws if the fragment is no longer attached.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver)
    }

    override fun createPresenter(): QuickBuyPromoController {
        val presenter = QuickBuyPromoController()
        AppSessionManager.getMarketStore()
        return presenter
    }

    override fun createView(): QuickBuyView {
        // The fragment itself serves as the view interface for its presenter.
        return this
    }

    /**
     * Because the when has no else branch, adding a constant to the enum requires a new case. For
     * example, RECENTLY_SEARCHED shows the "recent" string, and NONE gives an empty string, which
     * leaves the title blank.
     */
    fun getSortLabel(): String {
        return when (sortMode) {
            QbsMarketListSortMode.NONE -> ""
            QbsMarketListSortMode.MOST_TRADED -> getString(R.string.sort_by_most_traded)
            QbsMarketListSortMode.LEAST_TRADED -> getString(R.string.sort_by_least_traded)
            QbsMarketListSortMode.TOP_GAINERS -> getString(R.string.sort_by_top_gainers)
            QbsMarketListSortMode.TOP_LOSERS -> getString(R.string.sort_by_top_losers)
            QbsMarketListSortMode.HIGHEST_PRICE -> getString(R.string.sort_by_highest_price)
            QbsMarketListSortMode.LOWEST_PRICE -> getString(R.string.sort_by_lowest_price)
            QbsMarketListSortMode.RECENTLY_SEARCHED -> getString(R.string.recent)
        }
    }

    /**
     * Reapplies the labels from current string resources. The sort title is taken from
     * getSortLabel, so it reflects the current sortMode.
     */
    override fun updateTexts() {
        (binding.popularCoinTextView as TextView).setText(R.string.coins)
        (binding.sortByTitle as TextView).text = getSortLabel()
        val view = sortView
        if (view != null) {
            // Sort view labels are updated only while that view exists.
            view.sortBytextView.setText(R.string.sort_by)
            view.setToDefaultTextView.setText(R.string.sort_set_to_default)
        }
    }

    /**
     * Asks the presenter to reload with false, which is the same call a sort change makes.
     */
    override fun refreshCoins() {
        presenter?.setLoading(false)
    }

    /**
     * Builds an action for the exchange's market, tags its source, and triggers it with the
     * fragment's context and a null second argument.
     */
    override fun openExchange(exchange: BrokerExchange) {
        val action: BaseAction<BaseActionResponse> = OpenBrokerExchangeAction(exchange.getMarket())
        action.source = "quick buy/sell"
        action.trigger(context, null)

    }

    /**
     * Writes the mode to the field, the market store and preferences, then updates the title. This
     * needs binding to be assigned.
     */
    fun setSortMode(sortMode: QbsMarketListSortMode) {
        this.sortMode = sortMode

        val marketStore = AppSessionManager.getMarketStore()
        marketStore.qbsMarketSortMode = sortMode

        // Stores the enum's value field as text under this key.
        AppPreferenceStore.saveString("Wazirx_Qbs_Market_Sort_Mode", sortMode.value.toString())

        (binding.sortByTitle as TextView).setText(getSortLabel())
    }

    /**
     * Picking the current mode only closes the dialog. For example, if the mode is MOST_TRADED and
     * the user picks TOP_GAINERS, the dialog closes, the mode is saved, the title changes and the
     * presenter reloads; picking MOST_TRADED again only closes the dialog.
     */
    fun selectSortMode(sortMode: QbsMarketListSortMode) {
        val _sortDialog = this.sortDialog
        if (_sortDialog != null && _sortDialog.isShowing) {
            _sortDialog.dismiss()
        }

        // Persisting and reloading are skipped when the mode is unchanged.
        if (this.sortMode != sortMode) {
            setSortMode(sortMode)
            presenter?.setLoading(false)
        }
    }
}

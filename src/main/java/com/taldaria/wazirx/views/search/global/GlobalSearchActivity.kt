/*
 * Builds a search screen over four kinds of rows: spot markets, futures markets, quick-buy broker
 * exchanges and wallets. filterResults is the one place the list is made. It reads selectedFilter
 * and the query, gathers each allowed kind from the session and repositories, and replaces the
 * adapter's items. The filter buttons, the first build in onCreate and a failed broker fetch all
 * call it again with the current text. Taps on market rows open that exchange and finish the
 * search; long presses toggle favourites.
 */
package com.taldaria.wazirx.views.search.global

import com.taldaria.wazirx.models.action.OpenFuturesExchangeAction
import com.taldaria.wazirx.models.futures.FuturesExchange
import unnamed.FuturesExchangeListener
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import unnamed.BackgroundStyler
import com.skydoves.balloon.Balloon
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.GlobalSearchExchangesCallback
import unnamed.DelegatingTextWatcher
import unnamed.DimensionUtils
import unnamed.EmptyState
import unnamed.GlobalSearchUpdatesReceiver
import unnamed.ExchangeSummary
import unnamed.FundItem
import unnamed.GlobalSearchSwipeCallback
import unnamed.ExchangeFavoriteClickListener
import unnamed.LayoutBinder
import unnamed.MarketExchangeListener
import unnamed.Presenter
import unnamed.QuickBuyItem
import unnamed.SearchResultExchangeAlt
import unnamed.SectionHeader
import unnamed.ServiceLocator
import unnamed.ShortcutFilterBinding
import unnamed.SpotExchangeItem
import androidx.recyclerview.widget.ItemTouchHelper
import unnamed.WalletRepository

/**
 * Search across spot markets, futures contracts, quick-buy tokens and funds. An empty query lists recent visits; a
 * query lists every match, grouped by kind. The filter row narrows the list to one kind.
 */
class GlobalSearchActivity : BaseActivity(), MarketExchangeListener, FuturesExchangeListener {

    /**
     * value is a filter's string form, as carried in the extra_initial_filter the activity is
     * started with, and fromValue maps such a string back to a filter.
     */
    enum class SearchFilter(val value: String) {
        ALL("all"),
        SPOT("spot"),
        FUTURES("futures"),
        FUNDS("funds"),
        QUICK_BUY("quick_buy");

        companion object {
            @JvmStatic
            fun fromValue(value: String?): SearchFilter = GlobalSearchTypeLookup.fromValue(value)
        }
    }

    /** The texts of the clear-history popup. */
    object SearchTexts {
        /**
         * Each text is read from the given context's resources at call time.
         */
        fun clearHistoryTitle(context: Context): String = context.getString(R.string.clear_search_history_title)
        fun clearHistoryMessage(context: Context): String = context.getString(R.string.clear_search_history_message)
        fun clearHistoryActionText(context: Context): String = context.getString(R.string.clear_search_history_action)
    }

    lateinit var binding: ShortcutFilterBinding
    /**
     * A single adapter serves the activity's whole life; filterResults swaps its items rather than
     * making a new adapter.
     */
    val adapter = GlobalSearchAdapter()
    val searchTexts = SearchTexts
    /** Quick-buy exchanges with an INR quote, set when the broker list arrives. */
    var brokerExchanges: List<BrokerExchange> = emptyList()
    /** The favourite hint, dismissed as soon as a favourite is toggled. */
    var favoriteTooltip: Balloon? = null
    /** True while the list shows recent visits, the only rows that can be swiped away. */
    var hasResults = false
    var selectedFilter = SearchFilter.ALL
    /**
     * The repository is made on first use, which is a recent-visit build with funds shown.
     */
    val recentWallets: Lazy<WalletRepository> = lazy { WalletRepository() }
    /**
     * Registered in onCreate and unregistered in onDestroy, so it hears updates for the activity's
     * lifetime.
     */
    private val updatesReceiver = GlobalSearchUpdatesReceiver(this)

    override fun getRootView(): View = binding.rootLayout

    override fun getView(): View {
        // binding is set only here and read by getRootView and onCreate, so this has to run before
        // them.
        binding = LayoutBinder.setContentView(this, R.layout.activity_global_search) as ShortcutFilterBinding
        return binding.root
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter = BasePresenter()

    override fun getViewInterface(): Any = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The starting filter comes from the launching intent. adapter.searchType is set from it
        // below so that the adapter and the activity agree.
        selectedFilter = SearchFilter.fromValue(intent.getStringExtra("extra_initial_filter"))

        // An empty list is in place before the adapter is attached, so the first layout has no
        // rows until filterResults runs at the end of onCreate.
        adapter.items = ArrayList()
        adapter.activity = this
        adapter.searchType = selectedFilter
        binding.searchList.layoutManager = LinearLayoutManager(this)
        binding.searchList.adapter = adapter
        // Swipes on the list are handled by GlobalSearchSwipeCallback, which is given the danger
        // colour, the delete label and this activity.
        ItemTouchHelper(
            GlobalSearchSwipeCallback(
                BackgroundStyler.resolveColor(this, R.attr.danger_bg_primary),
                DimensionUtils.dpToPx(this, 14.0f).toFloat(),
                this,
                DimensionUtils.dpToPx(this, 8.0f).toFloat(),
                0.5f,
                getString(R.string.delete)
            )
        ).attachToRecyclerView(binding.searchList)

        binding.backButtonView.setOnClickListener { hideSoftKeyboard(); finish() }
        // Clearing the field goes through its text watchers just as typing does.
        binding.searchCancelView.setOnClickListener { binding.searchField.setText("") }
        binding.searchField.addTextChangedListener(DelegatingTextWatcher(this, 9))
        binding.allFilterView.setOnClickListener { setFilter(SearchFilter.ALL) }
        binding.spotFilterView.setOnClickListener { setFilter(SearchFilter.SPOT) }
        binding.futuresFilterView.setOnClickListener { setFilter(SearchFilter.FUTURES) }
        binding.fundsFilterView.setOnClickListener { setFilter(SearchFilter.FUNDS) }
        binding.quickBuyFilterView.setOnClickListener { setFilter(SearchFilter.QUICK_BUY) }
        // The empty state's action button is not offered on this screen.
        binding.emptyStateView.setActionButtonVisible(false)

        val filter = IntentFilter()
        filter.addAction("Favorite_Market_Updated")
        filter.addAction("Wallets_Updated")
        // Both favourite changes and wallet changes come to updatesReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(updatesReceiver, filter)

        // On success the broker list goes to this callback; the failure branch only rebuilds the
        // list from the current text.
        val onExchanges = GlobalSearchExchangesCallback(this)
        // A failed fetch leaves the quick-buy list empty; the other groups still show.
        ServiceLocator.get().fetchBrokerExchanges(false, { onExchanges.invoke(it) }, { _, _ -> filterResults(binding.searchField.text.toString()) })
        // The first build uses an empty query, so recent visits show at once. The quick-buy group
        // is still empty here because brokerExchanges is only set once the fetch returns.
        filterResults("")
        binding.searchField.requestFocus()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updatesReceiver)
        super.onDestroy()
    }

    fun setFilter(filter: SearchFilter) {
        // The activity and the adapter each keep the filter. The list is then rebuilt for the text
        // already typed, so switching filters keeps the query.
        selectedFilter = filter
        adapter.searchType = filter
        filterResults(binding.searchField.text.toString())
    }

    /**
     * ALL lets every kind through; any other filter lets only itself through. With FUTURES
     * selected, shows(SPOT) is false and shows(FUTURES) is true.
     */
    private fun shows(filter: SearchFilter) = selectedFilter == SearchFilter.ALL || selectedFilter == filter

    /**
     * Rebuilds the list for [query]: recent visits when it is empty, else the matches of each kind
     * the filter allows, each group under its header. With nothing to show, the empty state shows.
     */
    fun filterResults(query: String) {
        val items = ArrayList<ExchangeSummary>()
        val recent = query.isEmpty()
        // Reset first, because it is only set true at the end, when the list is a non-empty recent
        // one.
        hasResults = false
        if (shows(SearchFilter.SPOT)) {
            val markets: List<MarketExchange> = if (recent) {
                // Recent visits are turned back into exchanges by id. Ids no longer found in the
                // session are dropped, and the order of the visits is kept.
                ServiceLocator.getUserSession().recentSpotVisits.mapNotNull { ServiceLocator.getUserSession().findMarketExchangeById(it.exchange) }
            } else {
                // A market whose config is not visible never matches, whatever the query.
                ServiceLocator.get().getMarketExchanges().filter { it.config.isVisible() && it.matchesSearchString(query) }
            }
            if (markets.isNotEmpty()) {
                items.add(SectionHeader(getString(R.string.spot), markets.size))
                // Each row knows whether it is first or last in its group. With 3 markets the
                // flags are (true, false), (false, false) and (false, true); a single market gets
                // (true, true).
                markets.forEachIndexed { i, exchange -> items.add(SpotExchangeItem(exchange, i == 0, i == markets.size - 1)) }
            }
        }
        if (shows(SearchFilter.FUTURES)) {
            val contracts: List<FuturesExchange> = if (recent) {
                ServiceLocator.getUserSession().recentFuturesVisits.mapNotNull { ServiceLocator.getUserSession().findFuturesExchangeById(it.exchange) }
            } else {
                ServiceLocator.getUserSession().getFuturesExchanges().filter { it.config.isVisible && it.matchesSearchString(query) }
            }
            if (contracts.isNotEmpty()) {
                items.add(SectionHeader(getString(R.string.futures), contracts.size))
                contracts.forEachIndexed { i, exchange -> items.add(SearchResultExchangeAlt(exchange, i == 0, i == contracts.size - 1)) }
            }
        }
        if (shows(SearchFilter.QUICK_BUY)) {
            val tokens: List<BrokerExchange> = if (recent) {
                val visits = ServiceLocator.get().getQuickBuyVisits()
                // Recent quick-buy rows follow the order of brokerExchanges, not the order of the
                // visits, and stay empty until the broker list has arrived.
                brokerExchanges.filter { visits.contains(it.getMarket()) }
            } else {
                brokerExchanges.filter { it.matchesSearchString(query) }
            }
            if (tokens.isNotEmpty()) {
                items.add(SectionHeader(getString(R.string.quick_buy), tokens.size))
                tokens.forEachIndexed { i, exchange -> items.add(QuickBuyItem(exchange, i == 0, i == tokens.size - 1)) }
            }
        }
        if (shows(SearchFilter.FUNDS)) {
            // Only usable wallets are searched, for both recent and matched results.
            val allWallets: List<Wallet> = ServiceLocator.sessionManager().walletsAssistant.allUsableWallets
            val wallets: List<Wallet> = if (recent) {
                val visits = recentWallets.value.getRecentVisits()
                // A wallet counts as visited when its currency type is in the recent list; the
                // rows follow the order of allWallets.
                allWallets.filter { visits.contains(it.currencyConfig.currencyType) }
            } else {
                allWallets.filter { it.matchesSearchString(query) }
            }
            if (wallets.isNotEmpty()) {
                items.add(SectionHeader(getString(R.string.funds), wallets.size))
                wallets.forEachIndexed { i, wallet -> items.add(FundItem(wallet, i == 0, i == wallets.size - 1)) }
            }
        }
        // For example, an empty query with two recent spot visits gives true, and any typed query
        // gives false.
        hasResults = recent && items.isNotEmpty()
        // An empty recent list shows no rows at all, while a query with no match shows the single
        // no-results row.
        if (items.isEmpty() && !recent) {
            items.add(EmptyState(getString(R.string.no_results_found)))
        }
        adapter.items = items
        // The list is replaced whole, so every row is rebound.
        adapter.notifyDataSetChanged()
        binding.searchList.visibility = View.VISIBLE
        // emptyStateView is hidden on every rebuild; the no-results case is shown as the
        // EmptyState row inside the list.
        binding.emptyStateView.visibility = View.GONE
        // The clear button appears only once there is text to clear.
        binding.searchCancelView.visibility = if (recent) View.GONE else View.VISIBLE
    }

    /** A spot market row: its exchange screen opens and the search closes. */
    override fun onSpotExchangeClicked(exchange: MarketExchange) {
        hideSoftKeyboard()
        // The exchange screen is opened through an action, then the search finishes so that it is
        // no longer on the back stack.
        OpenSpotExchangeAction(exchange.exchangeCode).trigger(this, null)
        finish()
    }

    /** A long press toggles the market in the favourites. */
    override fun onExchangeLongClicked(view: View, exchange: MarketExchange, showDetails: Boolean) {
        // The market's current favourite state is passed in so the listener knows which way to
        // toggle it.
        ExchangeFavoriteClickListener(ServiceLocator.getMarketDataStore().isFavorite(exchange), exchange, this).onClick(view)
    }

    /** A futures market row: its exchange screen opens and the search closes. */
    override fun onFuturesExchangeClicked(exchange: FuturesExchange) {
        hideSoftKeyboard()
        OpenFuturesExchangeAction(exchange.exchangeCode).trigger(this, null)
        finish()
    }

    /** A long press on a futures row toggles the market in the favourites, as for spot rows. */
    override fun onExchangeLongClicked(view: View, exchange: FuturesExchange, showDetails: Boolean) {
        ExchangeFavoriteClickListener(ServiceLocator.getMarketDataStore().isFavorite(exchange), exchange, this).onClick(view)
    }

    companion object {
        /** The filter index a search opens on when none is given. */
        const val DEFAULT_INDEX = 0
    }
}

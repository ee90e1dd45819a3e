/*
 * Lets the user search exchanges, narrow them by market type and pick one, which is handed back to
 * the calling activity as its result. The candidates are the spot market exchanges plus the
 * futures exchanges when the futures flag is on. applySearchQuery decides what the adapter shows
 * (matches for a query, recently visited exchanges, or everything) and then narrows that to the
 * chosen filter tab. Tab clicks go through setFilterMode, which re-runs the current query and
 * repaints the tabs, while favorite toggles from the list are forwarded to ServiceLocator.
 */
package com.taldaria.wazirx.views.trading.spot_exchanges.search

import unnamed.AnalyticsHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.enums.MarketListSortMode
import org.json.JSONException
import org.json.JSONObject
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.BaseView2
import unnamed.BindingUtils
import unnamed.DelegatingTextWatcher
import unnamed.DimensionUtils
import unnamed.ExchangeListAdapter
import unnamed.ExchangeListListener
import unnamed.ExchangeSwipeCallback
import unnamed.GsonUtils
import unnamed.MixpanelTracker
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.SearchBinding
import androidx.recyclerview.widget.ItemTouchHelper
import unnamed.ServiceLocator

class SearchExchangesActivity : BaseActivity(), ExchangeListListener {

    /**
     * Assigned only in getView; every other member reads it, so getView must have run before any
     * of them.
     */
    lateinit var binding: SearchBinding
    lateinit var adapter: ExchangeListAdapter

    /**
     * Built once on first use; the futures flag is read at that moment, so a later change to it
     * does not alter this list while the activity lives.
     */
    private val allExchanges by lazy {
        buildList {
            addAll(ServiceLocator.getInstance().getMarketExchanges())
            if (ServiceLocator.getInstance().isFuturesFlagEnabled()) {
                addAll(ServiceLocator.getInstance().getFuturesExchanges())
            }
        }
    }
    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        return BasePresenter3()
    }

    /**
     * A null selection is ignored; otherwise the exchange's attributes are serialized to JSON
     * under the selected_exchange extra, returned with RESULT_OK, and the activity closes.
     */
    override fun onExchangeSelected(exchange: Exchange?) {
        exchange?.let {
            val intent = Intent().apply {
                putExtra("selected_exchange", GsonUtils.toJson(exchange.toAttributes()))
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getView(): View {
        binding = BindingUtils.setContentView(this, R.layout.activity_search) as SearchBinding
        return binding.view
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    /**
     * Adds the exchange to the favorites or removes it through ServiceLocator; both completion
     * callbacks discard their arguments, so nothing here reacts to the outcome.
     */
    override fun onExchangeToggled(
        isFavorite: Boolean,
        exchange: Exchange
    ) {
        if (isFavorite) {
            ServiceLocator.getInstance().addFavoriteMarket(exchange) { _: Any?, _: Any? -> }
        } else {
            ServiceLocator.getInstance().removeFavoriteMarket(exchange) { _: Any?, _: Any? -> }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.resultList.layoutManager = LinearLayoutManager(this)
        adapter = ExchangeListAdapter().apply {
            listener = this@SearchExchangesActivity
            showDetails = true
        }
        binding.resultList.adapter = adapter

        // Attaches swipe handling for the result rows through ExchangeSwipeCallback.
        ItemTouchHelper(ExchangeSwipeCallback(this)).attachToRecyclerView(binding.resultList)

        binding.emptyState.setIconImage("search_icon")
        binding.emptyState.setMessage(getString(R.string.search_message))
        binding.emptyState.setActionButtonVisible(false)

        // Fills the list before any text is typed: recent visits if there are any, otherwise every
        // exchange.
        applySearchQuery("")

        binding.searchInput.requestFocus()
        binding.searchInput.addTextChangedListener(DelegatingTextWatcher(this, 13))
        binding.backButton.setOnClickListener { finish() }
        binding.cancelButton.setOnClickListener { finish() }
        binding.tabAll.setOnTouchListener(PressScaleTouchListener())
        binding.tabSpot.setOnTouchListener(PressScaleTouchListener())
        binding.cancelButton.setOnTouchListener(PressScaleTouchListener())
        binding.tabAll.setOnClickListener { setFilterMode(SearchFilterMode.ALL) }
        binding.tabSpot.setOnClickListener { setFilterMode(SearchFilterMode.SPOT) }
        // Without the futures flag the tab row is hidden and the futures tab gets no handlers.
        if (ServiceLocator.getInstance().isFuturesFlagEnabled()) {
            binding.tabFutures.setOnTouchListener(PressScaleTouchListener())
            binding.tabFutures.setOnClickListener { setFilterMode(SearchFilterMode.FUTURES) }
            binding.filterContainer.visibility = View.VISIBLE
        } else {
            binding.filterContainer.visibility = View.GONE
        }
        // Paints the tabs for the starting ALL mode.
        updateFilterTabs()
    }

    /**
     * Applies text styles and theme colors; the navigation bar and the root layout share the
     * main_navigation_bg color.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        binding.emptyState.onOverlayShow()
        binding.searchInput.setTextAppearance(R.style.large_semi_bold)
        binding.cancelButton.setTextAppearance(R.style.base_regular)
        binding.resultsHeader.setTextAppearance(R.style.small_semi_bold)
        binding.tabAll.setTextAppearance(R.style.base_medium)
        binding.tabSpot.setTextAppearance(R.style.base_medium)
        binding.tabFutures.setTextAppearance(R.style.base_medium)
        binding.searchInput.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_text_onBrand_primary))
        binding.searchInput.setHintTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_text_onBrand_secondary))
        binding.cancelButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_text_onBrand_primary))
        binding.backButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_text_onBrand_primary))
        binding.navBackground.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.surface.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
    }

    /**
     * True while the last applied query was non-empty; applySearchQuery uses it to tell the first
     * character of a search from later edits.
     */
    private var searching = false
    /**
     * True only while the list shows recently visited exchanges.
     */
    var showingVisited = false

    override fun getActivityInstance(): Activity {
        return this
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    fun applySearchQuery(query: String) {
        // The event is sent only on the change from an empty to a non-empty query: typing b then
        // bt sends one event, and clearing and typing again sends another.
        if (!searching && query.isNotEmpty()) {
            AnalyticsHolder.instance?.let { instance ->
                val tracker = instance.tracker as MixpanelTracker?
                if (tracker != null) {
                    try {
                        val params = JSONObject()
                        params.put("quote", null)
                        params.put("IsBrowser", false)
                        tracker.mixpanelAPI.track("perform market search", params)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Must be updated after the analytics check above, which compares against the previous
        // value.
        searching = !query.isEmpty()
        showingVisited = false
        if (searching) {
            // Matches are sorted by the sort mode stored in ServiceLocator.
            adapter.setSortMode(
                ServiceLocator.getInstance().marketSortMode
            )
            val matchedExchanges = allExchanges
                .filter { it.matchesSearchString(query) }
                .toCollection(ArrayList())
            // When nothing matches, the empty state shows the not-found message with no icon or
            // title, and the list and header are hidden.
            if (matchedExchanges.isNotEmpty()) {
                adapter.setExchanges(matchedExchanges)
                adapter.filter(query)
                binding.resultList.visibility = View.VISIBLE
                binding.resultsHeader.visibility = View.GONE
                binding.emptyState.visibility = View.GONE
            } else {
                binding.emptyState.visibility = View.VISIBLE
                binding.emptyState.setIcon(null)
                binding.emptyState.setTitle(null)
                binding.emptyState.setMessage(getString(R.string.market_not_found_message))
                binding.resultList.visibility = View.GONE
                binding.resultsHeader.visibility = View.GONE
                binding.emptyState.visibility = View.VISIBLE
            }
        } else {
            // An empty query shows recent visits newest first, with sorting turned off so that
            // order survives and the results header shown; with no visits it falls back to all
            // exchanges.
            val visitedExchanges = collectVisitedExchanges()
            if (!visitedExchanges.isEmpty()) {
                adapter.setSortMode(MarketListSortMode.NONE)
                adapter.setExchanges(visitedExchanges)
                showingVisited = true
                binding.resultList.visibility = View.VISIBLE
                binding.resultsHeader.visibility = View.VISIBLE
                binding.emptyState.visibility = View.GONE
            } else {
                adapter.setExchanges(allExchanges)
                binding.resultList.visibility = View.VISIBLE
                binding.resultsHeader.visibility = View.GONE
                binding.emptyState.visibility = View.GONE
            }
        }
        // Apply current filter mode after updating exchanges
        val visibleExchanges = when (filterMode) {
            // Narrows whatever the branch above left in adapter.visibleExchanges: in SPOT mode a
            // list of spot A and futures B becomes just A, while ALL keeps it unchanged.
            SearchFilterMode.ALL -> adapter.visibleExchanges
            SearchFilterMode.SPOT -> adapter.visibleExchanges.filter { it.type == Exchange.MarketExchangeType.SPOT }
            SearchFilterMode.FUTURES -> adapter.visibleExchanges.filter { it.type == Exchange.MarketExchangeType.FUTURES }
        }
        // The narrowed list is written back before applySortAndNotify so the adapter sorts and
        // redraws only the filtered rows.
        adapter.visibleExchanges = visibleExchanges
        adapter.applySortAndNotify()
    }

    /**
     * Starts at ALL and changes only through setFilterMode.
     */
    private var filterMode = SearchFilterMode.ALL
    /**
     * Re-running a non-empty query here sends no extra analytics event because searching is
     * already true; the tabs are repainted afterwards to show the new mode.
     */
    fun setFilterMode(mode: SearchFilterMode) {
        filterMode = mode
        // Refilter the existing results using the current query
        applySearchQuery(binding.searchInput.text.toString())
        updateFilterTabs()
    }

    /**
     * All three tabs are first painted in neutral colors, then only the one for filterMode is
     * repainted in brand colors and sets the matching search hint, so exactly one tab is
     * highlighted.
     */
    fun updateFilterTabs() {
        BackgroundStyler.applyBackgroundColors(binding.tabAll, R.attr.main_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f))
        BackgroundStyler.applyBackgroundColors(binding.tabSpot, R.attr.main_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f))
        BackgroundStyler.applyBackgroundColors(binding.tabFutures, R.attr.main_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f))
        binding.tabAll.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.tabSpot.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.tabFutures.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        when (filterMode) {
            SearchFilterMode.ALL -> {
                BackgroundStyler.applyBackgroundColors(binding.tabAll, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f))
                binding.tabAll.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))
                binding.searchInput.setHint(R.string.search_all)
            }
            SearchFilterMode.SPOT -> {
                BackgroundStyler.applyBackgroundColors(binding.tabSpot, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f))
                binding.tabSpot.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))
                binding.searchInput.setHint(R.string.search_spot)
            }
            SearchFilterMode.FUTURES -> {
                BackgroundStyler.applyBackgroundColors(binding.tabFutures, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f))
                binding.tabFutures.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))
                binding.searchInput.setHint(R.string.search_futures)
            }
        }
    }

    enum class SearchFilterMode { ALL, SPOT, FUTURES }

    companion object {

        const val DEFAULT_FLAGS = 0

        /**
         * Merges the spot and futures visit histories into one list sorted by visitedAt, newest
         * first, so a futures visit at 200 comes before a spot visit at 100.
         */
        fun collectVisitedExchanges(): ArrayList<Exchange> {
            val exchanges = ArrayList<Exchange>()
            val combinedVisits = (ServiceLocator.getInstance().recentSpotVisits +
                    ServiceLocator.getInstance().recentFuturesVisits)
                    .sortedWith(compareByDescending { it.visitedAt })
            // Spot visits are resolved by exchange id; futures visits go through the futures
            // config to find the exchange by base and quote currency. A visit that fails to
            // resolve at any step is skipped.
            for (visit in combinedVisits) {
                when (visit.marketExchangeType) {
                    Exchange.MarketExchangeType.SPOT -> {
                        ServiceLocator.getInstance().findMarketExchangeById(visit.exchange)?.let {
                            exchanges.add(it) }
                    }
                    Exchange.MarketExchangeType.FUTURES -> {
                        ServiceLocator.getInstance().exchangeConfig.getFuturesExchangeConfig(visit.exchange)?.let { futuresConfig ->
                            ServiceLocator.getInstance().findFuturesExchangeByBase(futuresConfig.baseCurrency, futuresConfig.quoteCurrency)?.let { exchange ->
                                exchanges.add(exchange)
                            }
                        }
                    }
                }
            }
            return exchanges
        }
    }
}

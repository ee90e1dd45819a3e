/*
 * Shows futures markets in a vertical list that a crypto-category header narrows and three
 * clickable column headers sort. onCreateView looks up each required child view into a binding,
 * then wires the sort headers, the adapter, the category header, pull-to-refresh, and the touch
 * and scroll listeners. It then applies the session's default sort mode and registers a local
 * receiver for favourite updates, which onDestroyView unregisters. Market data flows from
 * exchanges through updateCategories, which keeps only categories some exchange supports and hands
 * the matching exchanges to the adapter. Sort changes go through setSortMode, which saves the
 * mode, re-sorts the adapter and recolours the headers.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContracts

import android.app.Activity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appsflyer.R as AppsFlyerR
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.models.futures.FuturesCryptoCategory
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.trading.marketlist.cryptocategory.view.CryptoCategoryHeaderView

/**
 * Lists futures markets, filterable by crypto category and sortable by column.
 */
open class FuturesMarketListFragment<L : ExchangeListListener> : BaseMvpFragment<FuturesMarketListView, PlaceholderSubclass>(), FuturesMarketListView, ExchangeListListener {

    /**
     * Set only in onCreateView, and only after every lookup succeeds; updateCategories checks
     * isInitialized because onAttach runs before it, while setContentVisible and applyTheme read
     * it unchecked and so need the view to exist.
     */
    lateinit var binding: FragmentFuturesMarketListBinding


    /**
     * The mode last applied; setSortMode ignores a mode equal to this one, so setting it to null
     * forces the next call through. The JvmName on the setter keeps it from clashing on the JVM
     * with the overridden setSortMode(mode).
     */
    var sortMode: MarketListSortMode? = null
        @JvmName("assignSortMode") set
    var presenterHelper: MarketTabsFragment? = null
    /**
     * Null until onCreateView creates it, so every use goes through a safe call.
     */
    var adapter: ExchangeListAdapter? = null
    /**
     * Null means no category filter; updateCategories clears it when the chosen category is no
     * longer offered.
     */
    var selectedCategory: FuturesCryptoCategory? = null
    /**
     * Key for looking up categories; when null, getCategories2 returns an empty list, so the
     * header gets no categories.
     */
    var categoryCode: String? = null
    /**
     * Full, unfiltered market list; updateCategories treats null as empty.
     */
    var exchanges: List<FuturesExchange>? = null
    var query: String? = null
    /**
     * Recorded by setContentVisible and applied to the sort header again each time the view is
     * created.
     */
    private var contentVisible = true
    /**
     * Always true here, so onCreateView enables pull-to-refresh.
     */
    private val swipeRefreshEnabled: Boolean = true
    /**
     * Registered for "Favorite_Market_Updated" in onCreateView and unregistered in onDestroyView,
     * so it is live only while the view exists.
     */
    private val favoriteReceiver = ActionReceiver(this, 25)
    /**
     * Categories that at least one exchange supports, in the order getCategories2 returns them;
     * recomputed by each updateCategories call.
     */
    var filteredCategories: List<FuturesCryptoCategory> = emptyList()

    /**
     * Registered when the fragment is constructed, since the Activity Result API needs
     * registration before the fragment is created; results go to
     * CategoryPickerCallback.onActivityResult.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CategoryPickerCallback(this)::onActivityResult)


    final override fun createPresenter(): PlaceholderSubclass = PlaceholderSubclass()
    final override fun getPresenterView(): FuturesMarketListView = this

    /**
     * Empty here; onCreateView calls it right after the binding is set, so an override may use
     * views.
     */
    override fun onLoadingStarted() {
    }

    override fun onDataLoaded() {
    }

    /**
     * Guarded by isAdded so a late call after detaching does not touch views; it hides the overlay
     * and stops the spinner.
     */
    final override fun stopRefreshing() {
        if (isAdded) {
            hideOverlay()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Only dismisses the adapter's tooltip, the same as onPause does.
     */
    final override fun pauseUpdates() {
        adapter?.dismissTooltip()
    }

    /**
     * A repeated mode is a no-op: with PRICE_UP already applied, setSortMode(PRICE_UP) neither
     * saves, re-sorts nor redraws headers.
     */
    final override fun setSortMode(mode: MarketListSortMode) {
        if (!isAdded || sortMode == mode) return
        sortMode = mode
        ServiceLocator.userSession().saveSortMode(mode)
        adapter?.apply {
            // Inside apply, sortMode resolves to the adapter's property, not this fragment's,
            // because the lambda receiver comes first.
            sortMode = mode
            applySortAndNotify()
        }
        updateSortHeaders(mode)
    }

    /**
     * True only shows the spinner; false leaves the spinner alone and passes the list view to
     * toggleViews, with the container as host and the flag true.
     */
    final override fun setRefreshing2(isRefreshing: Boolean) {
        if (!isAdded) return

        if (isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            val host = binding.containerLayout
            val content = binding.marketsListView

            val viewsToToggle = ArrayList<View>()
            viewsToToggle.add(content)

            toggleViews(host, viewsToToggle, true)
        }
    }


    /**
     * Empty string when categoryCode is null, e.g. "BTC" becomes "btc".
     */
    open fun getLowerCategoryCode(): String = categoryCode?.lowercase() ?: ""

    /**
     * Open factory for subclasses; the listener routes row selection and favourite toggles back to
     * onExchangeSelected and onExchangeToggled.
     */
    open fun createAdapter(): ExchangeListAdapter = ExchangeListAdapter().apply {
        listener = this@FuturesMarketListFragment
    }

    /**
     * Returns early from the onAttach call, before the view exists; onCreateView calls it again
     * once the binding and adapter are ready.
     */
    fun updateCategories() {
        if (!isAdded || !::binding.isInitialized) return

        // Union of category ids over all exchanges: exchange A with [1, 2] and B with [2, 3] gives
        // {1, 2, 3}.
        val supportedCategoryIds = exchanges?.flatMap { it.config.categories }?.toSet() ?: emptySet()

        // With supported ids {1, 2, 3} and known categories 1, 2, 4, only 1 and 2 remain, in their
        // original order.
        filteredCategories = getCategories2().filter { it.id in supportedCategoryIds }

        // A selection of category 4 is cleared here, so the header shows no selection and the list
        // below is unfiltered.
        if (selectedCategory != null && filteredCategories.none { it.id == selectedCategory!!.id }) {
            selectedCategory = null
        }

        binding.cryptoCategoryHeader.updateCategories(filteredCategories, selectedCategory?.id, getLowerCategoryCode())
        // With A [1, 2] and B [2, 3], selecting 2 shows both and selecting 1 shows only A; with no
        // selection all exchanges pass, and null exchanges become an empty list.
        val filteredExchanges = selectedCategory?.let { cat ->
            exchanges?.filter { it.config.categories.contains(cat.id) } ?: exchanges
        } ?: exchanges
        adapter?.setExchanges(filteredExchanges ?: emptyList())
    }


    /**
     * Also stores the flag so onCreateView reapplies it to a newly created header.
     */
    fun setContentVisible(visible: Boolean) {
        contentVisible = visible
        binding.headerLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Resets all four column labels to plain text in the label colour, then gives the active
     * column the accent colour and an arrow; the reset runs only while added, and the highlight
     * runs regardless.
     */
    fun updateSortHeaders(mode: MarketListSortMode) {
        if (isAdded) {
            // Reset all to default
            binding.marketListSortName.text = getString(R.string.market_list_sort_name)
            binding.marketListSortName.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    binding.marketListSortName.context, R.attr.colorLabel
                )
            )
            binding.marketListSortVol.text = getString(R.string.market_list_sort_vol)
            binding.marketListSortVol.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    binding.marketListSortVol.context, R.attr.colorLabel
                )
            )
            binding.marketListSortChange.text = getString(R.string.market_list_sort_price_change)
            binding.marketListSortChange.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    binding.marketListSortChange.context, R.attr.colorLabel
                )
            )
            binding.marketListSortPrice.text = getString(R.string.market_list_sort_price)
            binding.marketListSortPrice.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    binding.marketListSortPrice.context, R.attr.colorLabel
                )
            )
        }

        // NAME highlights the name column with an up arrow, CHANGE_UP/DOWN the change column,
        // PRICE_UP/DOWN the price column, VOLUME the volume column with a down arrow; any other
        // mode leaves every column plain.
        when (mode) {
            MarketListSortMode.NAME -> {
                binding.marketListSortName.setTextColor(
                    binding.marketListSortName.context?.let {
                        // Colour comes from the accent attribute resolved against the session
                        // theme, with 0 if the context lookup yields null.
                        ThemeColors.resolveColor(
                            it.theme,
                            ServiceLocator.userSession().themeResId,
                            intArrayOf(AppsFlyerR.attr.colorAccent),
                            0,
                            0
                        )
                    } ?: 0
                )
                // The label and the arrow icon string are joined with no separator, e.g. the name
                // label followed by the up-arrow icon.
                binding.marketListSortName.text = String.format(
                    "%s%s",
                    getString(R.string.market_list_sort_name),
                    getString(R.string.icon_arrow_up)
                )
            }

            MarketListSortMode.CHANGE_UP -> {
                binding.marketListSortChange.setTextColor(
                    binding.marketListSortChange.context?.let {
                        ThemeColors.resolveColor(
                            it.theme,
                            ServiceLocator.userSession().themeResId,
                            intArrayOf(AppsFlyerR.attr.colorAccent),
                            0,
                            0
                        )
                    } ?: 0
                )
                binding.marketListSortChange.text = String.format(
                    "%s%s",
                    getString(R.string.market_list_sort_price_change),
                    getString(R.string.icon_arrow_up)
                )
            }

            MarketListSortMode.CHANGE_DOWN -> {
                binding.marketListSortChange.setTextColor(
                    binding.marketListSortChange.context?.let {
                        ThemeColors.resolveColor(
                            it.theme,
                            ServiceLocator.userSession().themeResId,
                            intArrayOf(AppsFlyerR.attr.colorAccent),
                            0,
                            0
                        )
                    } ?: 0
                )
                binding.marketListSortChange.text = String.format(
                    "%s%s",
                    getString(R.string.market_list_sort_price_change),
                    getString(R.string.icon_arrow_down)
                )
            }

            MarketListSortMode.PRICE_UP -> {
                binding.marketListSortPrice.setTextColor(
                    binding.marketListSortChange.context?.let {
                        ThemeColors.resolveColor(
                            it.theme,
                            ServiceLocator.userSession().themeResId,
                            intArrayOf(AppsFlyerR.attr.colorAccent),
                            0,
                            0
                        )
                    } ?: 0
                )
                binding.marketListSortPrice.text = String.format(
                    "%s%s",
                    getString(R.string.market_list_sort_price),
                    getString(R.string.icon_arrow_up)
                )
            }

            MarketListSortMode.PRICE_DOWN -> {
                binding.marketListSortPrice.setTextColor(
                    binding.marketListSortChange.context?.let {
                        ThemeColors.resolveColor(
                            it.theme,
                            ServiceLocator.userSession().themeResId,
                            intArrayOf(AppsFlyerR.attr.colorAccent),
                            0,
                            0
                        )
                    } ?: 0
                )
                binding.marketListSortPrice.text = String.format(
                    "%s%s",
                    getString(R.string.market_list_sort_price),
                    getString(R.string.icon_arrow_down)
                )
            }

            // Volume sorting shows only a down arrow; there is no separate ascending volume mode
            // here.
            MarketListSortMode.VOLUME -> {
                binding.marketListSortVol.setTextColor(
                    binding.marketListSortVol.context?.let {
                        ThemeColors.resolveColor(
                            it.theme,
                            ServiceLocator.userSession().themeResId,
                            intArrayOf(AppsFlyerR.attr.colorAccent),
                            0,
                            0
                        )
                    } ?: 0
                )
                binding.marketListSortVol.text = String.format(
                    "%s%s",
                    getString(R.string.market_list_sort_vol),
                    getString(R.string.icon_arrow_down)
                )
            }

            else -> {
            }
        }
    }

    /**
     * Looks up the lowercased code in categoriesByCode; a code with no entry falls back to the
     * futures contract categories from the dynamic config, and a null code yields an empty list.
     */
    open fun getCategories2(): List<FuturesCryptoCategory> {
        val code = categoryCode ?: return emptyList()
        val categoriesAssistant = ServiceLocator.userSession().futuresCryptoCategoriesAssistant
        val lower = code.lowercase()
        return if (categoriesAssistant.categoriesByCode.containsKey(lower)) {
            categoriesAssistant.getCategoriesForCode(lower)
        } else {
            categoriesAssistant.configManager.dynamicConfig.futuresContractCryptoCategories
        }
    }

    override fun getActivityInstance(): Activity? = activity

    /**
     * Only futures exchanges open a contract screen; null and other exchange types are ignored,
     * and the context passed may be null once detached.
     */
    final override fun onExchangeSelected(exchange: Exchange?) {
        if (exchange is FuturesExchange) {
            OpenFuturesContractAction(exchange.exchangeCode).trigger(
                context,
                null
            )
        }
    }

    /**
     * Does nothing while the presenter is null; otherwise it adds or removes the favourite, and
     * the callback wraps the presenter current at toggle time.
     */
    final override fun onExchangeToggled(isFav: Boolean, exchange: Exchange) {
        presenter?.let { currentPresenter ->
            if (isFav) {
                ServiceLocator.userSession()
                    .addFavoriteMarket(exchange, FavoriteToggleCallback(currentPresenter))
            } else {
                ServiceLocator.userSession()
                    .removeFavoriteMarket(exchange, FavoriteToggleCallback(currentPresenter))
            }
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Returns early during the first attach because the binding is not yet set; the real work
        // happens in onCreateView.
        updateCategories()
    }

    /**
     * Returns null, and leaves binding uninitialised, when any required child view is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_futures_market_list, container, false)
        // Look up every required child view; missingId holds the one being looked up
        var missingId = R.id.add_fav_textview
        // A labelled run block, so any failed lookup returns null from the whole block at once.
        val boundViews = run bind@{
            val addFavTextView = ViewFinder.findChildViewById(view, R.id.add_fav_textview) as TextViewPlus?
                ?: return@bind null
            val rootLayout = view as ConstraintLayout
            missingId = R.id.container_layout
            val containerLayout = ViewFinder.findChildViewById(view, R.id.container_layout) as RelativeLayout?
                ?: return@bind null
            missingId = R.id.crypto_category_header
            val cryptoCategoryHeader =
                ViewFinder.findChildViewById(view, R.id.crypto_category_header) as CryptoCategoryHeaderView?
                    ?: return@bind null
            // Lookups whose results are discarded only check that these views exist in the layout.
            missingId = R.id.demo_imageview
            ViewFinder.findChildViewById(view, R.id.demo_imageview) as ImageView? ?: return@bind null
            missingId = R.id.empty_state_view
            ViewFinder.findChildViewById(view, R.id.empty_state_view) as EmptyStateView? ?: return@bind null
            missingId = R.id.market_list_sort_1
            val marketListSort1 = ViewFinder.findChildViewById(view, R.id.market_list_sort_1) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.market_list_sort_2
            val marketListSort2 = ViewFinder.findChildViewById(view, R.id.market_list_sort_2) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.market_list_sort_3
            val marketListSort3 = ViewFinder.findChildViewById(view, R.id.market_list_sort_3) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.market_list_sort_change
            val marketListSortChange =
                ViewFinder.findChildViewById(view, R.id.market_list_sort_change) as TextViewPlus?
                    ?: return@bind null
            missingId = R.id.market_list_sort_group_2
            ViewFinder.findChildViewById(view, R.id.market_list_sort_group_2) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.market_list_sort_header
            val headerLayout = ViewFinder.findChildViewById(view, R.id.market_list_sort_header) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.market_list_sort_name
            val marketListSortName = ViewFinder.findChildViewById(view, R.id.market_list_sort_name) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.market_list_sort_price
            val marketListSortPrice = ViewFinder.findChildViewById(view, R.id.market_list_sort_price) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.market_list_sort_separator
            ViewFinder.findChildViewById(view, R.id.market_list_sort_separator) as TextView? ?: return@bind null
            missingId = R.id.market_list_sort_vol
            val marketListSortVol = ViewFinder.findChildViewById(view, R.id.market_list_sort_vol) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.markets_list_view
            val marketsListView = ViewFinder.findChildViewById(view, R.id.markets_list_view) as RecyclerView?
                ?: return@bind null
            missingId = R.id.no_market_available
            ViewFinder.findChildViewById(view, R.id.no_market_available) as TextView? ?: return@bind null
            missingId = R.id.no_market_layout
            val noMarketLayout = ViewFinder.findChildViewById(view, R.id.no_market_layout) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.swipe_refresh_layout
            val swipeRefreshLayout =
                ViewFinder.findChildViewById(view, R.id.swipe_refresh_layout) as SwipeRefreshLayout?
                    ?: return@bind null
            missingId = R.id.track_fav_textview
            val trackFavTextView = ViewFinder.findChildViewById(view, R.id.track_fav_textview) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.vertical_guideline_20
            ViewFinder.findChildViewById(view, R.id.vertical_guideline_20) as Guideline? ?: return@bind null
            missingId = R.id.vertical_guideline_80
            ViewFinder.findChildViewById(view, R.id.vertical_guideline_80) as Guideline? ?: return@bind null
            // The root layout is passed twice, as the binding's root and as rootLayout, which
            // applyTheme colours.
            FragmentFuturesMarketListBinding(
                rootLayout, addFavTextView, rootLayout, containerLayout,
                cryptoCategoryHeader, marketListSort1, marketListSort2, marketListSort3, marketListSortChange,
                headerLayout, marketListSortName, marketListSortPrice, marketListSortVol, marketsListView,
                noMarketLayout, swipeRefreshLayout, trackFavTextView
            )
        }
        // E.g. without swipe_refresh_layout, missingId still holds that id, so the report names
        // that resource.
        if (boundViews == null) {
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return null
        }
        binding = boundViews
        // The list starts loading here (its page's texts for the wait, the favourites page's empty-state texts).
        onLoadingStarted()
        // Setup sortable headers
        binding.marketListSort1.setOnClickListener(FuturesMarketSortClickListener(this, 0))
        // The three header containers get column indexes 0, 1 and 2, each with this fragment.
        binding.marketListSort2.setOnClickListener(FuturesMarketSortClickListener(this, 1))
        binding.marketListSort3.setOnClickListener(FuturesMarketSortClickListener(this, 2))

// Setup RecyclerView
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.marketsListView.setLayoutManager(layoutManager)
        // Disabling nested scrolling stops the list from dispatching nested scroll events to its
        // parents.
        binding.marketsListView.setNestedScrollingEnabled(false)

// Create adapter
        adapter = createAdapter().apply { setHasStableIds(true) }
        // Stable ids are enabled on the line above before attaching, since RecyclerView rejects
        // that change once the adapter has observers.
        binding.marketsListView.setAdapter(adapter)

// Setup category header
        binding.cryptoCategoryHeader.listener =
            CategoryHeaderListener(this)
        // This call does the filtering, because the binding and adapter now exist.
        updateCategories()
        if (swipeRefreshEnabled) {
            binding.swipeRefreshLayout.setEnabled(true)
            // The same callback class that handles activity results also receives refresh
            // gestures.
            binding.swipeRefreshLayout.setOnRefreshListener(CategoryPickerCallback(this))
        } else {binding.swipeRefreshLayout.setEnabled(false)
        }

        binding.marketsListView.addOnItemTouchListener(
            MarketListTouchListener(
                layoutManager,
                (this),
                0
            )
        )

        // Applies a visibility set through setContentVisible to this new header.
        binding.headerLayout.visibility = if (contentVisible) View.VISIBLE else View.GONE

        // The starting mode comes from the user session, not from saved instance state.
        val sortMode = ServiceLocator.userSession().defaultSortMode
        // The retained mode is cleared first so the new adapter and headers always receive it.
        this.sortMode = null
        // This saves the mode and redraws the headers.
        setSortMode(sortMode)

        binding.marketsListView.addOnScrollListener(RecyclerScrollListener(1, layoutManager, this))


        // Local broadcasts are delivered only within this app's process.
        val intentFilter = IntentFilter("Favorite_Market_Updated")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(favoriteReceiver, intentFilter)




        return binding.root
        }

        /**
         * Unregisters the receiver added in onCreateView so each view's registration is paired;
         * requireContext throws if the fragment is already detached.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(favoriteReceiver)
        }

        /**
         * Needs the view, since it reads binding unchecked; it restyles the four column labels,
         * repaints both backgrounds, redraws the headers and rebinds every row.
         */
        override fun applyTheme() {
            binding.marketListSortName.setTextAppearance(R.style.small_semi_bold)
            binding.marketListSortVol.setTextAppearance(R.style.small_semi_bold)
            binding.marketListSortChange.setTextAppearance(R.style.small_semi_bold)
            binding.marketListSortPrice.setTextAppearance(R.style.small_semi_bold)
            binding.rootLayout.setBackgroundColor(
                binding.rootLayout.context?.let {
                    ThemeColors.resolveColor(
                        it.theme,
                        ServiceLocator.userSession().themeResId,
                        intArrayOf(R.attr.colorBackgroundPrimary),
                        0,
                        0
                    )
                } ?: 0
            )
            binding.headerLayout.setBackgroundColor(
                binding.headerLayout.context?.let {
                    ThemeColors.resolveColor(
                        it.theme,
                        ServiceLocator.userSession().themeResId,
                        intArrayOf(R.attr.colorBackgroundPrimary),
                        0,
                        0
                    )
                } ?: 0
            )
            // Headers are redrawn from the session's default mode, not from the sortMode field.
            updateSortHeaders(ServiceLocator.userSession().defaultSortMode)
            adapter?.notifyDataSetChanged()
        }

        final override fun onPause() {
            super.onPause()
            // Closes any open tooltip when the fragment leaves the foreground.
            adapter?.dismissTooltip()
        }
    }

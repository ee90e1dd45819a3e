/*
 * Lets the user search wallets by text and by a spot, futures or all tab, and shows the matches in
 * a list. onCreate builds the adapter, attaches swipe handling and shows the empty-query list
 * through filterWallets. It then wires the search box, the clear button and the tabs. Every tab
 * change goes through setFilterType, which reruns filterWallets with the current text and then
 * restyles the tabs through updateFilterTabs. Spot wallets come from a lazily cached list, futures
 * wallets are fetched again on each filter, and favourites come from FavouriteCurrencyStore.
 * Leaving the screen sends a local Wallets_Updated broadcast.
 */
package com.taldaria.wazirx.views.wallet.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.trading.spot_exchanges.search.SearchExchangesActivity
import unnamed.ActivityFundsSearchBinding
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BroadcastUtils
import unnamed.DelegatingTextWatcher
import unnamed.DimensionUtils
import unnamed.FavouriteCurrencyStore
import unnamed.LayoutBinder
import unnamed.MultiTypeAdapter2
import unnamed.PressScaleTouchListener
import unnamed.Presenter
import unnamed.ServiceLocator
import unnamed.SwipeToDeleteCallback
import androidx.recyclerview.widget.ItemTouchHelper
import unnamed.BaseView
import unnamed.WalletItemListener

/**
 * Wallet search. An empty query shows favourite wallets, or every usable wallet when there are no
 * favourites. A non-empty query filters by currency type or name, ignoring case. The filter tab
 * picks the wallets: spot for SPOT, futures for FUTURES, both for ALL.
 */
class FundsSearchActivity :
    BaseActivity() {
    
    /**
     * Set in getView; most methods read it, so none of them may run before getView has.
     */
    lateinit var binding: ActivityFundsSearchBinding
    /**
     * Each filterWallets call resets it first, and only an empty query that finds favourite
     * wallets sets it back to true; a non-empty query never does, even with matches.
     */
    var hasResults: Boolean = false
    /**
     * Fetched once on first use, so later filters reuse this same reference instead of asking the
     * session manager again, unlike the futures wallets that filterWallets reads on each call.
     */
    val allWallets by lazy {
        ServiceLocator.sessionManager().walletsAssistant.allUsableWallets
    }
    /**
     * Null until onCreate builds it; filterWallets reaches it through ?., so a call made before
     * then would leave the list unchanged.
     */
    var adapter: MultiTypeAdapter2? = null
    val favouriteCurrencyStore by lazy {
        FavouriteCurrencyStore()
    }
    /**
     * Starts at ALL and within this class changes only through setFilterType; FUTURES is reachable
     * from the tabs only when onCreate wired the futures tab.
     */
    @JvmField var filterType = SearchExchangesActivity.SearchFilterMode.ALL


    override fun getRootView(): View {
        return binding.rootLayout
    }

    /**
     * Inflates the layout and keeps the binding; returns binding.root, while getRootView returns
     * binding.rootLayout.
     */
    override fun getView(): View {
        binding =
            LayoutBinder.setContentView(this@FundsSearchActivity, R.layout.activity_funds_search) as ActivityFundsSearchBinding
        return binding.root
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter {
        return BasePresenter()
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //back
        binding.backButton
            .setOnClickListener { _: View? ->
                hideSoftKeyboard()
                finish()
            }

        // wallet recycler view
        binding.walletsRecyclerView.layoutManager = LinearLayoutManager(this)
        // Adapter
        val mtav2 = MultiTypeAdapter2().also({ multiTypeAdapter2: MultiTypeAdapter2 ->
            multiTypeAdapter2.primaryItems = ArrayList<Any>()
            multiTypeAdapter2.items = ArrayList<Any>()
            multiTypeAdapter2.listener = WalletItemListener(this)
        })
        // Stored before the first filterWallets call below, which reaches the list only through
        // this field.
        adapter = mtav2
        binding.walletsRecyclerView.setAdapter(mtav2)

        // Swipe to delete
        val simpleItemTouchCallback =
            SwipeToDeleteCallback(this, 0)
        // ItemTouchHelper passes swipe gestures on list rows to the SwipeToDeleteCallback.
        val swipeHelper = ItemTouchHelper(simpleItemTouchCallback)
        swipeHelper.attachToRecyclerView(binding.walletsRecyclerView)

        // Hide the action button
        binding.emptyStateView.setActionButtonVisible(false)

        // show favourites or all wallets
        filterWallets("")

        // focus
        binding.searchInput.requestFocus()

        // setting listeners
        //edit text change
        binding.searchInput.addTextChangedListener(DelegatingTextWatcher(this, 6))
        binding.backButton
            .setOnClickListener { _: View? ->
                binding.searchInput
                    .setText("")
                hideSoftKeyboard()
                finish()
            }
        binding.clearButton
            .setOnClickListener { _: View? ->
                binding.searchInput
                    .setText("")
            }

        // Set placeholder image initially
        binding.emptyStateView.setIconImage("search_icon")

        // Add touch listeners and set click listeners for filter tabs
        binding.allTab.setOnTouchListener(PressScaleTouchListener())
        binding.spotTab.setOnTouchListener(PressScaleTouchListener())
        binding.clearButton
            .setOnTouchListener(PressScaleTouchListener())

        // Each tab click goes through setFilterType, which refilters with the current query before
        // restyling the tabs.
        binding.allTab
            .setOnClickListener { v: View? ->
                setFilterType(
                    SearchExchangesActivity.SearchFilterMode.ALL
                )
            }
        binding.spotTab
            .setOnClickListener { v: View? ->
                setFilterType(
                    SearchExchangesActivity.SearchFilterMode.SPOT
                )
            }

        // Without futures the tab gets no listeners and its container is GONE, so through this
        // screen's tabs filterType can only become ALL or SPOT.
        if (ServiceLocator.sessionManager().isFuturesActivated()) {
            binding.futuresTab
                .setOnTouchListener(PressScaleTouchListener())
            binding.futuresTab
                .setOnClickListener { v: View? ->
                    setFilterType(
                        SearchExchangesActivity.SearchFilterMode.FUTURES
                    )
                }
            binding.futuresTabContainer
                .visibility = View.VISIBLE
        } else {
            binding.futuresTabContainer
                .visibility = View.GONE
        }

        // Initialize with ALL filter selected
        updateFilterTabs()
    }

    override fun onDestroy() {
        // Sent on every destroy, whether or not anything changed, and before super.onDestroy runs.
        val intent = Intent("Wallets_Updated")
        BroadcastUtils.sendLocalBroadcast(intent)
        super.onDestroy()
    }

    /**
     * Keeps the store's order and skips symbols that have no wallet in the picked tab. Under ALL a
     * symbol gives its spot wallet, then its futures wallet. The result can be shorter or longer
     * than the store, or empty.
     */
    fun getFavouriteWallets(): ArrayList<Wallet> {
        val favouriteWallets = ArrayList<Wallet>()
        // Example with favourites BTC and ETH, where BTC has spot and futures wallets and ETH has
        // only a spot wallet: ALL gives BTC spot, BTC futures, ETH spot; SPOT gives BTC spot, ETH
        // spot; FUTURES gives BTC futures alone.
        for (symbol in favouriteCurrencyStore.getFavouriteCurrencies()) {
            // The spot wallet unless the futures tab is picked, the futures wallet unless spot is.
            val wallet = if (filterType != SearchExchangesActivity.SearchFilterMode.FUTURES) ServiceLocator.sessionManager().walletsAssistant.getWallet(symbol) else null
            if (wallet != null) {
                favouriteWallets.add(wallet)
            }
            // Independent of the spot check above, so under ALL one symbol can add zero, one or
            // two wallets.
            val futuresWallet = if (filterType != SearchExchangesActivity.SearchFilterMode.SPOT) ServiceLocator.sessionManager().walletsAssistant.findFuturesWallet(symbol) else null
            if (futuresWallet != null) {
                favouriteWallets.add(futuresWallet)
            }
        }
        return favouriteWallets
    }

    /**
     * Rebuilds the list for one query under the current filterType. A non-empty query matches a
     * wallet when its currencyType or its name contains the query, ignoring case. An empty query
     * shows favourites, or the whole tab when no favourite has a wallet there.
     */
    fun filterWallets(userRawInput: String) {
        hasResults = false
        // The picked tab's wallets: spot for SPOT, futures for FUTURES, both for ALL.
        val futuresWallets = ServiceLocator.sessionManager().walletsAssistant.futuresWallets ?: emptyList()
        val tabWallets = when (filterType) {
            // A new list with every spot wallet first and every futures wallet after it, so the
            // adapter shows spot before futures.
            SearchExchangesActivity.SearchFilterMode.ALL -> allWallets + futuresWallets
            SearchExchangesActivity.SearchFilterMode.SPOT -> allWallets
            SearchExchangesActivity.SearchFilterMode.FUTURES -> futuresWallets
        }
        // if the query is empty then add the favourite currencies to the list
        if (userRawInput.length > 0) {
            // For the query "eth", a wallet with type ETH or a name such as Ethereum matches and
            // BTC does not; the tab has already narrowed the candidates.
            val filteredWallets = tabWallets.filter {
                it.currencyConfig.currencyType.contains(userRawInput, true) ||
                it.currencyConfig.name.contains(userRawInput, true)
            }.toList()

            if (filteredWallets.isNotEmpty()) {
                adapter?.setWallets(filteredWallets)
                binding.walletsRecyclerView.visibility = View.VISIBLE
                // INVISIBLE keeps the label's space in the layout, unlike the GONE used in the
                // other branches, so the list keeps its position.
                binding.favouritesLabel.visibility = View.INVISIBLE
                binding.emptyStateView.visibility = View.GONE
            } else {
                // Reflect the error in text and visibility
                binding.emptyStateView
                    .visibility = View.VISIBLE
                binding.emptyStateView
                    .setIcon(null)
                binding.emptyStateView
                    .setMessage(getString(R.string.wallet_not_found_message))
                binding.walletsRecyclerView
                    .visibility = View.GONE
                binding.favouritesLabel
                    .visibility = View.GONE
                binding.emptyStateView
                    .visibility = View.VISIBLE
            }
        } else {
            // if the input is empty then show favourite wallets
            val favouriteWallets = getFavouriteWallets()
            // Favourites are checked against the tab as well, so under FUTURES a user whose
            // favourites have only spot wallets falls through to the full futures list.
            if (favouriteWallets.isNotEmpty()) {
                adapter?.setWallets(favouriteWallets)
                //has favourites
                hasResults = true
                binding.walletsRecyclerView
                    .visibility = View.VISIBLE
                binding.favouritesLabel
                    .visibility = View.VISIBLE
                binding.emptyStateView
                    .visibility = View.GONE
            } else {
                // With no favourites, every wallet in the tab is shown, and hasResults stays
                // false.
                adapter?.setWallets(tabWallets)
                //show all
                binding.walletsRecyclerView
                    .visibility = View.VISIBLE
                binding.favouritesLabel
                    .visibility = View.GONE
                binding.emptyStateView
                    .visibility = View.GONE
            }
        }
    }

    /**
     * Keeps the typed query: switching from ALL to SPOT with "bt" typed reruns the match over spot
     * wallets only.
     */
    fun setFilterType(mode: SearchExchangesActivity.SearchFilterMode) {
        filterType = mode
        filterWallets(binding.searchInput.text.toString())
        updateFilterTabs()
    }

    /**
     * Paints all three tabs in the default colours, the futures tab too even when it is hidden. It
     * then repaints only the tab matching filterType with the brand colours, so after this call
     * exactly one tab looks selected.
     */
    fun updateFilterTabs() {
        // Reset all tabs to default state
        BackgroundStyler.applyBackgroundColors(
            binding.allTab, R.attr.main_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f)
        )
        BackgroundStyler.applyBackgroundColors(
            binding.spotTab, R.attr.main_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f)
        )
        BackgroundStyler.applyBackgroundColors(
            binding.futuresTab, R.attr.main_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f)
        )

        binding.allTab.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary)
        )
        binding.spotTab.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary)
        )
        binding.futuresTab.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary)
        )

        //Highlight selected tab
        when (filterType) {
            SearchExchangesActivity.SearchFilterMode.ALL -> {
                BackgroundStyler.applyBackgroundColors(
                    binding.allTab, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f)
                )
                binding.allTab.setTextColor(
                    BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary)
                )
            }

            SearchExchangesActivity.SearchFilterMode.SPOT -> {
                BackgroundStyler.applyBackgroundColors(
                    binding.spotTab, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f)
                )
                binding.spotTab.setTextColor(
                    BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary)
                )
            }

            SearchExchangesActivity.SearchFilterMode.FUTURES -> {
                BackgroundStyler.applyBackgroundColors(
                    binding.futuresTab, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f)
                )
                binding.futuresTab.setTextColor(
                    BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary)
                )
            }
        }
    }
    
    /**
     * Gives all three tabs the brand background and text colours; the per-filter styling is
     * applied only when updateFilterTabs runs.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        // Placeholder view
        binding.emptyStateView.onOverlayShow()

        // Text Appearance
        binding.searchInput
            .setTextAppearance(R.style.large_semi_bold)
        binding.clearButton
            .setTextAppearance(R.style.base_regular)
        binding.favouritesLabel
            .setTextAppearance(R.style.small_semi_bold)
        binding.allTab
            .setTextAppearance(R.style.base_medium)
        binding.spotTab
            .setTextAppearance(R.style.base_medium)
        binding.futuresTab
            .setTextAppearance(R.style.base_medium)

        // Color Attributes
        binding.searchInput
            .setTextColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    R.attr.main_navigation_text_onBrand_primary
                )
            )
        binding.clearButton
            .setTextColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    R.attr.main_navigation_text_onBrand_primary
                )
            )

        binding.allTab
            .setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary)
            )
        binding.spotTab
            .setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary)
            )
        binding.futuresTab
            .setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary)
            )


        // Back button - use text color to follow theme
        binding.backButton
            .setTextColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    R.attr.main_navigation_text_onBrand_primary
                )
            )

        // Container backgrounds
        binding.headerContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)
        )
        // The root and the header share the navigation background, while the content area takes
        // the surface colour.
        binding.rootLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)
        )
        binding.contentContainer
            .setBackgroundColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface)
            )

        // Background / shape applied via helper
        BackgroundStyler.applyBackgroundColors(
            binding.allTab, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f)
        )
        BackgroundStyler.applyBackgroundColors(
            binding.spotTab, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f)
        )
        BackgroundStyler.applyBackgroundColors(
            binding.futuresTab, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 18f)
        )
        
    }
    
    override fun getLayoutResourceId(): Int {
        return -1;
    }
    
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // only checks that the binding and the placeholder view are set
        binding.emptyStateView
    }
}

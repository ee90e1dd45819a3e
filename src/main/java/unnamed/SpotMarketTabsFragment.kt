/*
 * Shows the spot market lists as tabs: a favourites tab first, then one list for each exchange
 * quote name, and a P2P tab when a visible P2P config exists. onCreateView binds a view pager and
 * tab layout to one adapter that lives as long as the fragment, and registers a local broadcast
 * receiver that onDestroyView removes before clearing the binding. refreshTabs fills and updates
 * the adapter's pages from ServiceLocator data, and sortMarkets passes a sort mode to the pages.
 * Methods that need the binding or adapter return early, or retry later on the main thread, when
 * these are null.
 */
package unnamed

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.views.trading.peertopeer.P2PHomeFragment

import java.util.ArrayList
import java.util.Objects

class SpotMarketTabsFragment : BaseFragment<PresenterView, StatusPromoPresenter>(), PresenterView,
    MarketSortHelper {
    var binding: FragmentListBinding? = null
    var pagerAdapter: StatusPanel? = null
    /**
     * Registered for the market exchange, rate and favourite broadcasts in onCreateView; the same
     * instance is kept so it can be unregistered.
     */
    val marketReceiver = MarketTabsUpdateReceiver(this)

    /**
     * Returns the adapter's title for the selected tab, or an empty string when the view, the
     * adapter or the title is missing.
     */
    fun getSelectedTabName(): String {
        val binding = binding ?: return ""
        val adapter = pagerAdapter ?: return ""
        val tabPosition = binding.tabLayout.selectedTabPosition
        return adapter.getPageTitle(tabPosition)?.toString() ?: ""
    }

    fun refreshTabs(forceUpdate: Boolean) {
        val adapter = pagerAdapter
        if (adapter != null) {
            // shouldUpdate is set when a refresh is forced or no exchange tab exists yet; while it
            // is false, the exchange loop below leaves the pages as they are.
            if (forceUpdate) {
                adapter.shouldUpdate = true
            }
            if (adapter.hasMarketTabs.not()) {
                adapter.shouldUpdate = true
            }

            val exchanges = ServiceLocator.getInstance().dynamicConfig.getExchangeConfigs()
            // Nothing is built while the exchange configs are empty, though the tab layout below
            // is still adjusted.
            if (exchanges.isNotEmpty()) {
                // A forced refresh drops every page and title, so the favourites tab and each
                // exchange tab are made again in order.
                if (forceUpdate) {
                    adapter.titles.clear()
                    adapter.fragments.clear()
                    adapter.favouritesFragment = null
                }

                if (adapter.favouritesFragment == null) {
                    adapter.favouritesFragment = FavoritesFragment().also {
                        it.listener = adapter.listener
                    }
                    if (adapter.favouritesFragment != null) {
                        adapter.addFragment(adapter.favouritesFragment!!, "Tab_Favourites")
                    }
                    // The first tab is chosen only as the pages are built; a later refresh keeps the user's tab.
                    ServiceLocator.getInstance().withFavoriteMarkets { favourites ->
                        adapter.host.binding?.tabLayout?.getTabAt(if ((favourites as Collection<*>?).isNullOrEmpty()) 1 else 0)?.select()
                    }
                }

                // Maps each exchange name to the market list data held by ServiceLocator; a name
                // with no entry gets an empty list.
                var exchangeDataList = ServiceLocator.getInstance().marketSpotExchanges
                ServiceLocator.getInstance().dynamicConfig.getExchangeQuoteList().forEach { exchangeName ->
                    if (adapter.shouldUpdate) {
                        var marketListFragment: BaseListFragment<*, *>?
                        if (adapter.titles.contains(exchangeName)) {
                            marketListFragment = adapter.fragments[exchangeName]
                        } else {
                            marketListFragment = SpotMarketListFragment<ExchangeListListener>().apply {
                                listener = adapter.listener
                            }

                            adapter.hasMarketTabs = true

                            adapter.addFragment(marketListFragment, exchangeName)
                        }
                        if (marketListFragment is SpotMarketListFragment<*>) {
                            val currentData = exchangeDataList.get(exchangeName)
                            // Only configs whose isVisible() is true reach the list, which is
                            // passed as a fresh ArrayList; for example, three markets with one
                            // hidden give a list of two.
                            val filteredData = currentData?.filter { it.config.isVisible() }?.toMutableList() ?: mutableListOf()
                            marketListFragment.setExchangeList(ArrayList(filteredData))
                        }
                    }
                }

                val cexDataConfig = ServiceLocator.getInstance().getVisibleP2PConfig()
                cexDataConfig?.let {
                    // The P2P page is added at most once, matched by its tab title, and comes
                    // after the exchange tabs.
                    if (!adapter.titles.contains(it.getTabTitle())) {
                        adapter.addFragment(P2PHomeFragment(), it.getTabTitle())
                    }
                }

                adapter.titles.forEach { eachKey ->
                    val fragment = adapter.fragments[eachKey]
                    if (fragment != null) {
                        // Only pages already attached are refreshed; pages not yet added are
                        // skipped.
                        if (fragment.isAdded) {
                            fragment.refreshMarkets()
                        }
                    }
                }
                // Because the tab layout is set up with the pager, it rebuilds its tabs from the
                // adapter here, which is why the favourite icon is set again below.
                adapter.notifyDataSetChanged()
            }
        }
        binding?.let {
            // The tab strip is shown only with more than one tab and switches to MODE_AUTO past
            // six tabs; neither setting is undone when the count falls.
            if (it.tabLayout.tabCount > 1) {
                it.tabLayout.visibility = View.VISIBLE
            }

            addFavouriteTabIcon()
            if (it.tabLayout.tabCount > 6) {
                it.tabLayout.tabMode = TabLayout.MODE_AUTO
            }
        }
    }

    /**
     * Until the view exists, the call is posted again on the main looper every 500 ms; then the
     * pager moves to that page with a smooth scroll.
     */
    fun selectTab(it: Int) {
        if (binding == null) {
            Handler(Looper.getMainLooper()).postDelayed({ selectTab(it) }, 500)
            return
        }
        binding!!.viewPager.setCurrentItem(it, true)
    }

    /**
     * Puts a favourite icon on the first tab, at full alpha when that tab is selected and half
     * alpha otherwise; each call replaces the earlier custom view with a new ImageView.
     */
    fun addFavouriteTabIcon() {
        var binding = this.binding ?: return
        val tabLayout = binding.tabLayout
        val tab = tabLayout.getTabAt(0)
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.ic_favorite)
        imageView.setMinimumHeight(40)
        if (tab != null) {
            imageView.alpha = if (tab.isSelected) 1f else 0.5f
            tab.customView = imageView
        }
    }

    override fun reloadData() {
        presenter?.setLoading(true)
    }

    override fun setStaticLabels() {
    }

    /** A sort order picked on a list's header applies to every market tab. */
    override fun onSortModeChanged(mode: MarketListSortMode) = sortMarkets(mode)

    /**
     * Like selectTab, waits in 500 ms steps for the adapter. It then applies the mode to each
     * added exchange page, and to the favourites page whether or not that page is added.
     */
    fun sortMarkets(sort: MarketListSortMode) {
        val adapter = pagerAdapter
        if (adapter == null) {
            Handler(Looper.getMainLooper()).postDelayed({ sortMarkets(sort) }, 500)
            return
        }
        adapter.titles.forEach { exchange ->
            val fragment = adapter.fragments[exchange]
            if (fragment != null) {
                if (fragment.isAdded) {
                    fragment.applySortMode(sort)
                }
            }
        }
        adapter.favouritesFragment?.applySortMode(sort)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        this.binding = FragmentListBinding.inflate(inflater, container)
        val root = this.binding!!.rootLayout

        // One adapter for the fragment, backed by childFragmentManager: its pages stay there when the view
        // goes (the tab detached) and come back with the next view, so they keep getting the exchanges.
        val exchangeAdapter = pagerAdapter ?: StatusPanel(
            Objects.requireNonNull(childFragmentManager),
            this
        )
        this.pagerAdapter = exchangeAdapter

        binding!!.viewPager.adapter = exchangeAdapter
        // Keeps up to four pages on each side of the current one alive, so nearby exchange lists
        // need not be rebuilt on a swipe.
        binding!!.viewPager.offscreenPageLimit = 4
        exchangeAdapter?.let {
            binding!!.viewPager.addOnPageChangeListener(it)
        }
        // The tabs take their titles from the adapter's page titles.
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)

        // One receiver instance is registered for three actions, so the single unregisterReceiver
        // call in onDestroyView removes all three.
        var filter = IntentFilter("Market_Exchange_Updated")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            this.marketReceiver,
            filter
        )
        filter = IntentFilter("Market_Exchange_Rate_Updated")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            this.marketReceiver,
            filter
        )
        filter = IntentFilter("Favorite_Market_Updated")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            this.marketReceiver,
            filter
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.marketReceiver)
        // Once the binding is cleared, the view helpers above return early and selectTab waits for
        // the next view.
        binding = null
    }

    override fun createPresenter(): StatusPromoPresenter {
        return StatusPromoPresenter()
    }

    override fun getPresenterView(): PresenterView {
        return this
    }

    /**
     * Applies theme colours to the layouts and the tab strip, and does nothing without a view or a
     * context.
     */
    override fun applyThemeColors() {
        val binding = binding ?: return
        val tabLayout = binding.tabLayout
        val context = context ?: return
        binding.contentLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_surface))
        binding.headerLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_primary))
        ViewFinder.styleTabs(tabLayout)
        tabLayout.setTabTextColors(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_navigation_text_onBrand_secondary),
            BackgroundStyler.resolveThemeColor(context, R.attr.main_navigation_text_onBrand_primary)
        )
        tabLayout.setSelectedTabIndicatorColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_alt_bg_primary))
        tabLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_navigation_bg_brand))
        ViewFinder.styleTabs(tabLayout)
        pagerAdapter?.notifyDataSetChanged()
        // The favourite icon is added only when more than one tab exists, after the adapter
        // refresh has rebuilt the tabs.
        if (tabLayout.tabCount > 1) {
            addFavouriteTabIcon()
        }
    }
}

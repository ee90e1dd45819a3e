/*
 * Fragment that shows a tab bar over a ViewPager, with a favourites page and one
 * FuturesMarketListFragment per futures quote code. updateTabs creates or reuses those pages,
 * gives each one the visible exchanges for its code, and then refreshes the adapter and the tab
 * bar. onCreateView creates the binding, reuses the single pager adapter across view recreations,
 * and registers one receiver for three local broadcast actions. onDestroyView unregisters that
 * receiver and drops the binding. Methods that touch views use safe calls on binding, so they do
 * nothing while no view exists.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.enums.MarketListSortMode

class MarketTabsFragment : BaseFragment<MarketTabsView, MarketTabsPresenter>(), MarketTabsView {

    /**
     * Null until the first onCreateView. After that it is never reset, so pages and their state
     * outlive any one view.
     */
    private var pagerAdapter: MarketTabsPagerAdapter? = null
    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a safe call.
     */
    var binding: FragmentListBinding? = null

    fun onLoadingStarted() {

    }

    /**
     * Returns the adapter title of the selected tab. When there is no view, no adapter or no
     * title, it returns an empty string.
     */
    fun getSelectedTabName(): String {
        return binding?.let { b ->
            pagerAdapter?.getPageTitle(b.tabLayout.selectedTabPosition)?.toString()
        } ?: ""
    }

    fun updateTabs(forceShow: Boolean) {

        pagerAdapter?.let { adapter ->
            if (forceShow) adapter.tabsVisible = true
            if (!adapter.scrollable) adapter.tabsVisible = true

            // return@let leaves only the adapter block. The tab-bar block below still runs when
            // there are no futures configs.
            if (ServiceLocator.get().dynamicConfig.getFuturesExchangeConfigs().isEmpty()) return@let

            // The favourites page is created once, while currentFragment is unset. It is added
            // with position -1, while futures pages pass 0.
            if (adapter.currentFragment == null) {
                adapter.currentFragment = FavouritesFragment().apply {
                    presenterHelper = adapter.host
                }
                adapter.currentFragment?.let { f ->
                    adapter.addFragment(f, "Tab_Favourites", -1)
                }
            }

            ServiceLocator.get().addListener {
                adapter.notifyDataSetChanged()
            }

            // The map is read once before the loop, so every code in this pass looks up the same
            // map object.
            val exchangeMap = ServiceLocator.get().futuresExchanges

            // While tabsVisible is false the loop body does nothing. No page is added or updated,
            // but the refresh below still runs.
            ServiceLocator.get().dynamicConfig.getFuturesExchangeQuoteList().forEach { code ->
                if (adapter.tabsVisible) {
                    // A known code reuses the fragment stored under its key. A new code adds a
                    // FuturesMarketListFragment at position 0 and marks the adapter scrollable.
                    val fragment = if (adapter.titles.contains(code)) {
                        // Tab 已存在，获取旧 Fragment
                        adapter.fragmentsByKey[code] as FuturesMarketListFragment<*>?
                    } else {
                        // Tab 不存在，新建并添加
                        val newFrag = FuturesMarketListFragment<ExchangeListListener>().apply {
                            this.presenterHelper = adapter.host
                        }
                        newFrag.categoryCode = code
                        adapter.scrollable = true
                        adapter.addFragment(newFrag, code, 0)
                        newFrag
                    }

                    // Only FuturesMarketListFragment pages get exchanges. The list holds only visible
                    // configs and is empty when the code has no entry in the map.
                    if (fragment is FuturesMarketListFragment<*>) {
                        // 从快照获取当前 code 下的列表
                        val currentList = exchangeMap[code]
                        // 转为 ArrayList，并过滤 visible
                        val filteredList = currentList?.filter { it.config.isVisible }?.toMutableList() ?: mutableListOf()
                        fragment.exchanges = filteredList
                        fragment.updateCategories()
                    }

                }
            }

            // 刷新 UI
            adapter.titles.forEach {
                (adapter.fragmentsByKey[it] as FuturesMarketListFragment<*>?)?.apply {
                    // The isAdded check keeps onDataLoaded off pages that are not yet attached. A
                    // title with no stored fragment gives null and is skipped.
                    if (this.isAdded) this.onDataLoaded()
                }
            }
            // There is a single adapter refresh after all pages have received their data.
            adapter.notifyDataSetChanged()

        }

        binding?.apply {
            // The tab bar is only ever made visible here, once there is more than one tab. It is
            // not hidden again.
            if (tabLayout.tabCount > 1) {
                tabLayout.visibility = View.VISIBLE
            }
            // Through setupWithViewPager, the adapter refresh makes the TabLayout rebuild its
            // tabs. That drops custom views, so the icon is set again.
            addFavoriteIcon()

            if (tabLayout.tabCount > 6) {
                // With more than six tabs the mode switches to MODE_AUTO, and this method never
                // switches it back.
                tabLayout.tabMode = TabLayout.MODE_AUTO
            }
        }

    }

    /**
     * Puts an ImageView on tab 0 as its custom view. The alpha reflects whether the tab is
     * selected at call time and is not updated here when the selection changes. With no tab at 0,
     * the image is not used.
     */
    fun addFavoriteIcon() {
        val tabLayout = binding?.tabLayout ?: return

        val tab0 = tabLayout.getTabAt(0)

        val imageView = ImageView(context).apply {
            setImageResource(R.drawable.ic_favorite)
            minimumHeight = 40
        }

        tab0?.apply {
            // 未选中时半透明
            imageView.alpha = if (isSelected) 1.0f else 0.5f

            customView = imageView
        }
    }

    /**
     * Only FuturesMarketListFragment pages that are added get the mode.
     */
    fun applySortMode(mode: MarketListSortMode) {

        if (pagerAdapter != null) {
            pagerAdapter?.titles?.forEach { tabKey ->
                val fragment = pagerAdapter?.fragmentsByKey?.get(tabKey) as FuturesMarketListFragment<*>?
                if (fragment != null && fragment.isAdded) {
                    fragment.setSortMode(mode)
                }
            }
        } else {
            // While the adapter is still null, the call is retried on the main looper every 500
            // ms. The retries stop once onCreateView has created the adapter.
            Handler(Looper.getMainLooper()).postDelayed({
                applySortMode(mode)
            }, 500)
        }

    }

    /**
     * One receiver is registered for three actions in onCreateView.
     * LocalBroadcastManager.unregisterReceiver removes all of them in one call.
     */
    private val filterReceiver: ActionReceiver = ActionReceiver(this, 24)

    /**
     * Runs only when both binding and context exist. Colours are resolved from theme attributes.
     */
    private fun updateTheme() {
        binding?.apply {
            val tabLayout = this.tabLayout

            context?.let { ctx ->

                headerLayout.setBackgroundColor(
                    BackgroundStyler.resolveThemeColor(ctx, R.attr.main_bg_surface)
                )
                contentLayout.setBackgroundColor(
                    BackgroundStyler.resolveThemeColor(ctx, R.attr.main_bg_primary)
                )

                ViewFinder.styleTabs(tabLayout)

                tabLayout.setTabTextColors(
                    BackgroundStyler.resolveThemeColor(ctx, R.attr.main_navigation_text_onBrand_secondary),
                    BackgroundStyler.resolveThemeColor(ctx, R.attr.main_navigation_text_onBrand_primary)
                )
                tabLayout.setSelectedTabIndicatorColor(
                    BackgroundStyler.resolveThemeColor(ctx, R.attr.brand_alt_bg_primary)
                )
                tabLayout.setBackgroundColor(
                    BackgroundStyler.resolveThemeColor(ctx, R.attr.main_navigation_bg_brand)
                )

                ViewFinder.styleTabs(tabLayout)

                pagerAdapter?.notifyDataSetChanged()

                // The adapter refresh above rebuilds the tabs, so the favourite icon is restored.
                // Here that happens only when more than one tab exists, whereas updateTabs adds it
                // unconditionally.
                if (tabLayout.tabCount > 1) {
                    addFavoriteIcon()
                }
            }
        }
    }

    override fun applyTheme() {
        updateTheme()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver is unregistered while the context is still reachable, before the binding is
        // cleared.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(filterReceiver)
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is ignored. The binding's root is what this method returns.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentListBinding.inflate(inflater, container)
        val root = binding?.root

        // One adapter for the fragment, backed by childFragmentManager: its pages stay there when the view
        // goes (the tab detached) and come back with the next view, so they keep getting the exchanges.
        pagerAdapter = pagerAdapter ?: this.let { MarketTabsPagerAdapter(childFragmentManager, it) }

        binding?.apply {
            viewPager.adapter = pagerAdapter
            // The ViewPager keeps up to four pages on each side of the current one alive.
            viewPager.offscreenPageLimit = 4
            // The adapter also listens to page changes.
            pagerAdapter?.let { viewPager.addOnPageChangeListener(it) }
            tabLayout.setupWithViewPager(viewPager)
        }

        val filter = IntentFilter("Futures_Exchanges_Updated")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(filterReceiver, filter)

        val info = IntentFilter("Market_Exchange_Rate_Updated")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(filterReceiver, info)

        val fav = IntentFilter("Favorite_Market_Updated")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(filterReceiver, fav)

        return root

    }

    override fun createPresenter(): MarketTabsPresenter {
        return MarketTabsPresenter()
    }

    override fun getPresenterView(): MarketTabsView {
        return this
    }
}

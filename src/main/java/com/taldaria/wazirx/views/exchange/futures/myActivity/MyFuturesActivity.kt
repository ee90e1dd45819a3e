/*
 * Screen listing a user's futures activity in five tabs: open positions, open orders, past orders,
 * trade history and transactions. These pages sit in a ViewPager with a tab strip. onCreate reads
 * the "exchange" extra, hands it to every fragment as "market_exchange", and registers the
 * fragments with a TabPagerAdapter in tab order. updateAppearance applies theme colours to the
 * toolbar, tabs and backgrounds. updateTextAppearance rebuilds the tab titles in that same order.
 * binding is lateinit and assigned only in getView, so getRootView, onCreate and the update
 * methods depend on getView having run first.
 */
package com.taldaria.wazirx.views.exchange.futures.myActivity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus

import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter2
import unnamed.BaseView2
import unnamed.BindingUtils
import unnamed.ExchangeTabsBinding
import unnamed.FuturesOpenOrdersFragment
import unnamed.FuturesPastOrdersFragment
import unnamed.FuturesOpenPositionsFragment
import unnamed.FuturesTransactionsFragment
import unnamed.Presenter2
import unnamed.RootNavigationListener
import unnamed.TabPagerAdapter
import unnamed.TradeHistoryFragment
import unnamed.ViewFinder

class MyFuturesActivity : BaseActivity() {

    private lateinit var binding: ExchangeTabsBinding
    /**
     * Null when the intent has no extras or no "exchange" key; every fragment then receives a null
     * market_exchange.
     */
    private var marketExchange: String? = null
    private var tabsAdapter: TabPagerAdapter? = null

    private var openPositionFragment: FuturesOpenPositionsFragment? = null
    private var openOrdersFragment: FuturesOpenOrdersFragment? = null
    private var pastOrdersFragment: FuturesPastOrdersFragment? = null
    private var tradeHistoryFragment: TradeHistoryFragment? = null
    private var transactionFragment: FuturesTransactionsFragment? = null

    override fun createPresenter(bundle: Bundle?): Presenter2 = BasePresenter2(7)

    override fun getViewInterface(): BaseView2 = this

    override fun getLayoutResourceId() = -1

    override fun getView(): View {
        // This is the only place binding is assigned.
        binding = BindingUtils.inflateContent<ExchangeTabsBinding>(
            this,
            R.layout.activity_futures_my_activity
        )
        return binding.root
    }

    override fun getRootView(): View = binding.rootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe call on extras keeps a launch without extras from throwing.
        marketExchange = intent.extras?.getString("exchange")

        // Each fragment gets its own Bundle carrying the same market_exchange value.
        openPositionFragment = FuturesOpenPositionsFragment()
        val positionBundle = Bundle()
        positionBundle.putString("market_exchange", marketExchange)
        openPositionFragment?.arguments = positionBundle

        openOrdersFragment = FuturesOpenOrdersFragment()
        val openOrdersBundle = Bundle()
        openOrdersBundle.putString("market_exchange", marketExchange)
        openOrdersFragment?.arguments = openOrdersBundle

        pastOrdersFragment = FuturesPastOrdersFragment()
        val pastOrdersBundle = Bundle()
        pastOrdersBundle.putString("market_exchange", marketExchange)
        pastOrdersFragment?.arguments = pastOrdersBundle

        tradeHistoryFragment = TradeHistoryFragment()
        val tradeHistoryBundle = Bundle()
        tradeHistoryBundle.putString("market_exchange", marketExchange)
        tradeHistoryFragment?.arguments = tradeHistoryBundle

        transactionFragment = FuturesTransactionsFragment()
        val transactionBundle = Bundle()
        transactionBundle.putString("market_exchange", marketExchange)
        transactionFragment?.arguments = transactionBundle

        // The addPage order fixes tab positions 0 to 4, and updateTextAppearance lists titles in
        // the same order.
        tabsAdapter = TabPagerAdapter(supportFragmentManager).apply {
            addPage(openPositionFragment, getString(R.string.tab_open_position))
            addPage(openOrdersFragment, getString(R.string.tab_open_orders))
            addPage(pastOrdersFragment, getString(R.string.tab_past_orders))
            addPage(tradeHistoryFragment, getString(R.string.tab_trade_history))
            addPage(transactionFragment, getString(R.string.tab_trade_my_transaction))
            // The adapter is also registered as the pager's page change listener, so it sees page
            // changes.
            pageListener = RootNavigationListener()
        }

        binding.exchangeViewPager.adapter = tabsAdapter
        // Keeps two pages alive on each side of the current one. From tab 0, tabs 1 and 2 stay
        // created while tabs 3 and 4 may be torn down.
        binding.exchangeViewPager.offscreenPageLimit = 2
        // tabsAdapter was assigned just above from a constructor call, so the !! cannot fail here.
        binding.exchangeViewPager.addOnPageChangeListener(tabsAdapter!!)
        // TabLayout builds one tab per adapter page, taking each label from the adapter's page
        // titles.
        binding.exchangeTabs.setupWithViewPager(binding.exchangeViewPager)

        (binding.toolbar.backButton as TextViewPlus).setOnClickListener { finish() }

    }

    override fun updateAppearance() {
        (binding.toolbar.titleView as TextView).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        (binding.toolbar.backButton as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.exchangeTabs.setTabTextColors(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_text_onBrand_secondary
            ),
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_text_onBrand_primary
            )
        )
        binding.exchangeTabs.setSelectedTabIndicatorColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.brand_alt_bg_primary
            )
        )
        (binding.toolbar.toolbar as Toolbar).setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.container.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        binding.exchangeTabs.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg_brand))
        (binding.toolbar.titleView as TextView).setTextAppearance(R.style.heading_5_bold)
        // Runs after the tab colours are set.
        ViewFinder.styleTabs(binding.exchangeTabs)
    }

    override fun updateTextAppearance() {
        (binding.toolbar.titleView as TextView).setText(R.string.my_activity)
        // Skipped until onCreate has built the adapter; before that only the toolbar title is set.
        if (tabsAdapter != null) {
            val tabTitles = ArrayList<String>()
            tabTitles.add(getString(R.string.tab_open_position))
            tabTitles.add(getString(R.string.tab_open_orders))
            tabTitles.add(getString(R.string.tab_past_orders))
            tabTitles.add(getString(R.string.tab_trade_history))
            tabTitles.add(getString(R.string.tab_trade_my_transaction))
            // Index i titles page i, so this list must keep exactly the five pages in addPage
            // order.
            tabsAdapter?.pageTitles = tabTitles
            tabsAdapter?.notifyTitlesChanged()
        }
    }
}

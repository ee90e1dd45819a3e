/*
 * Shows one futures contract: a toolbar with last price and change badge, a summary row of volume,
 * high and low, a three-page pager of info, trade and trades fragments, and buy, sell, favourite
 * and switch controls. onCreate parses the "exchange" extra into a FuturesExchange and passes it
 * to bindExchange, which stores it, records a recent visit and has the presenter restart its price
 * stream. Only after that does setupViewPager build the pages, each reading the contract as JSON
 * from its arguments. The presenter and broadcast receiver then push updates into
 * showMarketHeader, showLastPrice and updateFavoriteIcon. binding is lateinit and is assigned in
 * getView, so getView must run before anything touches binding.
 */
package com.taldaria.wazirx.views.exchange.futures

import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.ThemeUtils
import unnamed.GsonUtils
import unnamed.NumberFormatter
import androidx.core.graphics.Insets

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment

import java.math.BigDecimal
import java.util.Locale

import unnamed.FuturesTradeTabStyleBlock
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.ColorUtils
import unnamed.CoroutineLauncher
import unnamed.CurrencyFormatter
import unnamed.DimensionUtils
import unnamed.DocCallback
import unnamed.FuturesExchangeClickListener
import unnamed.ExchangeViewBinding
import unnamed.FuturesExchangeScreenPresenter
import unnamed.FuturesExchangeView
import unnamed.FuturesInfoFragment
import unnamed.FuturesStreamListener
import unnamed.FuturesTradesFragment
import unnamed.ImageLoader
import unnamed.InrWarning
import com.google.gson.Gson
import unnamed.LayoutSpacing
import androidx.lifecycle.lifecycleScope
import unnamed.ActionReceiver
import unnamed.formatDecimal
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import unnamed.ServiceLocator
import unnamed.StatefulFragmentPagerAdapter
import unnamed.FuturesPageSelectedListener
import unnamed.SymbolStreamSubscription
import unnamed.TabSelectionBlock
import unnamed.ViewFinder

/**
 * getViewInterface returns the activity itself, so the presenter drives this screen through the
 * FuturesExchangeView methods below.
 */
class FuturesExchangeActivity : BaseActivity(), FuturesExchangeView {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    // Exchange data
    var exchange: FuturesExchange? = null
    
    // ViewBinding instance declared as a lateinit var
    lateinit var binding: ExchangeViewBinding

    init {
        ServiceLocator.getStore()
        ServiceLocator.getStore()
        ServiceLocator.getInstance()
    }
    
    // Receivers
    val marketReceiver = ActionReceiver(this, 23)

    override fun getViewInterface(): BaseView = this

    // Enum for tab types
    enum class FuturesTab(val value: String) {
        INFO("Info"),
        TRADE("Trade"),
        TRADE_HISTORY("TradeHistory");
        
        /**
         * Must match the order setupViewPager adds pages (info, trade, trades); for example a
         * "Trade" extra maps to TRADE, index 1, which is the trade page.
         */
        val index: Int
            get() = when (this) {
                INFO -> 0
                TRADE -> 1
                TRADE_HISTORY -> 2
            }

        companion object {
            /**
             * Matching is exact and case-sensitive, so a null, "trade" or unknown extra yields
             * null and onCreate leaves pendingTab unset.
             */
            fun fromValue(value: String?): FuturesTab? = entries.firstOrNull { it.value == value }
        }
    }
    
    // Fragments
    var infoFragment: FuturesInfoFragment? = null
    var tradeFragment: FuturesTradeFragment? = null
    var tradesFragment: FuturesTradesFragment? = null

    /**
     * Kept so a later setupViewPager can detach the previous adapter as page change listener
     * before attaching the new one.
     */
    var pagerAdapter: StatefulFragmentPagerAdapter? = null
    /**
     * Set from the "tab" extra in onCreate (or to the current tab before a switch rebuilds the
     * pages) and consumed once in setupViewPager.
     */
    var pendingTab: FuturesTab? = null
    /**
     * The content view is set by getView through DataBindingUtil.setContentView, not from this id.
     */
    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getRootView(): View {
        return binding.mboundView0
    }

    /**
     * Re-resolves colors from theme attributes and reapplies text styles, then redraws the summary
     * and the tab-dependent header layout so both match the current page after a theme change.
     */
    override fun updateAppearance() {
        
        // Text colors
        binding.volumeTitle.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_secondary)
        )
        binding.summaryLabelVolume.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_secondary)
        )
        binding.highTitle.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_secondary)
        )
        binding.summaryLabelHigh.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_secondary)
        )
        binding.lowTitle.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_secondary)
        )
        binding.summaryLabelLow.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_secondary)
        )
        binding.toolbarTitle.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_primary)
        )
        binding.toolbarTitleSub.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_secondary)
        )
        binding.toolbarButtonBack.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_primary)
        )
        binding.toolbarMarketPriceCurrent.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.main_text_primary)
        )
        binding.buyButton.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.success_text_onPrimary)
        )
        binding.sellButton.setTextColor(
            BackgroundStyler.resolveColor(this, R.attr.danger_text_onPrimary)
        )

        binding.exchangeTabs.setTabTextColors(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_secondary),
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_text_onBrand_primary)
        )
        binding.exchangeTabs.setSelectedTabIndicatorColor(
            BackgroundStyler.resolveColor(this, R.attr.brand_alt_bg_primary)
        )

        // Backgrounds
        binding.toolbar.setBackgroundColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_bg)
        )
        binding.mboundView0.setBackgroundColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_bg)
        )
        binding.container.setBackgroundColor(
            BackgroundStyler.resolveColor(this, R.attr.main_bg_surface)
        )
        binding.exchangeTabs.setBackgroundColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_bg_brand)
        )
        binding.bottomButtonContainer.setBackgroundColor(
            BackgroundStyler.resolveColor(this, R.attr.main_bg_primary)
        )
        binding.separator.setBackgroundColor(
            BackgroundStyler.resolveColor(this, R.attr.main_bg_tertiary)
        )
        binding.summaryLayout.setBackgroundColor(
            BackgroundStyler.resolveColor(this, R.attr.main_navigation_bg_brand)
        )
        BackgroundStyler.applyBackgroundTint(binding.favButton, R.attr.main_bg_tertiary)
        // The last argument is 8 dp in pixels, truncated by toInt; at density 2.75 that is 22 px,
        // at 1.5 it is 12 px.
        BackgroundStyler.applyBackgroundColors(
            binding.buyButton,
            R.attr.buy,
            -1,
            0,
            (resources.displayMetrics.density * 8f).toInt()
        )

        BackgroundStyler.applyBackgroundColors(
            binding.sellButton,
            R.attr.sell,
            -1,
            0,
            (8f * resources.displayMetrics.density).toInt()
        )

        BackgroundStyler.applyBackgroundTint(binding.transactionItemMarket, R.attr.main_navigation_bg_onBrand_action)
        ViewFinder.styleTabs(binding.exchangeTabs)
        binding.toolbarTitle.setTextAppearance(R.style.large_bold)
        binding.toolbarTitleSub.setTextAppearance(R.style.large_medium)
        binding.toolbarMarketPriceCurrent.setTextAppearance(R.style.base_bold)
        binding.toolbarMarketPriceChangeValue.setTextAppearance(R.style.xsmall_bold)
        binding.buyButton.setTextAppearance(R.style.large_bold)
        binding.sellButton.setTextAppearance(R.style.large_bold)
        binding.volumeTitle.setTextAppearance(R.style.xsmall_medium)
        binding.summaryLabelVolume.setTextAppearance(R.style.xsmall_semi_bold)
        binding.highTitle.setTextAppearance(R.style.xsmall_medium)
        binding.summaryLabelHigh.setTextAppearance(R.style.xsmall_semi_bold)
        binding.lowTitle.setTextAppearance(R.style.xsmall_medium)
        binding.summaryLabelLow.setTextAppearance(R.style.xsmall_semi_bold)
        ViewFinder.applyPressEffect(binding.buyButton)
        ViewFinder.applyPressEffect(binding.sellButton)
        ViewFinder.applyPressEffect(binding.transactionItemMarket)
        binding.exchangeSwitchMenu.onOverlayShow()

        // Update UI with current exchange data
        showSummary(exchange)
        
        // Update bottom button container visibility with style based on selected tab
        val currentTab = binding.exchangeViewPager.currentItem
        // Reads the pager's current page so the header and bottom bar match it after restyling.
        applyTabTextStyle(currentTab)
    }
    
    /**
     * Adjust the header and bottom buttons for the selected tab
     * @param position Current tab position
     */
    fun applyTabTextStyle(position: Int) {
        // Cancels any running animation on the bottom bar before its visibility is set below.
        binding.bottomButtonContainer.clearAnimation()
        // Page 1 is the trade page (FuturesTab.TRADE.index): the buy and sell bar and the last
        // price are hidden and the change badge grows to 8 dp padding, an 8 dp arrow and base_bold
        // text; any other page restores 6 dp padding, a 6 dp arrow, zero end margin and
        // xsmall_bold.
        if (position == 1) {
            // Trade tab
            binding.bottomButtonContainer.visibility = View.GONE
            binding.toolbarMarketPriceCurrent.visibility = View.GONE
            LayoutSpacing.setMarginEnd(binding.toolbarMarketPriceChange, DimensionUtils.dpToPx(this, 2f))
            LayoutSpacing.setPaddingStart(binding.toolbarMarketPriceChange, DimensionUtils.dpToPx(this, 8f))
            InrWarning.setPaddingEnd(binding.toolbarMarketPriceChange, DimensionUtils.dpToPx(this, 8f))
            binding.toolbarMarketPriceChangeValue.setTextAppearance(R.style.base_bold)
            InrWarning.setSize(
                binding.toolbarMarketPriceChangeArrow,
                DimensionUtils.dpToPx(this, 8f),
                DimensionUtils.dpToPx(this, 8f)
            )
        } else {
            // Regular tabs
            binding.bottomButtonContainer.visibility = View.VISIBLE
            binding.toolbarMarketPriceCurrent.visibility = View.VISIBLE
            LayoutSpacing.setMarginEnd(binding.toolbarMarketPriceChange, DimensionUtils.dpToPx(this, 0f))
            LayoutSpacing.setPaddingStart(binding.toolbarMarketPriceChange, DimensionUtils.dpToPx(this, 6f))
            InrWarning.setPaddingEnd(binding.toolbarMarketPriceChange, DimensionUtils.dpToPx(this, 6f))
            binding.toolbarMarketPriceChangeValue.setTextAppearance(R.style.xsmall_bold)
            InrWarning.setSize(
                binding.toolbarMarketPriceChangeArrow,
                DimensionUtils.dpToPx(this, 6f),
                DimensionUtils.dpToPx(this, 6f)
            )
        }
    }

    /**
     * Sets button and summary titles from string resources, so they follow the current locale when
     * this runs again.
     */
    override fun updateTextAppearance() {
        
        // Initialize text
        binding.buyButton.setText(R.string.buy_or_long)
        binding.sellButton.setText(R.string.sell_or_short)

        // Initialize summary labels
        binding.volumeTitle.setText(R.string.summary_label_volume)
        binding.highTitle.setText(R.string.summary_label_high)
        binding.lowTitle.setText(R.string.summary_label_low)
        binding.exchangeSwitchMenu.onOverlayHide()
       
    }

    /**
     * Pads the toolbar by the top inset and each scrolling area by a fixed dp value plus the
     * bottom inset; at density 3 with a 48 px bottom inset the bottom bar gets 16 dp = 48 px + 48
     * = 96 px. Fragments with no context yet are skipped, and returning true reports the insets as
     * handled.
     */
    override fun updateWindowsInsets(view: View, ld: Insets): Boolean {
        binding.toolbar.updatePadding(top = ld.top)
        (16f * resources.displayMetrics.density).toInt().also { bottomPadding ->
            binding.bottomButtonContainer.updatePadding(bottom = bottomPadding + ld.bottom)
        }

        // The info page scroll container gets 112 dp plus the inset, leaving room for the buy and
        // sell bar that shows on this page.
        infoFragment?.let { fragment ->
            fragment.context?.let { context ->
                (112f * context.resources.displayMetrics.density).toInt().also { bottomMargin ->
                    fragment.binding.scrollViewContainer.updatePadding(bottom = bottomMargin + ld.bottom)
                }
            }
        }

        // The trade page uses only 24 dp because the bottom bar is hidden there; the sum is also
        // stored in the fragment's pendingIndex, for example density 2.5 and inset 63 give 60 + 63
        // = 123.
        tradeFragment?.let { fragment ->
            fragment.context?.let { context ->
                fragment.pendingIndex = (24f * context.resources.displayMetrics.density).toInt() + ld.bottom
                (fragment.binding.tradeComponentsList as RecyclerView).updatePadding(bottom = fragment.pendingIndex)
            }
        }
        // The trades list gets 108 dp plus the inset, again clearing the buy and sell bar.
        tradesFragment?.let { fragment ->
            fragment.context?.let { context ->
                (108f * context.resources.displayMetrics.density).toInt().also { bottomMargin ->
                    fragment.binding.recyclerView.updatePadding(bottom = bottomMargin + ld.bottom)
                }
            }
        }
        return true
    }

    /**
     * Store the exchange, record the visit and restart the price stream
     * @param exch FuturesExchange data to display
     */
    fun bindExchange(exch: FuturesExchange) {
        // Set before the presenter check, so the activity keeps the contract even when the
        // presenter is null and nothing below runs.
        exchange = exch
        
        val source = intent.extras?.getString("source")
        if (source != null) {
            source.isNotEmpty()
        }
        
        // A null presenter skips the whole block: no visit is recorded and no stream starts.
        val presenter = presenter as FuturesExchangeScreenPresenter?
        presenter?.run {

            // Hand the exchange to the presenter
            onExchangeChanged(exch)

            // Update recent futures visits, keeping at most ten
            ServiceLocator.getStore().apply {
                // Removing the code first keeps one entry per contract, then the visit goes to the
                // front; if ten entries existed, the insert makes eleven and removeAt(10) drops
                // only the oldest.
                removeFuturesVisit(exch.exchangeCode)
                recentFuturesVisits.add(0, Exchange.Visit(exch.exchangeCode, Exchange.MarketExchangeType.FUTURES))
                if (recentFuturesVisits.size > 10) {
                    recentFuturesVisits.removeAt(10)
                }
                // The trimmed list is written to storage, so the order survives a restart.
                AppStorageHelper.setRecentFuturesMarketVisits(recentFuturesVisits)
            }
            // The switch menu names this contract's currency tab and leaves it out of Recent.
            binding.exchangeSwitchMenu.exchange = exch.exchangeCode
            
            // Inside run, this is the presenter, so this exchange, reset and stream below all
            // belong to the presenter, not to the activity.
            this.exchange = exch
            reset()

            // Restart the price stream for the exchange
            stream?.cancel()
            val current = this.exchange
            if (current != null) {
                try {
                    stream?.cancel()
                    val subscription = SymbolStreamSubscription(
                        current.exchangeCode,
                        FuturesStreamListener(this, current),
                        1
                    )
                    stream = subscription
                    subscription.start()
                } catch (e: Exception) {
                    val exchangeJson = Gson().toJson(current)
                    FirebaseCrashlytics.getInstance().log(exchangeJson)
                }
            }
        }
    }
    
    /**
     * Show summary information for the future exchange
     * @param exch FuturesExchange data to display
     */
    private fun showSummary(exch: FuturesExchange?) {
        // With no contract the labels keep whatever text they had.
        if (exch == null) return

        val quantityPrecision = exch.config.quantityPrecision
        val pricePrecision = exch.config.pricePrecision

        // Show volume
        val thousand = BigDecimal("1000")
        // compareTo ignores scale, so 999.5 is formatted with the quantity precision while 1000
        // and 1000.00 both switch to the shorter readableVolume text.
        if ((exch.volume.compareTo(thousand)) < 0) {
            exch.baseCurrencyName
            binding.summaryLabelVolume.text =
                NumberFormatter.formatQuantity(exch.volume, quantityPrecision)
        } else {
            binding.summaryLabelVolume.text = exch.readableVolume
        }

        // Show high
        binding.summaryLabelHigh.text =
            NumberFormatter.formatPrice(exch.high, 0, pricePrecision)

        // Show low
        binding.summaryLabelLow.text =
            NumberFormatter.formatPrice(exch.low, 0, pricePrecision)


    }

    /**
     * Update favorite icon state based on parameter
     * @param isFavorite Whether the exchange is marked as favorite
     */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        // Called with the favourite state, so the icon follows whatever the caller decides and
        // reads no stored state here.
        if (isFavorite) {
            binding.favButton.setImageResource(R.drawable.ic_favorite)
        } else {
            val drawable = getDrawable(R.drawable.remove_favorite)
            binding.favButton.setImageDrawable(drawable)
        }
    }

    /**
     * Each clickable view gets its own FuturesExchangeClickListener holding the activity and a
     * distinct number from 0 to 5, and the listener picks the action from that number.
     */
    private fun setupUiComponents() {
        binding.apply {
            favButton.setOnClickListener(FuturesExchangeClickListener(this@FuturesExchangeActivity, 0))

            toolbarButtonBack.setOnClickListener(FuturesExchangeClickListener(this@FuturesExchangeActivity, 1))

            transactionItemMarket.setOnClickListener(FuturesExchangeClickListener(this@FuturesExchangeActivity, 2))

            toolbarMarketDrop.setOnClickListener(FuturesExchangeClickListener(this@FuturesExchangeActivity, 3))

            buyButton.setOnClickListener(FuturesExchangeClickListener(this@FuturesExchangeActivity, 4))

            sellButton.setOnClickListener(FuturesExchangeClickListener(this@FuturesExchangeActivity, 5))
        }
    }
    
    /**
     * Setup the ViewPager and tab layout with futures fragments. A contract picked from the switch
     * menu runs it again, since each page reads its contract from its arguments when built.
     */
    fun setupViewPager() {
        // A fresh adapter is built on every call, so a rebuild for a new contract replaces all
        // three pages instead of reusing them.
        val adapter = StatefulFragmentPagerAdapter(this.supportFragmentManager)

        binding.apply {
            exchangeViewPager.adapter = adapter
            // The limit exceeds the three pages, so once created every page stays alive while the
            // user swipes between them.
            exchangeViewPager.offscreenPageLimit = 4

            // Register the adapter as page change listener, in place of an earlier build's
            pagerAdapter?.let { exchangeViewPager.removeOnPageChangeListener(it) }
            exchangeViewPager.addOnPageChangeListener(adapter)

            pagerAdapter = adapter
            exchangeTabs.setupWithViewPager(exchangeViewPager)

            // The dropdown arrow is tinted with the same theme color used for the primary toolbar
            // text.
            ImageLoader.loadIcon(
                toolbarMarketDrop,
                "dropdown_icon",
                ThemeUtils.resolveColor(
                    theme,
                    ServiceLocator.getStore().appearanceMode,
                    intArrayOf(R.attr.main_navigation_text_onBrand_primary),
                    0,
                    0
                ),
                null
            )
        }
       
        // Rebuild the tabs: info, trade and trades
        pagerAdapter?.apply {
            // Clearing first means the rebuilt adapter holds exactly the info, trade and trades
            // pages in that order, matching FuturesTab.index.
            fragments.clear()
            titles.clear()

            infoFragment = FuturesInfoFragment()
            val infoArguments = Bundle()
            // With no exchange bound, the argument is stored as null and the page is built without
            // a contract.
            infoArguments.putString(
                "market_exchange",
                exchange?.toAttributes()?.let { GsonUtils.toJson(it) }
            )
            infoFragment?.arguments = infoArguments
            addFragment(infoFragment, getString(R.string.label_tab_info))

            tradeFragment = FuturesTradeFragment()
            val tradeArguments = Bundle()
            // The trade page reads its contract under a different key than the info and trades
            // pages.
            tradeArguments.putString(
                "future_exchange",
                exchange?.toAttributes()?.let { GsonUtils.toJson(it) }
            )
            tradeFragment?.arguments = tradeArguments
            // Gives the trade fragment a holder wrapping this activity as its
            // tradeTerminalComponent.
            tradeFragment?.tradeTerminalComponent = FuturesExchangeActivityHolder(this@FuturesExchangeActivity)
            addFragment(tradeFragment, getString(R.string.label_tab_trade))

            tradesFragment = FuturesTradesFragment()
            val tradesArguments = Bundle()
            tradesArguments.putString(
                "market_exchange",
                exchange?.toAttributes()?.let { GsonUtils.toJson(it) }
            )
            tradesFragment?.arguments = tradesArguments
            addFragment(tradesFragment, getString(R.string.label_tab_trades))

            // Page selections are routed back to this activity through
            // FuturesPageSelectedListener.
            pageChangeListener = FuturesPageSelectedListener(this@FuturesExchangeActivity)

            refresh()

            // Handle pending tab selection
            pendingTab?.let { tab ->
                selectTab(tab.index, false)
                pendingTab = null
            }

            // If the pager is on the trade page at this point, the trade-page header styling is
            // launched on lifecycleScope as well.
            if (binding.exchangeViewPager.currentItem == 1) {
                CoroutineLauncher.launch(
                    this@FuturesExchangeActivity.lifecycleScope,
                    null,
                    null,
                    FuturesTradeTabStyleBlock(this@FuturesExchangeActivity),
                    3
                )
            }
        }

    }

    /**
     * Select a tab by its index in the ViewPager
     * @param index Index of the tab to select
     */
    fun selectTab(index: Int, isAnimationEnd: Boolean) {
        // Selection runs in a coroutine on lifecycleScope, so it happens later rather than inside
        // this call and is cancelled if the activity is destroyed first.
        CoroutineLauncher.launch(
            this.lifecycleScope,
            null,
            null,
            TabSelectionBlock(this, index, isAnimationEnd, null, 0),
            3
        )
    }

    /**
     * Create the presenter for this screen
     */
    override fun createPresenter(bundle: Bundle?): BasePresenter = FuturesExchangeScreenPresenter()

    override fun getView(): View {
        // The only place binding is assigned; every other method that reads it depends on this
        // having run.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_futures_exchange) as ExchangeViewBinding
        return binding.root
    }
    
    /**
     * Order matters: bindExchange must run before setupViewPager so the pages receive the
     * contract, and pendingTab must be set before setupViewPager consumes it. A missing extra or a
     * null from FuturesExchange.init skips bindExchange, and the pages are built with null
     * arguments.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The menu is told its market type before bindExchange hands it the contract.
        binding.exchangeSwitchMenu.marketType = Exchange.MarketExchangeType.FUTURES

        // Try to bind exchange from intent
        FuturesExchange.init(
            intent.extras?.getString("exchange")?.let { data -> GsonUtils.fromJsonMap(data) }
        )?.let(::bindExchange)
        
        val futuresExchangeTab = intent.extras?.getString("tab")
        FuturesTab.fromValue(futuresExchangeTab)?.let {
            pendingTab = it
        }

        // Set up UI components and ViewPager
        setupUiComponents()
        setupViewPager()

        // Set up the exchange switch menu
        binding.exchangeSwitchMenu.listener = DocCallback(this, 26)

        // Register broadcast receivers
        LocalBroadcastManager.getInstance(this).registerReceiver(
            marketReceiver,
            IntentFilter("Futures_Exchanges_Updated")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
            marketReceiver,
            IntentFilter("Favorite_Market_Updated")
        )
    }
    
    /**
     * Only the info page chart stream stops here; the presenter's price stream keeps running until
     * onDestroy.
     */
    override fun onStop() {
        super.onStop()
        infoFragment?.chartFragment?.stream?.cancel()

    }
    
    override fun onDestroy() {
        super.onDestroy()

        // Close stream
        (presenter as FuturesExchangeScreenPresenter?)?.stream?.cancel()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(marketReceiver)
    }

    /**
     * Update the last price display with proper formatting
     * @param lastPrice The last price to display
     */
    fun showLastPrice(lastPrice: BigDecimal) {
        exchange?.let { exchange  ->
            val pricePrecision = exchange.config.pricePrecision
            binding.toolbarMarketPriceCurrent.text =
                NumberFormatter.formatPrice(lastPrice, pricePrecision, pricePrecision)

        }

    }

    /**
     * Updates the market header with exchange information
     * @param exchange The futures exchange data to display
     */
    fun showMarketHeader(exchange: FuturesExchange?) {
        // The summary row is redrawn first, and for a null contract that is all this does.
        showSummary(exchange)
        exchange?.let {

            // Set title and subtitle
            binding.toolbarTitle.text = it.baseCurrency.uppercase(Locale.getDefault())
            binding.toolbarTitleSub.text =
                getString(R.string.variable_market_currency_sub)
                    .format(it.quoteCurrency.uppercase(Locale.getDefault()))
            
            val changePercent = it.changePercent
            changePercent.let { value ->
                if ((value.compareTo(BigDecimal.ZERO)) < 0) {
                    BackgroundStyler.applyBackgroundColors(
                        binding.toolbarMarketPriceChange,
                        R.attr.sell,
                        -1,
                        0,
                        -1
                    )
                    binding.toolbarMarketPriceChangeValue.text =
                        it.changePercent.abs().formatDecimal(2, false, null).plus("%")
                    binding.toolbarMarketPriceChangeValue.setTextColor(
                        BackgroundStyler.resolveColor(this, R.attr.danger_text_onPrimary)
                    )
                    binding.toolbarMarketPriceChangeArrow.setImageResource(R.drawable.change_down)
                    binding.toolbarMarketPriceChangeArrow.setColorFilter(
                        BackgroundStyler.resolveColor(this, R.attr.danger_text_onPrimary)
                    )
                } else {
                    BackgroundStyler.applyBackgroundColors(
                        binding.toolbarMarketPriceChange,
                        R.attr.buy,
                        -1,
                        0,
                        -1
                    )
                    binding.toolbarMarketPriceChangeValue.text =
                        it.changePercent.abs().formatDecimal(2, false, null).plus("%")
                    
                    binding.toolbarMarketPriceChangeValue.setTextColor(
                        BackgroundStyler.resolveColor(this, R.attr.success_text_onPrimary)
                    )
                    binding.toolbarMarketPriceChangeArrow.setImageResource(R.drawable.change_up)
                    binding.toolbarMarketPriceChangeArrow.setColorFilter(
                        BackgroundStyler.resolveColor(this, R.attr.success_text_onPrimary)
                    )
                }
            }
            // Color the last price by its trend
            val trend = it.trend
            // A null trend leaves the last price color as it was; zero uses the primary text color
            // without setting isTrendAnimated, while a rise or fall uses the buy or sell color and
            // sets the flag on the contract.
            trend?.let { value ->
                when {
                    value.toDouble() == 0.0 -> binding.toolbarMarketPriceCurrent.setTextColor(
                        ColorUtils.resolveThemeColor(
                            theme,
                            ServiceLocator.getStore().appearanceMode,
                            intArrayOf(R.attr.colorTextPrimary),
                            0,
                            0
                        )
                    )
                    (value.compareTo(BigDecimal.ZERO)) > 0 -> {
                        binding.toolbarMarketPriceCurrent.setTextColor(
                            ColorUtils.resolveThemeColor(
                                theme,
                                ServiceLocator.getStore().appearanceMode,
                                intArrayOf(R.attr.buy),
                                0,
                                0
                            )
                        )
                        it.isTrendAnimated = true
                    }

                    else -> {
                        binding.toolbarMarketPriceCurrent.setTextColor(
                            ColorUtils.resolveThemeColor(
                                theme,
                                ServiceLocator.getStore().appearanceMode,
                                intArrayOf(R.attr.sell),
                                0,
                                0
                            )
                        )
                        it.isTrendAnimated = true
                    }
                }
            }


        }
    }

}

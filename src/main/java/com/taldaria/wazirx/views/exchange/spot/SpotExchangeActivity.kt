/*
 * Shows one spot market on a single screen: a header with the base and quote names, a change chip
 * and the last price, a volume/high/low summary, a four-page pager and buy and sell buttons. A
 * market arrives as JSON, either from the "exchange" intent extra in onCreate or from local
 * broadcasts while the screen is resumed, and MarketExchange.init turns it into the model.
 * loadMarketExchange stores that model, hands it to the presenter and streams it through a fresh
 * MarketSocket. updateMarketData then pushes the model into each page that setupTabs built, and
 * setupTabs rebuilds the pages whenever tradeExperience changes. The binding field is assigned
 * only in getView, so every other method relies on getView having run; the receiver lives from
 * onResume to onPause and the socket until onDestroy.
 */
package com.taldaria.wazirx.views.exchange.spot

import unnamed.ExchangeSelectionListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.GsonUtils
import androidx.core.graphics.Insets

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.TradeExperience
import com.taldaria.wazirx.views.custom.NoChildStateRecyclerView
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

import java.math.BigDecimal
import java.util.Locale

import kotlinx.coroutines.launch

import unnamed.AnalyticsHolder
import unnamed.SpotExchangeTransactionSelectorType
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.DimensionUtils
import unnamed.ExchangeFragmentBinding
import unnamed.ImageLoader
import unnamed.InfoTipUtil
import com.google.gson.Gson
import unnamed.MarketSocket
import unnamed.TradesSocketHandler
import unnamed.MarketStatsInfoFragment
import unnamed.MarketTradesFragment
import unnamed.MyOrdersFragment
import unnamed.OrderBookFragment
import unnamed.OrderBookPresenterView
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import unnamed.Presenter
import unnamed.PageSelectedListener
import unnamed.ExchangeViewSwitchListener
import unnamed.ServiceLocator
import unnamed.SpotExchangePresenter
import unnamed.SpotExchangeView
import unnamed.StatefulFragmentPagerAdapter
import unnamed.ThemeUtils
import unnamed.CommonUtils2
import unnamed.AppSessionManager
import unnamed.ViewUtils
import unnamed.applyBottomInset
import unnamed.formatCurrency
import unnamed.formatDecimal
import unnamed.margin
import unnamed.padding
import unnamed.setSize

/**
 * Keeps the screen state in fields that all methods share: the current market, the chosen trade
 * experience, the pager adapter and the page instances from the latest setupTabs run, which
 * updateMarketData and updateWindowsInsets reach into directly.
 */
class SpotExchangeActivity : BaseActivity(), SpotExchangeView {
    // --- Fields -----------------------------------------------------------
    lateinit var binding: ExchangeFragmentBinding

    /**
     * Null until a parsable market arrives; setupTabs serializes whatever is here into page
     * arguments, so pages built before a market is loaded get a null "market_exchange" string.
     */
    var marketExchange: MarketExchange? = null
    /**
     * Read once when the activity is constructed and afterwards changed only by the view switch;
     * it decides whether page 1 is the order book or the trade form, and how the header looks on
     * that page.
     */
    var tradeExperience: TradeExperience = AppSessionManager.getTradeExperience()
    /**
     * Assigned in onCreate; setupTabs does nothing while it is null.
     */
    var pagerAdapter: StatefulFragmentPagerAdapter? = null

    /**
     * Each of these points at the page made by the most recent setupTabs call; setupTabs assigns
     * ordersFragment only in Standard mode and tradeFragment only in Advanced mode.
     */
    var infoFragment: MarketStatsInfoFragment? = null
    var ordersFragment: OrderBookFragment? = null
    var tradeFragment: TradeFragment? = null
    var tradesFragment: MarketTradesFragment? = null
    var myOrdersFragment: MyOrdersFragment? = null

    /**
     * Tab asked for by the "tab" extra; the next setupTabs run acts on it once and then clears it.
     */
    var pendingTab: SpotExchangeTab? = null
    /**
     * Read once at construction; updateLastPrice compares the market's currencies against it.
     */
    val homeCurrency = ServiceLocator.defaults().preferredQuote

    /**
     * Registered in onResume for two actions, so market updates and favourite updates both arrive
     * here and are handled the same way.
     */
    val marketUpdateReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // A missing extra, or JSON that MarketExchange.init rejects, yields null, and the
                // broadcast is then ignored.
                val exchangeJson = intent?.getStringExtra("exchange")
                val marketData = MarketExchange.init(exchangeJson?.let { GsonUtils.fromJsonMap(it) })
                if (marketData != null) {
                    // updateMarketData runs first because it reloads the market into the field and
                    // the presenter; the header and summary are then drawn from the same parsed
                    // object.
                    updateMarketData(marketData)
                    updateHeader(marketData)
                    updateSummary(marketData)
                }
            }
        }

    /**
     * Other methods read presenter through a nullable cast to SpotExchangePresenter and skip their
     * work when it is null.
     */
    override fun createPresenter(bundle: Bundle?): Presenter = SpotExchangePresenter()

    override fun getView(): View {
        // This is the only place binding is assigned; the inflated layout's binding is cast to
        // ExchangeFragmentBinding.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_spot_exchange) as ExchangeFragmentBinding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No extra, or JSON that does not parse to a market, leaves marketExchange null and opens
        // no socket.
        val exchangeJson = intent.extras?.getString("exchange")
        val incoming = MarketExchange.init(exchangeJson?.let { json -> GsonUtils.fromJsonMap(json) })
        if (incoming != null) loadMarketExchange(incoming)

        val tabValue = intent.extras?.getString("tab").orEmpty()
        // An unknown or missing tab name leaves pendingTab as it was. It must be set before
        // setupTabs runs below, because that is where it is consumed.
        SpotExchangeTab.findByValue(tabValue)?.let { pendingTab = it }

        binding.favButton.setOnClickListener {
            (presenter as SpotExchangePresenter?)?.addOrRemoveFromFavorites()
        }
        binding.toolbarButtonBack.setOnClickListener { onBackPressed() }
        binding.viewMenu.setOnClickListener { InfoTipUtil.showMenuTip(this, binding.viewMenu) }
        binding.transactionItemMarket.setOnClickListener {
            (presenter as SpotExchangePresenter?)?.showTransactionModal(SpotExchangeTransactionSelectorType.MARKET)
        }
        // The market drop-down icon also just goes back, like the back button.
        binding.toolbarMarketDrop.setOnClickListener { onBackPressed() }
        // Buy goes through placeBuyOrder, which builds the order here; sell is left entirely to
        // the presenter.
        binding.buyButton.setOnClickListener { placeBuyOrder() }
        binding.sellButton.setOnClickListener {
            (presenter as SpotExchangePresenter?)?.placeSellOrder()
        }

        // The adapter also serves as the page-change listener and later relays selections to
        // applyTabLayoutParams through its pageChangeListener.
        val adapter = StatefulFragmentPagerAdapter(supportFragmentManager)
        binding.exchangeViewPager.adapter = adapter
        // With four pages, a limit of 4 puts every page within range of the current one, so the
        // pager keeps all of them alive rather than recreating distant ones.
        binding.exchangeViewPager.offscreenPageLimit = 4
        binding.exchangeViewPager.addOnPageChangeListener(adapter)
        pagerAdapter = adapter
        // Tab labels come from the titles that setupTabs adds to the adapter.
        binding.exchangeTabs.setupWithViewPager(binding.exchangeViewPager)
        // The drop-down icon is tinted with the brand navigation text colour resolved for the
        // current theme mode.
        ImageLoader.loadIcon(
            binding.toolbarMarketDrop,
            "dropdown_icon",
            ThemeUtils.resolveColor(
                theme,
                ServiceLocator.defaults().themeMode,
                intArrayOf(R.attr.main_navigation_text_onBrand_primary),
                0,
                0,
            ),
            null,
        )
        // Runs after pagerAdapter is assigned; called any earlier, it would return without adding
        // pages.
        setupTabs()
        binding.exchangeSwitchMenu.listener = object : ExchangeSelectionListener {
            // Closing the menu without a choice keeps the current market.
            override fun onDismiss() {}

            // A pick moves every page, not only the header and the forms, to the new market.
            override fun onExchangeSelected(exchange: Exchange?) {
                (exchange as? MarketExchange)?.let { updateMarketData(it) }
            }
        }
        // Switching experience rebuilds all four pages from scratch with the current
        // marketExchange, replacing the page references used elsewhere.
        binding.exchangeViewSwitch.listener = ExchangeViewSwitchListener { experience ->
            tradeExperience = experience
            setupTabs()
        }
    }

    override fun onDestroy() {
        // Closes the socket that loadMarketExchange opened for the current market.
        super.onDestroy()
        (presenter as SpotExchangePresenter?)?.socket?.disconnect()
    }

    override fun onPause() {
        super.onPause()
        // LocalBroadcastManager drops every filter registered for this receiver in one call, so
        // both registrations from onResume go away here; broadcasts sent while paused are not
        // replayed on resume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(marketUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Both filters point at the same receiver, so a favourite change and a market change both
        // re-run the full updateMarketData path, socket included.
        val marketUpdatedFilter = IntentFilter("Market_Exchange_Updated")
        LocalBroadcastManager.getInstance(this).registerReceiver(marketUpdateReceiver, marketUpdatedFilter)
        val favoriteUpdatedFilter = IntentFilter("Favorite_Market_Updated")
        LocalBroadcastManager.getInstance(this).registerReceiver(marketUpdateReceiver, favoriteUpdatedFilter)
    }

    override fun getViewInterface(): BaseView = this

    /**
     * The layout is inflated in getView instead of from this value.
     */
    override fun getLayoutResourceId(): Int = -1

    /**
     * Differs from binding.root, which getView returns: here the base class gets the inner
     * rootLayout view.
     */
    override fun getRootView(): View = binding.rootLayout

    override fun onStop() {
        super.onStop()
        // Only the Info page's chart subscription is closed on stop; the presenter's socket stays
        // open until onDestroy. If the Info page or its chart was never created, nothing happens.
        val activeChart = infoFragment?.chartsFragment
        val subscription = activeChart?.subscription
        subscription?.disconnect()
    }
    // ---------------------------------------------------------------------
    // UI
    // ---------------------------------------------------------------------

    override fun updateAppearance() {
        // Recolours every header, summary, tab and button view from the current theme's
        // attributes, then re-applies backgrounds, text styles and touch feedback, so it can run
        // again after a theme change without rebuilding any views.
        binding.summaryLabelVolume.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_secondary,
            ),
        )
        binding.volumeTitle
            .setTextColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_secondary,
                ),
            )
        binding.summaryLabelHigh.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_secondary,
            ),
        )
        binding.highTitle
            .setTextColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_secondary,
                ),
            )
        binding.summaryLabelLow
            .setTextColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_secondary,
                ),
            )
        binding.lowTitle.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_secondary,
            ),
        )

        binding.toolbarTitle.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_primary,
            ),
        )
        binding.toolbarTitleSub
            .setTextColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_secondary,
                ),
            )
        binding.toolbarButtonBack
            .setTextColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_primary,
                ),
            )
        binding.toolbarMarketPriceCurrent.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.main_text_primary,
            ),
        )
        binding.buyButton.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.success_text_onPrimary,
            ),
        )
        binding.sellButton.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.danger_text_onPrimary,
            ),
        )
        binding.exchangeTabs.setTabTextColors(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_secondary,
            ),
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.main_navigation_text_onBrand_primary,
            ),
        )
        binding.exchangeTabs.setSelectedTabIndicatorColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.brand_alt_bg_primary,
            ),
        )

        binding.separator.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.main_navigation_bg,
            ),
        )
        binding.rootLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.main_navigation_bg,
            ),
        )
        binding.containerLayout
            .setBackgroundColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    com.taldaria.wazirx.R.attr.main_bg_surface,
                ),
            )
        binding.exchangeTabs
            .setBackgroundColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    com.taldaria.wazirx.R.attr.main_navigation_bg_brand,
                ),
            )
        binding.bottomButtonContainer
            .setBackgroundColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    com.taldaria.wazirx.R.attr.main_bg_primary,
                ),
            )
        binding.headerViewSeparator
            .setBackgroundColor(
                BackgroundStyler.resolveThemeColor(
                    this,
                    com.taldaria.wazirx.R.attr.main_bg_tertiary,
                ),
            )
        binding.summaryLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                com.taldaria.wazirx.R.attr.main_navigation_bg_brand,
            ),
        )

        (presenter as SpotExchangePresenter?)?.refreshTradeMode()

        BackgroundStyler.applyBackgroundColor(binding.favButton, R.attr.main_bg_tertiary)

        // The fifth argument is the same slot that applyTabLayoutParams fills with cornerRadius;
        // here it is 8dp in pixels, so a density of 2.75 gives 22 px after truncation.
        BackgroundStyler.applyBackgroundColors(
            binding.buyButton,
            R.attr.buy,
            -1,
            0,
            (resources.displayMetrics.density * 8f).toInt(),
        )
        BackgroundStyler.applyBackgroundColors(
            binding.sellButton,
            R.attr.sell,
            -1,
            0,
            (8f * resources.displayMetrics.density).toInt(),
        )
        BackgroundStyler.applyBackgroundColor(
            binding.viewMenu,
            R.attr.main_navigation_bg_onBrand_action,
        )
        ViewUtils.applyTabStyle(binding.exchangeTabs)

        binding.toolbarTitle.setTextAppearance(com.taldaria.wazirx.R.style.large_bold)
        binding.toolbarTitleSub.setTextAppearance(com.taldaria.wazirx.R.style.large_medium)
        binding.toolbarMarketPriceCurrent.setTextAppearance(com.taldaria.wazirx.R.style.base_bold)
        binding.toolbarMarketPriceChangeValue.setTextAppearance(com.taldaria.wazirx.R.style.xsmall_bold)
        binding.buyButton.setTextAppearance(com.taldaria.wazirx.R.style.large_bold)
        binding.sellButton.setTextAppearance(com.taldaria.wazirx.R.style.large_bold)
        binding.summaryLabelVolume.setTextAppearance(com.taldaria.wazirx.R.style.xsmall_medium)
        binding.volumeTitle.setTextAppearance(com.taldaria.wazirx.R.style.xsmall_semi_bold)
        binding.summaryLabelHigh.setTextAppearance(com.taldaria.wazirx.R.style.xsmall_medium)
        binding.highTitle.setTextAppearance(com.taldaria.wazirx.R.style.xsmall_semi_bold)
        binding.summaryLabelLow.setTextAppearance(com.taldaria.wazirx.R.style.xsmall_medium)
        binding.lowTitle.setTextAppearance(com.taldaria.wazirx.R.style.xsmall_semi_bold)

        ViewUtils.applyTouchFeedback(binding.buyButton)
        ViewUtils.applyTouchFeedback(binding.sellButton)
        ViewUtils.applyTouchFeedback(binding.viewMenu)
        // Both overlays are told here that they are shown, while updateTextAppearance tells the
        // switch menu that it is hidden.
        binding.exchangeSwitchMenu.onOverlayShow()
        binding.exchangeViewSwitch.onOverlayShow()
        // The summary and change chip are redrawn last so they pick up the colours just resolved
        // and the chip size of the current page; with a null marketExchange the summary is skipped
        // and the chip keeps its old background.
        updateSummary(marketExchange)
        applyTabLayoutParams(binding.exchangeViewPager.currentItem)
    }

    override fun updateTextAppearance() {
        // Sets the fixed button and summary label strings from resources; the values that change
        // with the market are written by updateHeader and updateSummary.
        binding.buyButton.setText(com.taldaria.wazirx.R.string.buy)
        binding.sellButton.setText(com.taldaria.wazirx.R.string.sell)
        binding.summaryLabelVolume.setText(com.taldaria.wazirx.R.string.summary_label_volume)
        binding.summaryLabelHigh.setText(com.taldaria.wazirx.R.string.summary_label_high)
        binding.summaryLabelLow.setText(com.taldaria.wazirx.R.string.summary_label_low)
        binding.exchangeSwitchMenu.onOverlayHide()
    }

    /**
     * The top inset replaces the separator's top padding, and the bottom inset is added to a fixed
     * base for the button bar and for each page's scrolling content. Each page is padded only if
     * it currently has a context; pages not yet attached keep their old padding until the next
     * inset pass.
     */
    override fun updateWindowsInsets(
        v: View,
        m: Insets,
    ): Boolean {
        binding.separator.setPadding(
            binding.separator.paddingLeft,
            m.top,
            binding.separator.paddingRight,
            binding.separator.paddingBottom,
        )
        // Worked example: a density of 2 and a 48 px bottom inset give 32 + 48 = 80 px of bottom
        // padding on the button bar.
        val bottomMargin = (16f * resources.displayMetrics.density).toInt()
        binding.bottomButtonContainer
            .setPadding(
                binding.bottomButtonContainer.paddingLeft,
                binding.bottomButtonContainer.paddingTop,
                binding.bottomButtonContainer.paddingRight,
                bottomMargin + m.bottom,
            )

        // update padding of trades pages
        infoFragment?.let { frag ->
            frag.context?.let { ctx ->
                val pad = (112f * ctx.resources.displayMetrics.density).toInt() + m.bottom
                // The base is 112dp: at density 3 with a 63 px inset, the Info scroll view gets
                // 336 + 63 = 399 px of bottom padding.
                with(frag.binding.scrollViewContainer) {
                    setPadding(paddingLeft, paddingTop, paddingRight, pad)
                }
            }
        }
        tradeFragment?.let { frag ->
            frag.context?.let { ctx ->
                val pad = (24f * ctx.resources.displayMetrics.density).toInt() + m.bottom
                // Only 24dp plus the inset here, the smallest base of all the pages; for density 2
                // and a 40 px inset that is 88 px.
                with(frag.binding.tradeComponentsList) {
                    setPadding(paddingLeft, paddingTop, paddingRight, pad)
                }
            }
        }
        tradesFragment?.let { frag ->
            frag.context?.let { ctx ->
                val pad = (ctx.resources.displayMetrics.density * 108f).toInt() + m.bottom
                // The base is 108dp; density 2 and a 40 px inset give 216 + 40 = 256 px.
                with(frag.binding.recyclerView) {
                    setPadding(paddingLeft, paddingTop, paddingRight, pad)
                }
            }
        }
        // update padding of orders pages
        myOrdersFragment?.let { frag ->
            frag.context?.let { ctx ->
                val pad = (ctx.resources.displayMetrics.density * 96f).toInt() + m.bottom
                // The container and its inner list both use 96dp plus the inset; the inner list is
                // reached through listFragment and is skipped while that page has none or it is
                // detached.
                frag.binding.ordersContainer.applyBottomInset(pad)
                frag.listFragment?.let { frag ->
                    frag.context?.let { ctx ->
                        val pad = (ctx.resources.displayMetrics.density * 96f).toInt() + m.bottom
                        with(frag.binding.listView as NoChildStateRecyclerView) {
                            setPadding(paddingLeft, paddingTop, paddingRight, pad)
                        }
                    }
                }
            }
        }
        ordersFragment?.let { frag ->
            frag.context?.let { ctx ->
                val pad = (96f * ctx.resources.displayMetrics.density).toInt() + m.bottom
                with(frag.binding.orderBookList as RecyclerView) {
                    // The order book list uses 108dp.
                    val pad = (108f * ctx.resources.displayMetrics.density).toInt() + m.bottom
                    setPadding(paddingLeft, paddingTop, paddingRight, pad)
                }
            }
        }
        return true
    }

    // ---------------------------------------------------------------------
    // Data loading
    // ---------------------------------------------------------------------

    fun loadMarketExchange(marketExchange: MarketExchange) {
        // Stores the market and then, only when a presenter exists, shows it, records the visit,
        // points the switch menu at it and replaces the live socket. Called from onCreate and from
        // updateMarketData for every broadcast or menu pick.
        this.marketExchange = marketExchange

        val source = intent.extras?.getString("source")?.let { if (it.isNotEmpty()) it else null }
        // With no presenter only the field is updated; no visit is recorded and no socket is
        // opened.
        val activePresenter = presenter as SpotExchangePresenter?
        if (activePresenter != null) {
            val activeExchange = this.marketExchange
            if (activeExchange != null) {
                activePresenter.showExchange(activeExchange)
                val defaults = ServiceLocator.defaults()
                val exchangeCode = activeExchange.exchangeCode
                // Removing any earlier entry for this code before inserting at index 0 moves a
                // revisited market to the front instead of listing it twice.
                defaults.removeSpotVisit(exchangeCode)
                defaults.recentSpotVisits.add(
                    0,
                    Exchange.Visit(exchangeCode, Exchange.MarketExchangeType.SPOT),
                )
                // Keep at most ten recent visits
                if (defaults.recentSpotVisits.size > 10) {
                    // Each call adds one entry, so at most one can overflow: with ten stored and a
                    // new code, the list reaches eleven and the oldest entry, at index 10, is
                    // dropped.
                    defaults.recentSpotVisits.removeAt(10)
                }
                // The trimmed list is written to storage on every load, including repeat loads of
                // the same market.
                AppStorageHelper.setRecentSpotMarketVisits(defaults.recentSpotVisits)
                // The switch menu names this market's currency tab and leaves it out of Recent.
                binding.exchangeSwitchMenu.exchange = exchangeCode
            }
            // The presenter and the activity hold the same object, so the socket handler built
            // below sees the market the screen shows.
            activePresenter.marketExchange = activeExchange
            activePresenter.refreshTradeMode()
            activePresenter.socket?.disconnect()
            val exchangeModel = activePresenter.marketExchange
            if (exchangeModel != null) {
                try {
                    activePresenter.socket?.disconnect()
                    // A new socket is made on every load, bound to this market's code and to a
                    // handler holding the presenter and the market; the third argument is passed
                    // as false.
                    val socket =
                        MarketSocket(
                            exchangeModel.exchangeCode,
                            TradesSocketHandler(activePresenter, exchangeModel),
                            false,
                        )
                    activePresenter.socket = socket
                    // subscribe is requested only from the connect callback, once connect reports
                    // back, not straight after connect is called.
                    socket.connect { socket.subscribe() }
                } catch (error: Exception) {
                    // Any failure while building or connecting is logged to Crashlytics as the
                    // market's JSON rather than thrown; if it happens before the assignment above,
                    // presenter.socket still holds the previous, already disconnected socket.
                    val message = Gson().toJson(exchangeModel)
                    FirebaseCrashlytics.getInstance().log(message)
                }
            }
        }
    }

    fun updateHeader(marketExchange: MarketExchange?) {
        // A null market leaves the header as it was.
        marketExchange?.let {
            // Uppercased with the device locale, so the title follows that locale's case rules.
            binding.toolbarTitle.text = marketExchange.baseCurrency.uppercase(Locale.getDefault())
            binding.toolbarTitleSub.text =
                getString(com.taldaria.wazirx.R.string.variable_market_currency_sub)
                    .format(marketExchange.quoteCurrency.uppercase(Locale.getDefault()))

            // Only a negative change counts as falling; zero is drawn in the rising style. Either
            // way the text shows the absolute value with two decimals and a percent sign, and the
            // colour and arrow carry the sign, so -1.2 and 1.2 show the same text.
            if (marketExchange.changePercent < BigDecimal.ZERO) {
                // The -1 in the fifth slot does not last: applyTabLayoutParams below re-applies
                // the chip background with the current page's corner radius.
                BackgroundStyler
                    .applyBackgroundColors(
                        binding.toolbarMarketPriceChange,
                        R.attr.sell,
                        -1,
                        0,
                        -1,
                    )
                binding.toolbarMarketPriceChangeValue.text =
                    marketExchange.changePercent
                        .abs()
                        .formatDecimal(2, false, null)
                        .plus("%")
                binding.toolbarMarketPriceChangeValue.setTextColor(
                    BackgroundStyler.resolveThemeColor(
                        this,
                        com.taldaria.wazirx.R.attr.danger_text_onPrimary,
                    ),
                )
                binding.toolbarMarketPriceChangeArrow.setImageResource(R.drawable.change_down)
                binding.toolbarMarketPriceChangeArrow.setColorFilter(
                    BackgroundStyler.resolveThemeColor(
                        this,
                        com.taldaria.wazirx.R.attr.danger_text_onPrimary,
                    ),
                )
            } else {
                BackgroundStyler
                    .applyBackgroundColors(
                        binding.toolbarMarketPriceChange,
                        R.attr.buy,
                        -1,
                        0,
                        -1,
                    )
                binding.toolbarMarketPriceChangeValue.text =
                    marketExchange.changePercent
                        .abs()
                        .formatDecimal(2, false, null)
                        .plus("%")
                binding.toolbarMarketPriceChangeValue.setTextColor(
                    BackgroundStyler.resolveThemeColor(
                        this,
                        com.taldaria.wazirx.R.attr.success_text_onPrimary,
                    ),
                )
                binding.toolbarMarketPriceChangeArrow.setImageResource(R.drawable.change_up)
                binding.toolbarMarketPriceChangeArrow.setColorFilter(
                    BackgroundStyler.resolveThemeColor(
                        this,
                        com.taldaria.wazirx.R.attr.success_text_onPrimary,
                    ),
                )
            }
            // Re-applies chip size and background for the current page, so the header matches
            // whichever tab is open.
            applyTabLayoutParams(binding.exchangeViewPager.currentItem)
            marketExchange.trend?.let { trend ->
                val isFlat = trend.toDouble() == BigDecimal.ZERO.toDouble()
                // Example: a trend of 0.5 gives the buy colour, -0.5 the sell colour and 0 the
                // primary text colour; a null trend leaves the colour unchanged.
                val color =
                    when {
                        isFlat -> R.attr.colorTextPrimary
                        trend > BigDecimal.ZERO -> R.attr.buy
                        else -> R.attr.sell
                    }
                binding.toolbarMarketPriceCurrent.setTextColor(
                    CommonUtils2
                        .getThemeColor(theme, ServiceLocator.defaults().themeMode, intArrayOf(color), 0, 0),
                )
                // The flag is set only for a non-flat trend; nothing here sets it back to false.
                if (!isFlat) {
                    marketExchange.isTrendAnimated = true
                }
            }
        }
    }

    /**
     * Only the Advanced experience on page 1, the trade form, hides the buy/sell bar and the
     * current price and enlarges the change chip to 8dp padding and arrow with a 2dp margin; every
     * other case uses 6dp and no margin. The chosen radius then goes into the chip background,
     * coloured by the sign of changePercent; with no market the sizes change but the background
     * does not. Runs on every page selection, after updateHeader and after updateAppearance.
     */
    fun applyTabLayoutParams(index: Int) {
        binding.bottomButtonContainer.clearAnimation()
        val cornerRadius: Int
        if (tradeExperience == TradeExperience.Advanced) {
            if (index == 1) {
                binding.bottomButtonContainer.visibility = View.GONE
                binding.toolbarMarketPriceCurrent.visibility = View.GONE
                binding.toolbarMarketPriceChange.margin(DimensionUtils.dpToPx(this, 2f))
                binding.toolbarMarketPriceChange.padding(DimensionUtils.dpToPx(this, 8f))
                cornerRadius = DimensionUtils.dpToPx(this, 8f)
                binding.toolbarMarketPriceChangeValue.setTextAppearance(com.taldaria.wazirx.R.style.base_bold)
                binding.toolbarMarketPriceChangeArrow.setSize(
                    DimensionUtils.dpToPx(this, 8f),
                    DimensionUtils.dpToPx(this, 8f),
                )
            } else {
                binding.bottomButtonContainer.visibility = View.VISIBLE
                binding.toolbarMarketPriceCurrent.visibility = View.VISIBLE
                binding.toolbarMarketPriceChange.margin(DimensionUtils.dpToPx(this, 0f))
                binding.toolbarMarketPriceChange.padding(DimensionUtils.dpToPx(this, 6f))
                cornerRadius = DimensionUtils.dpToPx(this, 6f)
                binding.toolbarMarketPriceChangeValue.setTextAppearance(com.taldaria.wazirx.R.style.xsmall_bold)
                binding.toolbarMarketPriceChangeArrow.setSize(
                    DimensionUtils.dpToPx(this, 6f),
                    DimensionUtils.dpToPx(this, 6f),
                )
            }
        } else {
            binding.bottomButtonContainer.visibility = View.VISIBLE
            binding.toolbarMarketPriceCurrent.visibility = View.VISIBLE
            binding.toolbarMarketPriceChange.margin(DimensionUtils.dpToPx(this, 0f))
            binding.toolbarMarketPriceChange.padding(DimensionUtils.dpToPx(this, 6f))
            cornerRadius = DimensionUtils.dpToPx(this, 6f)
            binding.toolbarMarketPriceChangeValue.setTextAppearance(com.taldaria.wazirx.R.style.xsmall_bold)
            binding.toolbarMarketPriceChangeArrow.setSize(
                DimensionUtils.dpToPx(this, 6f),
                DimensionUtils.dpToPx(this, 6f),
            )
        }
        marketExchange?.let { activeExchange ->
            if (activeExchange.changePercent < BigDecimal.ZERO) {
                BackgroundStyler.applyBackgroundColors(
                    binding.toolbarMarketPriceChange,
                    R.attr.sell,
                    -1,
                    0,
                    cornerRadius,
                )
            } else {
                BackgroundStyler.applyBackgroundColors(
                    binding.toolbarMarketPriceChange,
                    R.attr.buy,
                    -1,
                    0,
                    cornerRadius,
                )
            }
        }
    }

    fun updateFavoriteIcon(isFavorite: Boolean) {
        // True shows the filled favourite drawable; false shows the removal drawable.
        if (isFavorite) {
            binding.favButton.setImageResource(R.drawable.ic_favorite)
        } else {
            binding.favButton.setImageDrawable(
                getDrawable(com.taldaria.wazirx.R.drawable.remove_favorite),
            )
        }
    }
    // ---------------------------------------------------------------------
    // ViewPager setup
    // ---------------------------------------------------------------------

    /** Populate (or re‑populate) tabs based on the current [tradeExperience]. */
    fun setupTabs() {
        // Returns without touching anything if onCreate has not yet created the adapter.
        val adapter = pagerAdapter ?: return
        // Clearing both lists makes a rebuild replace the pages instead of appending four more.
        adapter.fragments.clear()
        adapter.titles.clear()

        // Holds the market's attributes as JSON, or null when no market is loaded; the Info,
        // trades and my-orders pages are all given this same Bundle object.
        val infoBundle =
            Bundle().apply {
                putString(
                    "market_exchange",
                    marketExchange?.toAttributes()?.let { GsonUtils.toJson(it) },
                )
            }
        // A new fragment on each call replaces the reference used by updateMarketData and
        // updateWindowsInsets.
        infoFragment = MarketStatsInfoFragment().apply { arguments = infoBundle }
        adapter.addFragment(infoFragment, getString(com.taldaria.wazirx.R.string.label_tab_info))

        // Page 1 depends on the experience: the order book in Standard, the trade form in
        // Advanced; the enum's index getter maps both ORDER_BOOK and TRADE to this position.
        when (tradeExperience) {
            TradeExperience.Standard ->
                adapter.addFragment(
                    OrderBookFragment()
                        .apply {
                            arguments =
                                Bundle().apply {
                                    putString(
                                        "market_exchange",
                                        // The screen's market: inside apply, a bare marketExchange is the new page's own (still null) field.
                                        this@SpotExchangeActivity.marketExchange?.toAttributes()?.let { GsonUtils.toJson(it) },
                                    )
                                }
                        }.also { ordersFragment = it },
                    getString(com.taldaria.wazirx.R.string.label_tab_orders),
                )

            TradeExperience.Advanced ->
                adapter.addFragment(
                    TradeFragment()
                        .apply {
                            arguments =
                                Bundle().apply {
                                    putString(
                                        "market_exchange",
                                        marketExchange?.toAttributes()?.let { GsonUtils.toJson(it) },
                                    )
                                }
                            // Requests from the trade page are routed to selectTab, which either
                            // switches page or starts a buy order.
                            pendingRequestHandler = { i, isBuy -> selectTab(i, isBuy) }
                        }.also { tradeFragment = it },
                    getString(com.taldaria.wazirx.R.string.label_tab_trade),
                )
        }

        adapter.addFragment(
            MarketTradesFragment()
                .apply {
                    Bundle().apply {
                        putString(
                            "market_exchange",
                            marketExchange?.toAttributes()?.let { GsonUtils.toJson(it) },
                        )
                    }
                    // This page receives the same infoBundle object as the Info page.
                    arguments = infoBundle
                }.also { tradesFragment = it },
            getString(com.taldaria.wazirx.R.string.label_tab_trades),
        )

        adapter.addFragment(
            MyOrdersFragment()
                .apply {
                    Bundle().apply {
                        putString(
                            "market_exchange",
                            marketExchange?.toAttributes()?.let { GsonUtils.toJson(it) },
                        )
                    }
                    // Also receives the shared infoBundle object.
                    arguments = infoBundle
                }.also { myOrdersFragment = it },
            getString(com.taldaria.wazirx.R.string.label_tab_my_orders),
        )

        // Set after the pages are added; each selection passes its index to applyTabLayoutParams.
        adapter.pageChangeListener = PageSelectedListener { i -> applyTabLayoutParams(i) }
        adapter.notifyDataSetChanged()

        // A requested TRADE tab has no page outside Advanced, so a buy order is started instead;
        // any other tab selects its index, so "OrderBook" in Advanced opens position 1, which is
        // then the trade form.
        pendingTab?.let {
            if (tradeExperience != TradeExperience.Advanced && it == SpotExchangeTab.TRADE) {
                placeBuyOrder()
            } else {
                selectTab(it.index, false)
            }
            // Cleared so that a later rebuild from the view switch does not jump to the tab again.
            pendingTab = null
        }
    }
    // ---------------------------------------------------------------------
    // Trade experience switch observers
    // ---------------------------------------------------------------------

    fun selectTab(
        type: Int,
        fromBottomButton: Boolean,
    ) {
        // Runs on the activity's lifecycleScope, so it is cancelled together with the activity;
        // when fromBottomButton is true the index is ignored and a buy order is started instead.
        lifecycleScope.launch {
            val tabIndex = type
            if (fromBottomButton) {
                placeBuyOrder()
            } else {
                binding.exchangeViewPager.currentItem = tabIndex
            }
        }
    }

    fun placeBuyOrder() {
        // Builds a BUY order from the presenter's market config through the shared order factory,
        // tags its source and submits it through the presenter. Without a presenter or a market
        // nothing is submitted, but the analytics click is still tracked.
        val activePresenter = presenter as SpotExchangePresenter?
        val exchange = activePresenter?.marketExchange
        if (activePresenter != null && exchange != null) {
            activePresenter.submitOrder(
                ServiceLocator.defaults().orderFactory.createOrder(
                    exchange.config,
                    OrderTransactionType.BUY,
                    null,
                ).apply { source = "buy/sell button" },
            )
        }
        AnalyticsHolder.instance?.analyticsTracker?.trackExchangeMenuClick("buy/sell")
    }

    // ---------------------------------------------------------------------
    // Misc helpers
    // ---------------------------------------------------------------------

    fun submitOrder(
        orderId: String?,
        order: Order,
    ) {
        // An order for a different market fetches that market first and then calls this method
        // again from the callback; only when the order's code equals the current marketExchange
        // code does it reach prepareOrder. A null marketExchange does not match a non-null code,
        // so the fetch path is taken.
        if (order.spotExchangeInfo.exchange
            != marketExchange?.exchangeCode
        ) {
            ServiceLocator
                .defaults()
                .fetchExchange(order.spotExchangeInfo.exchange) {
                    submitOrder(orderId, order)
                }
        } else {
            (presenter as SpotExchangePresenter?)?.prepareOrder(orderId, order)
        }
    }

    fun updateLastPrice(bid: BigDecimal) {
        // A missing market leaves the price as it was. The precision is the base currency's
        // precision for this quote; when neither side of the market is the home currency, the
        // first formatting argument is 0 instead of that precision. Formatting uses the config's
        // quote currency, while the comparison uses the model's quoteCurrency.
        val exchange = marketExchange ?: return
        val quoteCurrency = exchange.config.quoteCurrency
        val precision = exchange.config.baseCurrency.getQuotePrecision(exchange.quoteCurrency)
        if (exchange.quoteCurrency != homeCurrency && exchange.baseCurrency != homeCurrency) {
            binding.toolbarMarketPriceCurrent.text =
                bid.formatCurrency(
                    0,
                    precision,
                    quoteCurrency.isFiat,
                    true,
                    quoteCurrency,
                )
        } else {
            binding.toolbarMarketPriceCurrent.text =
                bid.formatCurrency(
                    precision,
                    precision,
                    quoteCurrency.isFiat,
                    true,
                    quoteCurrency,
                )
        }
    }

    fun updateSummary(marketExchange: MarketExchange?) {
        // A null market leaves the summary unchanged. Volume is formatted with the base currency's
        // own precision and unit; high and low use the base's precision for this quote and the
        // quote unit, so precision is reassigned between the two.
        marketExchange ?: return
        var precision =
            marketExchange.config.baseCurrency.precision
        binding.volumeTitle.text =
            marketExchange.volume.formatCurrency(
                0,
                precision,
                false,
                true,
                marketExchange.config.baseCurrency,
            )

        precision = marketExchange.config.baseCurrency.getQuotePrecision(marketExchange.quoteCurrency)

        binding.highTitle.text =
            marketExchange.high.formatCurrency(
                0,
                precision,
                false,
                true,
                marketExchange.config.quoteCurrency,
            )
        binding.lowTitle.text =
            marketExchange.low.formatCurrency(
                0,
                precision,
                false,
                true,
                marketExchange.config.quoteCurrency,
            )
    }

    /** Updates everything related to the currently selected exchange. */
    fun updateMarketData(marketExchange: MarketExchange) {
        // Every broadcast and menu pick goes through loadMarketExchange, so the socket is torn down
        // and recreated and the recent-visits list is rewritten on each update.
        loadMarketExchange(marketExchange)
        // Each page is updated only if setupTabs created it; a page whose presenter is null keeps
        // its old market.
        infoFragment?.let { frag ->
            frag.presenter?.let { presenter ->
                presenter.marketExchange = marketExchange
                // Coin metadata is refetched for the new base currency, as when the page opens.
                presenter.reset()
            }
        }
        // The Info tab's chart asks its page for the new market's symbol.
        infoFragment?.chartsFragment?.let { chart ->
            chart.marketExchange = marketExchange
            // The chart gets both the model and its config before updateSymbol reads them.
            chart.exchangeConfig = marketExchange.config
            chart.updateSymbol()
        }
        ordersFragment?.let { frag ->
            frag.marketExchange = marketExchange
            // The orders page looks up its exchange config by code in the shared exchange
            // settings; a null code gives null.
            frag.spotExchangeInfo =
                marketExchange.exchangeCode?.let {
                    ServiceLocator.defaults().exchangeSettings.getExchangeConfig(it)
                }
            frag.presenter?.apply {
                exchangeInfo = marketExchange.config
                // reload comes after exchangeInfo is set, so it runs against the new config.
                reload()
            }
        }
        tradeFragment?.let { frag ->
            if (frag.binding != null) {
                frag.selectedExchange = marketExchange
                frag.setExchange(marketExchange)
            }
        }
        tradesFragment?.let { frag ->
            frag.marketExchange = marketExchange
            // The listed fills and the market the rows are formatted for are the old market's; the
            // new market's stream fills the emptied list, as on opening.
            frag.adapter?.apply { items = marketExchange.exchangeCode; primaryItems = ArrayList<Any>(); notifyDataSetChanged() }
            // The presenter's code is switched before refresh, so the refresh asks for the new
            // market.
            frag.presenter?.apply {
                exchangeCode = marketExchange.exchangeCode
                refresh()
            }
        }
        myOrdersFragment?.let { frag ->
            frag.presenter?.let { presenter ->
                presenter.marketExchange = marketExchange
                // fetchOrders(false) reloads orders for the new market before the filter button is
                // redrawn.
                presenter.fetchOrders(false)
                (presenter.attachedView() as OrderBookPresenterView?)?.let { view ->
                    val allDisabled = presenter.isExchangeEnabled
                    // The first flag passed is presenter.isExchangeEnabled, and the second is
                    // whether presenter.marketExchange is set, read right after it is assigned.
                    val currentDisabled = presenter.marketExchange != null
                    (view as MyOrdersFragment).updateFilterButton(allDisabled, currentDisabled)
                }
            }
        }
    }

    /**
     * Maps the exact, case-sensitive strings of the "tab" extra to pager positions; findByValue
     * returns null for anything else.
     */
    enum class SpotExchangeTab(val value: String) {
        INFO("Info"),
        ORDER_BOOK("OrderBook"),
        TRADE("Trade"),
        TRADE_HISTORY("TradeHistory"),
        MY_ORDERS("MyOrders"),
        ;

        val index: Int
            get() =
                when (this) {
                    INFO -> 0
                    // Both share position 1 because setupTabs builds only one of these two pages,
                    // depending on tradeExperience.
                    ORDER_BOOK, TRADE -> 1
                    TRADE_HISTORY -> 2
                    MY_ORDERS -> 3
                }

        companion object {
            fun findByValue(value: String): SpotExchangeTab? = entries.firstOrNull { it.value == value }
        }
    }
}

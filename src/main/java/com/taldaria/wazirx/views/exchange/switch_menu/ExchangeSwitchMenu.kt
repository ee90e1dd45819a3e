/*
 * Implements a full-height overlay menu for switching the active market, listing exchanges in four
 * modes: same-base-currency markets, favourites, recent visits and free-text search. The overlay
 * inflates its layout and binds the views in its constructor, then builds three tabs whose
 * selection sets listMode. Each assignment to listMode or exchange rebuilds the list through
 * updateList, which reads markets, favourites and visit history from the user session held by
 * ServiceLocator and feeds them to an ExchangeListAdapter. Set marketType before exchange, because
 * both setters and updateList branch on it. Adapter callbacks come back through
 * ExchangeListListener, and animateShow and animateHide scale and fade the panel in and out.
 */
package com.taldaria.wazirx.views.exchange.switch_menu

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.util.Locale
import unnamed.AppContextProvider
import unnamed.ErrorReporter
import unnamed.ExchangeListAdapter
import unnamed.ExchangeListListener
import unnamed.ExchangeSelectionListener
import unnamed.ExchangeSwitchMenuBinding
import unnamed.LoadingOverlayLayout
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.StringUtils2
import unnamed.ViewFinder
import unnamed.applyBackgroundColor
import unnamed.applyBackgroundColors
import unnamed.resolveThemeColor

class ExchangeSwitchMenu(context: Context, attrs: AttributeSet?) : LoadingOverlayLayout(context, attrs), ExchangeListListener,
    View.OnFocusChangeListener {

    companion object {
        /**
         * Compared with tabCount while tabs are added, so only the first tab added, Recent, starts
         * out selected.
         */
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ExchangeSwitchMenuBinding
    var listener: ExchangeSelectionListener? = null
    private lateinit var adapter: ExchangeListAdapter
    lateinit var currencyTab: TabLayout.Tab
    /**
     * Changing this alone does not refresh anything; the next exchange or listMode assignment
     * picks it up.
     */
    var marketType: Exchange.MarketExchangeType = Exchange.MarketExchangeType.SPOT

    /**
     * The exchange currently shown; updateList leaves it out of the Recent list and builds the
     * Currency list from its config.
     */
    var exchange: String? = null
        set(value) {
            field = value
            when (marketType) {
                Exchange.MarketExchangeType.SPOT -> {
                    field?.let { ex ->
                        val config = ServiceLocator.getUserSession().dynamicConfig.getExchangeConfig(ex)
                        if (config != null) {
                            currencyTab.text = config.baseCurrency.currencyType.uppercase(Locale.getDefault())
                        }
                    }
                }
                Exchange.MarketExchangeType.FUTURES -> {
                    field?.let { ex ->
                        val config = ServiceLocator.getUserSession().dynamicConfig.getFuturesExchangeConfig(ex)
                        if (config != null) {
                            currencyTab.text = config.baseCurrency.uppercase(Locale.getDefault())
                        }
                    }
                }
            }
            updateList()
        }

    /**
     * The initializer sets the backing field directly and does not run the setter, so the first
     * updateList call comes from the tab setup in init.
     */
    var listMode: ListMode = ServiceLocator.getUserSession().exchangeMenuTab
        set(value) {
            field = value
            updateList()
            if (field != ListMode.Search) {
                ServiceLocator.getUserSession().exchangeMenuTab = value
            }
        }

    /**
     * Rebuilds the current list whenever a favourites update is broadcast locally, which keeps the
     * Favourites tab current while the menu is attached.
     */
    private val favoriteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateList()
        }
    }

    init {
        // The layout is inflated without attaching it, then added by hand so that the binding
        // below can use its root ConstraintLayout.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_exchange_switch_menu, this, false)
        addView(view)
        val root = view as ConstraintLayout
        // missingId holds the id of the view currently looked up, for the error message
        var missingId = R.id.empty_state
        // Every required child is found in turn; the first one missing makes the block return null
        // and go to ErrorReporter.fail.
        val bound = run {
            val emptyState = ViewFinder.findChildView(view, missingId) as EmptyStateView? ?: return@run null
            missingId = R.id.exchanges_container
            val exchangesContainer = ViewFinder.findChildView(view, missingId) as ConstraintLayout? ?: return@run null
            missingId = R.id.exchanges_list
            val exchangesList = ViewFinder.findChildView(view, missingId) as RecyclerView? ?: return@run null
            missingId = R.id.exchanges_search_separator
            val exchangesSearchSeparator = ViewFinder.findChildView(view, missingId) ?: return@run null
            missingId = R.id.exchanges_tab
            val exchangesTab = ViewFinder.findChildView(view, missingId) as TabLayout? ?: return@run null
            missingId = R.id.exchanges_tab_separator
            val exchangesTabSeparator = ViewFinder.findChildView(view, missingId) ?: return@run null
            missingId = R.id.search_field
            val searchField = ViewFinder.findChildView(view, missingId) as EditText? ?: return@run null
            missingId = R.id.search_field_cancel
            val searchFieldCancel = ViewFinder.findChildView(view, missingId) as TextView? ?: return@run null
            missingId = R.id.search_field_container
            val searchFieldContainer = ViewFinder.findChildView(view, missingId) as ConstraintLayout? ?: return@run null
            missingId = R.id.search_field_icon
            val searchFieldIcon = ViewFinder.findChildView(view, missingId) as TextViewPlus? ?: return@run null
            missingId = R.id.view_title
            val viewTitle = ViewFinder.findChildView(view, missingId) as TextView? ?: return@run null
            ExchangeSwitchMenuBinding(root, root, emptyState, exchangesContainer, exchangesList,
                exchangesSearchSeparator, exchangesTab, exchangesTabSeparator, searchField, searchFieldCancel,
                searchFieldContainer, searchFieldIcon, viewTitle)
        } ?: ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = bound

        binding.viewTitle.setOnTouchListener(PressScaleTouchListener())
        binding.viewTitle.setOnClickListener {
            animateHide()
        }
        // A click listener makes the container clickable, so taps on empty space are consumed
        // instead of reaching the views beneath the overlay.
        binding.mainContainer.setOnClickListener {
            // no-op
        }
        // The container is sized to the full display height, so the overlay covers the whole
        // screen.
        val params = binding.mainContainer.layoutParams
        val display = (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        params.height = size.y
        binding.mainContainer.layoutParams = params
        // The panel starts hidden, and animateShow makes it visible when its animation starts.
        binding.mainView.visibility = View.INVISIBLE
        binding.viewTitle.visibility = View.INVISIBLE
        binding.mainContainer.visibility = View.INVISIBLE
        binding.exchangesTab.removeAllTabs()
        binding.mainView.clipToOutline = true

        // The adapter must exist before the tabs are set up, because selecting a tab below runs
        // the listMode setter and so updateList.
        binding.exchangesList.layoutManager = LinearLayoutManager(getContext())
        adapter = ExchangeListAdapter()
        adapter.listener = this
        adapter.setSortMode(MarketListSortMode.NONE)
        binding.exchangesList.adapter = adapter

        binding.exchangesTab.apply {
            val recentTab = newTab()
            recentTab.text = context.getString(R.string.recent)
            // Only the first tab is added as selected, and the listener is attached afterwards, so
            // adding tabs does not change listMode.
            addTab(recentTab, tabCount == DEFAULT_VALUE)

            val favouritesTab = newTab()
            favouritesTab.text = context.getString(R.string.favorites)
            addTab(favouritesTab, tabCount == DEFAULT_VALUE)

            currencyTab = newTab()
            addTab(currencyTab, tabCount == DEFAULT_VALUE)

            // Maps each tab to its list mode by identity; the setter then rebuilds the list and
            // saves the mode.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        when (it) {
                            favouritesTab -> {
                                listMode = ListMode.Favourites
                            }
                            recentTab -> {
                                listMode = ListMode.Recent
                            }
                            currencyTab -> {
                                listMode = ListMode.Currency
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    //no-op
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    //no-op
                }
            })

            // Restores the saved tab. Selecting a tab other than Recent runs the listener and
            // updateList. Recent is already selected, so selecting it again fires only
            // onTabReselected. Search clears the selection.
            when (listMode) {
                ListMode.Currency -> {
                    selectTab(currencyTab)
                }
                ListMode.Favourites -> {
                    selectTab(favouritesTab)
                }
                ListMode.Recent -> {
                    selectTab(recentTab)
                }
                ListMode.Search -> {
                    selectTab(null)
                }
            }
        }

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit switches to Search mode, and that includes clearing the text.
            override fun afterTextChanged(s: Editable?) {
                listMode = ListMode.Search
            }
        })
        binding.searchField.onFocusChangeListener = this
        binding.searchField.setOnClickListener {
            listMode = ListMode.Search
        }
        // The order matters: setText("") runs the TextWatcher and switches to Search, so the saved
        // tab mode is restored only after the field is cleared, focus is dropped and the keyboard
        // is hidden.
        binding.searchFieldCancel.setOnClickListener {
            binding.searchField.setText("")
            binding.searchField.clearFocus()
            (activityInstance?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(rootView?.windowToken, 0)
            listMode = ServiceLocator.getUserSession().exchangeMenuTab
        }
        binding.searchFieldCancel.setOnTouchListener(PressScaleTouchListener())
        // Pads the container by the app's stored top and bottom window insets so the content stays
        // clear of the system bars; it is skipped when no insets are stored.
        AppContextProvider.getApp().windowInsets?.let {
            binding.mainContainer.setPadding(binding.mainContainer.paddingLeft, it.top, binding.mainContainer.paddingRight, it.bottom)
        }
        // Runs the overlay callback once so the initial styling is applied before the menu is
        // first shown.
        onOverlayChanged()
    }

    /**
     * Applies text styles, theme colours and backgrounds for the current theme, then passes the
     * call on to the empty state view.
     */
    override fun onOverlayShow() {
        binding.viewTitle.setTextAppearance(R.style.large_bold)
        binding.searchField.setTextAppearance(R.style.large_regular)
        binding.searchFieldCancel.setTextAppearance(R.style.base_regular)
        binding.viewTitle.setTextColor(resolveThemeColor(context, R.attr.main_navigation_text_onBrand_primary))
        binding.searchFieldIcon.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
        binding.searchField.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
        binding.searchFieldCancel.setTextColor(resolveThemeColor(context, R.attr.brand_text_primary))
        binding.exchangesTab.setTabTextColors(resolveThemeColor(context, R.attr.main_text_secondary), resolveThemeColor(context, R.attr.main_text_primary))
        binding.exchangesTab.setSelectedTabIndicatorColor(resolveThemeColor(context, R.attr.brand_alt_bg_primary))
        binding.viewTitle.applyBackgroundColor(R.attr.main_navigation_bg_onBrand_action)
        binding.mainView.applyBackgroundColor(R.attr.main_bg_primary)
        binding.exchangesTab.applyBackgroundColor(R.attr.main_bg_primary)
        // The last two arguments come from screen density. On a 480 dpi screen with density 3.0
        // they are 3 and 480 * 10 / 160 = 30.
        binding.searchFieldContainer.applyBackgroundColors(R.attr.main_bg_tertiary,R.attr.main_bg_tertiary,
            Math.round(context.resources.displayMetrics.density),
                    context.resources.displayMetrics.densityDpi * 10 / DisplayMetrics.DENSITY_DEFAULT)
        binding.emptyState.onOverlayShow()
    }

    /**
     * Resets the title to its "switch to" string.
     */
    override fun onOverlayHide() {
        binding.viewTitle.text = context.getString(R.string.switch_to)
    }

    /**
     * Rebuilds the adapter contents for the current listMode and marketType. Each call first
     * restores the default chrome: the empty state hidden, the tabs shown and the cancel button
     * hidden. Only Search shows the cancel button again.
     */
    fun updateList() {
        binding.emptyState.visibility = View.GONE
        binding.exchangesTab.visibility = View.VISIBLE
        binding.searchFieldCancel.clearAnimation()
        binding.searchFieldCancel.visibility = View.GONE
        when (listMode) {
            ListMode.Currency -> {
                // Builds one market per configured quote currency by joining the current base
                // currency with each quote. For example, base "btc" and quote "inr" give the id
                // "btcinr"; quotes with no matching market are skipped.
                val list = mutableListOf<Exchange>()
                when (marketType) {
                    Exchange.MarketExchangeType.SPOT -> {
                        // With no current exchange or no config, the method returns early and the
                        // adapter keeps its previous contents.
                        val ex = exchange ?: return
                        val config = ServiceLocator.getUserSession().dynamicConfig.getExchangeConfig(ex) ?: return
                        ServiceLocator.getUserSession().dynamicConfig.exchangeQuotes.forEach { quote ->
                            ServiceLocator.getUserSession().findMarketExchangeById(config.baseCurrency.currencyType + quote)?.let { entry ->
                                list.add(entry)
                            }
                        }
                    }
                    Exchange.MarketExchangeType.FUTURES -> {
                        val ex = exchange ?: return
                        val config = ServiceLocator.getUserSession().dynamicConfig.getFuturesExchangeConfig(ex) ?: return
                        ServiceLocator.getUserSession().dynamicConfig.futuresExchangeQuotes.forEach { quote ->
                            ServiceLocator.getUserSession().findFuturesExchangeByBase(config.baseCurrency, quote)?.let { entry ->
                                list.add(entry)
                            }
                        }
                    }
                }
                adapter.setExchanges(list.toMutableList())
                adapter.showHeader = true
            }
            ListMode.Favourites -> {
                when (marketType) {
                    Exchange.MarketExchangeType.SPOT -> {
                        // Favourites arrive through a callback. An empty result shows the empty
                        // state, and a null result leaves the list unchanged.
                        ServiceLocator.getUserSession().withFavoriteMarketsList { result ->
                            @Suppress("UNCHECKED_CAST")
                            val it = result as Collection<Exchange>?
                            if (it?.isEmpty() == true) {
                                showEmptyFavourites()
                            } else {
                                it?.let { src ->
                                    val list = mutableListOf<Exchange>().apply {
                                        addAll(src)
                                    }
                                    adapter.setExchanges(list)
                                    adapter.showHeader = true
                                }
                            }
                        }
                    }
                    Exchange.MarketExchangeType.FUTURES -> {
                        // Futures favourites come back as a map, and only its values that are
                        // Exchange instances are listed.
                        ServiceLocator.getUserSession().withFavoriteMarkets { result ->
                            val it = result as Map<*, *>?
                            if (it?.isEmpty() == true) {
                                showEmptyFavourites()
                            } else {
                                it?.let { src ->
                                    val list = mutableListOf<Exchange>().apply {
                                        addAll(src.values.filterIsInstance<Exchange>())
                                    }
                                    adapter.setExchanges(list)
                                    adapter.showHeader = true
                                }
                            }
                        }
                    }
                }
            }
            ListMode.Recent -> {
                // Lists recently visited markets in the order the session returns them, leaves out
                // the current exchange and drops any that can no longer be resolved.
                val list = mutableListOf<Exchange>()
                when (marketType) {
                    Exchange.MarketExchangeType.SPOT -> {
                        ServiceLocator.getUserSession().recentSpotVisits.forEach {
                            if (exchange != it.exchange) {
                                ServiceLocator.getUserSession().findMarketExchangeById(it.exchange)?.let { ex ->
                                    list.add(ex)
                                }
                            }
                        }
                    }
                    Exchange.MarketExchangeType.FUTURES -> {
                        ServiceLocator.getUserSession().recentFuturesVisits.forEach {
                            if (exchange != it.exchange) {
                                // A futures visit is resolved in two steps, first to its config
                                // and then to an exchange by base and quote currency.
                                ServiceLocator.getUserSession().dynamicConfig.getFuturesExchangeConfig(it.exchange)?.let { config ->
                                    ServiceLocator.getUserSession().findFuturesExchangeByBase(config.baseCurrency, config.quoteCurrency)?.let { ex ->
                                        list.add(ex)
                                    }
                                }
                            }
                        }
                    }
                }
                adapter.setExchanges(list)
                // An empty Recent list shows a message with no action button instead of a header.
                if (list.isEmpty()) {
                    binding.emptyState.setMessage(context.getString(R.string.recently_visited_empty))
                    binding.emptyState.setActionButtonVisible(false)
                    binding.emptyState.visibility = View.VISIBLE
                } else {
                    adapter.showHeader = true
                }
            }
            // Loads every market for the market type, hides the tabs and shows the cancel button,
            // then filters with the current search text. Entering search mode with text already in
            // the field is therefore filtered at once.
            ListMode.Search -> {
                val list = when (marketType) {
                    Exchange.MarketExchangeType.SPOT -> {
                        mutableListOf<Exchange>().apply {
                            addAll(ServiceLocator.getUserSession().marketExchanges())
                        }
                    }
                    Exchange.MarketExchangeType.FUTURES -> {
                        mutableListOf<Exchange>().apply {
                            addAll(ServiceLocator.getUserSession().getFuturesExchanges())
                        }
                    }
                }
                adapter.setExchanges(list)
                adapter.showHeader = true
                binding.exchangesTab.visibility = View.GONE
                binding.searchFieldCancel.visibility = View.VISIBLE
                adapter.filter(binding.searchField.text.toString())
            }
        }
    }

    /**
     * Shows the empty favourites prompt. Its button switches to Recent, and the setter saves that
     * choice.
     */
    fun showEmptyFavourites() {
        binding.emptyState.setMessage(context.getString(R.string.add_your_fav))
        binding.emptyState.setButtonText(context.getString(R.string.add_favourites), true)
        binding.emptyState.visibility = View.VISIBLE
        binding.emptyState.setListener {
            listMode = ListMode.Recent
        }
    }

    /**
     * The focus listener is set again here because onDetachedFromWindow clears it, so a view that
     * is detached and attached again still reacts to focus.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastManager.getInstance(context).registerReceiver(favoriteReceiver, IntentFilter("Favorite_Market_Updated"))
        binding.searchField.onFocusChangeListener = this
    }

    /**
     * Unregisters the receiver that onAttachedToWindow registered, so each attach is matched by
     * one detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.searchField.onFocusChangeListener = null
        LocalBroadcastManager.getInstance(context).unregisterReceiver(favoriteReceiver)
    }

    /**
     * Returns null when the view's context is not an Activity.
     */
    override fun getActivityInstance(): Activity? = context as? Activity

    /**
     * Adds or removes the favourite in the session. Both completion callbacks ignore their
     * results.
     */
    override fun onExchangeToggled(isFavourite: Boolean, exchange: Exchange) {
        if (isFavourite) {
            ServiceLocator.getUserSession().addFavoriteMarket(exchange) { _: Any?, _: Any? -> }
        } else {
            ServiceLocator.getUserSession().removeFavoriteMarket(exchange) { _: Any?, _: Any? -> }
        }
    }

    /**
     * A null selection is ignored; otherwise the listener is told first and the menu then animates
     * closed.
     */
    override fun onExchangeSelected(exchange: Exchange?) {
        exchange?.let {
            listener?.onExchangeSelected(exchange)
            animateHide()
        }
    }

    /**
     * Gaining focus enters Search mode; losing focus does not change the mode.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            listMode = ListMode.Search
        }
    }

    /**
     * Each mode carries a fixed integer code from 1 to 4.
     */
    enum class ListMode(val value: Int) {
        Currency(1),
        Favourites(2),
        Recent(3),
        Search(4);

        companion object
    }

    /**
     * Grows the panel from zero to full size while the container fades in over 300 ms. The pivot
     * sits at the top edge, 20% across, so on a 500 px wide panel it grows from x = 100.
     */
    fun animateShow() {
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.mainView, "scaleX", 0f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.mainView, "scaleY", 0f, 1f)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.mainContainer, "alpha", 0f, 1f)
        val repeatAlphaAnimator = ObjectAnimator.ofFloat(binding.mainContainer, "alpha", 0f, 1f)
        binding.mainView.pivotX = binding.mainView.width * 0.2f
        binding.mainView.pivotY = 0f
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator, repeatAlphaAnimator)
            duration = 300L
            addListener(object : AnimatorListenerAdapter() {
                // Visibility is switched on at the start so the views are on screen while they
                // grow.
                override fun onAnimationStart(animation: Animator) {
                    binding.mainContainer.visibility = View.VISIBLE
                    binding.viewTitle.visibility = View.VISIBLE
                    binding.mainView.visibility = View.VISIBLE
                }
            })
        }
        animatorSet.start()
    }

    /**
     * Reverses animateShow over 200 ms, around the same top-edge pivot at 20% of the width.
     */
    fun animateHide() {
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.mainView, "scaleX", 1f, 0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.mainView, "scaleY", 1f, 0f)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.mainContainer, "alpha", 1f, 0f)
        val repeatAlphaAnimator = ObjectAnimator.ofFloat(binding.mainContainer, "alpha", 1f, 0f)
        binding.mainView.pivotX = binding.mainView.width * 0.2f
        binding.mainView.pivotY = 0f
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator, repeatAlphaAnimator)
            duration = 200L
            addListener(object : AnimatorListenerAdapter() {
                // Visibility is switched off only at the end, so the views stay visible while they
                // shrink and fade.
                override fun onAnimationEnd(animation: Animator) {
                    binding.mainContainer.visibility = View.INVISIBLE
                    binding.viewTitle.visibility = View.INVISIBLE
                    binding.mainView.visibility = View.INVISIBLE
                }
            })
        }
        animatorSet.start()
    }

}

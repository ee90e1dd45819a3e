/*
 * Shows a sortable, pull-to-refresh list of spot markets in a RecyclerView, finds its views by
 * hand in onCreateView and hands loading and sort decisions to a MarketListPresenter. Header taps
 * go to the presenter through updateSorting, and the presenter's answer comes back through
 * applySortMode and setSortMode, which store the mode in the service locator, re-sort the adapter
 * and restyle the header labels. The exchange list can arrive before or after the view exists:
 * setExchangeList keeps it in exchangeList, and onCreateView and onAttach push a kept list into
 * the adapter. Row taps open a market and send an analytics event, favourite toggles go to the
 * service locator with a presenter callback, and a local broadcast receiver registered with the
 * view and unregistered in onDestroyView listens for favourite updates.
 */
package unnamed

import android.app.Activity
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.TextViewPlus

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ExchangeListListener itself, so the adapter made by createAdapter reports row
 * selections and favourite toggles back to this fragment. The class is open: subclasses can
 * replace createAdapter and the onDataLoadStart, onDataChanged and applyTheme hooks, while the
 * lifecycle and sort entry points are final.
 */
open class SpotMarketListFragment<L : ExchangeListListener> :
    BaseListFragment<Any, MarketListPresenter>(), MarketListView,
    ExchangeListListener {

    /**
     * Assigned only in onCreateView, and only when every required child view is found; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMarketListBinding
    /**
     * Last mode applied through setSortMode, or null before the first one. setSortMode compares
     * against it to skip repeats, and the third header's click handler reads it to choose the
     * opposite direction.
     */
    private var sortMode: MarketListSortMode? = null
    var sortHelper: MarketSortHelper? = null
    /**
     * Null until onCreateView calls createAdapter, so code that can run earlier, such as
     * setExchangeList and onAttach, reaches it through a null check or a safe call.
     */
    var adapter: ExchangeListAdapter? = null
    /** The host pager's exchange list listener, handed to the page when it is created. */
    var listener: L? = null
    /**
     * Latest list given to setExchangeList, kept even when no adapter exists yet so that
     * onCreateView and onAttach can load it into the adapter later.
     */
    var exchangeList: List<Exchange>? = null
    private var pendingQuery: String? = null

    /**
     * Read once in onCreateView: true makes noMarketLayout visible.
     */
    val isContentVisible = true
    /**
     * Read once in onCreateView: true enables the swipe gesture and routes it to the presenter's
     * onRefreshList; false would disable the SwipeRefreshLayout.
     */
    val isRefreshEnabled = true

    /**
     * One receiver per fragment, tied to this instance; it is registered for the favourite-update
     * action at the end of each successful onCreateView and removed in onDestroyView.
     */
    private val favoriteReceiver: FavoriteMarketsReceiver = FavoriteMarketsReceiver(this)

    /**
     * Re-styles the four header labels and the backgrounds of the sort header and the no-market
     * layout from the theme's colorBackgroundPrimary for the current theme mode. A null view
     * context gives colour 0, which Android draws as fully transparent. It then re-highlights the
     * stored sort mode and rebinds the rows so they are redrawn after the theme change.
     */
    override fun applyTheme() {
        binding.marketListSortName.setTextAppearance(R.style.small_semi_bold)
        binding.marketListSortVol.setTextAppearance(R.style.small_semi_bold)
        binding.marketListSortChange.setTextAppearance(R.style.small_semi_bold)
        binding.marketListSortPrice.setTextAppearance(R.style.small_semi_bold)
        val sortHeaderContext = binding.sortHeader.context
        binding.sortHeader.setBackgroundColor(
            if (sortHeaderContext == null) 0 else CommonUtils2.getThemeColor(
                sortHeaderContext.theme,
                ServiceLocator.getInstance().themeMode,
                intArrayOf(R.attr.colorBackgroundPrimary),
                0,
                0
            )
        )
        val noMarketContext = binding.noMarketLayout.context
        binding.noMarketLayout.setBackgroundColor(
            if (noMarketContext == null) 0 else CommonUtils2.getThemeColor(
                noMarketContext.theme,
                ServiceLocator.getInstance().themeMode,
                intArrayOf(R.attr.colorBackgroundPrimary),
                0,
                0
            )
        )
        // Uses the mode stored in the service locator, not the field, so the highlighted header
        // matches the persisted mode.
        updateSortHeaders(ServiceLocator.getInstance().marketSortMode)
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing when the fragment is not added or when the mode is the one already applied
     * (enum constants, so the identity check matches equality). Otherwise it saves the mode on the
     * field and in the service locator, gives it to the adapter, re-sorts and redraws the list,
     * and restyles the headers. Example: current VOLUME, a call with VOLUME returns at once; a
     * call with NAME persists NAME, re-sorts the rows and shows the name label in the accent
     * colour with an up arrow.
     */
    final override fun setSortMode(sortMode: MarketListSortMode) {
        if (isAdded && this.sortMode !== sortMode) {
            this.sortMode = sortMode
            ServiceLocator.getInstance().setMarketSortMode(sortMode)
            if (adapter != null) {
                adapter!!.sortMode = sortMode
                adapter!!.applySortAndNotify()
            }
            updateSortHeaders(sortMode)
        }
    }

    /**
     * The fragment is its own base view for the presenter.
     */
    final override fun getBaseView(): BaseMarker {
        return this
    }

    /**
     * Each call builds a new presenter with no arguments.
     */
    final override fun createPresenter(): MarketListPresenter {
        return MarketListPresenter()
    }

    /**
     * show = true only starts the swipe spinner. show = false does not stop it; it passes the list
     * view and containerLayout to the inherited showOverlay with true. The spinner is stopped by
     * onStopRefresh or setRefreshing(false).
     */
    final override fun showLoading(show: Boolean) {
        if (!isAdded) return
        if (show) {
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            val views = ArrayList<View>()
            views.add(binding.marketsListView)
            showOverlay(binding.containerLayout, views, true)
        }
    }

    /**
     * Empty here; it runs once per created view, right after binding is assigned and before the
     * click listeners, adapter and sort mode are set up, so an override may touch binding but not
     * the adapter.
     */
    override fun onDataLoadStart() {
    }

    /**
     * Rebinds rows without re-sorting, unlike setSortMode, which calls applySortAndNotify.
     */
    override fun refreshMarkets() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Goes through setSortMode, so a mode from the presenter gets the same added-check and
     * repeat-skip as any other.
     */
    override fun applySortMode(mode: MarketListSortMode) {
        setSortMode(mode)
    }

    /**
     * Ignored when the fragment is not added.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (isAdded) binding.swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun onDataChanged() {
    }

    /**
     * Hides the inherited loading state first and then stops the swipe spinner; skipped entirely
     * when the fragment is not added.
     */
    override fun onStopRefresh() {
        if (!isAdded) return
        hideLoading()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Factory for the list adapter, called once per created view. Setting the listener to this
     * fragment is what routes row selections and favourite toggles to onExchangeSelected and
     * onExchangeToggled; an override that returns its own adapter has to keep that wiring.
     * onCreateView turns on stable IDs for whatever adapter comes back.
     */
    open fun createAdapter(): ExchangeListAdapter {
        val adapter = ExchangeListAdapter()
        adapter.listener = this
        return adapter
    }

    /**
     * Only closes an open tooltip on the list; it does not stop data updates itself.
     */
    final override fun pauseUpdates() {
        if (adapter != null) {
            adapter!!.dismissTooltip()
        }
    }

    /**
     * The list is always stored, but reaches the adapter only when the fragment is added and the
     * list is non-null. Passing null clears the stored list but leaves the adapter's current rows.
     * Example: ten exchanges set before the view exists are kept and loaded when onCreateView
     * creates the adapter.
     */
    fun setExchangeList(exchanges: ArrayList<Exchange>?) {
        exchangeList = exchanges
        if (isAdded && exchanges != null) {
            adapter?.setExchanges(exchanges)
        }
    }

    /**
     * When the fragment is added, the four labels are first reset to their plain text in the
     * colorLabel colour; the when block then gives the label for the chosen mode the accent colour
     * and an arrow icon. NONE leaves every label plain. Example: CHANGE_DOWN makes the change
     * label read its text followed by the down-arrow icon in the accent colour, while name, volume
     * and price stay plain.
     */
    fun updateSortHeaders(sortMode: MarketListSortMode) {
        if (isAdded) {
            binding.marketListSortName.text = getString(R.string.market_list_sort_name)
            binding.marketListSortName.setTextColor(
                ThemeUtils.resolveThemeColor(
                    binding.marketListSortName.context,
                    R.attr.colorLabel
                )
            )
            binding.marketListSortVol.text = getString(R.string.market_list_sort_vol)
            binding.marketListSortVol.setTextColor(
                ThemeUtils.resolveThemeColor(
                    binding.marketListSortVol.context,
                    R.attr.colorLabel
                )
            )
            binding.marketListSortChange.text = getString(R.string.market_list_sort_price_change)
            binding.marketListSortChange.setTextColor(
                ThemeUtils.resolveThemeColor(
                    binding.marketListSortChange.context,
                    R.attr.colorLabel
                )
            )
            binding.marketListSortPrice.text = getString(R.string.market_list_sort_price)
            binding.marketListSortPrice.setTextColor(
                ThemeUtils.resolveThemeColor(
                    binding.marketListSortPrice.context,
                    R.attr.colorLabel
                )
            )
        }
        // Name sorting only shows an up arrow and volume only a down arrow; change and price each
        // have an up and a down mode that share one label.
        when (sortMode) {
            MarketListSortMode.NONE -> {}
            MarketListSortMode.NAME -> {
                val viewContext = binding.marketListSortName.context
                binding.marketListSortName.setTextColor(
                    if (viewContext == null) 0 else CommonUtils2.getThemeColor(
                        viewContext.theme,
                        ServiceLocator.getInstance().themeMode,
                        intArrayOf(R.attr.colorAccent),
                        0,
                        0
                    )
                )
                // "%s%s" joins the label text and the arrow icon string with nothing between them.
                binding.marketListSortName.text = java.lang.String.format("%s%s", getString(R.string.market_list_sort_name), getString(R.string.icon_arrow_up))
            }

            MarketListSortMode.VOLUME -> {
                val viewContext = binding.marketListSortVol.context
                binding.marketListSortVol.setTextColor(
                    if (viewContext == null) 0 else CommonUtils2.getThemeColor(
                        viewContext.theme,
                        ServiceLocator.getInstance().themeMode,
                        intArrayOf(R.attr.colorAccent),
                        0,
                        0
                    )
                )
                binding.marketListSortVol.text = java.lang.String.format("%s%s", getString(R.string.market_list_sort_vol), getString(R.string.icon_arrow_down))
            }

            MarketListSortMode.CHANGE_UP -> {
                val viewContext = binding.marketListSortChange.context
                binding.marketListSortChange.setTextColor(
                    if (viewContext == null) 0 else CommonUtils2.getThemeColor(
                        viewContext.theme,
                        ServiceLocator.getInstance().themeMode,
                        intArrayOf(R.attr.colorAccent),
                        0,
                        0
                    )
                )
                binding.marketListSortChange.text = java.lang.String.format("%s%s", getString(R.string.market_list_sort_price_change), getString(R.string.icon_arrow_up))
            }

            MarketListSortMode.CHANGE_DOWN -> {
                val viewContext = binding.marketListSortChange.context
                binding.marketListSortChange.setTextColor(
                    if (viewContext == null) 0 else CommonUtils2.getThemeColor(
                        viewContext.theme,
                        ServiceLocator.getInstance().themeMode,
                        intArrayOf(R.attr.colorAccent),
                        0,
                        0
                    )
                )
                binding.marketListSortChange.text = java.lang.String.format("%s%s", getString(R.string.market_list_sort_price_change), getString(R.string.icon_arrow_down))
            }

            MarketListSortMode.PRICE_UP -> {
                val viewContext = binding.marketListSortChange.context
                binding.marketListSortPrice.setTextColor(
                    if (viewContext == null) 0 else CommonUtils2.getThemeColor(
                        viewContext.theme,
                        ServiceLocator.getInstance().themeMode,
                        intArrayOf(R.attr.colorAccent),
                        0,
                        0
                    )
                )
                binding.marketListSortPrice.text = java.lang.String.format("%s%s", getString(R.string.market_list_sort_price), getString(R.string.icon_arrow_up))
            }

            MarketListSortMode.PRICE_DOWN -> {
                val viewContext = binding.marketListSortChange.context
                binding.marketListSortPrice.setTextColor(
                    if (viewContext == null) 0 else CommonUtils2.getThemeColor(
                        viewContext.theme,
                        ServiceLocator.getInstance().themeMode,
                        intArrayOf(R.attr.colorAccent),
                        0,
                        0
                    )
                )
                binding.marketListSortPrice.text = java.lang.String.format("%s%s", getString(R.string.market_list_sort_price), getString(R.string.icon_arrow_down))
            }
        }
    }

    /**
     * Null while the fragment is not attached to an activity.
     */
    override fun getActivityInstance(): Activity? = activity

    /**
     * Only MarketExchange rows are handled; null and other Exchange types are ignored. The market
     * is opened first, and the analytics event follows only when the analytics holder, its tracker
     * and an exchange config all exist. Because the open action runs before the JSON is built, a
     * JSONException from the tracking block is printed and does not stop navigation.
     */
    final override fun onExchangeSelected(exchange: Exchange?) {
        if (exchange != null && exchange is MarketExchange) {
            OpenSpotExchangeAction(exchange.exchangeCode).trigger(context, null)
            val analyticsManager = AnalyticsHolder.getInstance()
            if (analyticsManager != null) {
                val tracker = analyticsManager.mixpanelTracker as MixpanelTracker?
                if (tracker != null) {
                    try {
                        val propertiesObject = JSONObject()
                        // With no config for this exchange code, no event is sent; the market has
                        // still been opened above.
                        val config = ServiceLocator.getInstance().dynamicConfig.getExchangeConfig(exchange.exchangeCode)
                        if (config != null) {
                            // Market name is base and quote currency types joined by a slash; for
                            // example, base BTC and quote INR give "BTC/INR".
                            val marketName =
                                java.lang.String.format("%s/%s", config.baseCurrency.currencyType, config.quoteCurrency.currencyType)
                            propertiesObject.put("market", marketName)
                            propertiesObject.put("source", "exchange")
                            propertiesObject.put("quote", config.quoteCurrency.currencyType)
                            propertiesObject.put("base", config.baseCurrency.currencyType)
                            propertiesObject.put("Percentage Change", exchange.changePercent)
                            // The event goes out only after all five properties are put into the
                            // object.
                            tracker.mixpanelAPI.track("market_clicked", propertiesObject)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * true adds the exchange to favourites and false removes it, each through the service locator
     * with a FavoriteToggleCallback for the current presenter. With no presenter, nothing is
     * called and the toggle is not saved.
     */
    final override fun onExchangeToggled(isFavorite: Boolean, exchange: Exchange) {
        if (isFavorite) {
            val presenter = this.presenter
            if (presenter != null)
                ServiceLocator.getInstance()
                    .addFavoriteMarket(exchange, FavoriteToggleCallback(presenter))
        } else {
            val presenter = this.presenter
            if (presenter != null)
                ServiceLocator.getInstance()
                    .removeFavoriteMarket(exchange, FavoriteToggleCallback(presenter))
        }
    }

    /**
     * On the first attach the adapter is still null, because onAttach runs before onCreateView, so
     * this only loads the stored list when an adapter from an earlier view still exists.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isAdded) {
            val list = exchangeList
            if (list != null) {
                adapter?.setExchanges(list)
            }
        }
    }

    /**
     * Each required child is looked up in a fixed order, and missingId is moved to an ID just
     * before that ID is looked up. The first lookup that returns null drops out of the nested ifs
     * to the error report, which names that ID, and the method returns no view. Only when all
     * lookups succeed is binding created and the list, sort headers, refresh gesture, listeners
     * and receiver set up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_market_list, container, false)
        // Id of the view whose lookup is in progress, reported if it is missing
        var missingId = R.id.add_fav_textview
        val addFavTextview = ViewBindings.findChildViewById<TextViewPlus>(view, R.id.add_fav_textview)
        if (addFavTextview != null) {
            // The inflated root must be a ConstraintLayout; this cast throws ClassCastException
            // for any other root type.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.container_layout
            val containerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.container_layout)
            if (containerLayout != null) {
                missingId = R.id.demo_imageview
                val demoImageview = ViewBindings.findChildViewById<ImageView>(view, R.id.demo_imageview)
                if (demoImageview != null) {
                    missingId = R.id.empty_state_view
                    val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view)
                    if (emptyStateView != null) {
                        missingId = R.id.market_list_sort_1
                        val marketListSort1 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.market_list_sort_1)
                        if (marketListSort1 != null) {
                            missingId = R.id.market_list_sort_2
                            val marketListSort2 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.market_list_sort_2)
                            if (marketListSort2 != null) {
                                missingId = R.id.market_list_sort_3
                                val marketListSort3 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.market_list_sort_3)
                                if (marketListSort3 != null) {
                                    missingId = R.id.market_list_sort_change
                                    val marketListSortChange = ViewBindings.findChildViewById<TextViewPlus>(view, R.id.market_list_sort_change)
                                    if (marketListSortChange != null) {
                                        missingId = R.id.market_list_sort_group_2
                                        val marketListSortGroup2 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.market_list_sort_group_2)
                                        if (marketListSortGroup2 != null) {
                                            missingId = R.id.market_list_sort_header
                                            val marketListSortHeader = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.market_list_sort_header)
                                            if (marketListSortHeader != null) {
                                                missingId = R.id.market_list_sort_name
                                                val marketListSortName = ViewBindings.findChildViewById<TextViewPlus>(view, R.id.market_list_sort_name)
                                                if (marketListSortName != null) {
                                                    missingId = R.id.market_list_sort_price
                                                    val marketListSortPrice = ViewBindings.findChildViewById<TextViewPlus>(view, R.id.market_list_sort_price)
                                                    if (marketListSortPrice != null) {
                                                        missingId = R.id.market_list_sort_separator
                                                        val marketListSortSeparator = ViewBindings.findChildViewById<TextView>(view, R.id.market_list_sort_separator)
                                                        if (marketListSortSeparator != null) {
                                                            missingId = R.id.market_list_sort_vol
                                                            val marketListSortVol = ViewBindings.findChildViewById<TextViewPlus>(view, R.id.market_list_sort_vol)
                                                            if (marketListSortVol != null) {
                                                                missingId = R.id.markets_list_view
                                                                val marketsListView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.markets_list_view)
                                                                if (marketsListView != null) {
                                                                    missingId = R.id.no_market_available
                                                                    val noMarketAvailable = ViewBindings.findChildViewById<TextView>(view, R.id.no_market_available)
                                                                    if (noMarketAvailable != null) {
                                                                        missingId = R.id.no_market_layout
                                                                        val noMarketLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.no_market_layout)
                                                                        if (noMarketLayout != null) {
                                                                            missingId = R.id.swipe_refresh_layout
                                                                            val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh_layout)
                                                                            if (swipeRefreshLayout != null) {
                                                                                missingId = R.id.track_fav_textview
                                                                                val trackFavTextview =
                                                                                    ViewBindings.findChildViewById<TextViewPlus>(view, R.id.track_fav_textview)
                                                                                if (trackFavTextview != null) {
                                                                                    missingId = R.id.vertical_guideline_20
                                                                                    val verticalGuideline20 = ViewBindings.findChildViewById<Guideline>(view, R.id.vertical_guideline_20)
                                                                                    if (verticalGuideline20 != null) {
                                                                                        missingId = R.id.vertical_guideline_80
                                                                                        val verticalGuideline80 = ViewBindings.findChildViewById<Guideline>(view, R.id.vertical_guideline_80)
                                                                                        if (verticalGuideline80 != null) {
                                                                                            // rootLayout is passed twice, as the binding's root
                                                                                            // and as its own field. The image, empty-state view,
                                                                                            // sort group, separator and both guidelines are
                                                                                            // required by the lookups above but are not kept in
                                                                                            // the binding.
                                                                                            binding = FragmentMarketListBinding(
                                                                                                rootLayout,
                                                                                                addFavTextview,
                                                                                                rootLayout,
                                                                                                containerLayout,
                                                                                                marketListSort1,
                                                                                                marketListSort2,
                                                                                                marketListSort3,
                                                                                                marketListSortChange,
                                                                                                marketListSortHeader,
                                                                                                marketListSortName,
                                                                                                marketListSortPrice,
                                                                                                marketListSortVol,
                                                                                                marketsListView,
                                                                                                noMarketAvailable,
                                                                                                noMarketLayout,
                                                                                                swipeRefreshLayout,
                                                                                                trackFavTextview
                                                                                            )
                                                                                            val rootView = binding.rootLayout
                                                                                            // The list starts loading here (the favourites page's empty-state texts, a quote's no-market text).
                                                                                            onDataLoadStart()

                                                                                            // Name and volume taps send a fixed mode to the
                                                                                            // presenter. The third header only flips the
                                                                                            // direction of the current change or price mode;
                                                                                            // when the mode is NAME, VOLUME, NONE or null,
                                                                                            // tapping it sends nothing. Example: PRICE_UP
                                                                                            // becomes PRICE_DOWN, and CHANGE_DOWN becomes
                                                                                            // CHANGE_UP.
                                                                                            binding.marketListSort1.setOnClickListener { updateSorting(MarketListSortMode.NAME) }
                                                                                            binding.marketListSort2.setOnClickListener { updateSorting(MarketListSortMode.VOLUME) }
                                                                                            binding.marketListSort3.setOnClickListener({
                                                                                                if (sortMode == MarketListSortMode.CHANGE_UP) {
                                                                                                    updateSorting(MarketListSortMode.CHANGE_DOWN)
                                                                                                } else if (sortMode == MarketListSortMode.CHANGE_DOWN) {
                                                                                                    updateSorting(MarketListSortMode.CHANGE_UP)
                                                                                                } else if (sortMode == MarketListSortMode.PRICE_UP) {
                                                                                                    updateSorting(MarketListSortMode.PRICE_DOWN)
                                                                                                } else if (sortMode == MarketListSortMode.PRICE_DOWN) {
                                                                                                    updateSorting(MarketListSortMode.PRICE_UP)
                                                                                                }
                                                                                            })
                                                                                            val linearLayoutManager =
                                                                                                LinearLayoutManager(context)
                                                                                            linearLayoutManager.orientation =
                                                                                                RecyclerView.VERTICAL
                                                                                            binding.marketsListView.setLayoutManager(
                                                                                                linearLayoutManager
                                                                                            )
                                                                                            // Nested scrolling is turned off for the list.
                                                                                            binding.marketsListView.setNestedScrollingEnabled(
                                                                                                false
                                                                                            )
                                                                                            this.adapter = createAdapter()
                                                                                            // Must come before setAdapter:
                                                                                            // RecyclerView.Adapter.setHasStableIds throws
                                                                                            // IllegalStateException once the adapter has
                                                                                            // registered observers, which happens when it is
                                                                                            // attached to the list.
                                                                                            this.adapter!!.setHasStableIds(true)
                                                                                            binding.marketsListView.setAdapter(
                                                                                                adapter
                                                                                            )
                                                                                            // Loads a list that arrived through setExchangeList
                                                                                            // before this view existed.
                                                                                            val list = exchangeList
                                                                                            if (list != null) {
                                                                                                adapter?.setExchanges(list)
                                                                                            }
                                                                                            if (isRefreshEnabled) {
                                                                                                binding.swipeRefreshLayout.isEnabled =
                                                                                                    true
                                                                                                binding.swipeRefreshLayout
                                                                                                    .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                                                                                                        // A pull with no presenter does nothing, so the
                                                                                                        // spinner stays on until setRefreshing(false) or
                                                                                                        // onStopRefresh is called.
                                                                                                        presenter?.onRefreshList()
                                                                                                    })
                                                                                            } else {
                                                                                                binding.swipeRefreshLayout.isEnabled =
                                                                                                    false
                                                                                            }
                                                                                            val markets_list_view =
                                                                                                binding.marketsListView
                                                                                            // Item touches go to a MarketListTouchListener that
                                                                                            // gets the layout manager and this fragment.
                                                                                            markets_list_view.addOnItemTouchListener(
                                                                                                MarketListTouchListener(linearLayoutManager, this, 1)
                                                                                            )
                                                                                            binding.noMarketLayout
                                                                                                .setVisibility(if (isContentVisible) View.VISIBLE else View.GONE)
                                                                                            // This must run after the adapter exists so that
                                                                                            // setSortMode can hand the mode to it and re-sort. A
                                                                                            // stored sortMode is cleared first, so this call
                                                                                            // always passes the equality check, also when the
                                                                                            // view is recreated.
                                                                                            this.sortMode = null
                                                                                            // Starts from the persisted mode, so a recreated
                                                                                            // view shows the same order and highlighted header
                                                                                            // as before.
                                                                                            setSortMode(
                                                                                                ServiceLocator.getInstance()
                                                                                                    .marketSortMode
                                                                                            )
                                                                                            // Scroll events go to a RecyclerScrollListener that
                                                                                            // gets the layout manager and this fragment.
                                                                                            binding.marketsListView
                                                                                                .addOnScrollListener(RecyclerScrollListener(3, linearLayoutManager, this))
                                                                                            // Registered only on this success path, once per
                                                                                            // created view; onDestroyView removes it, so the two
                                                                                            // calls pair up over the view's lifetime.
                                                                                            val intentFilter =
                                                                                                IntentFilter("Favorite_Market_Updated")
                                                                                            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                                                                                                favoriteReceiver,
                                                                                                intentFilter
                                                                                            )
                                                                                            return rootView
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the first missing ID. Returning null
        // leaves the fragment without a view and binding unassigned.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registerReceiver call at the end of onCreateView; requireContext throws
        // IllegalStateException if the fragment is no longer attached.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(favoriteReceiver)
    }

    final override fun onPause() {
        super.onPause()
        // Closes any open tooltip when the fragment is paused, as pauseUpdates does.
        adapter?.dismissTooltip()
    }

    /**
     * Only tells the presenter. The field and the header styling change only when the presenter's
     * choice comes back through applySortMode or setSortMode.
     */
    private fun updateSorting(sortMode: MarketListSortMode) {
        presenter?.onSorting(sortMode)
    }

    companion object {

        var loadCount = 0

        var refreshCount = 0

    }
}

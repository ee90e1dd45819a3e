/*
 * Drives the spot trade screen's lower panel: a list that shows either the user's open orders or
 * their wallet funds, plus a trade terminal for the selected market. onCreateView binds the views
 * by hand, onViewCreated wires listeners and broadcast receivers, and setExchange builds a fresh
 * adapter and loads whichever tab is selected. Both load paths first record the tab, then check
 * login and app unlock, and show a prompt in the empty-state view when either check fails. The
 * chosen tab is mirrored into the user session so it survives recreation, and fetching or
 * cancelling orders goes through a shared order book store created on first use.
 */
package com.taldaria.wazirx.views.exchange.spot.trade

import com.taldaria.wazirx.managers.storage.AppStorageHelper
import unnamed.GsonUtils
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.NestedScrollview
import kotlinx.coroutines.launch
import java.math.BigDecimal
import unnamed.AddCurrencyListener
import unnamed.AppContextProvider
import unnamed.TradeListSizer
import unnamed.OpenOrdersFetcher
import unnamed.ColorUtils
import unnamed.FragmentTradeBinding
import unnamed.MvpFragment
import unnamed.FundsLoadedHandler
import unnamed.OpenOrdersHandler
import unnamed.OrderBookModeStore
import unnamed.OrderCancelCallback
import unnamed.PlaceholderFormatter
import unnamed.AppPreferenceStore
import unnamed.OrdersResultHandler
import unnamed.SuccessErrorCallback
import unnamed.TemplateFormatter
import unnamed.TradeActionListener
import unnamed.TradePresenter
import unnamed.TradeTerminalActions
import unnamed.ServiceLocator.userSession

class TradeFragment : MvpFragment<Any, TradePresenter>() {

    /**
     * One receiver instance is registered for three broadcast actions in onViewCreated and
     * unregistered once in onDestroyView.
     */
    private val walletUpdateReceiver = TradeUpdateReceiver(this)

    private var _binding: FragmentTradeBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is null there.
     */
    val binding get() = _binding!!
    var orderBookAdapter: TradeAdapter? = null
    var pendingRequestHandler: ((Int, Boolean) -> Unit)? = null

    /**
     * Starts from the tab stored in the session, so the screen reopens on the last tab chosen;
     * selectInfoTab keeps the field and the session in step.
     */
    var selectedInfoTab: InfoTab = userSession().infoTab

    var selectedExchange: MarketExchange? = null
    override fun createPresenter() = TradePresenter()

    override fun createView() = this

    /**
     * Unlike reloadData, this skips loading entirely when access is not allowed, so neither the
     * login prompt nor the unlock prompt is drawn from here.
     */
    override fun onLoadData() {
        if (userSession().isAccessAllowed()) {
            when (selectedInfoTab) {
                InfoTab.OPEN_ORDERS -> loadOpenOrders(false)
                InfoTab.FUNDS -> loadFunds(false)
            }
        }
    }

    /** A sign-in reloads the current tab as well. */
    override fun onDataRequested() = reloadData()

    fun reloadData() {
        when (selectedInfoTab) {
            InfoTab.OPEN_ORDERS -> loadOpenOrders(false)
            InfoTab.FUNDS -> loadFunds(false)
        }
    }

    /**
     * Without a context, for example after detaching, the background color falls back to 0.
     */
    override fun applyTheme() {
        binding.scrollContainer.setBackgroundColor(
            context?.let {
                ColorUtils.getThemeColor(it.theme, userSession().themeResId, intArrayOf(R.attr.main_bg_surface), 0, 0)
            } ?: 0
        )
        binding.tradeTerminal.onOverlayShow()
        binding.emptyState.onOverlayShow()
    }

    /**
     * Records the tab before any check, so the header shows Open Orders even when a prompt
     * replaces the list; login is checked first, so a logged-out user sees the login prompt and
     * never the unlock prompt.
     */
    fun loadOpenOrders(forceRefresh: Boolean) {
        selectInfoTab(InfoTab.OPEN_ORDERS)
        if (!checkLoggedIn() || !checkFundsUnlocked()) {
            return
        }

        binding.emptyState.visibility = View.GONE
        showTradeList()
        val ordersAssistant = userSession().spotOrdersAssistant
        // A null code means no filtering: either the market filter setting is off or no exchange
        // has been selected yet.
        val exchangeCode = if (AppStorageHelper.getOrdersMarketFilterEnabled()) selectedExchange?.exchangeCode else null
        val handler = OpenOrdersHandler(this, 27)
        // Only the orders of the filtered market (all markets without a filter) are listed.
        ordersAssistant.fetchOrders({ orders -> handler(orders?.filter { exchangeCode == null || it.spotExchangeInfo.exchange == exchangeCode }) }, forceRefresh)
    }

    /**
     * Uses the same tab-then-gate sequence as loadOpenOrders, but fetches wallets; forceRefresh is
     * passed straight to the wallets assistant.
     */
    fun loadFunds(forceRefresh: Boolean) {
        selectInfoTab(InfoTab.FUNDS)
        if (!checkLoggedIn() || !checkFundsUnlocked()) {
            return
        }

        binding.emptyState.visibility = View.GONE
        showTradeList()
        userSession().walletsAssistant.fetchWallets(forceRefresh, FundsLoadedHandler(this))
    }

    /**
     * Writes the tab to the field, the list header and the session, keeping all three consistent.
     */
    fun selectInfoTab(tab: InfoTab) {
        selectedInfoTab = tab
        binding.tradeListHeader.selectedInfoTab = selectedInfoTab
        userSession().infoTab = selectedInfoTab
    }

    /**
     * Each call replaces the adapter with a new one holding empty order and wallet lists, so rows
     * from the previous market are not shown while the selected tab reloads.
     */
    fun setExchange(marketExchange: MarketExchange) {
        this.orderBookAdapter = TradeAdapter().apply {
            this.orders = emptyList()
            this.wallets = emptyList()
            this.fragment = this@TradeFragment
        }
        binding.tradeComponentsList.adapter = orderBookAdapter
        binding.tradeTerminal.exchange = marketExchange

        when (selectedInfoTab) {
            InfoTab.OPEN_ORDERS -> loadOpenOrders(false)
            InfoTab.FUNDS -> loadFunds(false)
        }

        orderBookAdapter?.notifyDataSetChanged()
    }

    /**
     * Creates the shared order book store on first use, enabling it and reading its mode from a
     * stored preference, then fetches open orders for the symbol; the same OrdersResultHandler
     * backs both callbacks, wrapped twice with different codes.
     */
    fun loadOrdersForSymbol(symbol: String?) {
        if (OrderBookModeStore.instance == null) {
            OrderBookModeStore.instance = OrderBookModeStore().apply {
                enabled = true
                val mode = AppPreferenceStore.getString("Wazirx_Order_Book_Mode")
                this.mode = OrderBookMode.find(mode)
            }
        }
        val callback = OrdersResultHandler(this, 23)
        OpenOrdersFetcher().fetchOpenOrders(
            symbol,
            SuccessErrorCallback(callback, 2),
            SuccessErrorCallback(callback, 3),
        )
    }

    fun cancelOrder(order: Order, billOrder: Boolean) {
        if (OrderBookModeStore.instance == null) {
            OrderBookModeStore.instance = OrderBookModeStore().apply {
                enabled = true
                val mode = AppPreferenceStore.getString("Wazirx_Order_Book_Mode")
                this.mode = OrderBookMode.find(mode)
            }
        }
        // The store was created just above if it was missing, so the non-null assertion holds
        // here.
        OrderBookModeStore.instance!!.cancelOrder(
            order,
            OrderCancelCallback(this, billOrder, order, 12),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_trade, container, false)
        // Resource id of the first child view that could not be found
        var missingId = R.id.empty_state
        val emptyState = ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state)
        if (emptyState != null) {
            // Before each lookup missingId moves to the view about to be looked up; if scroll_view
            // is absent, for example, the error below names scroll_view.
            missingId = R.id.scroll_container
            val scrollContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.scroll_container)
            if (scrollContainer != null) {
                missingId = R.id.scroll_view
                val scrollView = ViewBindings.findChildViewById<NestedScrollview>(view, R.id.scroll_view)
                if (scrollView != null) {
                    missingId = R.id.swipe_refresh_layout
                    val swipeRefreshLayout =
                        ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh_layout)
                    if (swipeRefreshLayout != null) {
                        missingId = R.id.trade_components_list
                        val tradeComponentsList =
                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.trade_components_list)
                        if (tradeComponentsList != null) {
                            missingId = R.id.trade_list_container
                            val tradeListContainer =
                                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.trade_list_container)
                            if (tradeListContainer != null) {
                                missingId = R.id.trade_list_header
                                val tradeListHeader =
                                    ViewBindings.findChildViewById<TradeListHeader>(view, R.id.trade_list_header)
                                if (tradeListHeader != null) {
                                    missingId = R.id.trade_terminal
                                    val tradeTerminal =
                                        ViewBindings.findChildViewById<TradeTerminal>(view, R.id.trade_terminal)
                                    if (tradeTerminal != null) {
                                        // The binding has to be assigned before setExchange below,
                                        // because setExchange reads binding.
                                        _binding = FragmentTradeBinding(
                                            view as ConstraintLayout,
                                            emptyState,
                                            scrollContainer,
                                            scrollView,
                                            swipeRefreshLayout,
                                            tradeComponentsList,
                                            tradeListContainer,
                                            tradeListHeader,
                                            tradeTerminal,
                                        )

                                        super.onCreateView(inflater, container, savedInstanceState)

                                        // The exchange arrives as a JSON string under
                                        // market_exchange; if that argument is absent or
                                        // MarketExchange.init yields null, no exchange is selected
                                        // and nothing loads here.
                                        arguments?.let { args ->
                                            val json = args.getString("market_exchange")
                                            MarketExchange.init(json?.let { GsonUtils.fromJsonMap(it) })?.let { exchange ->
                                                selectedExchange = exchange
                                                setExchange(exchange)
                                            }
                                        }
                                        // The result of super.onCreateView is discarded, and the
                                        // fragment shows the inflated root instead.
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight required child views is missing from the layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter releases the list's hold on this fragment through the adapter's
        // fragment field; once _binding is nulled on the next line, binding may no longer be read.
        binding.tradeComponentsList.adapter = null
        _binding = null
        context?.let {
            // Unregistering the single receiver removes all three of its filter registrations.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(walletUpdateReceiver)
        }
    }

    /**
     * On failure, replaces the list with a login prompt whose text depends on the tab and hides
     * the orders header; callers must stop loading when this returns false.
     */
    fun checkLoggedIn(): Boolean {
        if (userSession().isLoggedIn()) {
            return true
        } else {
            binding.emptyState.apply {
                setIconVisibility(false)
                setMessage(selectedInfoTab.loginMessage())
                setMessageTextAppearance(R.style.base_medium)
                setButtonText(getString(R.string.login), true)
                setListener(TradeActionListener(this@TradeFragment, 1))
                visibility = View.VISIBLE
            }
            binding.tradeListHeader.showOrdersHeader = false

            return false
        }
    }

    /**
     * In the load paths this runs only after checkLoggedIn succeeds; on failure it shows an unlock
     * prompt whose button text comes from the session's app lock type.
     */
    fun checkFundsUnlocked(): Boolean {
        if (userSession().isAccessAllowed()) {
            return true
        } else {
            binding.emptyState.apply {
                setIconVisibility(false)
                setMessage(selectedInfoTab.appUnlockMessage())
                setMessageTextAppearance(R.style.base_medium)
                setButtonText(userSession().appLockType.actionTitle(), true)
                setListener(TradeActionListener(this@TradeFragment, 2))
                visibility = View.VISIBLE
            }
            binding.tradeListHeader.showOrdersHeader = false
            return false
        }
    }

    /**
     * Decides whether the pending spot order has funds: the Funds tab always passes. Otherwise a
     * BUY order needs the quote currency, and any other side, or no pending order, needs the base
     * currency. A BUY with a quote balance of 0 shows an add-currency prompt and returns false,
     * while a balance of 0.5 returns true.
     */
    fun checkQuoteBalance(): Boolean {
        if (selectedInfoTab == InfoTab.FUNDS) {
            return true
        } else {
            val pendingOrder = userSession().spotOrdersAssistant.pendingOrder
            val pendingOrderCurrency = if (pendingOrder?.transactionType == OrderTransactionType.BUY) {
                selectedExchange?.config?.quoteCurrency
            } else {
                selectedExchange?.config?.baseCurrency
            }
            // With no selected exchange or config the currency is null, and the method falls
            // through to return false without changing the empty state.
            pendingOrderCurrency?.let { currency ->
                val wallet = userSession().walletsAssistant.getWallet(currency.currencyType)
                // A missing wallet counts as a zero balance, so it gets the add-currency prompt.
                val balance = wallet?.balance ?: BigDecimal.ZERO
                return if (balance > BigDecimal.ZERO) {
                    true
                } else {
                    binding.emptyState.apply {
                        setIcon(this@TradeFragment.context?.getString(R.string.icon_wallet))
                        setMessage(selectedInfoTab.zeroBalanceMessage())
                        setMessageTextAppearance(R.style.base_medium)
                        setButtonText(
                            this@TradeFragment.context?.getString(R.string.add_currency)?.let {
                                // The currency type fills the currency placeholder in the
                                // add_currency text.
                                PlaceholderFormatter.format("currency", currency.currencyType, it)
                            },
                            true,
                        )
                        buttonBgAttr = R.attr.brand_bg_primary
                        buttonTextAttr = R.attr.brand_text_onPrimary
                        onOverlayShow()
                        setListener(AddCurrencyListener(8, currency, this@TradeFragment))
                        visibility = View.VISIBLE
                    }
                    false
                }
            }
        }
        return false
    }

    fun showTradeList() {
        val views = ArrayList<View>()
        views.add(binding.tradeComponentsList)
        showOverlay(binding.tradeListContainer, views)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.tradeComponentsList.layoutManager = layoutManager
        binding.scrollView.setRecyclerView(binding.tradeComponentsList)
        binding.tradeTerminal.listener = TradeTerminalActions(this, 25)
        binding.tradeListHeader.listener = TradeFragmentHolder(this)

        binding.tradeListHeader.ordersMarketFilterApplied = AppStorageHelper.getOrdersMarketFilterEnabled()
        binding.swipeRefreshLayout.setOnRefreshListener(TradeActionListener(this, 0))
        // Repeats the setExchange call made in onCreateView, now that the layout manager and
        // listeners are in place, so the exchange gets a second fresh adapter and a second load.
        selectedExchange?.let {
            setExchange(it)
        }
        // Runs in the fragment's lifecycle scope rather than the view's.
        lifecycleScope.launch(block = TradeListSizer(this))
        // All three actions go to the same receiver; registration needs a context, so without one
        // this view gets no wallet or order updates.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(walletUpdateReceiver, IntentFilter("Wallets_Updated"))
            LocalBroadcastManager.getInstance(it).registerReceiver(walletUpdateReceiver, IntentFilter("Open_Orders_Updated"))
            LocalBroadcastManager.getInstance(it).registerReceiver(walletUpdateReceiver, IntentFilter("Current_Spot_Order_Side_Updated"))
        }
    }

    /**
     * The text helpers resolve strings through the application context, so they work even when the
     * fragment has no context of its own.
     */
    enum class InfoTab(val value: Int) {
        OPEN_ORDERS(1),
        FUNDS(2);

        fun emptyStateText(): String {
            val applicationContext = AppContextProvider.instance().applicationContext
            return when (this) {
                OPEN_ORDERS -> applicationContext.getString(R.string.trade_info_orders_placeholder)
                FUNDS -> applicationContext.getString(R.string.trade_info_funds_placeholder)
            }
        }

        /**
         * Returns icon resource names as strings, not resource ids.
         */
        fun emptyStateIcon(): String {
            return when (this) {
                OPEN_ORDERS -> "icon_orders"
                FUNDS -> "icon_wallet"
            }
        }

        fun loginMessage(): String {
            val applicationContext = AppContextProvider.instance().applicationContext
            return when (this) {
                OPEN_ORDERS -> applicationContext.getString(R.string.error_needs_login_orders)
                FUNDS -> applicationContext.getString(R.string.error_needs_login_wallet)
            }
        }

        /**
         * checkQuoteBalance returns early on the Funds tab, so it only ever shows the Open Orders
         * text from here.
         */
        fun zeroBalanceMessage(): String {
            val applicationContext = AppContextProvider.instance().applicationContext
            return when (this) {
                OPEN_ORDERS -> applicationContext.getString(R.string.error_no_balance_orders)
                FUNDS -> ""
            }
        }

        /**
         * Both builders fill the lockType placeholder with the display name of the session's app
         * lock type.
         */
        fun appUnlockMessage(): String {
            val applicationContext = AppContextProvider.instance().applicationContext
            return when (this) {
                OPEN_ORDERS -> unlockingOrderMessage(applicationContext)
                FUNDS -> unlockingFundsMessage(applicationContext)
            }
        }

        private fun unlockingOrderMessage(context: Context): String {
            val authType = userSession().appLockType.DisplayName()
            val values = HashMap<String, String>()
            values["lockType"] = authType
            return TemplateFormatter.format(context.getString(R.string.error_needs_unlocking_orders), values)
        }

        private fun unlockingFundsMessage(context: Context): String {
            val authType = userSession().appLockType.DisplayName()
            return TemplateFormatter.format(
                context.getString(R.string.error_needs_unlocking_funds),
                mapOf(Pair("lockType", authType)),
            )
        }

        companion object
    }
}

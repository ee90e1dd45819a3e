/*
 * Hosts the futures trade screen: a trade terminal above a list that shows either the user's open
 * orders or positions. onCreateView builds the binding by hand and binds the exchange when the
 * arguments hold one. onViewCreated wires listeners, binds again and registers one broadcast
 * receiver for several update actions, and onDestroyView undoes this. Loading a tab first records
 * it in the fragment, the header and ServiceLocator. It then either shows a login or unlock prompt
 * in the empty-state view or fetches the list from a shared store, filtered by the market filter
 * setting. viewReady and adapter track whether a view exists, and updateExchange does nothing
 * without one.
 */
package com.taldaria.wazirx.views.exchange.futures.trade

import unnamed.TemplateFormatter
import unnamed.ThemeUtils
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
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.NestedScrollview
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivityHolder
import java.math.BigDecimal
import kotlinx.coroutines.launch
import unnamed.ServiceLocator
import unnamed.BasePresenter
import unnamed.MvpFragment
import unnamed.BaseView
import unnamed.ErrorHelper
import unnamed.FragmentViewBinding
import unnamed.FuturesExchangeService
import unnamed.FuturesOrderService
import unnamed.BaseActivity
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesPosition
import unnamed.FuturesSettings
import unnamed.FuturesTradePresenter
import unnamed.GsonUtils
import unnamed.PendingCallback
import unnamed.FuturesTradeListCallback
import unnamed.FuturesAddFundsListener
import unnamed.FuturesTradeListSizer
import unnamed.FuturesKeyboardHeightListener
import unnamed.FuturesTradeScreenListener
import unnamed.FuturesTradeActionListener

class FuturesTradeFragment : MvpFragment<Any, FuturesTradePresenter>() {
    lateinit var binding: FragmentViewBinding
    /**
     * One receiver per fragment, registered for five actions in onViewCreated and removed in
     * onDestroyView.
     */
    private val updateReceiver: FuturesTradeUpdateReceiver = FuturesTradeUpdateReceiver(this)
    @JvmField var exchange: FuturesExchange? = null
    /**
     * Starts from the tab stored in ServiceLocator; the load methods write their tab back there,
     * so a later fragment starts on the same tab.
     */
    @JvmField var selectedTab: InfoTab = ServiceLocator.getInstance().selectedFuturesInfoTab
    var tradeTerminalComponent: FuturesExchangeActivityHolder? = null
    @JvmField var adapter: FuturesTradeAdapter? = null
    /**
     * True between the end of onCreateView and onDestroyView; updateExchange returns early outside
     * that window.
     */
    var viewReady: Boolean = false
    var pendingIndex: Int = 0
    var pendingCallback: PendingCallback? = null
    /**
     * Kept so onDestroyView can remove the same instance that onViewCreated added.
     */
    private var keyboardHeightListener: FuturesKeyboardHeightListener? = null

    /**
     * Reloads whichever tab is selected, with force off.
     */
    fun refresh() {
        this.loadSelectedTab(false)
    }

    fun fetchExchangeData(
        exchangeName: String,
    ) {
        // The exchange service receives two callbacks wrapping this fragment, told apart only by
        // their numeric code.
        FuturesExchangeService().fetchExchange(
            exchangeName,
            FuturesTradeListCallback(this, 1),
            FuturesTradeListCallback(this, 2),
        )
    }

    /**
     * Returns true when the app is unlocked. Otherwise it turns the empty-state view into an
     * unlock prompt whose button shows the lock type's action title, makes it visible (the literal
     * 0 is View.VISIBLE), hides the header's orders header and returns false.
     */
    fun checkUnlocked(): Boolean {
        if (ServiceLocator.getInstance().isAppUnlocked()) {
            return true
        }

        (this.binding.emptyState as EmptyStateView).setIconVisibility(false)
        (this.binding.emptyState as EmptyStateView).setMessage(this.selectedTab.appUnlockMessage())
        (this.binding.emptyState as EmptyStateView).setMessageTextAppearance(R.style.base_medium)
        (this.binding.emptyState as EmptyStateView).setButtonText(
            ServiceLocator.getInstance().getLockType().actionTitle(),
            true,
        )
        (this.binding.emptyState as EmptyStateView).setListener(
            FuturesTradeActionListener(this, 1),
        )
        (this.binding.emptyState as EmptyStateView).setVisibility(
            0,
        )
        (this.binding.tradeListHeader as FuturesTradeListHeader).showOrdersHeader = false
        return false
    }

    /**
     * Same pattern as checkUnlocked, with the tab's login message and a login button wired to
     * action listener code 2.
     */
    fun checkLoggedIn(): Boolean {
        if (ServiceLocator.getInstance().isLoggedIn()) {
            return true
        }

        (this.binding.emptyState as EmptyStateView).setIconVisibility(false)
        (this.binding.emptyState as EmptyStateView).setMessage(this.selectedTab.loginMessage())
        (this.binding.emptyState as EmptyStateView).setMessageTextAppearance(R.style.base_medium)
        (this.binding.emptyState as EmptyStateView).setButtonText(
            this.getString(R.string.login),
            true,
        )
        (this.binding.emptyState as EmptyStateView).setListener(
            FuturesTradeActionListener(this, 2),
        )
        (this.binding.emptyState as EmptyStateView).setVisibility(
            0,
        )
        (this.binding.tradeListHeader as FuturesTradeListHeader).showOrdersHeader = false
        return false
    }

    /**
     * Returns false and turns the empty state into an add-funds prompt only when the balance check
     * is enabled, an exchange config exists and the wallet for its margin currency holds zero or
     * less; a missing wallet counts as zero. In every other case it returns true without touching
     * the views.
     */
    fun checkBalance(): Boolean {
        if (ServiceLocator.getInstance().shouldCheckFuturesBalance()) {
            val exchangeInfo = this.exchange?.config
            if (exchangeInfo != null) {
                val wallet = ServiceLocator.getInstance().getWallets().getWallet(exchangeInfo.marginCurrency)
                val marginBalance: BigDecimal = wallet?.balance ?: BigDecimal.ZERO
                // Example: a balance of 0 or -1 fails, because compareTo gives 0 or -1; a balance
                // of 0.5 gives 1 and passes.
                if (marginBalance.compareTo(BigDecimal.ZERO) <= 0) {
                    (this.binding.emptyState as EmptyStateView).setIcon(
                        this.context?.getString(R.string.icon_wallet),
                    )
                    (this.binding.emptyState as EmptyStateView).setMessage(this.selectedTab.zeroBalanceMessage())
                    (this.binding.emptyState as EmptyStateView).setMessageTextAppearance(R.style.base_medium)
                    val marCurrency: String? = exchangeInfo.quoteCurrency
                    // Only an "inr" quote currency is named on the button; any other quote,
                    // including null, gives "Funds".
                    val symbol = if (marCurrency == "inr") {
                        "inr"
                    } else {
                        "Funds"
                    }
                    // Without a context, message stays null and is passed to setButtonText as is.
                    val message = this.context?.getString(R.string.add_currency)
                        ?.let { TemplateFormatter.formatPair("currency", symbol, it) }

                    (this.binding.emptyState as EmptyStateView).setButtonText(
                        message,
                        true,
                    )
                    val emptyStateView = this.binding.emptyState as EmptyStateView
                    // Theme attributes for the button, set before onOverlayShow runs.
                    emptyStateView.buttonBgAttr = R.attr.brand_bg_primary
                    emptyStateView.buttonTextAttr = R.attr.brand_text_onPrimary
                    emptyStateView.onOverlayShow()
                    (this.binding.emptyState as EmptyStateView).setListener(
                        FuturesAddFundsListener(
                            this,
                            exchangeInfo,
                        ),
                    )
                    (this.binding.emptyState as EmptyStateView).setVisibility(View.VISIBLE)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Shows the open orders tab; force is handed to the orders store's fetch.
     */
    fun loadOpenOrders(force: Boolean) {
        val infoTab = InfoTab.OPEN_ORDERS
        // The tab is recorded in the fragment, header and ServiceLocator before the checks, so the
        // switch happens even when a login or unlock prompt replaces the list.
        this.selectedTab = infoTab
        (this.binding.tradeListHeader as FuturesTradeListHeader).selectedInfoTab = infoTab
        ServiceLocator.getInstance().selectedFuturesInfoTab = infoTab
        // Login is checked first and && stops there, so a logged-out user sees the login prompt
        // and the unlock prompt is never set up.
        if (this.checkLoggedIn() && this.checkUnlocked()) {
            (this.binding.emptyState as EmptyStateView).setVisibility(View.GONE)
            (this.binding.tradeListHeader as FuturesTradeListHeader).marketFilterApplied = FuturesSettings.isOrdersMarketFilterApplied()
            showConstraintLoadingOverlay(
                this.binding.tradeListContainer as ConstraintLayout,
                arrayListOf<View>(this.binding.tradeComponentsList as RecyclerView),
            )
            val ordersStore = ServiceLocator.getInstance().getFuturesOrders()
            // Read once here and captured by the lambda. With the filter on but no exchange it is
            // null, so every order is kept.
            val exchangeCode = if (FuturesSettings.isOrdersMarketFilterApplied()) this.exchange?.exchangeCode else null
            val success = FuturesTradeListCallback(this, 3)
            // Only the orders of the filtered market (all markets without a filter) are listed.
            ordersStore.fetch(
                { orders: List<FuturesOrder>? -> success(orders?.filter { exchangeCode == null || it.exchangeConfig.exchange == exchangeCode }) },
                force,
            )
        }
    }

    /**
     * Mirrors loadOpenOrders for positions, using the positions filter setting and the store's
     * fetchPositions; a null list from the store reaches the callback as null.
     */
    fun loadPositions(force: Boolean) {
        val state = InfoTab.POSITIONS
        this.selectedTab = state
        (this.binding.tradeListHeader as FuturesTradeListHeader).selectedInfoTab = state
        ServiceLocator.getInstance().selectedFuturesInfoTab = state
        if (this.checkLoggedIn() && this.checkUnlocked()) {
            (this.binding.emptyState as EmptyStateView).setVisibility(View.GONE)
            (this.binding.tradeListHeader as FuturesTradeListHeader).marketFilterApplied = FuturesSettings.isPositionsMarketFilterApplied()
            showConstraintLoadingOverlay(
                this.binding.tradeListContainer as ConstraintLayout,
                arrayListOf<View>(this.binding.tradeComponentsList as RecyclerView),
            )
            val positionsStore = ServiceLocator.getInstance().getFuturesPositions()
            // Example: with the filter on and exchange code X, positions from X and Y give only
            // the X rows to the callback; with the filter off, both reach it.
            val exchangeCode = if (FuturesSettings.isPositionsMarketFilterApplied()) this.exchange?.exchangeCode else null
            val success = FuturesTradeListCallback(
                this,
                0,
            )
            positionsStore.fetchPositions(
                { positions: List<FuturesPosition>? -> success(positions?.filter { exchangeCode == null || it.exchangeInfo.exchange == exchangeCode }) },
                force,
            )
        }
    }

    /**
     * The header's cancel-all dialog on the open orders tab: cancels the open orders of [exchange]
     * (all markets when null), then reloads the tab; a failure is shown.
     */
    fun cancelAllOpenOrders(exchange: FuturesExchange? = null) {
        // Silent failures are dropped, and errors are shown only when the host activity is a
        // BaseActivity.
        FuturesOrderService().cancelOpenOrders(
            exchange?.exchangeCode,
            { _ -> loadOpenOrders(true) },
            { error, silent -> if (!silent) (activity as? BaseActivity)?.showWebServiceError(error) }
        )
    }

    /**
     * The same dialog on the positions tab (its buttons read "cancel all open orders"): cancels the
     * open orders of [exchange] (all markets when null), then reloads the positions.
     */
    fun cancelAllPositions(exchange: FuturesExchange? = null) {
        // A success reloads the positions tab with force set, so that tab becomes selected again.
        FuturesOrderService().cancelOpenOrders(
            exchange?.exchangeCode,
            { _ -> loadPositions(true) },
            { error, silent -> if (!silent) (activity as? BaseActivity)?.showWebServiceError(error) }
        )
    }

    /**
     * The when covers both tabs, so every call reaches one of the two loaders with force passed
     * through.
     */
    fun loadSelectedTab(force: Boolean) {
        when (this.selectedTab) {
            InfoTab.OPEN_ORDERS -> loadOpenOrders(force)
            InfoTab.POSITIONS -> loadPositions(force)
        }
    }

    /**
     * Creates the adapter only on the first call for each view. Later calls update the terminal and reload the
     * tab but leave the adapter's exchange unchanged. This runs from both onCreateView and
     * onViewCreated when an exchange is present.
     */
    fun bindExchange(exchange: FuturesExchange) {
        // onDestroyView clears adapter, so the next view gets a fresh adapter attached to its new
        // RecyclerView instead of one tied to the old view.
        if (this.adapter == null) {
            FuturesTradeAdapter().apply {
                this.exchange = exchange
                this.orders = emptyList()
                this.positions = emptyList()
                this.fragment = this@FuturesTradeFragment
                this.compactMode = FuturesSettings.isCompactMode()
                this.showActions = FuturesSettings.isShowActions()
                (this@FuturesTradeFragment.binding.tradeComponentsList as RecyclerView).adapter = this
                this@FuturesTradeFragment.adapter = this
                // Notifies after attaching so the list redraws from the empty lists just set.
                this.notifyDataSetChanged()
            }
        }

        (this.binding.tradeTerminal as FuturesTradeTerminal).exchange = exchange
        loadSelectedTab(
            false,
        )
    }

    /**
     * Pushes a new exchange to the adapter, the order book's last price and the buy/sell form
     * without reloading either list. Adapter rows use the new exchange only when they are next
     * bound, since no notify is issued here.
     */
    fun updateExchange(exchange: FuturesExchange) {
        if (!this.viewReady) {
            return
        }

        val adapter = this.adapter
        if (adapter != null) {
            adapter.exchange = exchange
        }

        val tradeComponent = this.binding.tradeTerminal as FuturesTradeTerminal
        tradeComponent.binding.orderBookView.updateLastPrice(exchange.last)
        val terminalComponent = tradeComponent.binding.buySellForm
        // The form redraws its market summary from the new exchange.
        terminalComponent.exchange = exchange
    }


    /**
     * Looks up each required child by id and builds the binding by hand. A missing child goes to
     * ErrorHelper.throwNullPointer with its resource name, and should that call return, the method
     * returns null without a view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = this.layoutInflater.inflate(R.layout.fragment_futures_trade, container, false)
        val emptyState = ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state)
            ?: run {
                val missingId = view.getResources().getResourceName(R.id.empty_state)
                ErrorHelper.throwNullPointer("Missing required view with ID: $missingId")
                null
            } ?: return null

        // Only checked for presence; the result is not kept or passed into the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.scroll_container)
            ?: run {
                val missingId = view.getResources().getResourceName(R.id.scroll_container)
                ErrorHelper.throwNullPointer("Missing required view with ID: $missingId")
                null
            } ?: return null

        val scroller = ViewBindings.findChildViewById<NestedScrollview>(view, R.id.scroll_view)
            ?: run {
                val missingId = view.getResources().getResourceName(R.id.scroll_view)
                ErrorHelper.throwNullPointer("Missing required view with ID: $missingId")
                null
            } ?: return null

        val fragmentMainRefreshLayout =
            ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh_layout)
                ?: run {
                    val missingId = view.getResources().getResourceName(R.id.swipe_refresh_layout)
                    ErrorHelper.throwNullPointer("Missing required view with ID: $missingId")
                    null
                } ?: return null

        val rvTradeComponent =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.trade_components_list)
                ?: run {
                    val missingId =
                        view.getResources().getResourceName(R.id.trade_components_list)
                    ErrorHelper.throwNullPointer("Missing required view with ID: $missingId")
                    null
                } ?: return null

        val tradeListContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.trade_list_container)
                ?: run {
                    val missingId =
                        view.getResources().getResourceName(R.id.trade_list_container)
                    ErrorHelper.throwNullPointer("Missing required view with ID: $missingId")
                    null
                } ?: return null

        val tradeListHeader =
            ViewBindings.findChildViewById<FuturesTradeListHeader>(view, R.id.trade_list_header)
                ?: run {
                    val missingId =
                        view.getResources().getResourceName(R.id.trade_list_header)
                    ErrorHelper.throwNullPointer("Missing required view with ID: $missingId")
                    null
                } ?: return null

        val tradeTerminal =
            ViewBindings.findChildViewById<FuturesTradeTerminal>(view, R.id.trade_terminal)
                ?: run {
                    val missingId =
                        view.getResources().getResourceName(R.id.trade_terminal)
                    ErrorHelper.throwNullPointer("Missing required view with ID: $missingId")
                    null
                } ?: return null

        binding = FragmentViewBinding(
            view as ConstraintLayout,
            emptyState,
            scroller,
            fragmentMainRefreshLayout,
            rvTradeComponent,
            tradeListContainer,
            tradeListHeader,
            tradeTerminal,
            2,
        )
        // Called after the binding exists; its returned view is not used, and this layout's root
        // is returned instead.
        super.onCreateView(
            inflater,
            container,
            savedInstanceState,
        )
        val args = this.arguments
        if (args != null) {
            // The exchange arrives as JSON under "future_exchange". A missing string passes null
            // to FuturesExchange init, and only a non-null result is stored and bound.
            val exchangeData = args.getString("future_exchange")
            val exchange =
                FuturesExchange.Companion.init(if (exchangeData != null) GsonUtils.fromJsonMap(exchangeData) else null)
            if (exchange != null) {
                this.exchange = exchange
                this.bindExchange(exchange)
            }
        }

        // Set last, after any bindExchange, so updateExchange acts only once the binding is
        // complete.
        this.viewReady = true
        return this.binding.root as ConstraintLayout
    }

    /**
     * unregisterReceiver drops every filter this receiver was registered with, so one call covers
     * all five actions.
     */
    override fun onDestroyView() {
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(this.updateReceiver) }
        // The view is already out of the window here, so its own observer is a fresh one; the
        // listener sits in the window's observer.
        this.keyboardHeightListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        this.keyboardHeightListener = null
        this.adapter = null
        // Cleared so updateExchange stops reaching the destroyed binding.
        this.viewReady = false
        super.onDestroyView()
    }

    /**
     * Runs after onCreateView, so a bindExchange from there has already attached the adapter; the
     * layout manager, scroll linkage, listeners and receivers are added here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.tradeComponentsList as RecyclerView).layoutManager = LinearLayoutManager(
            context,
        ).apply { orientation = LinearLayoutManager.VERTICAL }
        (this.binding.scrollView as NestedScrollview).setRecyclerView(
            this.binding.tradeComponentsList as RecyclerView,
        )
        (this.binding.tradeTerminal as FuturesTradeTerminal).listener = FuturesTradeScreenListener(this)
        (this.binding.tradeListHeader as FuturesTradeListHeader).exchange = this.exchange?.config?.exchange
        (this.binding.tradeListHeader as FuturesTradeListHeader).listener = FuturesMarketFilterListener(this)
        (this.binding.swipeRefreshLayout as SwipeRefreshLayout).setOnRefreshListener(
            FuturesTradeActionListener(this, 0),
        )

        this.exchange?.let {
            this.bindExchange(
                it,
            )
        }

        // Runs in the fragment's lifecycle scope, which is cancelled when the fragment is
        // destroyed.
        this.lifecycleScope.launch(
            block = FuturesTradeListSizer(this),
        )

        // The same receiver is registered once per action, and each registration is skipped when
        // the fragment has no context.
        var filter = IntentFilter("Futures_Open_Orders_Updated")
        context?.let {
            LocalBroadcastManager.getInstance(
                it,
            ).registerReceiver(
                this.updateReceiver,
                filter,
            )
        }

        filter = IntentFilter("Futures_Open_Positions_Updated")
        context?.let {
            LocalBroadcastManager.getInstance(
                it,
            ).registerReceiver(
                this.updateReceiver,
                filter,
            )
        }

        filter = IntentFilter("Futures_Open_Positions_Display_Amount_Updated")
        context?.let {
            LocalBroadcastManager.getInstance(
                it,
            ).registerReceiver(
                this.updateReceiver,
                filter,
            )
        }

        filter = IntentFilter("Futures_Open_Positions_Pnl_Quote_Updated")
        context?.let {
            LocalBroadcastManager.getInstance(
                it,
            ).registerReceiver(
                this.updateReceiver,
                filter,
            )
        }

        filter = IntentFilter("Futures_Mark_Price_Updated")
        context?.let {
            LocalBroadcastManager.getInstance(
                it,
            ).registerReceiver(
                this.updateReceiver,
                filter,
            )
        }
        val layoutListener = FuturesKeyboardHeightListener(
            this,
        )
        // Stored so onDestroyView can remove it later.
        this.keyboardHeightListener = layoutListener
        (this.binding.tradeComponentsList as RecyclerView).viewTreeObserver.addOnGlobalLayoutListener(
            layoutListener,
        )
    }

    override fun createPresenter(): FuturesTradePresenter? {
        return FuturesTradePresenter()
    }

    /**
     * The fragment serves as its own view for the presenter.
     */
    override fun createView(): BaseView? {
        return this
    }

    /**
     * Runs only when unlocked, and switches the selected tab to positions even if open orders were
     * showing; login is still checked inside loadPositions.
     */
    fun refreshPositions() {
        if (ServiceLocator.getInstance().isAppUnlocked()) {
            loadPositions(false)
        }
    }

    /**
     * Re-applies the empty-state overlay and gives both the list and its container the theme's
     * surface colour. Without a context the colour is 0, which is fully transparent.
     */
    override fun applyTheme() {
        (this.binding.emptyState as EmptyStateView).onOverlayShow()
        (this.binding.tradeComponentsList as RecyclerView).setBackgroundColor(
            (this.binding.tradeComponentsList as RecyclerView).context?.let {
                ThemeUtils.resolveColor(
                    it.theme,
                    ServiceLocator.getInstance().themeStyleRes,
                    intArrayOf(R.attr.main_bg_surface),
                    0,
                    0,
                )
            } ?: 0
        )
        (this.binding.tradeListContainer as ConstraintLayout).setBackgroundColor(
            (this.binding.tradeListContainer as ConstraintLayout).context?.let {
                ThemeUtils.resolveColor(
                    it.theme,
                    ServiceLocator.getInstance().themeStyleRes,
                    intArrayOf(R.attr.main_bg_surface),
                    0,
                    0,
                )
            } ?: 0
        )
    }

    /**
     * Each tab takes its messages from resources through the application context, so the text does
     * not depend on the fragment being attached.
     */
    enum class InfoTab(val value: Int) {
        OPEN_ORDERS(value = 1), POSITIONS(value = 2);

        /**
         * Fills the lockType placeholder of the orders template with the current lock type's
         * display name.
         */
        private fun unlockingOrderMessage(context: Context): String {
            val unlockType = ServiceLocator.getInstance().getLockType().DisplayName()
            val template = context.getString(R.string.error_needs_unlocking_orders)
            return TemplateFormatter.format(template, hashMapOf("lockType" to unlockType))
        }

        /**
         * Same as the orders helper, but with the positions template.
         */
        private fun unlockingPositionsMessage(context: Context): String {
            val unlockType = ServiceLocator.getInstance().getLockType().DisplayName()
            val template = context.getString(R.string.error_needs_unlocking_positions)
            return TemplateFormatter.format(template, mapOf("lockType" to unlockType))
        }

        fun appUnlockMessage(): String {
            val applicationContext = ServiceLocator.appContext()
            return when (this) {
                OPEN_ORDERS -> unlockingOrderMessage(applicationContext)
                POSITIONS -> unlockingPositionsMessage(applicationContext)
            }
        }

        /**
         * Both tabs return the same icon name, which the adapter hands to ImageLoader.
         */
        fun emptyStateIcon(): String {
            return "icon_orders"
        }

        /**
         * Text for the adapter's empty-state row; loginMessage and zeroBalanceMessage pick their
         * strings per tab in the same way.
         */
        fun emptyStateText(): String {
            val applicationContext = ServiceLocator.appContext()
            return when (this) {
                OPEN_ORDERS -> applicationContext.getString(R.string.trade_info_orders_placeholder)
                POSITIONS -> applicationContext.getString(R.string.trade_info_positions_placeholder)
            }
        }

        fun loginMessage(): String {
            val applicationContext = ServiceLocator.appContext()
            return when (this) {
                OPEN_ORDERS -> applicationContext.getString(R.string.error_needs_login_orders)
                POSITIONS -> applicationContext.getString(R.string.error_needs_login_positions)
            }
        }

        fun zeroBalanceMessage(): String {
            val applicationContext = ServiceLocator.appContext()
            return when (this) {
                OPEN_ORDERS -> applicationContext.getString(R.string.error_no_balance_orders)
                POSITIONS -> applicationContext.getString(R.string.error_no_balance_positions)
            }
        }

        companion object
    }
}

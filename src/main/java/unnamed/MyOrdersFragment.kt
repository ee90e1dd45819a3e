/*
 * Shows the user's orders under an open tab and a history tab, with a market filter button, and
 * hosts a RefreshableListFragment child whose listHelper is this fragment. An OrderBookPresenter
 * built from the "market_exchange" argument does the fetching. The start, resume and show hooks
 * and the "Open_Orders_Updated" local broadcast all call fetchOrders(false), while pauseRefresh
 * and onDestroyView cancel the presenter's ordersJob. loadOrders fetches open orders, for one
 * exchange or for none, and hands the results to an OrdersResultHandler. The binding is lateinit,
 * so onCreateView must succeed before any styling or filter method touches it, and createPresenter
 * must run before loadOrders or updateFilterButton read the market exchange.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.BackgroundStyler.Companion.applyBackgroundColor
import unnamed.BackgroundStyler.Companion.applyBackgroundColors
import unnamed.CurrencyFormatter.toUpperCaseDefault
import unnamed.TextFormatter.setFormattedText

/**
 * A fragment responsible for displaying the user's orders in two separate tabs:
 * Open Orders and Order History.
 */
class MyOrdersFragment : BaseFragment<OrderBookPresenterView?, OrderBookPresenter?>(), OrderBookPresenterView {
    /**
     * Set only in createPresenter, from the parsed argument; it stays null when the argument is
     * absent or MarketExchange.init returns null, and the presenter receives whatever value it
     * holds then.
     */
    var marketExchange: MarketExchange? = null

    // views
    lateinit var binding: MyOrdersBinding

    // list fragment
    var listFragment: RefreshableListFragment? = null

    /**
     * The orders assistant has read the open orders again (an order changed): the list reads them
     * then, since the refetch on the same order update may read them before they arrive.
     */
    private val openOrdersReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter?.fetchOrders(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView =
            LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_orders, container, false)
        // Holds the ID of the view being looked up, so the error below names the first one
        // missing. For example, if order_tab_open is found but order_tab_past is not, viewID is
        // order_tab_past when control reaches the error.
        var viewID: Int = R.id.order_tab_open

        val orderTabOpen = ViewFinder.findChildViewById(rootView, R.id.order_tab_open) as TextView?
        if (orderTabOpen != null) {
            viewID = R.id.order_tab_past

            val orderTabPast = ViewFinder.findChildViewById(rootView, R.id.order_tab_past) as TextView?
            if (orderTabPast != null) {
                viewID = R.id.order_tabs

                val orderTabs = ViewFinder.findChildViewById(rootView, R.id.order_tabs) as ConstraintLayout?
                if (orderTabs != null) {
                    viewID = R.id.orders_list_container

                    val orderListContainer =
                        ViewFinder.findChildViewById(rootView, R.id.orders_list_container) as FrameLayout?
                    if (orderListContainer != null) {
                        viewID = R.id.orders_market_filter_button

                        val marketFilterButton =
                            ViewFinder.findChildViewById(rootView, R.id.orders_market_filter_button) as TextViewPlus?
                        if (marketFilterButton != null) {
                            // Built only after all five lookups returned non-null views; the root
                            // itself is cast to ConstraintLayout.
                            binding = MyOrdersBinding(
                                rootView as ConstraintLayout,
                                orderTabOpen,
                                orderTabPast,
                                orderTabs,
                                marketFilterButton
                            )
                            // The view handed back is rootView, not the result of this super call.
                            super.onCreateView(inflater, container, savedInstanceState)

                            // Reusing a child already in the container avoids adding a second list
                            // fragment when the child manager holds one, as after state
                            // restoration.
                            val existing = getChildFragmentManager()
                                .findFragmentById(R.id.orders_list_container) as? RefreshableListFragment
                            val helper = existing ?: RefreshableListFragment()
                            listFragment = helper
                            // set the list helper
                            helper.listHelper = this
                            // A transaction is committed only for a newly made child.
                            // commitAllowingStateLoss lets it go through even after state has been
                            // saved, at the cost that the add may not survive a restore.
                            if (existing == null) {
                                val fragmentTransaction: FragmentTransaction =
                                    getChildFragmentManager().beginTransaction()
                                fragmentTransaction.add(R.id.orders_list_container, helper, null)
                                    .commitAllowingStateLoss()
                            }


                            // The two tabs and the filter button share one listener class, told
                            // apart by the indices 0, 1 and 2.
                            binding.orderTabOpen
                                .setOnClickListener(OrdersTabClickListener(this, 0))
                            binding.orderTabPast
                                .setOnClickListener(OrdersTabClickListener(this, 1))
                            binding.marketFilterButton
                                .setOnClickListener(OrdersTabClickListener(this, 2))
                            // Registered per view; onDestroyView unregisters it, so each
                            // create/destroy pair leaves at most one registration.
                            LocalBroadcastManager.getInstance(requireContext())
                                .registerReceiver(openOrdersReceiver, IntentFilter("Open_Orders_Updated"))

                            return rootView
                        }
                    }
                }
            }
        }


        // Reached only when one of the lookups above returned null; getResourceName turns the
        // recorded viewID into its resource name for the report, and onCreateView then yields no
        // view.
        val errorMessage: String = "Missing required view with ID: " + rootView.getResources()
            .getResourceName(viewID)
        ErrorReporter.fail(errorMessage)
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistration needs a context, so it is skipped if the fragment is already detached.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(openOrdersReceiver) }

        val myOrdersPresenter = presenter
        if (myOrdersPresenter != null) {
            // Cancelling the running job stops a fetch still in progress once the view and its
            // binding are gone.
            val ordersJob = myOrdersPresenter.ordersJob
            if (ordersJob != null) {
                ordersJob.cancel()
            }
        }
    }

    override fun getPresenterView(): OrderBookPresenterView? {
        return this
    }

    override fun createPresenter(): OrderBookPresenter {
        // Without arguments the field keeps its earlier value. With them, the JSON string is
        // parsed into a map for MarketExchange.init, and a null JSON string passes null to init.
        val args = getArguments()
        if (args != null) {
            val marketsExchangeJson: String? = args.getString("market_exchange")
            // first get the exchange instance
            val marketExchange = MarketExchange.init(
                if (marketsExchangeJson != null) GsonUtils.fromJsonMap(marketsExchangeJson) else null
            )
            if (marketExchange != null) {
                this.marketExchange = marketExchange
            }
        }

        val myOrdersPresenter = OrderBookPresenter()
        myOrdersPresenter.marketExchange = marketExchange
        return myOrdersPresenter
    }



    override fun applyTextStyles() {
        val context = getContext()
        // Returns without styling when the fragment has no context.
        if (context == null) { return }

        binding.marketFilterButton.setTextColor(
            resolveThemeColor(
                context,
                R.attr.colorButtonDarkText
            )
        )
        binding.orderTabOpen.setTextAppearance(R.style.small_semi_bold)
        binding.orderTabPast.setTextAppearance(R.style.small_semi_bold)
        binding.marketFilterButton.setTextAppearance(R.style.base_semi_bold)
        binding.marketFilterButton.setOnTouchListener(PressScaleTouchListener())

        applyBackgroundColor(binding.marketFilterButton, R.attr.colorButtonDark)
        // The sizes multiply densityDpi before the integer division by 160. At 480 dpi they are 6
        // and 30 px, and at 240 dpi 3 and 15 px.
        applyBackgroundColors(
            binding.orderTabs, R.attr.main_bg_sub_surface, -1,
            2 * context.getResources().getDisplayMetrics().densityDpi / 160,
            10 * context.getResources().getDisplayMetrics().densityDpi / 160
        )

        // The presenter's attached view is cast back to this fragment type. The futuresMode flag
        // becomes isOpenSelected, so true draws the open tab as selected.
        val myOrdersPresenter: OrderBookPresenter? = presenter
        if (myOrdersPresenter != null) {
            val view = myOrdersPresenter.getAttachedView() as MyOrdersFragment?
            if (view != null) {
                view.updateTabStyles(OrderBookSettings.getInstance().futuresMode)
            }
        }
    }

    override fun setTabTitles() {
        binding.orderTabOpen
            .setText(R.string.orders_tab_open_orders)
        binding.orderTabPast
            .setText(R.string.orders_tab_history)
    }

    /**
     * The three refresh hooks make the same fetchOrders(false) call; pauseRefresh cancels the
     * running orders job.
     */
    override fun refreshOnStart() {
        val myOrdersPresenter = presenter
        myOrdersPresenter?.fetchOrders(false)
    }

    override fun refreshOnResume() {
        val myOrdersPresenter = presenter
        if (myOrdersPresenter != null) {
            myOrdersPresenter.fetchOrders(false)
        }
    }

    override fun pauseRefresh() {
        val myOrdersPresenter = presenter
        if (myOrdersPresenter != null) {
            // Only cancels the job; the next refresh hook starts a new fetch.
            myOrdersPresenter.ordersJob?.cancel()
        }
    }

    override fun refreshOnShow() {
        val myOrdersPresenter = presenter
        myOrdersPresenter?.fetchOrders(false)
    }



    /** Asks the presenter for the orders again (the list's retry dialog). */
    fun fetchOrders(showLoading: Boolean) {
        presenter?.fetchOrders(showLoading)
    }

    fun loadOrders(byMarket: Boolean) {
        val presenter = this.presenter
        if (presenter != null) {
            var exchangeCode: String?
            if (byMarket) {
                val marketExchange = presenter.marketExchange
                exchangeCode = if (marketExchange != null) marketExchange.exchangeCode else null
            } else {
                exchangeCode = null
            }

            // Lazily create the shared order book mode store
            if (OrderBookModeStore.instance == null) {
                val modeStore = OrderBookModeStore()
                modeStore.enabled = true
                val abVariant = AppPreferenceStore.getString("Wazirx_Order_Book_Mode")
                modeStore.mode = OrderBookMode.find(abVariant)
                OrderBookModeStore.instance = modeStore
            }

            // One handler, built with the presenter and 8, receives both callbacks. The callbacks
            // are told apart only by their codes 2 and 3.
            val ordersHandler = OrdersResultHandler(presenter, 8)
            // Nothing is fetched when the fragment has no presenter.
            OpenOrdersFetcher()
                .fetchOpenOrders(
                    exchangeCode, SuccessErrorCallback(
                        ordersHandler,
                        2
                    ), SuccessErrorCallback(
                        ordersHandler, 3
                    )
                )
        }
    }

    fun updateFilterButton(isMarket: Boolean, isVisible: Boolean) {
        // When not visible the button is GONE, so it takes no layout space.
        if (isVisible) {
            val filterButton = binding.marketFilterButton
            filterButton.setVisibility(View.VISIBLE)
            if (isMarket) {
                val base = getString(R.string.orders_toggle_market_orders)

                val myOrdersPresenter = presenter
                // Stays null unless the presenter, its market exchange and its base currency all
                // exist. The formatted label is then built from a null argument.
                var baseUp: String? = null
                if (myOrdersPresenter != null) {
                    val myMarketExchange = myOrdersPresenter.marketExchange
                    if (myMarketExchange != null) {
                        val baseCurrencyCode = myMarketExchange.baseCurrency
                        if (baseCurrencyCode != null) {
                            baseUp = baseCurrencyCode.toUpperCaseDefault()
                        }
                    }
                }

                val arrayOf = arrayOf<Any?>(baseUp)
                // The single argument, the upper-cased base currency, is formatted into the
                // market-orders string, with the count 1 matching the array length.
                setFormattedText(arrayOf, 1, base, filterButton)
            } else {
                val myAllOrders = getString(R.string.orders_toggle_all_orders)
                // The all-orders label takes no arguments.
                filterButton.setText(myAllOrders)
            }
        } else {
            binding.marketFilterButton.setVisibility(View.GONE)
        }
    }

    /**
     * The selected tab gets the primary background and text colour, and the other tab goes
     * transparent with secondary text. Sizes scale with density the same way: at 320 dpi
     * that is 4 and 16 px.
     */
    fun updateTabStyles(isOpenSelected: Boolean) {
        val context = getContext()
        // Without a context no theme colour can be resolved, so neither tab changes.
        if (context == null) { return }

        // Both branches set background and text colour on both tabs, so no style from the previous
        // selection is left behind.
        if (isOpenSelected) {
            // set the selected tab
            applyBackgroundColors(
                binding.orderTabOpen, R.attr.main_bg_primary, -1,
                context.getResources().getDisplayMetrics().densityDpi * 2 / 160,
                context.getResources().getDisplayMetrics().densityDpi * 8 / 160
            )
            binding.orderTabOpen.setTextColor(
                resolveThemeColor(
                    context,
                    R.attr.main_text_primary
                )
            )
            // set the un-selected tab
            applyBackgroundColor(binding.orderTabPast, R.attr.transparent)
            binding.orderTabPast.setTextColor(
                resolveThemeColor(
                    context,
                    R.attr.main_text_secondary
                )
            )
        } else {
            // set the un-selected tab
            applyBackgroundColor(binding.orderTabOpen, R.attr.transparent)
            binding.orderTabOpen.setTextColor(
                resolveThemeColor(
                    context,
                    R.attr.main_text_secondary
                )
            )
            // set the selected tab
            applyBackgroundColors(
                binding.orderTabPast, R.attr.main_bg_primary, -1,
                context.getResources().getDisplayMetrics().densityDpi * 2 / 160,
                context.getResources().getDisplayMetrics().densityDpi * 8 / 160
            )
            binding.orderTabPast.setTextColor(
                resolveThemeColor(
                    context,
                    R.attr.main_text_primary
                )
            )
        }
    }
}

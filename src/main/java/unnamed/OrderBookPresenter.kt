/*
 * Serves two screens. For the order book screen it loads a book and keeps one depth stream open.
 * For the MyOrdersFragment list it picks an order request and turns the answer into list view
 * states. reset and setFuturesMode fill isFuturesMode and isExchangeEnabled from the stored
 * settings, and fetchOrders reads both fields to choose the request and its exchange code. Each
 * request also restarts ordersJob, and the answer arrives in onOrdersLoaded, which stops the
 * refresh indicators and either refills the list or posts an empty state. View calls are skipped
 * while no view is attached.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.OrderBook
import com.taldaria.wazirx.models.SpotExchangeInfo

class OrderBookPresenter : ResettableBase() {
    /**
     * Market whose exchange code can narrow the order requests. While it is null the filter is
     * forced off, and the filter button is told that no exchange exists.
     */
    @JvmField
    var marketExchange: MarketExchange? = null

    /**
     * True only when a market exchange is set and the stored filter setting is on; fetchOrders
     * then sends that exchange's code instead of null.
     */
    @JvmField
    var isExchangeEnabled = false

    /**
     * Chooses the request made in fetchOrders and the view state shown for an answer, e.g. state 5
     * instead of 2 for an empty answer.
     */
    @JvmField
    var isFuturesMode = false

    /**
     * Refetch loader started after each request. The previous one is cancelled first, so at most
     * one runs per presenter.
     */
    @JvmField
    var ordersJob: CancelableLoader? = null

    /** Exchange of the order book screen (OrderBookFragment); null when its argument is missing. */
    @JvmField
    var exchangeInfo: SpotExchangeInfo? = null

    /** The order book screen's depth stream; the screen disposes it with its view. */
    @JvmField
    var disposable: SymbolStreamSubscription? = null

    /**
     * Order book screen: loads the book of [exchangeInfo] and subscribes its depth stream. The
     * earlier stream is closed first, so only one stays open. Nothing happens without an exchange.
     */
    fun reload() {
        val info = exchangeInfo ?: return
        // The loaded value is cast to OrderBook and handed to updateOrderBook, which acts only
        // while the order book screen is attached.
        OrderBookLoader().load(info, { book -> updateOrderBook(this, book as OrderBook) }, null)
        disposable?.dispose()
        val subscription = SymbolStreamSubscription(info.exchange, OrderBookStreamListener(this, info), 2)
        disposable = subscription
        subscription.start()
    }

    /** The order book screen gets its book and stream as soon as it is attached. */
    override fun onViewAttached() {
        if (attachedView() is OrderBookFragment) {
            reload()
        }
    }

    override fun reset() {
        // The order book screen, which shares this presenter, loads in onViewAttached.
        if (attachedView() is OrderBookFragment) return
        // The futures setting decides whether view state 1 or 0 is posted before anything is
        // fetched.
        isFuturesMode = OrderBookSettings.getInstance().futuresMode
        if (isFuturesMode) {
            // From here on, reset treats the attached view as a MyOrdersFragment.
            val orderBookView = attachedView() as OrderBookPresenterView?
            if (orderBookView != null) {
                val listFragment = (orderBookView as MyOrdersFragment).listFragment
                if (listFragment != null) {
                    listFragment.runOnUi(ViewStateAction(listFragment, 1))
                }
            }
        } else {
            val orderBookView2 = attachedView() as OrderBookPresenterView?
            if (orderBookView2 != null) {
                val listFragment2 = (orderBookView2 as MyOrdersFragment).listFragment
                if (listFragment2 != null) {
                    listFragment2.runOnUi(ViewStateAction(listFragment2, 0))
                }
            }
        }
        // Example: with marketExchange null the result is false whatever the setting says, and the
        // filter button is then updated with (false, false).
        isExchangeEnabled = if (marketExchange != null) OrderBookSettings.getInstance().exchangeFilterEnabled else false
        val orderBookView3 = attachedView() as OrderBookPresenterView?
        if (orderBookView3 != null) {
            (orderBookView3 as MyOrdersFragment).updateFilterButton(isExchangeEnabled, marketExchange != null)
        }
        // false keeps the list's loading state off for this fetch.
        fetchOrders(false)
    }

    fun setFuturesMode(futuresMode: Boolean) {
        // An unchanged mode returns here, so choosing the current mode again neither stores nor
        // refetches anything.
        if (futuresMode == isFuturesMode) {
            return
        }
        isFuturesMode = futuresMode
        // The shared mode store is created on first use in futures mode, with the mode read from
        // the Wazirx_Order_Book_Mode preference. The next lines overwrite its futures flag with
        // the requested one.
        if (OrderBookModeStore.instance == null) {
            val store = OrderBookModeStore()
            store.futuresMode = true
            val mode = AppPreferenceStore.getString("Wazirx_Order_Book_Mode")
            store.mode = OrderBookMode.find(mode)
            OrderBookModeStore.instance = store
        }
        val store2 = OrderBookModeStore.instance!!
        store2.futuresMode = futuresMode
        val exchangeEnabled: Boolean
        // The filter flag is taken from the shared store only when a market exchange is set.
        if (marketExchange != null) {
            if (OrderBookModeStore.instance == null) {
                val store3 = OrderBookModeStore()
                store3.futuresMode = true
                val mode2 = AppPreferenceStore.getString("Wazirx_Order_Book_Mode")
                store3.mode = OrderBookMode.find(mode2)
                OrderBookModeStore.instance = store3
            }
            val store4 = OrderBookModeStore.instance!!
            exchangeEnabled = store4.exchangeFilterEnabled
        } else {
            exchangeEnabled = false
        }
        isExchangeEnabled = exchangeEnabled
        if (futuresMode) {
            val orderBookView = attachedView() as OrderBookPresenterView?
            if (orderBookView != null) {
                val listFragment = (orderBookView as MyOrdersFragment).listFragment
                if (listFragment != null) {
                    listFragment.runOnUi(ViewStateAction(listFragment, 1))
                }
            }
        } else {
            val orderBookView2 = attachedView() as OrderBookPresenterView?
            if (orderBookView2 != null) {
                val listFragment2 = (orderBookView2 as MyOrdersFragment).listFragment
                if (listFragment2 != null) {
                    listFragment2.runOnUi(ViewStateAction(listFragment2, 0))
                }
            }
        }
        // Tab styles follow the new mode after its view state has been posted.
        val orderBookView3 = attachedView() as OrderBookPresenterView?
        if (orderBookView3 != null) {
            (orderBookView3 as MyOrdersFragment).updateTabStyles(futuresMode)
        }
        // A tapped tab asks for its list afresh (the history answer is otherwise kept for 600 s).
        fetchOrders(true)
    }

    fun fetchOrders(showLoading: Boolean) {
        // Logged out: the list shows view state 3 and nothing is requested.
        if (!ServiceLocator.getSession().isLoggedIn()) {
            val orderBookView = attachedView() as OrderBookPresenterView?
            if (orderBookView != null) {
                val listFragment = (orderBookView as MyOrdersFragment).listFragment
                if (listFragment != null) {
                    listFragment.runOnUi(ViewStateAction(listFragment, 3))
                    return
                }
            }
        } else {
            if (ServiceLocator.getSession().isAccessAllowed()) {
                val exchange = marketExchange
                // Example: with the filter on and a market exchange set, its exchangeCode is sent;
                // with the filter off or no exchange, null is sent.
                val exchangeCode: String? = if (isExchangeEnabled && exchange != null) exchange.exchangeCode else null
                val orderBookView2 = attachedView() as OrderBookPresenterView?
                if (orderBookView2 != null) {
                    val listFragment2 = (orderBookView2 as MyOrdersFragment).listFragment
                    // Either value is written, so a false call turns a previous loading state off
                    // rather than leaving it.
                    if (showLoading) {
                        listFragment2?.setLoadingState(true)
                    } else {
                        listFragment2?.setLoadingState(false)
                    }
                }
                // Only the history request fills this list, with the cancelled and done states;
                // the futures path leaves it empty.
                val states = ArrayList<Order.OrderState>()
                if (isFuturesMode) {
                    val assistant = ServiceLocator.getSession().getSpotOrdersAssistant()
                    // Results of the assistant request come back through OrderBookConsumer, and
                    // the same showLoading flag is passed on.
                    val consumer = OrderBookConsumer(this, 0)
                    assistant.fetchOrders(TaggedRunnable(consumer, assistant, exchangeCode, 25), showLoading)
                } else {
                    states.add(Order.OrderState.CANCEL)
                    states.add(Order.OrderState.DONE)
                    if (OrderBookModeStore.instance == null) {
                        val store = OrderBookModeStore()
                        store.futuresMode = true
                        val mode = AppPreferenceStore.getString("Wazirx_Order_Book_Mode")
                        store.mode = OrderBookMode.find(mode)
                        OrderBookModeStore.instance = store
                    }
                    // The history request runs only once the shared mode store exists;
                    // checkNotNull throws IllegalStateException otherwise.
                    checkNotNull(OrderBookModeStore.instance)
                    val delegate = this
                    // Success arrives through OrderHistoryLoadedCallback and failure through the
                    // lambda below.
                    OpenOrdersRequest().fetchOrders(showLoading, states, exchangeCode, 30, 0L, OrderHistoryLoadedCallback(delegate)) { _, _ ->
                        // A failure reaches the presenter as a null result; the error itself is not forwarded.
                        delegate.onOrdersLoaded(null)
                    }
                }
                // Either kind of request restarts the refetcher: the old job is cancelled before
                // the new one is stored and started.
                ordersJob?.cancel()
                val job = CancelableLoader(OrderUpdateRefetcher(this), 8)
                ordersJob = job
                job.start(null)
                return
            }
            // Reached when logged in but the app is locked, which gives view state 4 (the unlock prompt).
            val orderBookView3 = attachedView() as OrderBookPresenterView?
            if (orderBookView3 != null) {
                val listFragment3 = (orderBookView3 as MyOrdersFragment).listFragment
                if (listFragment3 != null) {
                    listFragment3.runOnUi(ViewStateAction(listFragment3, 4))
                }
            }
        }
    }

    fun onOrdersLoaded(orders: List<Order>?) {
        // The pending-refresh flag and refresh indicator are cleared first for any result, null
        // included. isRefreshing is changed only while the list fragment is visible.
        val orderBookView = attachedView() as OrderBookPresenterView?
        if (orderBookView != null) {
            val listFragment = (orderBookView as MyOrdersFragment).listFragment
            if (listFragment != null) {
                listFragment.pendingRefresh = false
                listFragment.onRefreshFinished()
                if (listFragment.isVisible) {
                    (listFragment.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
                }
            }
        }
        // A non-empty list refills the view. In futures mode, view state 1 is posted after the
        // refill.
        if (!orders.isNullOrEmpty()) {
            val orderBookView2 = attachedView() as OrderBookPresenterView?
            if (orderBookView2 != null) {
                val listFragment2 = (orderBookView2 as MyOrdersFragment).listFragment
                if (listFragment2 != null) {
                    listFragment2.runOnUi(OrdersListRefill(listFragment2, orders))
                }
            }
            if (isFuturesMode) {
                val orderBookView3 = attachedView() as OrderBookPresenterView?
                if (orderBookView3 != null) {
                    val listFragment3 = (orderBookView3 as MyOrdersFragment).listFragment
                    if (listFragment3 != null) {
                        listFragment3.runOnUi(ViewStateAction(listFragment3, 1))
                        return
                    }
                }
            }
        } else {
            // A null result (from a failed request) or an empty list shows view state 5 in futures
            // mode or 2 otherwise.
            if (isFuturesMode) {
                val orderBookView4 = attachedView() as OrderBookPresenterView?
                if (orderBookView4 != null) {
                    val listFragment4 = (orderBookView4 as MyOrdersFragment).listFragment
                    if (listFragment4 != null) {
                        listFragment4.runOnUi(ViewStateAction(listFragment4, 5))
                    }
                }
            } else {
                val orderBookView5 = attachedView() as OrderBookPresenterView?
                if (orderBookView5 != null) {
                    val listFragment5 = (orderBookView5 as MyOrdersFragment).listFragment
                    if (listFragment5 != null) {
                        listFragment5.runOnUi(ViewStateAction(listFragment5, 2))
                    }
                }
            }
            // In both modes, view state 0 is posted after that state.
            val orderBookView6 = attachedView() as OrderBookPresenterView?
            if (orderBookView6 != null) {
                val listFragment6 = (orderBookView6 as MyOrdersFragment).listFragment
                if (listFragment6 != null) {
                    listFragment6.runOnUi(ViewStateAction(listFragment6, 0))
                }
            }
        }
    }

    companion object {
        /**
         * Shows a new order book on the attached order book screen: the adapter takes the book and
         * its rows, in the mode the user picked. Nothing happens without that screen or its adapter.
         */
        @JvmStatic
        fun updateOrderBook(presenter: OrderBookPresenter, book: OrderBook) {
            val fragment = presenter.attachedView() as? OrderBookFragment ?: return
            val adapter = fragment.orderBookAdapter ?: return
            // The book takes the mode stored in the settings before the adapter receives it.
            book.mode = OrderBookSettings.getInstance().mode
            adapter.orderBook = book
            // A new ArrayList copy is submitted each time, so the adapter never shares the book's
            // own item list.
            adapter.submitList(ArrayList(book.orderBookItems))
        }
    }
}

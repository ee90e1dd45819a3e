/*
 * Lists the user's futures trades page by page, with an empty state and a market filter.
 * onCreateView inflates the layout, binds its three required child views by hand and sets up the
 * adapter; createPresenter builds the view model with the market from the arguments and the side
 * filter. setTrades, addTrades, showProgress and showEmptyState are the TradeHistoryView callbacks
 * that switch between progress, a first page, further pages and the empty state. resultLauncher
 * applies a market picked in another activity to both the adapter and the presenter, then reloads.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.futures.MyFuturesTrade
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.NoChildStateRecyclerView

class TradeHistoryFragment : MvpFragment<TradeHistoryView, FuturesExchangeViewModel>(), TradeHistoryView {

    /**
     * Built by hand in onCreateView; its fields are cast to their view types where they are used.
     */
    private lateinit var binding: LimitRowBinding
    private var tradeHistoryAdapter: FuturesTradeHistoryAdapter? = null
    var marketExchange: MarketExchange? = null
    /**
     * Starts at BOTH and becomes the presenter's loader in createPresenter.
     */
    private var tradeTypeFilter: OrderSideFilter = OrderSideFilter.BOTH
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The market filter's pick: its futures market, or none (null) for all markets.
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                val code = result.data?.getStringExtra("extra_exchange_type")
                // A result without a code gives null, which clears the market on the adapter and
                // the presenter before the reload.
                val info = if (code != null) ServiceLocator.getUserSession().dynamicConfig.getFuturesExchangeConfig(code) else null
                tradeHistoryAdapter?.exchangeInfo = info
                tradeHistoryAdapter?.notifyDataSetChanged()
                presenter?.exchangeInfo = info
                presenter?.loadExchangeInfo()
            }
        }

    override fun addTrades(otherTradesHistoryList: MutableList<out Any?>) {
        tradeHistoryAdapter?.let { adapter ->
            val newItemsFrom = adapter.itemCount
            adapter.trades.addAll(otherTradesHistoryList as Collection<*>)
            adapter.loadingMore = false
            // An empty page marks the end of paging and triggers no insert notification.
            adapter.hasMorePages = otherTradesHistoryList.isNotEmpty()
            if (otherTradesHistoryList.isNotEmpty()) {
                adapter.notifyItemRangeInserted(newItemsFrom, otherTradesHistoryList.size)
            }
        }
    }

    /**
     * Replaces everything shown so far and hides the progress view and the empty state.
     */
    override fun setTrades(trades: List<MyFuturesTrade>) {
        (activity as? BaseActivity)?.hideProgressView()
        (binding.empty_state_view as EmptyStateView).visibility = View.GONE
        (binding.trades_list as NoChildStateRecyclerView).visibility = View.VISIBLE
        tradeHistoryAdapter?.let { adapter ->
            adapter.trades = ArrayList<Any?>(trades)
            adapter.loadingMore = false
            // A full page may have more after it; a shorter one is the last.
            adapter.hasMorePages = trades.size >= TradeHistoryRequest.PAGE_SIZE
            adapter.notifyDataSetChanged()
        }
    }

    override fun showProgress() {
        (binding.trades_list as NoChildStateRecyclerView).visibility = View.INVISIBLE
        val views = arrayListOf<View>()
        views.add(binding.trades_list as NoChildStateRecyclerView)
        (activity as? BaseActivity)?.showProgressView(
            binding.list_container as RelativeLayout,
            views,
            true
        )
    }

    override fun showEmptyState() {
        // The list stays shown for its header (the pair and side filter), without the old rows.
        tradeHistoryAdapter?.let { adapter ->
            adapter.trades = ArrayList<Any?>()
            adapter.notifyDataSetChanged()
        }
        (binding.trades_list as NoChildStateRecyclerView).visibility = View.VISIBLE
        (binding.empty_state_view as EmptyStateView).setMessage(getString(R.string.error_no_trades_present))
        (binding.empty_state_view as EmptyStateView).setActionButtonVisible(false)
        (binding.empty_state_view as EmptyStateView).visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fragment_futures_trade_history, container, false)
        // missingId follows the checks in order (empty state, container, list), so the error names
        // the first view that is absent.
        var missingId = R.id.empty_state_view
        val emptyStateView = ViewBindings.findChildViewById<View>(view, R.id.empty_state_view) as EmptyStateView?
        if (emptyStateView != null) {
            missingId = R.id.list_container
            val listContainer = ViewBindings.findChildViewById<View>(view, R.id.list_container) as RelativeLayout?
            if (listContainer != null) {
                missingId = R.id.trades_list
                val tradesList = ViewBindings.findChildViewById<View>(view, R.id.trades_list) as NoChildStateRecyclerView?
                if (tradesList != null) {
                    val rootLayout = view as LinearLayout
                    binding = LimitRowBinding(rootLayout, emptyStateView, listContainer, tradesList, 12)
                    // Reads the market from the arguments; a missing or unparsable value leaves
                    // marketExchange unchanged.
                    arguments?.let { args ->
                        val exchangeKey = args.getString("market_exchange")
                        MarketExchange.init(exchangeKey?.let { GsonUtils.fromJsonMap(it) })?.let {
                            marketExchange = it
                        }
                    }
                    (binding.trades_list as NoChildStateRecyclerView).layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    tradeHistoryAdapter = FuturesTradeHistoryAdapter().also {
                        it.trades = ArrayList<Any?>()
                        // Paging starts enabled until a page shows otherwise.
                        it.hasMorePages = true
                    }
                    tradeHistoryAdapter?.listener = this
                    (binding.trades_list as NoChildStateRecyclerView).adapter = tradeHistoryAdapter
                    return rootLayout
                }
            }
        }
        // Reached only when one of the three required views is absent.
        Failures.nullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the presenter's current request, if there is one, along with the view.
        presenter?.request?.dispose()
    }

    override fun createPresenter(): FuturesExchangeViewModel {
        // Reads the same argument as onCreateView, so marketExchange is set whichever of the two
        // runs first.
        arguments?.let { args ->
            val exchangeKey = args.getString("market_exchange")
            MarketExchange.init(exchangeKey?.let { GsonUtils.fromJsonMap(it) })?.let {
                marketExchange = it
            }
        }
        val marketDataStore = FuturesExchangeViewModel()
        marketDataStore.defaultExchange = marketExchange?.exchangeCode
        marketDataStore.loader = tradeTypeFilter
        return marketDataStore
    }

    override fun createView(): TradeHistoryView {
        return this
    }

    override fun applyTheme() {
        // Without a context the background falls back to 0. The rows are then redrawn so they pick
        // up the theme.
        val backgroundColor = context?.let {
            resolveThemeColor(
                it.theme,
                ServiceLocator.getInstance().themeStyle,
                intArrayOf(R.attr.colorBackgroundPrimary),
                0,
                0
            )
        } ?: 0
        (binding.list_container as RelativeLayout).setBackgroundColor(backgroundColor)
        (binding.empty_state_view as EmptyStateView).onOverlayShow()
        tradeHistoryAdapter?.notifyDataSetChanged()
    }

}

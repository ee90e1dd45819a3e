/*
 * Fragment that shows past futures orders in a vertical RecyclerView with swipe-to-refresh, backed
 * by a FuturesPastOrdersPresenter. createPresenter sets up FuturesExchange from the fragment
 * arguments before the presenter is built. onCreateView builds the adapter and registers a local
 * broadcast receiver, which onDestroyView unregisters. The presenter feeds pages through
 * appendItems and loading changes through setLoading. A setLoading call made while the fragment is
 * hidden only sets a flag, and the next onCreateView acts on it.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesOrder

class FuturesPastOrdersFragment : BaseMvpFragment<OpenOrdersView, FuturesPastOrdersPresenter>(),
    OpenOrdersView {

    lateinit var binding: FuturesOrdersBinding

    var adapter: FuturesPastOrdersAdapter? = null

    var refreshPending = false

    override fun createPresenter(): FuturesPastOrdersPresenter {
        // The "market_exchange" argument is a JSON map that is parsed and handed to
        // FuturesExchange.init before the presenter exists. If that key is absent, init receives
        // null; with no arguments at all, init is not called.
        arguments?.let { args ->
            FuturesExchange.init(args.getString("market_exchange")?.let { GsonUtils.fromJsonMap(it) as Map<String, Any>? })
        }
        return FuturesPastOrdersPresenter().also { it.orderSideHelper = OrderSideFilter.BOTH }
    }

    override fun createView(): OpenOrdersView {
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FuturesOrdersBinding.inflate(LayoutInflater.from(context), container)
        val rootView = binding.root
        binding.ordersList.layoutManager = LinearLayoutManager(context).also {
            it.orientation = RecyclerView.VERTICAL
        }
        binding.ordersList.setNestedScrollingEnabled(false)
        adapter = FuturesPastOrdersAdapter().apply {
            this.orders = ArrayList()
            // hasMore starts true so the list counts as pageable until appendItems receives an
            // empty page.
            this.hasMore= true
            this.sideFilter = OrderSideFilter.BOTH
        }
        adapter?.listener = this
        binding.ordersList.adapter = adapter
        binding.ordersList.setNestedScrollingEnabled(true)
        binding.ordersList.setPadding(
            binding.ordersList.paddingLeft,
            binding.ordersList.paddingTop,
            binding.ordersList.paddingRight,
            0
        )
        binding.swipeRefresh.setOnRefreshListener(ExchangeActionHandler(this, 0))
        // Acts on a setLoading call that arrived while the fragment was not visible, for either
        // argument value, by hiding the empty state and the overlay.
        if (refreshPending) {
            refreshPending = false
            binding.emptyState.visibility = View.INVISIBLE
            toggleViews(binding.overlayParent, arrayListOf(binding.overlayView), false)
        }

        // The same receiver instance is registered on every onCreateView, and onDestroyView
        // unregisters it, so registrations do not pile up across view recreations.
        val filter = IntentFilter("Futures_Open_Orders_Updated")
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(updatesReceiver, filter)
        }

        return rootView
    }

    val updatesReceiver = UpdatesReceiver(this, 3)

    /**
     * Appends one page of orders and clears the adapter's loading flag.
     */
    fun appendItems(buyerList: List<FuturesOrder>) {
        adapter?.let { ordersAdapter ->
            val itemCount = ordersAdapter.itemCount
            ordersAdapter.orders.addAll(buyerList)
            ordersAdapter.isLoading = false
            // An empty page marks the end of paging, and no notification is sent because nothing
            // was inserted.
            ordersAdapter.hasMore = buyerList.isNotEmpty()
            if (buyerList.isNotEmpty()) {
                ordersAdapter.notifyItemRangeInserted(itemCount, buyerList.size)
            }
        }
    }

    fun setLoading(b: Boolean) {
        // While hidden, the binding is not touched; only refreshPending is set, for onCreateView
        // to act on.
        if(isVisible) {
            if (b) {
                binding.swipeRefresh.isRefreshing = true
            } else {
                binding.emptyState.visibility = View.INVISIBLE
                toggleViews(binding.overlayParent, arrayListOf(binding.overlayView), false)
            }
        }else{
            this.refreshPending = true
        }

    }

    override fun onDestroyView() {
        // Disposes the presenter's data source and drops the broadcast registration before the
        // view is torn down. If there is no presenter, nothing is disposed.
        presenter?.dataSource?.dispose()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(updatesReceiver)
        }
        super.onDestroyView()
    }

    override fun clearEmptyState() {
        binding.emptyState.onOverlayShow()
    }

    /**
     * Registered as a property initialiser, so it runs during construction, which is what
     * registerForActivityResult requires.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ExchangeActionHandler(
            this,
            1
        )
    )
}

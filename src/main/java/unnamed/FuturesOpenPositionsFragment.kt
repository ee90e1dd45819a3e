package unnamed

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity

/**
 * The open positions tab of the futures activity screen: a header with the total unrealised PnL
 * and the market filter, then one card per position. The "market_exchange" argument, when given,
 * limits the list to that market.
 */
class FuturesOpenPositionsFragment : BaseMvpFragment<FuturesPositionsView, FuturesPositionsViewModel>(),
    FuturesPositionsView, PnlClickHandler {

    lateinit var binding: FuturesOrdersBinding

    @JvmField
    var positionsAdapter: FuturesPositionsAdapter? = null

    /** The presenter, kept under the name the list's listeners read. */
    @JvmField
    var viewModel: FuturesPositionsViewModel? = null

    /** The PnL info sheet while it is shown. */
    @JvmField
    var bottomSheet: BottomSheetDialog? = null

    /** Set when a load starts while the fragment is not visible; onCreateView replays it. */
    var refreshPending = false

    override fun createPresenter(): FuturesPositionsViewModel {
        // A missing or unknown market leaves the list unfiltered.
        val exchangeInfo = arguments?.getString("market_exchange")?.let {
            ServiceLocator.getInstance().findFuturesExchangeById(it)?.config
        }
        return FuturesPositionsViewModel().also {
            it.exchangeInfo = exchangeInfo
            viewModel = it
        }
    }

    override fun createView(): FuturesPositionsView = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FuturesOrdersBinding.inflate(LayoutInflater.from(context), container)
        binding.ordersList.layoutManager = LinearLayoutManager(context).also {
            it.orientation = RecyclerView.VERTICAL
        }
        val adapter = FuturesPositionsAdapter()
        adapter.positions = ArrayList<Any?>()
        adapter.exchangeInfo = viewModel?.exchangeInfo
        adapter.headerListener = this
        adapter.showPnl = AppPreferenceStore.getPositionsDisplayAmount()
        adapter.showLeverage = AppPreferenceStore.getPositionsPnlQuote()
        positionsAdapter = adapter
        binding.ordersList.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener(resultListener)
        if (refreshPending) {
            refreshPending = false
            binding.emptyState.visibility = View.INVISIBLE
            showOverlay(binding.overlayParent, arrayListOf(binding.overlayView), false)
        }
        // Registered for each created view and unregistered in onDestroyView, so the receiver
        // never outlives the binding it updates.
        context?.let {
            val manager = LocalBroadcastManager.getInstance(it)
            manager.registerReceiver(positionsUpdateReceiver, IntentFilter("Futures_Open_Positions_Updated"))
            manager.registerReceiver(positionsUpdateReceiver, IntentFilter("Futures_Open_Positions_Display_Amount_Updated"))
            manager.registerReceiver(positionsUpdateReceiver, IntentFilter("Futures_Open_Positions_Pnl_Quote_Updated"))
        }
        return binding.root
    }

    override fun onDestroyView() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(positionsUpdateReceiver)
        }
        bottomSheet?.dismiss()
        bottomSheet = null
        super.onDestroyView()
    }

    /** Runs [action] on the main thread while the fragment still has its view. */
    fun postToUi(action: Runnable) {
        activity?.runOnUiThread {
            if (view != null) {
                action.run()
            }
        }
    }

    /** A load started: the pull-to-refresh indicator ([pullToRefresh]) or the loading overlay. */
    fun showRefreshing(pullToRefresh: Boolean) {
        if (!isVisible || view == null) {
            refreshPending = true
            return
        }
        if (pullToRefresh) {
            binding.swipeRefresh.isRefreshing = true
            return
        }
        binding.emptyState.visibility = View.INVISIBLE
        showOverlay(binding.overlayParent, arrayListOf(binding.overlayView), false)
    }

    /** A load ended: both loading indicators go away. */
    fun hideRefreshing() {
        refreshPending = false
        if (view == null) return
        binding.swipeRefresh.isRefreshing = false
        hideOverlay()
    }

    /** Opens the market filter; the chosen market comes back to [resultListener]. */
    override fun onSymbolFilterClicked() {
        val intent = Intent(requireContext(), FuturesMarketFilterActivity::class.java)
        // Without a selected market the filter screen launches with no extra.
        viewModel?.exchangeInfo?.exchange?.let {
            intent.putExtra("extra_exchange_type", it)
        }
        marketFilterLauncher.launch(intent)
    }

    /** Explains the total unrealised PnL in a sheet; close and done both dismiss it. */
    override fun onPnlInfoClicked() {
        val context = context ?: return
        val tips = arrayListOf(
            InfoTipEntry(getString(R.string.total_unrealised_pnl), getString(R.string.futures_mark_price_info_message), null)
        )
        val infoView = InfoTipView(context, tips, 0)
        bottomSheet?.dismiss()
        val sheet = BottomSheetDialog(context)
        sheet.setContentView(infoView)
        infoView.listener = object : DialogActionListener {
            override fun closeClicked() {
                bottomSheet?.dismiss()
            }

            override fun doneClicked() {
                bottomSheet?.dismiss()
            }
        }
        bottomSheet = sheet
        sheet.show()
    }

    /** Pull to refresh and the market filter's result. */
    val resultListener = FuturesExchangeResultListener(this)

    /**
     * Registered as a property initializer, so it runs during construction, before the fragment is
     * created, as registerForActivityResult requires.
     */
    val marketFilterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultListener)

    /** Declared as one property so register and unregister get the same object. */
    val positionsUpdateReceiver = FuturesPositionsReceiver(this)
}

/*
 * Shows the futures wallets list with pull to refresh, and wires its views, adapter and broadcast
 * receiver in onCreateView. FuturesFundsStatusPresenter fetches the funds status with true on
 * start, resume and show, and with false from pauseRefresh. showWallets and onDataLoaded post
 * their work to the UI thread. One FuturesWalletsReceiver listens for wallet, exchange,
 * open-position and activation broadcasts from onCreateView until onDestroyView unregisters it.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.StatusInfoView

class WalletsListFragment : BaseMvpFragment<FundsView, FuturesFundsStatusPresenter>(), FundsView {
    /**
     * Set only when onCreateView finds every required child view; onDataLoaded and
     * clearEmptyStates read it without that check.
     */
    lateinit var binding: FragmentFuturesWalletsListBinding
    /**
     * Built in onCreateView only when a context is available, with the PnL and hide-balances
     * preferences read once.
     */
    var walletsAdapter: FundsAdapter? = null
    /**
     * One receiver for all seven broadcast actions, kept so that onDestroyView can unregister it.
     */
    var walletsReceiver: FuturesWalletsReceiver? = null

    /**
     * The three lifecycle refreshes all pass true, while pauseRefresh passes false.
     */
    override fun refreshOnStart() {
        presenter?.fetchFuturesFundsStatus(true)
    }

    override fun refreshOnResume() {
        presenter?.fetchFuturesFundsStatus(true)
    }

    override fun refreshOnShow() {
        presenter?.fetchFuturesFundsStatus(true)
    }

    fun showWallets(walletsList: List<*>, refresh: Boolean) {
        // Skipped when the fragment has no activity or is not added, so results that arrive after
        // detaching are dropped.
        if (activity != null && isAdded) {
            activity?.runOnUiThread(FundsUpdateTask(this, refresh, walletsList, 1))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val inflated = LayoutInflater.from(context).inflate(R.layout.fragment_futures_wallets_list, container, false)
        // missingId is moved to each id just before that id is looked up, so a failed lookup
        // leaves it naming that view. Example: if everything up to list_container is found but
        // list_container is missing, the error names R.id.list_container.
        var missingId = R.id.container_layout
        if ((ViewFinder.findChildViewById(inflated, R.id.container_layout) as RelativeLayout?) != null) {
            missingId = R.id.empty_state_view
            val emptyStateView = ViewFinder.findChildViewById(inflated, R.id.empty_state_view) as EmptyStateView?
            if (emptyStateView != null) {
                missingId = R.id.funds_currency_list_view
                val recyclerView = ViewFinder.findChildViewById(inflated, R.id.funds_currency_list_view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.funds_status_view
                    val statusInfoView = ViewFinder.findChildViewById(inflated, R.id.funds_status_view) as StatusInfoView?
                    if (statusInfoView != null) {
                        missingId = R.id.list_container
                        val linearLayout = ViewFinder.findChildViewById(inflated, R.id.list_container) as LinearLayout?
                        if (linearLayout != null) {
                            missingId = R.id.swipe_refresh_layout
                            val swipeRefreshLayout = ViewFinder.findChildViewById(inflated, R.id.swipe_refresh_layout) as SwipeRefreshLayout?
                            if (swipeRefreshLayout != null) {
                                // container_layout is only checked for presence; the binding holds
                                // the root and the five other views.
                                binding = FragmentFuturesWalletsListBinding(inflated as ConstraintLayout, emptyStateView, recyclerView, statusInfoView, linearLayout, swipeRefreshLayout)
                                val context = context
                                if (context != null) {
                                    val linearLayoutManager = LinearLayoutManager(context)
                                    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                                    (binding.listView as RecyclerView).layoutManager = linearLayoutManager
                                    val fundsAdapter = FundsAdapter(context)
                                    fundsAdapter.fragmentRef = this
                                    fundsAdapter.showPnl = AppPreferenceStore.getShowPnl()
                                    fundsAdapter.hideBalances = AppPreferenceStore.getHideBalances()
                                    // Stable ids are switched on before the adapter is attached,
                                    // because RecyclerView refuses the change once the adapter has
                                    // observers.
                                    fundsAdapter.setHasStableIds(true)
                                    (binding.listView as RecyclerView).adapter = fundsAdapter
                                    walletsAdapter = fundsAdapter
                                    (binding.swipeRefreshLayout as SwipeRefreshLayout).setOnRefreshListener(StateActionCallback(this, 0))
                                }
                                val broadcastContext = getContext()
                                if (broadcastContext != null) {
                                    // The same receiver is registered once per action, seven times
                                    // in all.
                                    val eventReceiver = FuturesWalletsReceiver(this)
                                    LocalBroadcastManager.getInstance(broadcastContext).registerReceiver(eventReceiver, IntentFilter("Wallets_Updated"))
                                    LocalBroadcastManager.getInstance(broadcastContext).registerReceiver(eventReceiver, IntentFilter("Market_Exchange_Updated"))
                                    LocalBroadcastManager.getInstance(broadcastContext).registerReceiver(eventReceiver, IntentFilter("Market_Exchange_Rate_Updated"))
                                    LocalBroadcastManager.getInstance(broadcastContext).registerReceiver(eventReceiver, IntentFilter("Futures_Open_Positions_Updated"))
                                    LocalBroadcastManager.getInstance(broadcastContext).registerReceiver(eventReceiver, IntentFilter("Futures_Open_Positions_Display_Amount_Updated"))
                                    LocalBroadcastManager.getInstance(broadcastContext).registerReceiver(eventReceiver, IntentFilter("Futures_Open_Positions_Pnl_Quote_Updated"))
                                    LocalBroadcastManager.getInstance(broadcastContext).registerReceiver(eventReceiver, IntentFilter("Futures_Activation_Completed"))
                                    walletsReceiver = eventReceiver
                                }
                                // Only this path returns a view; every failed lookup falls through
                                // to the error below.
                                return binding.root as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first view that could not be found.
        Failures.nullPointer("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val context = context
        if (context != null) {
            val eventReceiver = walletsReceiver
            if (eventReceiver != null) {
                // A single unregisterReceiver call removes this receiver from every action it was
                // registered for.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(eventReceiver)
            }
        }
    }

    override fun createPresenter(): FuturesFundsStatusPresenter {
        return FuturesFundsStatusPresenter()
    }

    override fun createView(): FundsView {
        return this
    }

    /** A funds list arrived: the pull-to-refresh spinner stops (on the UI thread). */
    fun onDataLoaded() {
        activity?.runOnUiThread { (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false }
    }

    override fun pauseRefresh() {
        presenter?.fetchFuturesFundsStatus(false)
    }

    override fun clearEmptyStates() {
        // Returns before touching the binding while the fragment has no context. Otherwise, the
        // empty state view and the status view both get onOverlayShow.
        if (context == null) {
            return
        }
        (binding.emptyStateView as EmptyStateView).onOverlayShow()
        (binding.statusView as StatusInfoView).onOverlayShow()
    }
}

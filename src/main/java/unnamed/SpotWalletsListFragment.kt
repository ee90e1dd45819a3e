/*
 * Shows the user's spot wallets in a vertical RecyclerView inside a pull-to-refresh layout, with
 * empty-state and status overlays. onCreateView inflates the layout and checks each required child
 * before building the binding. It then attaches the adapter and refresh listener and registers
 * walletUpdateReceiver for three local broadcasts, which onDestroyView unregisters. The presenter
 * comes from the MVP base class and is asked to fetch balances on show, resume, pause and hide.
 * Results come back through updateWalletList, which hands them to the UI thread.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.StatusInfoView

class SpotWalletsListFragment : BaseMvpFragment<SpotWalletsView, SpotFundsPresenter>(), SpotWalletsView {

    /**
     * A single instance is used, so the receiver registered in onCreateView is the one removed in
     * onDestroyView. One unregister call drops it from all three filters.
     */
    val walletUpdateReceiver = SpotWalletsReceiver(this)

    override fun createPresenter(): SpotFundsPresenter {
        return SpotFundsPresenter()
    }

    override fun createView(): SpotWalletsView {
        return this
    }

    override fun onWalletsShown() {
        presenter?.fetchBalances(true)
    }

    override fun onWalletsResumed() {
        presenter?.fetchBalances(true)
    }

    override fun onWalletsPaused() {
        presenter?.fetchBalances(true)
    }

    /**
     * Hide is the only lifecycle callback that passes false; show, resume and pause all pass true.
     */
    override fun onWalletsHidden() {
        presenter?.fetchBalances(false)
    }

    // BaseMvpFragment's show/resume hooks are how the screen asks for its wallets.
    override fun refreshOnShow() = onWalletsShown()

    override fun refreshOnResume() = onWalletsResumed()

    fun updateWalletList(
        userWalletsCount: Boolean,
        success: List<*>,
        wallets: List<*>,
        featured: List<*>
    ) {
        // Nothing is posted once the fragment is detached or has no activity, so the update task
        // never touches a gone screen.
        if (activity == null || !isAdded) {
            return
        }
        activity?.runOnUiThread(WalletListUpdateTask(this, userWalletsCount, success, wallets, featured))
    }

    /**
     * Set only when every required child view is found. clearStateViews reads it, so that method
     * must not run before a successful onCreateView.
     */
    lateinit var binding: FragmentSpotWalletsListBinding
    var adapter: WalletListAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class result is discarded, and this fragment inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fragment_spot_wallets_list, container, false)

        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = R.id.container_layout
        // container_layout and list_container are only checked for presence. The binding keeps the
        // other four children plus the root.
        if (ViewFinder.findChildById(view, R.id.container_layout) as RelativeLayout? != null) {
            missingId = R.id.empty_state_view
            val emptyStateView = ViewFinder.findChildById(view, R.id.empty_state_view) as EmptyStateView?
            if (emptyStateView != null) {
                missingId = R.id.funds_currency_list_view
                val fundsCurrencyListView = ViewFinder.findChildById(view, R.id.funds_currency_list_view) as RecyclerView?
                if (fundsCurrencyListView != null) {
                    missingId = R.id.funds_status_view
                    val fundsStatusView = ViewFinder.findChildById(view, R.id.funds_status_view) as StatusInfoView?
                    if (fundsStatusView != null) {
                        missingId = R.id.list_container
                        if (ViewFinder.findChildById(view, R.id.list_container) as ConstraintLayout? != null) {
                            missingId = R.id.swipe_refresh_layout
                            val swipeRefreshLayout = ViewFinder.findChildById(view, R.id.swipe_refresh_layout) as SwipeRefreshLayout?
                            if (swipeRefreshLayout != null) {
                                // The inflated root is cast to ConstraintLayout, so the layout's
                                // root must be one.
                                binding = FragmentSpotWalletsListBinding(view as ConstraintLayout, emptyStateView, fundsCurrencyListView, fundsStatusView, swipeRefreshLayout)

                                // Without a context, the layout manager, adapter and refresh
                                // listener are not attached, but the view is still returned.
                                context?.let { ctx ->
                                    LinearLayoutManager(ctx).let { linearLayoutManager ->
                                        linearLayoutManager.orientation = RecyclerView.VERTICAL
                                        (binding.fundsCurrencyListView as RecyclerView).layoutManager = linearLayoutManager
                                        // The adapter starts with empty lists, the host context
                                        // and a reference back to this fragment.
                                        val items = WalletListAdapter().apply {
                                            host = ctx
                                            wallets = ArrayList()
                                            featuredWallets = ArrayList()
                                            otherWallets = ArrayList()
                                            this.items = ArrayList()
                                            this.fragment = this@SpotWalletsListFragment
                                        }
                                        // Stable ids require the adapter to return a fixed id for
                                        // each item. This lets RecyclerView keep item views across
                                        // data changes.
                                        items.setHasStableIds(true)
                                        (binding.fundsCurrencyListView as RecyclerView).adapter = items
                                        adapter = items
                                    }

                                    (binding.swipeRefreshLayout as SwipeRefreshLayout)
                                        .setOnRefreshListener(RetryListener(this, 1))
                                }

                                // The same receiver listens for wallet updates, market exchange
                                // updates and exchange rate updates.
                                context?.let { context ->
                                    val filter = IntentFilter("Wallets_Updated")
                                    LocalBroadcastManager.getInstance(context).registerReceiver(walletUpdateReceiver, filter)
                                    val filter2 = IntentFilter("Market_Exchange_Updated")
                                    LocalBroadcastManager.getInstance(context).registerReceiver(walletUpdateReceiver, filter2)
                                    val filter3 = IntentFilter("Market_Exchange_Rate_Updated")
                                    LocalBroadcastManager.getInstance(context).registerReceiver(walletUpdateReceiver, filter3)
                                }

                                // Returns the same root view that was inflated, taken back from
                                // the binding.
                                return binding.root as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is absent; missingId names the first one not found. For
        // example, if only the status view is missing, the message names funds_status_view.
        ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }


    /**
     * Removing the receiver here pairs with the registration in onCreateView, so broadcasts stop
     * reaching a fragment with no view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(walletUpdateReceiver)
        }
    }

    /** The wallets have loaded: the screen's progress view goes away (on the UI thread). */
    fun onWalletsLoaded() {
        activity?.runOnUiThread { (activity as? BaseActivity)?.hideProgressView() }
    }

    /**
     * Does nothing without a context. Otherwise the presenter fetches balances with false and
     * shows the funds status, and then both overlay views are told they are shown.
     */
    public override fun clearStateViews() {
        if (context == null) return
        presenter?.let {
            it.fetchBalances(false)
            it.showSpotFundsStatus()
        }
        (binding.emptyStateView as EmptyStateView).onOverlayShow()
        (binding.fundsStatusView as StatusInfoView).onOverlayShow()
    }

}

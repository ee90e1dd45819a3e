package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.UnlockAppAction

/**
 * The order list of My Orders (child of MyOrdersFragment, which is its listHelper): the orders
 * with a cancel-all header, pull-to-refresh, and an empty state in place of the list for no
 * orders, a logged-out user or a locked app. The presenter switches these states through
 * ViewStateAction, posted with runOnUi.
 */
class RefreshableListFragment : Fragment() {
    @JvmField
    var listHelper: MyOrdersFragment? = null

    lateinit var binding: MyOrdersListBinding

    var adapter: OrderListAdapter? = null

    /** Set when a refresh is asked for while the list is not shown; replayed when it is created. */
    @JvmField
    var pendingRefresh = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MyOrdersListBinding.inflate(inflater, container, false)
        val listAdapter = OrderListAdapter()
        listAdapter.orders = ArrayList<Order>()
        listAdapter.fragment = this
        adapter = listAdapter
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = listAdapter
        // A pull asks the presenter again for the orders; onOrdersLoaded stops the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener {
            listHelper?.presenter?.fetchOrders(false)
        }
        if (pendingRefresh) {
            pendingRefresh = false
            binding.emptyStateView.visibility = View.INVISIBLE
            (activity as? BaseActivity)?.showProgressView(binding.contentLayout, arrayListOf<View>(binding.listView), false)
        }
        return binding.root
    }

    /** Runs the action on the UI thread; dropped while the fragment has no activity. */
    fun runOnUi(action: Function0<*>) {
        activity?.runOnUiThread { action.invoke() }
    }

    /**
     * Shows that orders are being loaded: the swipe spinner when swipe is set, otherwise a progress
     * over the list with the empty state hidden. While the list is not shown only pendingRefresh is
     * set.
     */
    fun setLoadingState(swipe: Boolean) {
        if (!isVisible || view == null) {
            pendingRefresh = true
            return
        }
        if (swipe) {
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            binding.emptyStateView.visibility = View.INVISIBLE
            (activity as? BaseActivity)?.showProgressView(binding.contentLayout, arrayListOf<View>(binding.listView), false)
        }
    }

    /** Hides the progress shown over the list by setLoadingState. */
    fun onRefreshFinished() {
        (activity as? BaseActivity)?.hideProgressView()
    }

    /** The cancel-all header row follows the open-orders list (state 1) or the history (state 0). */
    fun setCancelAllHidden(hidden: Boolean) {
        val listAdapter = adapter ?: return
        listAdapter.hasCancelAll = hidden
        listAdapter.notifyItemChanged(0)
    }

    fun showLoginPrompt() {
        showEmptyState(getString(R.string.error_needs_login_orders), getString(R.string.login)) {
            val action = AuthenticationAction(false)
            action.source = "orders"
            action.trigger(context, null)
        }
    }

    fun showUnlockPrompt() {
        showEmptyState(getString(R.string.error_needs_unlocking_orders), getString(R.string.enter_passcode)) {
            UnlockAppAction().trigger(context, null)
        }
    }

    fun showNoOrders() {
        showEmptyState(getString(R.string.error_no_orders), null, null)
    }

    fun showNoOpenOrders() {
        showEmptyState(getString(R.string.error_no_open_orders), null, null)
    }

    /** The empty state replaces the list; a button shows only with a title and an action. */
    private fun showEmptyState(message: String, buttonTitle: String?, action: (() -> Unit)?) {
        if (view == null) return
        val emptyState = binding.emptyStateView
        emptyState.setIcon("")
        emptyState.setMessage(message)
        if (buttonTitle != null && action != null) {
            emptyState.setButtonText(buttonTitle, true)
            emptyState.setListener(ResultCallback { action() })
            emptyState.setActionButtonVisible(true)
        } else {
            emptyState.setActionButtonVisible(false)
        }
        emptyState.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.INVISIBLE
    }
}

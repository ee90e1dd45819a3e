package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.views.travel_rule.SelectPendingDepositsActivity

/** Pull-to-refresh of the pending deposits list: reloads the deposits. */
class PendingDepositsRefreshListener(private val activity: SelectPendingDepositsActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadDeposits(true)
    }
}

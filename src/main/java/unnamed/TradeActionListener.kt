package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.UnlockAppAction
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

/**
 * Pull-to-refresh and empty-state button of the spot trade screen. [kind]: 0 reloads the screen,
 * 1 asks to log in, 2 unlocks the app.
 */
class TradeActionListener(private val fragment: TradeFragment, private val kind: Int) : ResultCallback,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.reloadData()
    }

    override fun onResult(result: Any?) {
        when (kind) {
            1 -> {
                val action = AuthenticationAction(false)
                action.source = "trade"
                action.trigger(fragment.context, null)
            }
            2 -> UnlockAppAction().trigger(fragment.context, null)
            else -> fragment.reloadData()
        }
    }
}

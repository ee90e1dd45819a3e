package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.UnlockAppAction
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment

/**
 * Pull-to-refresh and empty-state button of the futures trade screen. [kind]: 0 reloads the
 * selected tab, 1 unlocks the app, 2 asks to log in.
 */
class FuturesTradeActionListener(private val fragment: FuturesTradeFragment, private val kind: Int) : ResultCallback,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.refresh()
    }

    override fun onResult(result: Any?) {
        when (kind) {
            1 -> UnlockAppAction().trigger(fragment.context, null)
            2 -> {
                val action = AuthenticationAction(false)
                action.source = "futures"
                action.trigger(fragment.context, null)
            }
            else -> fragment.refresh()
        }
    }
}

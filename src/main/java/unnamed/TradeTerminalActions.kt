/*
 * Handles pull-to-refresh and result callbacks for a TradeFragment. onRefresh reloads data for the
 * selected info tab, re-subscribes the order book and clears the refresh spinner. onResult starts
 * either an authentication action or an app-unlock action, depending on type.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.AuthenticationResponse
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.UnlockAppAction
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

class TradeTerminalActions(val fragment: TradeFragment, val type: Int) : ResultCallback, SwipeRefreshLayout.OnRefreshListener, FeeListener {
    override fun onRefresh() {
        val fragment = this.fragment
        // Only the open-orders and funds tabs reload here; any other tab only gets the order-book
        // resubscription.
        when (fragment.selectedInfoTab) {
            TradeFragment.InfoTab.OPEN_ORDERS -> fragment.loadOpenOrders(true)
            TradeFragment.InfoTab.FUNDS -> fragment.loadFunds(true)
        }
        // Throws if the fragment's binding is null.
        val binding = fragment.binding!!
        binding.tradeTerminal.binding.orderBookView.subscribeToOrderBook()
        val refreshBinding = fragment.binding!!
        refreshBinding.swipeRefreshLayout.setRefreshing(false)
    }

    override fun onResult(data: Any?) {
        val fragment: Fragment = this.fragment
        // A type of 1 starts authentication with source "exchange"; any other value starts an
        // unlock. The data argument is ignored.
        when (type) {
            1 -> {
                val action: BaseAction<AuthenticationResponse> = AuthenticationAction(false)
                action.source = "exchange"
                action.trigger(fragment.context, null)
            }
            else -> UnlockAppAction().trigger(fragment.context, null)
        }
    }
}

package unnamed

import android.view.View
import com.taldaria.wazirx.models.futures.FuturesExchange

/**
 * The futures rows' listener of a market list: a click selects the market through the adapter's
 * listener (dropped with no listener), a long press shows the favourite tooltip on the row.
 */
class FuturesRowCallback(@JvmField val adapter: ExchangeListAdapter) : FuturesExchangeListener {

    override fun onFuturesExchangeClicked(exchange: FuturesExchange) {
        adapter.listener?.onExchangeSelected(exchange)
    }

    override fun onExchangeLongClicked(view: View, exchange: FuturesExchange, showDetails: Boolean) {
        adapter.showFavoriteTooltip(view, exchange, showDetails)
    }
}

package unnamed

import android.view.View
import com.taldaria.wazirx.models.MarketExchange

/**
 * The spot rows' listener of a market list: a click selects the market through the adapter's
 * listener, a long press shows the favourite tooltip on the row.
 */
class SpotItemCallback(@JvmField val adapter: ExchangeListAdapter, @JvmField val kind: Int) : MarketExchangeListener {

    override fun onSpotExchangeClicked(exchange: MarketExchange) {
        adapter.listener?.onExchangeSelected(exchange)
    }

    override fun onExchangeLongClicked(view: View, exchange: MarketExchange, showDetails: Boolean) {
        adapter.showFavoriteTooltip(view, exchange, showDetails)
    }
}

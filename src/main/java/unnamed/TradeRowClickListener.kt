package unnamed

import android.view.View
import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity

/**
 * A tap on a row of a market's recent trades (MultiTypeAdapter2): on the spot screen the tapped
 * trade's price is prefilled into a new order of that market ("trade history"), as the first-commit
 * trades list did (TradesFragment.onTradeSelected). The futures trades list has no such action.
 */
class TradeRowClickListener(
    private val holder: StatusViewHolder,
    private val trade: Trade
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = holder.adapter.listener as? MarketTradesFragment ?: return
        val exchange = fragment.marketExchange ?: return
        val order = ServiceLocator.getInstance().spotOrdersAssistant.createOrder(exchange.config, null, null)
        order.price = trade.price
        (fragment.activity as SpotExchangeActivity?)?.submitOrder("trade history", order)
    }
}

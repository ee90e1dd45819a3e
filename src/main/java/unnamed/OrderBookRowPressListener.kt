package unnamed

import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook
import com.taldaria.wazirx.views.exchange.spot.trade.TradeTerminal

/**
 * An order book row's presses: the row is highlighted while pressed; a tap prefills the trade
 * form with the row's price.
 */
class OrderBookRowPressListener(private val target: OrderBookRowView) : OrderBookRowListener {

    override fun onPressStarted() {
        // The press highlights the row (the row's highlight switch); setActive always clears it first.
        OrderBookRowView.`onOverlayShow$lambda$5$lambda$0`(target, true)
    }

    override fun setActive(z: Boolean) {
        target.let {
            OrderBookRowView.`onOverlayShow$lambda$5$lambda$0`(it, false)
            if (z) {
                val itemDataProvider = it.itemDataProvider
                val index = it.index
                val orderBookSide = it.orderBookSide
                val book = itemDataProvider as TradeOrderBook
                val item = book.getOrderBookItem(index, orderBookSide)
                if (item != null) {
                    val listener = book.listener
                    if (listener != null) {
                        val price = item.price
                        // Tapping a buy-side row prefills a sell at that price; any other side
                        // prefills a buy.
                        val buyType = OrderTransactionType.BUY
                        (listener as TradeTerminal)
                            .binding
                            .buySellForm
                            .applyPrice(price, if (orderBookSide == buyType) OrderTransactionType.SELL else buyType)
                    }
                }
            }
        }
    }
}

package unnamed

import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeOrderBook

/**
 * A futures order book row's presses: the row is highlighted while pressed; a tap puts the row's
 * price into a limit order of the trade terminal's form, on the opposite side of the row.
 */
class OrderBookRow2PressListener(private val target: FuturesOrderBookRowView) : OrderBookRowListener {
    override fun onPressStarted() {
        FuturesOrderBookRowView.applyPressedState(target, true)
    }

    override fun setActive(z: Boolean) {
        FuturesOrderBookRowView.applyPressedState(target, false)
        if (!z) return
        val book = target.itemDataProvider as FuturesTradeOrderBook
        val item = book.getOrderBookItem(target.index, target.orderBookSide) ?: return
        val price = item.price ?: return
        val owner = book.listener as FuturesOrderBookOwner? ?: return
        val side = if (target.orderBookSide == OrderTransactionType.BUY) OrderTransactionType.SELL else OrderTransactionType.BUY
        owner.target.binding.buySellForm.prepareOrder(price, side)
    }
}

package unnamed

import com.taldaria.wazirx.models.OrderBook
import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook

/** Redraws the spot order book's rows once the book's items are loaded. */
class OrderBookItemsCallback(private val book: TradeOrderBook) : OrderBook.OrderBookLoadListener {
    override fun orderBookLoaded() {
        book.post { book.refreshRows() }
    }
}

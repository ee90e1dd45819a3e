package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrderBook
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeOrderBook

/** Redraws the futures order book's rows once the book's items are loaded. */
class OrderBookLoadListener(private val book: FuturesTradeOrderBook) : FuturesOrderBook.OrderBookLoadListener {
    override fun orderBookLoaded() {
        book.post { book.updateRowViews() }
    }
}

package unnamed

import com.taldaria.wazirx.models.OrderBook
import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook

/**
 * The depth stream of the spot order book view: each update is read into an [OrderBook] with the
 * shown market's config and handed to the view on the main thread. Updates that arrive while no
 * market is shown, or that do not parse, are dropped.
 */
class ExchangeSocketCallback(private val book: TradeOrderBook) : StreamConfig {

    override fun onMessage(message: String?) {
        val exchange = book.exchange ?: return
        @Suppress("UNCHECKED_CAST")
        val attributes = GsonUtils.fromJsonMap(message.toString()) as Map<String, Any>?
        val orderBook = OrderBook.initWithSocketData(attributes, exchange.config) ?: return
        book.post {
            // The view may have moved to another market while the update was on its way.
            if (book.exchange?.exchangeCode == exchange.exchangeCode) {
                TradeOrderBook.updateOrderBook(book, orderBook)
            }
        }
    }
}

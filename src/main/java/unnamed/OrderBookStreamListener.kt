package unnamed

import com.taldaria.wazirx.models.OrderBook
import com.taldaria.wazirx.models.SpotExchangeInfo

/**
 * The depth stream of the order book screen (OrderBookPresenter.reload): each update is read into
 * an [OrderBook] with the market's config and shown on the main thread. Updates that do not parse,
 * or that arrive after the screen moved to another market or closed, are dropped.
 */
class OrderBookStreamListener(
    private val presenter: OrderBookPresenter,
    private val exchangeInfo: SpotExchangeInfo
) : StreamConfig {

    override fun onMessage(message: String?) {
        @Suppress("UNCHECKED_CAST")
        val attributes = GsonUtils.fromJsonMap(message.toString()) as Map<String, Any>?
        val orderBook = OrderBook.initWithSocketData(attributes, exchangeInfo) ?: return
        val fragment = presenter.attachedView() as? OrderBookFragment ?: return
        fragment.activity?.runOnUiThread {
            if (presenter.exchangeInfo === exchangeInfo) {
                OrderBookPresenter.updateOrderBook(presenter, orderBook)
            }
        }
    }
}

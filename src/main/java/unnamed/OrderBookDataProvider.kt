package unnamed

import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.futures.FuturesOrderBook

/** The order book a row view reads its item from (the futures order book view). */
interface OrderBookDataProvider {
    /** The item at [position] on the [type] side, or null past the end of the loaded data. */
    fun getOrderBookItem(position: Int, type: OrderTransactionType): FuturesOrderBook.OrderBookItem?
}

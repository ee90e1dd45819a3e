package unnamed

import com.taldaria.wazirx.models.ExchangeInfo
import com.taldaria.wazirx.models.OrderBook

/**
 * Reads the answer of an order book (depth) request (OrderBookLoader): the body is read into an
 * OrderBook of the market's [exchangeInfo] and handed to [onSuccess]; a null body, or one that
 * OrderBook.init cannot read, ends as an "API response not found" error to [onError] (if any).
 * (Was kind 16 of the merged MultiplexLambda.)
 */
class OrderBookResponseHandler(
    @JvmField val exchangeInfo: ExchangeInfo,
    @JvmField val onSuccess: (Any?) -> Any?,
    @JvmField val onError: ((Any?, Any?) -> Any?)?
) : (Any?) -> Any? {

    override fun invoke(rawResponse: Any?): Any? {
        val orderBook = rawResponse as String?

        var result: Any? = null
        // A null body or an OrderBook.init that returns null both end as an error.
        if (orderBook != null) {
            val book = OrderBook.Companion.init(GsonUtils.fromJsonMap(orderBook), exchangeInfo)
            if (book != null) {
                result = book
            }
        }

        if (result != null) {
            onSuccess.invoke(result)
        } else if (onError != null) {
            val error = ApiError()
            error.errorMessage = "API response not found"
            onError.invoke(error, false)
        }
        return Unit
    }
}

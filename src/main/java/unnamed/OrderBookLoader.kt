package unnamed

import com.taldaria.wazirx.models.ExchangeInfo
import com.taldaria.wazirx.models.OrderBook

/**
 * Loads the current order book (depth) of one spot market once. The book is read with the
 * market's [ExchangeInfo] and handed to onSuccess; an empty or unreadable answer, or a failed
 * request, goes to onError when one is given.
 */
class OrderBookLoader {

    fun load(exchangeInfo: ExchangeInfo, onSuccess: (Any?) -> Any?, onError: ((Any?, Any?) -> Any?)?) {
        val request: ApiRequest = ApiGetRequest(null)
        request.method = HttpMethod.GET
        request.url = DEPTH_URL
        // The answer is read into an OrderBook by the order book response handler.
        val onResponse = OrderBookResponseHandler(exchangeInfo, onSuccess, onError)
        request.execute(
            queryParams = linkedMapOf(
                "symbol" to exchangeInfo.exchange,
                "limit" to OrderBook.MAX_ORDER_BOOK_RECORDS
            ),
            onResponse = { body: String -> onResponse.invoke(body) },
            onError = if (onError != null) { error: PopupState, retry: Boolean -> onError.invoke(error, retry); Unit } else null
        )
    }

    companion object {
        const val DEPTH_URL = "https://x.exchange.example/wapi/v1/depth"
    }
}

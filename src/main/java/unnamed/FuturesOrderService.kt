package unnamed

import android.net.Uri
import com.taldaria.wazirx.models.futures.FuturesOrder

/** Futures order calls beside placing one (PlaceFuturesOrderHandler): cancelling open orders. */
class FuturesOrderService : ApiRequest("futures_order") {
    /**
     * Cancels one open order of a market: DELETE of the order endpoint that places orders, with
     * the signed parameters in the query (a DELETE here carries no body). The callback gets the
     * cancelled FuturesOrder, or null when the answer cannot be read.
     */
    fun cancelOrder(
        orderId: Long,
        symbol: String,
        onSuccess: (Any?) -> Unit,
        onError: (PopupState, Boolean) -> Unit
    ) {
        method = HttpMethod.DELETE
        val params = LinkedHashMap<String, Any?>()
        params["symbol"] = symbol
        params["orderId"] = orderId
        // Signing runs last, after every parameter is in the map.
        RequestSigner.addSignature(params)
        val builder = Uri.parse("https://x.exchange.example/wfapi/v1/order").buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value.toString()) }
        url = builder.build().toString()
        execute(
            onResponse = { body ->
                onSuccess(GsonUtils.fromJsonMap(body)?.let { FuturesOrder.init(it as Map<String, Any?>) })
            },
            onError = onError
        )
    }

    /**
     * Cancels every open order of one market when a symbol is given, else all open orders: DELETE
     * of the open orders endpoint that ExchangeInfoFetcher reads, with the signed parameters in
     * the query. The callback gets the answer's body.
     */
    fun cancelOpenOrders(
        symbol: String?,
        onSuccess: (Any?) -> Unit,
        onError: (PopupState, Boolean) -> Unit
    ) {
        method = HttpMethod.DELETE
        val params = LinkedHashMap<String, Any?>()
        symbol?.let { params["symbol"] = it }
        RequestSigner.addSignature(params)
        val builder = Uri.parse("https://x.exchange.example/wfapi/v1/openOrders").buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value.toString()) }
        url = builder.build().toString()
        execute(
            onResponse = { body -> onSuccess(body) },
            onError = onError
        )
    }
}

package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * Loads the user's open futures orders: of one market when a symbol is given, else of all, and at
 * most limit of them when a limit is given. The callback gets the parsed List<FuturesOrder>; entries that FuturesOrder.init
 * rejects are left out.
 */
class ExchangeInfoFetcher : ApiRequest("futures_open_orders") {
    fun fetch(
        symbol: String?,
        limit: Int?,
        onSuccess: (Any?) -> Unit,
        onError: (PopupState, Boolean) -> Unit
    ) {
        method = HttpMethod.GET
        url = "https://x.exchange.example/wfapi/v1/openOrders"
        val params = LinkedHashMap<String, Any?>()
        symbol?.let { params["symbol"] = it }
        limit?.let { params["limit"] = it }
        // Signed like the other private futures calls, after every parameter is in the map.
        RequestSigner.addSignature(params)
        execute(
            forceRefresh = true,
            queryParams = params,
            onResponse = { body ->
                val orders = GsonUtils.fromJsonList(body)
                    ?.mapNotNull { FuturesOrder.init(it as? Map<String, Any?>) }
                    ?: emptyList()
                onSuccess(orders)
            },
            onError = onError
        )
    }
}

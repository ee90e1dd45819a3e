package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * Loads one page (PAGE_SIZE) of the user's futures orders in the given states, newest first: of one
 * market and one side when given. lastId pages on from the last order already loaded (null for the
 * first page). The callback gets the parsed List<FuturesOrder>. After dispose, a late answer is
 * dropped.
 */
class OrderHistoryRequest : ApiRequest("futures_order_history") {
    @Volatile
    private var disposed = false

    fun fetch(
        states: List<FuturesOrder.FuturesOrderState>,
        symbol: String?,
        side: String?,
        lastId: Long?,
        onSuccess: (Any?) -> Unit,
        onError: (PopupState, Boolean) -> Unit
    ) {
        method = HttpMethod.GET
        url = "https://x.exchange.example/wfapi/v1/allOrders"
        val params = LinkedHashMap<String, Any?>()
        params["states"] = states.joinToString(",") { it.value }
        symbol?.let { params["symbol"] = it }
        side?.let { params["side"] = it }
        lastId?.let { params["endId"] = it }
        params["limit"] = PAGE_SIZE
        // Signed like the other private futures calls, after every parameter is in the map.
        RequestSigner.addSignature(params)
        execute(
            forceRefresh = true,
            queryParams = params,
            onResponse = { body ->
                if (!disposed) {
                    val orders = GsonUtils.fromJsonList(body)
                        ?.mapNotNull { FuturesOrder.init(it as? Map<String, Any?>) }
                        ?: emptyList()
                    onSuccess(orders)
                }
            },
            onError = { error: PopupState, silent: Boolean ->
                if (!disposed) {
                    onError(error, silent)
                }
            }
        )
    }

    fun dispose() {
        disposed = true
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

package unnamed

import com.taldaria.wazirx.models.futures.FuturesLinkedOrder

/**
 * Loads the orders linked under one linkId (a futures order and its take-profit and stop-loss
 * orders). The callback gets them as a FuturesLinkedOrder; an answer without the parent order
 * is reported as an error.
 */
class LinkedOrdersRequest : ApiRequest("futures_linked_orders") {
    fun fetch(
        linkId: String,
        onSuccess: (FuturesLinkedOrder) -> Unit,
        onError: (PopupState, Boolean) -> Unit
    ) {
        method = HttpMethod.GET
        url = "https://x.exchange.example/wfapi/v1/linkedOrders"
        val params = LinkedHashMap<String, Any?>()
        params["linkId"] = linkId
        // Signed like the other private futures calls, after every parameter is in the map.
        RequestSigner.addSignature(params)
        execute(
            queryParams = params,
            onResponse = { body ->
                @Suppress("UNCHECKED_CAST")
                val linked = FuturesLinkedOrder.init(GsonUtils.fromJsonList(body) as List<Map<String, Any>>?)
                if (linked != null) {
                    onSuccess(linked)
                } else {
                    onError(PopupState().apply { title = "API response not found" }, false)
                }
            },
            onError = onError
        )
    }
}

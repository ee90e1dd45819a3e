package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * A form-encoded request of the futures API whose answer is one futures order (placing an order);
 * [handleResponse] turns the answer into the order.
 */
class FormTransport(tag: String?) : ApiRequest(tag ?: "futures_order") {

    /**
     * Hands the order in [response] to [onSuccess]; an answer that holds no order goes to [onError]
     * as a failed request (not silent).
     */
    fun handleResponse(response: String, onError: (PopupState, Boolean) -> Unit, onSuccess: (FuturesOrder) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val order = GsonUtils.fromJsonMap(response)?.let { FuturesOrder.init(it as Map<String, Any?>) }
        if (order != null) {
            onSuccess(order)
        } else {
            onError(PopupState().apply { message = "Invalid order response" }, false)
        }
    }
}

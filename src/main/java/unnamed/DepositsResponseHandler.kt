@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.Deposit

/**
 * Response callback of the deposits request: the body's JSON list is read into [Deposit]s
 * (entries Deposit.init rejects are dropped) and handed to [onSuccess]. A missing or unreadable
 * body goes to [onError] as an "API response not found" error (with false: not a network
 * failure).
 */
class DepositsResponseHandler(
    request: ApiRequest?,
    private val onSuccess: Function1<*, *>,
    private val onError: Function2<*, *, *>?
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        val deposits = (response as String?)?.let { GsonUtils.fromJsonList(it) }?.mapNotNull {
            Deposit.init(it as Map<String, Any?>?)
        }
        if (deposits == null) {
            val error = ApiError()
            error.title = "API response not found"
            (onError as ((Any?, Any?) -> Any?)?)?.invoke(error.toPopupState(), false)
        } else {
            (onSuccess as (Any?) -> Any?).invoke(deposits)
        }
    }
}

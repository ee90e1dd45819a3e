@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.futures.FuturesReduceMarginResponse

/**
 * Response callback of the reduce-margin request: the body is read into a
 * [FuturesReduceMarginResponse] and handed to [onSuccess]. A missing or unreadable body goes to
 * [onError] as an "API response not found" error (with false: not a network failure).
 */
class ReduceMarginResponseHandler(
    request: ApiRequest?,
    private val onError: Function2<*, *, *>?,
    private val onSuccess: Function1<*, *>
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        val map = (response as String?)?.let { GsonUtils.fromJsonMap(it) } as Map<String, Any?>?
        val result = FuturesReduceMarginResponse.init(map)
        if (result == null) {
            val error = ApiError()
            error.title = "API response not found"
            (onError as ((Any?, Any?) -> Any?)?)?.invoke(error, false)
        } else {
            (onSuccess as (Any?) -> Any?).invoke(result)
        }
    }
}

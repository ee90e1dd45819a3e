@file:Suppress("UNCHECKED_CAST")

package unnamed

/**
 * Response callback for requests whose answer is one JSON object: the body is read into a map
 * and handed to [onSuccess]. A missing or unreadable body goes to [onError] as an "API response
 * not found" error (with false: not a network failure).
 */
class JsonMapResponseHandler(
    request: ApiRequest?,
    private val onError: Function2<*, *, *>?,
    private val onSuccess: Function1<*, *>
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        val map = (response as String?)?.let { GsonUtils.fromJsonMap(it) }
        if (map == null) {
            val error = ApiError()
            error.title = "API response not found"
            (onError as ((Any?, Any?) -> Any?)?)?.invoke(error.toPopupState(), false)
        } else {
            (onSuccess as (Any?) -> Any?).invoke(map)
        }
    }
}

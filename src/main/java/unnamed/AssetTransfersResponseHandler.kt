@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.ThirdpartyAssetTransfer

/**
 * Response callback of the third-party asset transfers request: the body's JSON list is read into
 * [ThirdpartyAssetTransfer]s (entries ThirdpartyAssetTransfer.init rejects are dropped) and handed
 * to [onSuccess]. A missing or unreadable body goes to [onError] as an "API response not found"
 * error (with false: not a network failure).
 */
class AssetTransfersResponseHandler(
    request: ApiRequest?,
    private val onError: Function2<*, *, *>?,
    private val onSuccess: Function1<*, *>
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        val transfers = (response as String?)?.let { GsonUtils.fromJsonList(it) }?.mapNotNull {
            ThirdpartyAssetTransfer.init(it as Map<String, Any>?)
        }
        if (transfers == null) {
            val error = PopupState()
            error.message = "API response not found"
            (onError as ((Any?, Any?) -> Any?)?)?.invoke(error, false)
        } else {
            (onSuccess as (Any?) -> Any?).invoke(transfers)
        }
    }
}

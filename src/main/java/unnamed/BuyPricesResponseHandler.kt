@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.PnLBuyPrice

/**
 * Response callback of the buy prices request: the body's JSON list is read into [PnLBuyPrice]s
 * (entries PnLBuyPrice.init rejects are dropped) and handed to [onSuccess]. A missing or
 * unreadable body goes to [onError] as an "API response not found" error (with false: not a
 * network failure).
 */
class BuyPricesResponseHandler(
    request: ApiRequest?,
    private val onError: Function2<*, *, *>?,
    private val onSuccess: Function1<*, *>
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        val prices = (response as String?)?.let { GsonUtils.fromJsonList(it) }?.mapNotNull {
            PnLBuyPrice.init(it as Map<String, Any>?)
        }
        if (prices == null) {
            val error = PopupState()
            error.message = "API response not found"
            (onError as ((Any?, Any?) -> Any?)?)?.invoke(error, false)
        } else {
            (onSuccess as (Any?) -> Any?).invoke(prices)
        }
    }
}

@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.Withdrawal

/**
 * Response callback of the withdrawals request: the body's JSON list is read into [Withdrawal]s
 * (entries Withdrawal.init rejects are dropped) and handed to [onSuccess]. A missing or unreadable
 * body goes to [onError] as an "API response not found" error (with false: not a network
 * failure).
 */
class WithdrawalsResponseHandler(
    request: ApiRequest?,
    private val onSuccess: Function1<*, *>,
    private val onError: Function2<*, *, *>?
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        val withdrawals = (response as String?)?.let { GsonUtils.fromJsonList(it) }?.mapNotNull {
            Withdrawal.init(it as Map<String?, Any>?)
        }
        if (withdrawals == null) {
            val error = PopupState()
            error.message = "API response not found"
            (onError as ((Any?, Any?) -> Any?)?)?.invoke(error, false)
        } else {
            (onSuccess as (Any?) -> Any?).invoke(withdrawals)
        }
    }
}

@file:Suppress("UNCHECKED_CAST")

package unnamed

/**
 * Passes the outcome of a request on to the [callback] its call site captured; [kind] names the
 * call site. As an error callback (invoke with the ApiError and whether it was a network failure):
 * - 1, 2, 3: the spot, futures and broker market lists could not be fetched (MarketDataStore): the
 *   waiting callback gets null, no exchange;
 * - 5: the futures positions could not be fetched: the callback gets null, no positions;
 * - 9: the pending travel-rule deposits could not be fetched: the error goes to the error callback.
 * As a success callback (invoke with the result) the result goes to the callback.
 */
class SuccessHandler(@JvmField val kind: Int, @JvmField val callback: Any?) :
    (Any?) -> Unit, (Any?, Any?) -> Unit {

    override fun invoke(result: Any?) {
        (callback as ((Any?) -> Any?)?)?.invoke(result)
    }

    override fun invoke(error: Any?, networkFailure: Any?) {
        when (kind) {
            9 -> (callback as (Any?) -> Any?).invoke(error)
            else -> (callback as ((Any?) -> Any?)?)?.invoke(null)
        }
    }
}

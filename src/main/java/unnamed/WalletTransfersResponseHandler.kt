/*
 * Turns the raw transfers body into a list for the success callback, or a PopupState error for the
 * failure callback; the file-wide unchecked-cast suppression covers the casts of the JSON items
 * and of both untyped callbacks.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.futures.FuturesWalletTransaction

/**
 * Response callback of the wallet transfers request (spot <-> futures) of a wallet-transactions
 * load: the body's JSON list is read into [FuturesWalletTransaction]s for [successCallback]; only
 * a missing body goes to [failureCallback].
 */
class WalletTransfersResponseHandler(
    request: ApiRequest?,
    private val failureCallback: Function2<*, *, *>?,
    private val successCallback: Function1<*, *>
) : (Any?) -> Unit {

    override fun invoke(rawResponse: Any?) {
                val response = rawResponse as String?
                var transactions: ArrayList<FuturesWalletTransaction>? = null
                if (response != null) {
                    // Created before parsing, so a present body that is not a JSON list, or whose
                    // entries all fail to init, still reaches success as an empty list.
                    transactions = ArrayList()
                    val items = GsonUtils.fromJsonList(response)
                    if (items != null) {
                        for (jsonMap in items as List<Map<String, Any?>>) {
                            val transaction = FuturesWalletTransaction.Companion.init(jsonMap)
                            // Entries that init rejects are dropped without notice.
                            if (transaction != null) {
                                transactions.add(transaction)
                            }
                        }
                    }
                }
                // Null only when the body was null; the failure callback, if set, gets the error
                // and false.
                if (transactions == null) {
                    val apiError = PopupState()
                    apiError.message = "API response not found"
                    (failureCallback as ((Any?, Any?) -> Any?)?)?.invoke(apiError, false)
                } else {
                    (successCallback as (Any?) -> Any?).invoke(transactions)
                }
    }
}

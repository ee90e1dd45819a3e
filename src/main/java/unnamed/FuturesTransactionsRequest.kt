package unnamed

import com.taldaria.wazirx.models.futures.FuturesTransaction

/**
 * Loads a page of the user's futures wallet transactions (fees, funding, realised PnL): of one
 * market when a symbol is given, of one type unless it is ALL, and older than fromId when given
 * (the paging cursor). Entries that FuturesTransaction.init rejects are left out.
 */
class FuturesTransactionsRequest : ApiRequest("futures_transactions") {
    fun fetch(
        symbol: String?,
        type: FuturesTransaction.TransactionType?,
        fromId: Int?,
        onSuccess: (List<FuturesTransaction>) -> Unit,
        onError: (PopupState, Boolean) -> Unit
    ) {
        method = HttpMethod.GET
        url = "https://x.exchange.example/wfapi/v1/income"
        val params = LinkedHashMap<String, Any?>()
        symbol?.let { params["symbol"] = it }
        if (type != null && type != FuturesTransaction.TransactionType.ALL) {
            params["incomeType"] = type.value
        }
        fromId?.let { params["fromId"] = it }
        params["limit"] = PAGE_SIZE
        // Signed like the other private futures calls, after every parameter is in the map.
        RequestSigner.addSignature(params)
        execute(
            forceRefresh = true,
            queryParams = params,
            onResponse = { body ->
                @Suppress("UNCHECKED_CAST")
                val transactions = GsonUtils.fromJsonList(body)
                    ?.mapNotNull { FuturesTransaction.init(it as? Map<String, Any?>) }
                    ?: emptyList()
                onSuccess(transactions)
            },
            onError = onError
        )
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}

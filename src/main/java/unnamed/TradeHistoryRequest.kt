package unnamed

import com.taldaria.wazirx.models.futures.MyFuturesTrade

/**
 * Loads a page of the user's futures trades: of one market when a symbol is given, else of all,
 * of one side unless the filter is BOTH, and older than fromId when given (the paging cursor).
 * The callback gets the parsed trades; entries that MyFuturesTrade.init rejects are left out.
 */
class TradeHistoryRequest : ApiRequest("futures_trade_history") {
    fun fetch(
        sideFilter: OrderSideFilter?,
        symbol: String?,
        fromId: Int?,
        onSuccess: (List<MyFuturesTrade>) -> Unit,
        onError: (PopupState, Boolean) -> Unit
    ) {
        method = HttpMethod.GET
        url = "https://x.exchange.example/wfapi/v1/userTrades"
        val params = LinkedHashMap<String, Any?>()
        symbol?.let { params["symbol"] = it }
        sideFilter?.sideParam()?.let { params["side"] = it }
        fromId?.let { params["fromId"] = it }
        params["limit"] = PAGE_SIZE
        // Signed like the other private futures calls, after every parameter is in the map.
        RequestSigner.addSignature(params)
        execute(
            forceRefresh = true,
            queryParams = params,
            onResponse = { body ->
                @Suppress("UNCHECKED_CAST")
                val trades = GsonUtils.fromJsonList(body)
                    ?.mapNotNull { MyFuturesTrade.init(it as? Map<String, Any?>) }
                    ?: emptyList()
                onSuccess(trades)
            },
            onError = onError
        )
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}

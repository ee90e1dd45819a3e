package unnamed

/**
 * Loads the user's open spot orders, of one market when a symbol is given: the signed request's
 * body goes to [fetchOpenOrders]'s onSuccess, an error to onError.
 */
class OpenOrdersFetcher {
    private val service: OpenOrdersService = ExchangeApiClient.getApiService().create(OpenOrdersService::class.java)

    fun fetchOpenOrders(symbol: String?, onSuccess: SuccessErrorCallback?, onError: SuccessErrorCallback?) {
        val params = LinkedHashMap<String, Any>()
        // A null symbol is simply left out of the parameters. The timestamp and signature are
        // added after it, and LinkedHashMap keeps that insertion order.
        if (symbol != null) {
            params["symbol"] = symbol
        }
        ApiRequestUtils.signParams(params)
        service.fetch(OPEN_ORDERS_URL, params).enqueue(
            ApiCallCallback(OPEN_ORDERS_URL, null, { body -> onSuccess?.invoke(body) }, { error, _ -> onError?.invoke(error) })
        )
    }

    companion object {
        const val OPEN_ORDERS_URL = "https://api.trading.example/wapi/v1/openOrders"
    }
}

package unnamed

/**
 * A GET of what the travel rule knows about one deposit ([referenceId]): the sender last declared
 * for it (parsed as TravelRuleLastSenderInfoResponse by the caller's response handler).
 */
class DepositDetailRequest(@JvmField val referenceId: Int) : ApiRequest("deposit details") {
    init {
        method = HttpMethod.GET
        url = "https://x.exchange.example/api/v3/travel_rule/deposit"
    }

    /** Sends the request with [params] as its query; [useCache] false always goes to the server. */
    fun send(
        useCache: Boolean,
        params: LinkedHashMap<String, Any?>,
        responseHandler: (String) -> Unit,
        errorHandler: ((PopupState, Boolean) -> Unit)?
    ) {
        execute(forceRefresh = !useCache, queryParams = params, onResponse = responseHandler, onError = errorHandler)
    }
}

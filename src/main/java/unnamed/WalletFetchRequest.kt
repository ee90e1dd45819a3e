package unnamed

/** GET of the user's wallets (balances); its response is cached per signature like other GETs. */
class WalletFetchRequest : ApiRequest("wallets") {
    init {
        method = HttpMethod.GET
        url = "https://x.exchange.example/api/v2/funds"
    }

    /** The key the response for [queryParams] is cached under. */
    fun getCacheKey(queryParams: LinkedHashMap<String, Any?>?): String = buildSignature(queryParams)
}

package unnamed

/** Signs a request's parameters as the API expects (see ApiRequestUtils.signParams: timestamp, then the HMAC signature). */
object RequestSigner {
    @JvmStatic
    fun addSignature(params: LinkedHashMap<String, *>) {
        @Suppress("UNCHECKED_CAST")
        ApiRequestUtils.signParams(params as LinkedHashMap<String, Any>)
    }
}

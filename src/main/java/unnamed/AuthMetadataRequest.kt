package unnamed

/**
 * A GET of what the third-party sign-in knows about the account behind a one-time auth code (the provider, the
 * e-mail and the name): the sign-up and the "account already exists" screens show them. [success] gets the parsed
 * AuthMetadata, [failure] the error popup.
 */
class AuthMetadataRequest : ApiRequest("auth metadata") {
    init {
        method = HttpMethod.GET
        url = "https://x.exchange.example/falcon/api/v2.0/thirdparty-login/metadata"
    }

    fun fetch(code: String, success: (Any?) -> Any?, failure: (PopupState, Boolean) -> Any?) {
        val params = LinkedHashMap<String, Any?>()
        params["code"] = code
        val onError = { state: PopupState, flag: Boolean -> failure(state, flag); Unit }
        execute(queryParams = params, onResponse = ApiResponseHandler2(this, { result: Any -> success(result); Unit }, onError, 12), onError = onError)
    }
}

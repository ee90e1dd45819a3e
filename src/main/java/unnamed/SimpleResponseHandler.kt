package unnamed

/**
 * Hands a response body on as it is (kind 0: the e-mail OTP resend). A missing or empty body goes
 * to onFailure as an "API response not found" popup with false as the flag.
 */
class SimpleResponseHandler(
    request: ApiRequest,
    private val onFailure: ((PopupState, Boolean) -> Any?)?,
    private val onSuccess: (Any?) -> Any?,
    private val kind: Int
) : (String?) -> Unit {

    override fun invoke(response: String?) {
        val body = response?.takeIf { it.isNotEmpty() }
        if (body != null) {
            onSuccess(body)
            return
        }
        val popup = PopupState()
        popup.title = "API response not found"
        onFailure?.invoke(popup, false)
    }
}

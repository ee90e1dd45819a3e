package unnamed

/**
 * Reads the answer to an e-mail sign-up start (ContinueWithEmailCallback, init-signup): the sign-up auth code is the
 * body's "code" string (the same key the account-creation request sends it back under). A missing or unparseable
 * body, or one without a code, goes to onFailure with an "API response not found" popup and false as the flag.
 */
class InitSignUpResponseHandler(
    private val onFailure: (PopupState, Boolean) -> Unit,
    private val onSuccess: (Any?) -> Any?
) : (String) -> Unit {

    override fun invoke(response: String) {
        val code = GsonUtils.fromJsonMap(response)?.get("code") as? String
        if (code != null) {
            onSuccess(code)
            return
        }
        val popup = PopupState()
        popup.title = "API response not found"
        onFailure(popup, false)
    }
}

package unnamed

import com.taldaria.wazirx.webservices.models.LoginResponse

/**
 * Reads the answer to an e-mail login (ContinueWithEmailCallback, login), an account link or a sign-up
 * (AccountAlreadyExistsClickListener, CreateNewAccountClickListener) into a LoginResponse for onSuccess. A missing
 * or unparseable body goes to onFailure with an "API response not found" popup and false as the flag.
 */
class LoginResponseParser(
    private val onFailure: (PopupState, Boolean) -> Unit,
    private val onSuccess: (Any?) -> Any?
) : (String) -> Unit {

    override fun invoke(response: String) {
        @Suppress("UNCHECKED_CAST")
        val login = LoginResponse.fromMap(GsonUtils.fromJsonMap(response) as Map<String, Any>?)
        if (login != null) {
            onSuccess(login)
            return
        }
        val popup = PopupState()
        popup.title = "API response not found"
        onFailure(popup, false)
    }
}

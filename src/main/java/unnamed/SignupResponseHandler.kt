package unnamed

import com.taldaria.wazirx.webservices.models.LoginResponse

/**
 * The answer to the sign-up request (CreateNewAccountClickListener): the new account's auth is saved
 * and logged in, the user is marked as registered, then [onResult] gets the response; a failed login
 * or an answer without auth goes to [onResult] as the error.
 */
class SignupResponseHandler(
    private val session: AppSessionManager,
    private val onResult: (Any?) -> Unit
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        val auth = (response as LoginResponse?)?.auth
        if (auth == null) {
            onResult(ApiError().apply { code = -2; message = "An invalid response was received" })
            return
        }
        session.saveAuthAndLogin(auth, true, {
            // Stored before the screen closes, so it is there when the caller gets the result.
            AppPreferenceStore.putString("Wazirx_User_Register", true.toString())
            onResult(response)
        }, { error: PopupState, _: Boolean -> onResult(error) })
    }
}

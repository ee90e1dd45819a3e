package unnamed

/**
 * A failed web-login auth-code exchange (OnBoardActivity.handleAuthResponse, "login") or e-mail login
 * (ContinueWithEmailCallback) or account link (AccountAlreadyExistsClickListener): the request's error (a PopupState) or the parser's (an ApiError) goes to the sign-in
 * screen's 2FA-login callback.
 */
class AuthCodeLoginErrorHandler(@JvmField val callback: TwoFALoginCallback) : (Any?, Any?) -> Unit {

    override fun invoke(error: Any?, flag: Any?) {
        val apiError = when (error) {
            is ApiError -> error
            is PopupState -> ApiError(error.code, error.message).apply { title = error.title }
            else -> ApiError(-1, error?.toString())
        }
        callback.onFailure(apiError)
    }
}

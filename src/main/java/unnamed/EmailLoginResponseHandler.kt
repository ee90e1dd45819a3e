package unnamed

import com.taldaria.wazirx.webservices.models.LoginResponse
import com.taldaria.wazirx.webservices.models.LoginTwoFAResponse

/**
 * The answer to an e-mail login (ContinueWithEmailCallback) or a third-party account link
 * (AccountAlreadyExistsClickListener): auth logs in; without it, a 2FA request opens the 2FA
 * screen (its result comes back to the screen's twoFACompleted); otherwise it is finished like a 2FA login
 * (AppSessionManager.handleTwoFaLogin): a reset-password request opens the update-password screen, anything else fails.
 */
class EmailLoginResponseHandler(
    @JvmField val callback: TwoFALoginCallback,
    @JvmField val session: AppSessionManager
) : (Any?) -> Any? {

    override fun invoke(loginResponse: Any?): Any? {
        val response = loginResponse as LoginResponse?
        val twoFA = response?.twoFA
        if (response?.auth == null && twoFA != null) {
            val activity = callback.presenter.view as BaseActivity?
            if (activity != null) {
                activity.hideProgressView()
                activity.open2FAScreen(twoFA)
            }
            return Unit
        }
        val login = response?.let {
            LoginTwoFAResponse().apply {
                auth = it.auth
                resetPassword = it.resetPassword
            }
        }
        session.handleTwoFaLogin(login, callback)
        return Unit
    }
}

package unnamed

import com.taldaria.wazirx.webservices.models.LoginResponse
import com.taldaria.wazirx.webservices.models.LoginTwoFAResponse

/**
 * The answer to the exchange of a web-login auth code (OnBoardActivity.handleAuthResponse, "login"):
 * the login session it holds is finished like a 2FA login (AppSessionManager.handleTwoFaLogin):
 * auth logs in, a reset-password request opens the update-password screen, anything else fails.
 */
class AuthCodeLoginHandler(
    @JvmField val callback: TwoFALoginCallback,
    @JvmField val session: AppSessionManager
) : (Any?) -> Any? {

    override fun invoke(loginResponse: Any?): Any? {
        val response = loginResponse as LoginResponse?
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

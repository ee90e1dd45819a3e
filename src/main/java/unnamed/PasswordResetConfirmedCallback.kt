package unnamed

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.views.login.forgot_password.ConfirmPasswordResetActivity
import com.taldaria.wazirx.webservices.models.LoginResponse

/**
 * Success callback of the password reset confirmation: the login response (auth, 2FA and reset parts) goes back to the caller as the screen's result, and the screen closes.
 */
class PasswordResetConfirmedCallback(@JvmField val target: ConfirmPasswordResetPresenter) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val presenter = target
        // Non-null cast: a null response throws here.
        val loginResponse = arg as LoginResponse
        (presenter.attachedView() as ConfirmPasswordResetActivity?)?.hideProgressView()
        val view = presenter.attachedView() as ConfirmPasswordResetActivity?
        view?.run {
            val data = Intent()

            // Only parts that are present are added, so absent parts have no key at all;
            // insertion order fixes the JSON order auth, 2fa, resetPassword.
            val map: LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>().apply {
                loginResponse.auth?.let { this@apply.put("auth", it.toAttributes()) }
                loginResponse.twoFA?.let { this@apply.put("2fa", it.toAttributes()) }
                loginResponse.resetPassword?.let { this@apply.put("resetPassword", it.toAttributes()) }
            }

            data.putExtra("reset_password_response", GsonUtils.toJson(map))
            // The result must be set before finish so the caller receives it.
            setResult(Activity.RESULT_OK, data)
            finish()
            Unit
        }
        return Unit
    }
}

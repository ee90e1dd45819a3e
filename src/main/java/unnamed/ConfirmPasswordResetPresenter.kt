package unnamed

import com.taldaria.wazirx.views.login.forgot_password.ConfirmPasswordResetActivity
import com.taldaria.wazirx.webservices.models.LoginResponse

/**
 * Presenter of the "set a new password" step of a password reset: sends the reset request's
 * [code] with the new password. The answer (a LoginResponse, possibly asking for 2FA) goes to
 * PasswordResetConfirmedCallback, which returns it to the caller; a failure to PasswordResetErrorCallback.
 */
class ConfirmPasswordResetPresenter(val code: String) : BasePresenter() {

    fun resetPassword(password: String) {
        val activity = getView() as ConfirmPasswordResetActivity? ?: return
        activity.showProgressView(activity.binding.rootLayout, listOf(activity.binding.updateButton), true)
        val request: ApiRequest = ApiGetRequest(null)
        request.method = HttpMethod.POST
        request.url = CONFIRM_URL
        val body = linkedMapOf<String, Any?>("code" to code, "password" to password)
        val onSuccess = PasswordResetConfirmedCallback(this)
        @Suppress("UNCHECKED_CAST")
        val onFailure: (PopupState, Boolean) -> Unit = PasswordResetErrorCallback(this)
        request.execute(
            headers = hashMapOf<String, Any>("Content-Type" to "application/json"),
            body = GsonUtils.toJson(body) ?: "",
            onResponse = { json ->
                @Suppress("UNCHECKED_CAST")
                val response = LoginResponse.fromMap(GsonUtils.fromJsonMap(json) as Map<String, Any>?)
                // A body that is not a login response is reported as a failure.
                if (response != null) onSuccess.invoke(response) else onFailure(PopupState(), false)
            },
            onError = onFailure
        )
    }

    companion object {
        /** The step after reset-password/initiate; its 2FA form is reset-password/confirm-2fa. */
        const val CONFIRM_URL = "https://x.exchange.example/exchange-falcon/api/v1.0/reset-password/confirm"
    }
}

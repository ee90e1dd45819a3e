package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity

/**
 * The update-password screen's submit button: both password fields are validated, must match, and
 * the new password is sent with the pending reset request's code. The answer (the email OTP step)
 * goes back to the caller through UpdatePasswordResultCallback; a failure shows the error.
 * (Was the last branch of the merged ClickDispatcher2.)
 */
class UpdatePasswordSubmitListener(@JvmField val activity: UpdatePasswordActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val act = activity
        val binding = act.binding
        // Both fields are validated before either result is checked, so a failing first field
        // does not skip the second.
        val w1 = binding.newPasswordInput.validate()
        val w2 = binding.confirmPasswordInput.validate()
        // An invalid or missing result stops here with no extra message. Only a mismatch shows
        // a validation error.
        if (w1 == null || !w1.isValid) {
            return
        }
        if (w2 == null || !w2.isValid) {
            return
        }
        if (binding.newPasswordInput.getText() != binding.confirmPasswordInput.getText()) {
            act.showValidationError(act.getString(R.string.field_reset_password_mismatch))
            return
        }
        // Nothing is sent without a pending request, its code and the password text.
        val resetPasswordRequest = act.resetPasswordRequest ?: return
        val code = resetPasswordRequest.code ?: return
        val password = binding.newPasswordInput.getText() ?: return

        val request: ApiRequest = AuthFlowRequest(null)
        request.method = HttpMethod.POST
        request.url = "https://x.exchange.example/auth/api/v2.0/login/reset-password/initiate"
        val responseCallback = UpdatePasswordResultCallback(act)
        val errorCallback = UpdatePasswordErrorHandler(act)
        val headers = hashMapOf<String, Any>("Content-Type" to "application/json")
        // Insertion order puts code before password in the serialized body.
        val body = LinkedHashMap<String, Any>()
        body["code"] = code
        body["password"] = password
        val json = GsonUtils.toJson(body)
        // If serialisation returns null, an empty body is sent.
        request.execute(
            headers = headers,
            body = json ?: "",
            onResponse = { ResponseHandler<Any?>(request, errorCallback, responseCallback, 25).invoke(it) },
            onError = { state: PopupState, flag: Boolean -> errorCallback.invoke(state, flag) }
        )
    }
}

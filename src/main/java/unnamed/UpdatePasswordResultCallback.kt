package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity
import com.taldaria.wazirx.webservices.models.EmailOtpRequest
import com.taldaria.wazirx.webservices.models.UpdatePasswordResponse
import java.util.LinkedHashMap

/**
 * Answer of the password update: the email OTP step (when the server asks for one) goes back to the caller as the screen's result under update_password_response, and the screen closes.
 */
class UpdatePasswordResultCallback(@JvmField val target: com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val activity = target
        val response = arg as UpdatePasswordResponse
        activity.hideProgressView()
        val bundle = Bundle()
        // With no emailOtp the map stays empty and the result carries an empty JSON object
        // with no "2fa" key.
        val hashMap = LinkedHashMap<String, Any?>()
        val twofaData: EmailOtpRequest? = response.emailOtp
        if (twofaData != null) {
            val twofaMap = LinkedHashMap<String, Any?>()
            twofaData.message?.let { twofaMap["message"] = it }
            twofaData.title?.let { twofaMap["title"] = it }
            twofaData.code?.let { twofaMap["code"] = it }
            // "success" is always written. The other three keys appear only when non-null.
            twofaMap["success"] = twofaData.success
            hashMap["2fa"] = twofaMap
        }
        bundle.putSerializable("update_password_response", GsonUtils.toJson(hashMap))
        val resultIntent = Intent()
        resultIntent.putExtras(bundle)
        // -1 is Activity.RESULT_OK. The caller receives the JSON under
        // "update_password_response".
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
        return Unit
    }
}

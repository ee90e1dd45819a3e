/*
 * Click handler for the third-party verification screen, whose behaviour is fixed by an action
 * code. Code 0 opens customer support, code 1 closes the activity, and any other value validates
 * the entered PAN and starts a DigiLocker init request. That request is a form-encoded POST whose
 * success goes to DigilockerInitCallback and whose errors go to a ScreenErrorCallback.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.webservices.models.DigiLockerResponse
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity

public class VerifyThirdpartyUserClickListener(private val activity: VerifyThirdpartyUserActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ACTION_CONTACT -> {
                OpenCustomerSupportAction(null, null).trigger(activity, null)
            }
            ACTION_FINISH -> {
                activity.finish()
            }
            else -> {
                val pan = activity.binding.inputField.getText()
                val panValidation = activity.binding.inputField.validate()
                // The code proceeds only when validation returns a result explicitly marked valid;
                // a null or false result does nothing and leaves the keyboard up.
                if (panValidation != null && panValidation.isValid == true) {
                    activity.hideSoftKeyboard()
                    pan?.let {
                        // start the DigiLocker verification for the entered PAN
                        val presenter = activity.presenter as VerifyThirdpartyUserPresenter?
                        if (presenter != null) {
                            (presenter.view as VerifyThirdpartyUserView?)?.let { thirdpartyView ->
                                (thirdpartyView as VerifyThirdpartyUserActivity).showProgress()
                            }
                            // Sends a form-encoded POST with a single pan field. onFailure is
                            // wired both as the error handler and for an unreadable answer.
                            val request: ApiRequest = JsonApiRequest(null)
                            request.method = HttpMethod.POST_FORM_URL_ENCODED
                            request.url = "https://x.exchange.example/exchange-falcon/api/v2.0/kyc/digilocker/init"
                            val onSuccess = DigilockerInitCallback(activity)
                            val onFailure = ScreenErrorCallback(activity, true)
                            val params = LinkedHashMap<String, Any?>()
                            params["pan"] = it
                            request.execute(
                                formParams = params,
                                onResponse = { body -> JsonModelResponse(onFailure, { m -> DigiLockerResponse().apply { id = m["id"] as? String; name = m["name"] as? String; url = m["url"] as? String } }, onSuccess).invoke(body) },
                                onError = onFailure
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These codes are compared in onClick, and any value other than these two triggers PAN
         * verification.
         */
        private val ACTION_CONTACT = 0
        private val ACTION_FINISH = 1
    }
}

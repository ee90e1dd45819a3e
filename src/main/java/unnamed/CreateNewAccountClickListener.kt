/*
 * Handles every tap on the create-account screen, choosing what to do from the integer action code
 * given at construction. Code 1 logs an analytics event, hides the keyboard and posts a signup
 * request built from the activity's auth code, referral input and consent checkbox. Code 0 cancels
 * the screen, code 2 only hides the keyboard, and any other value opens the terms link in-app.
 * Both the success and the error outcomes of the signup end in the presenter's onSignupResult.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.models.action.OpenTermsLinkAction
import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity
import org.json.JSONException
import org.json.JSONObject

class CreateNewAccountClickListener(val activity: CreateNewAccountActivity,
                                    val action: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> {
                // Analytics is skipped when there is no holder or tracker. A JSON failure is only
                // printed and does not stop the signup steps that follow.
                AnalyticsHolder.instance?.let { holder ->
                    val tracker: MixpanelTracker? = holder.mixpanel
                    if (tracker != null) {
                        val source = activity.source
                        val partner = activity.partner
                        try {
                            val properties = JSONObject()
                            // a blank source is not reported
                            if (source != null && source.trim { it <= ' ' } != "") {
                                properties.put("source", source)
                            }
                            properties.put("partner", partner)
                            tracker.mixpanelAPI.track("create account button - clicked", properties)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                activity.hideSoftKeyboard()
                // Without a presenter no request is sent, but the auth code is still cleared
                // below.
                val presenter = activity.presenter as CreateNewAccountPresenter?
                if (presenter != null) {
                    val signupAuthCode = activity.signupAuthCode
                    val referralCode = activity.binding.referralInput.getText()
                    val marketingPreference = activity.binding.consentBox.isChecked
                    (presenter.view as CreateNewAccountView?)?.showProgress()
                    val session = ServiceLocator.getInstance()
                    val onResult: (Any?) -> Unit = { result -> presenter.onSignupResult(result) }
                    val request: ApiRequest = JsonApiRequest(null)
                    request.method = HttpMethod.POST
                    request.url = "https://x.exchange.example/exchange-api/api/v2.0/signup"
                    // A successful response passes through the session's login before the
                    // presenter sees it, while errors go straight to the presenter.
                    val onSuccess = SignupResponseHandler(session, onResult)
                    val onError: (Any?) -> Unit = { error -> onResult(error) }
                    val body = LinkedHashMap<String, Any?>()
                    body["code"] = signupAuthCode
                    // Only a null referral omits the field; empty text is still sent as
                    // referrerCode.
                    if (referralCode != null) {
                        body["referrerCode"] = referralCode
                    }
                    // Terms consent is always sent as true, while marketing consent mirrors the
                    // checkbox.
                    body["termsOfServiceConsent"] = true
                    body["marketingCommunicationConsent"] = marketingPreference
                    val json = GsonUtils.toJson(body)
                    // A null result from GsonUtils becomes an empty body. The response goes
                    // through LoginResponseParser, which is given both the error path and the
                    // success handler, and request errors reach the presenter directly.
                    request.execute(
                        body = json ?: "",
                        onResponse = LoginResponseParser({ error, _ -> onError(error) }, onSuccess),
                        onError = { error, _ -> onError(error) }
                    )
                }
                // The code is reset on every action-1 tap once the request has been handed off. A
                // repeated tap therefore reads an empty string from the activity.
                activity.signupAuthCode = ""
            }
            0 -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            2 -> activity.hideSoftKeyboard()
            else -> {
                // Every code not matched above lands here, not only one specific value.
                OpenTermsLinkAction(
                    OpenLinkAction.OpenLinkTarget.IN_APP,
                    getStringFromApp(R.string.terms)).trigger(activity, null)
            }
        }
    }
}

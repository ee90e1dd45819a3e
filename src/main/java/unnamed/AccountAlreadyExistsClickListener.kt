/*
 * Handles taps on the account-already-exists screen, with the kind set at construction choosing
 * the action. Kind 0 cancels and closes the activity. Kind 1 logs an analytics event and opens the
 * forgot-password screen. Kind 2 validates the password and posts it with the activity's login
 * auth code, and any other value only hides the keyboard. Events are sent only when both the
 * analytics holder and its Mixpanel tracker exist. LoginResponseParser routes the link response to
 * a success or error handler, and both handlers wrap one TwoFALoginCallback bound to the
 * presenter.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.taldaria.wazirx.views.login.accountAlreadyExists.AccountAlreadyExistsActivity
import com.taldaria.wazirx.views.login.forgot_password.ForgotPasswordActivity
import org.json.JSONException
import org.json.JSONObject

class AccountAlreadyExistsClickListener(
    val activity: AccountAlreadyExistsActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                // RESULT_CANCELED is set before finish so the launching activity receives it when
                // this screen closes.
                this.activity.setResult(Activity.RESULT_CANCELED)
                this.activity.finish()
            }

            1 -> {
                val analyticsHolder = AnalyticsHolder.instance
                if (analyticsHolder != null) {
                    val mixpanelAnalytics: MixpanelTracker? = analyticsHolder.mixpanel
                    if (mixpanelAnalytics != null) {
                        val partner = this.activity.partner
                        val source = this.activity.source
                        try {
                            val properties = JSONObject()
                            // Blank sources are left out, so a source of "  " trims to "" and is
                            // skipped, while partner is always put as it stands.
                            if (source != null && "" != source.trim()) {
                                properties.put("source", source)
                            }
                            properties.put("partner", partner)
                            mixpanelAnalytics.mixpanelAPI.track("link account - forget password clicked", properties)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                // The forgot-password screen opens whether analytics was missing, sent or failed.
                this.activity.startActivity(Intent(this.activity, ForgotPasswordActivity::class.java))
            }

            2 -> {
                val text = this.activity.binding.passwordEditText.getText()
                // A null text becomes an empty string, so the request body always carries a
                // password field.
                val password = text ?: ""

                val validationResult = this.activity.binding.passwordEditText.validate()

                // A null validation result counts as invalid, so nothing is sent and the keyboard
                // stays open.
                if (validationResult != null && validationResult.isValid) {
                    this.activity.hideSoftKeyboard()
                    val analyticsHolder = AnalyticsHolder.instance
                    if (analyticsHolder != null) {
                        val mixpanelAnalytics: MixpanelTracker? = analyticsHolder.mixpanel
                        if (mixpanelAnalytics != null) {
                            val partner = this.activity.partner
                            val source = this.activity.source
                            try {
                                val properties = JSONObject()
                                if (source != null && "" != source.trim()) {
                                    properties.put("source", source)
                                }
                                properties.put("partner", partner)
                                mixpanelAnalytics.mixpanelAPI.track("link account clicked", properties)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Without a presenter the click stops after analytics and no request is made.
                    val presenter = this.activity.getPresenter() as AccountAlreadyExistsPresenter?
                    if (presenter != null) {
                        val loginAuthCode = this.activity.loginAuthCode
                        val accountView = presenter.getView() as AccountView?
                        if (accountView != null) {
                            (accountView as AccountAlreadyExistsActivity).showLoadingView()
                        }

                        val serviceLocator = ServiceLocator.getInstance()
                        // The success and error handlers share this callback, so both outcomes
                        // report to the same presenter.
                        val callback = TwoFALoginCallback(presenter, 3)
                        val request: ApiRequest = JsonApiRequest(null)
                        request.method = HttpMethod.POST
                        request.url = "https://x.example/falcon/api/v2.0/enable-thirdparty-login"
                        val successHandler = EmailLoginResponseHandler(callback, serviceLocator)
                        val errorHandler = AuthCodeLoginErrorHandler(callback)
                        // Headers are built here but never attached to the request
                        HashMap<String, String>().put("Content-Type", "application/json")
                        // LinkedHashMap keeps insertion order, so the JSON body lists code before
                        // password.
                        val params = LinkedHashMap<String, Any?>()
                        params["code"] = loginAuthCode
                        params["password"] = password
                        val body = GsonUtils.toJson(params)
                        // If serialization returns null an empty body is sent. The parser picks
                        // the success or error path from the response, and transport errors go
                        // straight to errorHandler.
                        request.execute(
                            body = body ?: "",
                            onResponse = LoginResponseParser(errorHandler, successHandler),
                            onError = errorHandler
                        )
                    }
                }
            }

            else -> {
                // Unknown kinds only dismiss the keyboard.
                this.activity.hideSoftKeyboard()
            }
        }
    }
}

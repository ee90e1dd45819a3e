/*
 * Runs once a recaptcha token is available and uses it to start either an email sign-up or an
 * email login for the activity's presenter. Type 0 takes the sign-up path and any other value
 * takes the login path. Each path shows the view's loading state, logs Firebase and Mixpanel
 * events, then sends a JSON POST that carries the token in its headers and the email and password
 * in its body. The outcome flows to response handlers built around the presenter. Nothing happens
 * when the activity has no presenter.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import org.json.JSONException
import org.json.JSONObject

class ContinueWithEmailCallback(
    @JvmField val activity: ContinueWithEmailActivity,
    @JvmField val email: String,
    @JvmField val password: String,
    @JvmField val type: Int,
) : (String) -> Unit {
        override fun invoke(token: String) {
            when (type) {
                0 -> {
                    // A null presenter skips the whole sign-up path, analytics included, so the
                    // token goes unused.
                    val presenter = activity.presenter as ContinueWithEmailPresenter?
                    if (presenter != null) {
                        (presenter.view as ContinueWithEmailView?)?.let {
                            (it as ContinueWithEmailActivity).showLoading()
                        }
                        val bundle = Bundle()
                        bundle.putString("user_id", email)
                        FirebaseAnalytics.getInstance(AppContextProvider.getAppContext()).logEvent("sign_up_attempt", bundle)

                        // With no Mixpanel tracker the event is skipped, but the request below is
                        // still sent.
                        val tracker = AnalyticsHolder.instance?.mixpanel
                        if (tracker != null) {
                            val source = presenter.source
                            try {
                                val properties = JSONObject()
                                // only a non-blank source is attached to the event
                                if (source != null && source.trim() != "") {
                                    properties.put("source", source)
                                }
                                tracker.mixpanelAPI.track("signup attempt (email)", properties)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }

                        val request: ApiRequest = JsonApiRequest(null)
                        request.method = HttpMethod.POST
                        request.url = "https://api.exchange.example/falcon/api/v2.0/init-signup"
                        // Both handlers are bound to the presenter; InitSignUpResponseHandler
                        // receives both of them, and onError is also passed directly to execute.
                        val onSuccess = SignUpCodeHandler(presenter)
                        val onError = SignUpErrorHandler(presenter)
                        val headers = HashMap<String, Any>()
                        headers["Content-Type"] = "application/json"
                        headers["Recaptcha-Token"] = token
                        headers["Recaptcha-Type"] = "android_v2"
                        // LinkedHashMap keeps email ahead of password in the serialized JSON.
                        val body: MutableMap<String, Any?> = LinkedHashMap()
                        body["email"] = email
                        body["password"] = password
                        val json = GsonUtils.toJson(body)
                        request.execute(
                            headers = headers,
                            body = json ?: "",
                            onResponse = InitSignUpResponseHandler(onError, onSuccess),
                            onError = onError
                        )
                    }
                }
                else -> {
                    val presenter = activity.presenter as ContinueWithEmailPresenter?
                    if (presenter != null) {
                        // Stored before logging, since the login_attempt event reads the email
                        // back from the presenter.
                        presenter.email = email
                        FirebaseAnalytics.getInstance(AppContextProvider.getAppContext()).logEvent("login_attempt", Bundle().apply { putString("user_id", presenter.email) })
                        (presenter.view as ContinueWithEmailView?)?.let {
                            (it as ContinueWithEmailActivity).showLoading()
                        }

                        val session = ServiceLocator.getInstance()
                        // The presenter holds the email entered above for the later login steps.
                        val source = presenter.email!!
                        val callback = TwoFALoginCallback(presenter, 17)
                        // Login tracking is null-safe: a missing holder or tracker skips it
                        // silently.
                        AnalyticsHolder.instance?.mixpanel?.trackLoginEmailAttempt(presenter.source)

                        val request: ApiRequest = JsonApiRequest(null)
                        request.method = HttpMethod.POST
                        request.url = "https://api.exchange.example/falcon/api/v1.0/login"
                        // Both login handlers wrap the same TwoFALoginCallback, so success and
                        // failure report to one presenter-bound callback.
                        val onSuccess = EmailLoginResponseHandler(callback, session)
                        val onError = AuthCodeLoginErrorHandler(callback)
                        val headers = HashMap<String, Any>()
                        headers["Content-Type"] = "application/json"
                        headers["Recaptcha-Token"] = token
                        headers["Recaptcha-Type"] = "android_v2"
                        val body: MutableMap<String, Any?> = LinkedHashMap()
                        body["email"] = email
                        body["password"] = password
                        // Unlike the sign-up body, the login body adds a platform label field,
                        // which is serialized after email and password.
                        body["platform[label]"] = "android"
                        val json = GsonUtils.toJson(body)
                        request.execute(
                            headers = headers,
                            body = json ?: "",
                            onResponse = LoginResponseParser(onError, onSuccess),
                            onError = onError
                        )
                    }
                }
            }
        }
    }

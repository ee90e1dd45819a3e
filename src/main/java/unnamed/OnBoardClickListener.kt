/*
 * Handles taps on the onboarding screen according to a click type fixed at construction. Type 0
 * records a skip event when an analytics tracker exists and then closes the screen as cancelled.
 * Types 1 and 2 open the login or signup page in a browser tab, and 3 starts the email flow. Type
 * 4 starts Google sign-in, and any other value takes the AuthProvider.APPLE path through a
 * reCAPTCHA task. The listener keeps no state of its own; it only reads and writes fields of the
 * OnBoardActivity it wraps.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.recaptcha.RecaptchaAction
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import org.json.JSONException
import org.json.JSONObject

class OnBoardClickListener(
    val activity: OnBoardActivity,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (clickType) {
            //Skip Button
            0 -> {
                activity.run {
                    // The tracker is optional: when AnalyticsHolder has none, no event is sent,
                    // but the screen still closes below.
                    AnalyticsHolder.instance?.mixpanelTracker?.let { tracker ->
                        val currentSource = source
                        try {
                            val properties = JSONObject()
                            // A source is attached only if something other than spaces or control
                            // characters is left after trimming; a null, empty or blank source
                            // sends the event with empty properties.
                            if (currentSource != null && currentSource.trim { it <= ' ' } != "") {
                                properties.put("source", currentSource)
                            }
                            tracker.mixpanelAPI.track("login/signup landing page - skip", properties)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    // Reports cancellation to the activity that started this one, then finishes
                    // it.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
            //Login Button
            1 -> {
                // The success and error handlers receive 0 here and 1 in the signup branch.
                activity.openUrlInTabWithParams(
                    "https://auth.example/login",
                    activity.getString(R.string.login_to_wazirX),
                    false,
                    null,
                    BrowserLaunchSuccessHandler(activity, 0),
                    BrowserLaunchErrorHandler(activity, 0)
                )
            }
            //Signup Button
            2 -> {
                // Unlike login, signup passes true and the activity's referral code as the third
                // and fourth arguments.
                activity.openUrlInTabWithParams(
                    "https://auth.example/signup",
                    activity.getString(R.string.sign_up),
                    true,
                    activity.referralCode,
                    BrowserLaunchSuccessHandler(activity, 1),
                    BrowserLaunchErrorHandler(activity, 1)
                )
            }
            //Sign with email
            3 -> {
                // The email screen gets the same source, partner, signup flag and referral code,
                // and its result comes back under REQUEST_CODE_LOGIN_OR_SIGNUP.
                val intent =  Intent(activity, ContinueWithEmailActivity::class.java)
                intent.putExtra("source", activity.source)
                intent.putExtra("Partner", activity.partner)
                intent.putExtra("shouldOpenSignupOnPresent", activity.openSignupOnPresent)
                intent.putExtra("referralCode", activity.referralCode)

                activity.startActivityForResult(intent, BaseActivity.REQUEST_CODE_LOGIN_OR_SIGNUP)
            }

            //Google login button
            4 -> {
                // partner is set before tracking, so the attempt is logged with the GOOGLE
                // provider value.
                activity.partner = OnBoardActivity.AuthProvider.GOOGLE.value
                activity.trackThirdPartyLoginAttempt(activity.partner)

                val googleSignInClient = activity.googleSignInClient
                // With no sign-in client, no intent is started, but the attempt has already been
                // tracked.
                if (googleSignInClient != null) {
                    val signInIntent: Intent = googleSignInClient.signInIntent
                    activity.startActivityForResult(signInIntent, 201)
                }
            }

            //Apple login button
            else -> {
                val provider = OnBoardActivity.AuthProvider.APPLE
                activity.partner = provider.value
                activity.trackThirdPartyLoginAttempt(activity.partner)

                // Apple login first obtains a reCAPTCHA token for ThirdPartyLogin. Success and
                // failure return through AppleLoginTokenListener / RecaptchaFailureListener.
                val recaptchaClient = RecaptchaHolder.client
                if (recaptchaClient != null) {
                    recaptchaClient.executeTask(RecaptchaAction.custom("ThirdPartyLogin"))
                        .addOnSuccessListener(
                            AppleLoginTokenListener(activity, provider)
                        )
                        .addOnFailureListener(RecaptchaFailureListener(activity))
                } else {
                    // With no reCAPTCHA client, the user sees the captcha validation error and the
                    // missing client is reported; no login request is made.
                    activity.showValidationError(
                        activity.getString(R.string.error_failed_captcha_validation)
                    )
                    MixpanelTracker.reportRecaptchaError(
                        "Recaptcha client not initialised"
                    )
                }
            }
        }
    }
}

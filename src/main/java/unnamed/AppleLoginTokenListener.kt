package unnamed

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity

/**
 * The reCAPTCHA token for a third-party (Apple) login arrived: the login page opens in the browser
 * tab with the provider and the token, and its outcome comes back as for the login button.
 */
class AppleLoginTokenListener(
    private val activity: OnBoardActivity,
    private val provider: OnBoardActivity.AuthProvider
) : OnSuccessListener<String> {
    override fun onSuccess(token: String) {
        // Query names are a guess (no third-party login URL in the app's code).
        val url = Uri.parse("https://auth.example/login").buildUpon()
            .appendQueryParameter("provider", provider.value)
            .appendQueryParameter("recaptchaToken", token)
            .build().toString()
        activity.openUrlInTabWithParams(
            url,
            activity.getString(R.string.login_to_wazirX),
            false,
            null,
            BrowserLaunchSuccessHandler(activity, 0),
            BrowserLaunchErrorHandler(activity, 0)
        )
    }
}

package unnamed

import android.content.Intent
import com.taldaria.wazirx.views.settings.PasscodeActivity

/**
 * Logout asked from the passcode screen ("forgot passcode"): once the session is gone the app
 * starts again from its launcher screen; a failed logout shows the error.
 */
class PasscodeLogoutCallback(private val presenter: Presenter) : LogoutCallback {

    override fun onLogoutSucceeded() {
        val activity = presenter.getView() as PasscodeActivity? ?: return
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(launch)
        activity.finishAffinity()
    }

    override fun onLogoutFailed(error: PopupState) {
        val activity = presenter.getView() as PasscodeActivity? ?: return
        activity.showWebServiceError(error)
    }
}

package unnamed

import android.content.Intent
import com.taldaria.wazirx.models.UserProfile

/**
 * The profile fetch that completes a log-in: once the profile is in, [onLoggedIn] runs; a failed
 * fetch goes to [onError] with the error. Every screen waiting for a log-in then hears "user_logged_in"
 * (with isNewUser: true after a sign-up), and the device settings are fetched again (the home screen's tabs follow them).
 */
class LoginProfileCallback(
    private val onLoggedIn: Function0<*>?,
    private val onError: Function2<*, *, *>?,
    private val isNewUser: Boolean = false,
) : AccountSettingsCallback {
    override fun onSuccess(profile: UserProfile) {
        onLoggedIn?.invoke()
        BroadcastUtils.sendLocalBroadcast(Intent("user_logged_in").putExtra("isNewUser", isNewUser))
        ServiceLocator.getInstance().fetchDeviceSettings(null, true)
    }

    override fun onFailure(error: PopupState) {
        @Suppress("UNCHECKED_CAST")
        (onError as Function2<Any?, Any?, Any?>?)?.invoke(error, false)
    }
}

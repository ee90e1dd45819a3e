package unnamed

import com.taldaria.wazirx.models.UserProfile

/**
 * The profile fetch that completes a log-in: once the profile is in, [onLoggedIn] runs; a failed
 * fetch goes to [onError] with the error.
 */
class LoginProfileCallback(
    private val onLoggedIn: Function0<*>?,
    private val onError: Function2<*, *, *>?,
) : AccountSettingsCallback {
    override fun onSuccess(profile: UserProfile) {
        onLoggedIn?.invoke()
    }

    override fun onFailure(error: PopupState) {
        @Suppress("UNCHECKED_CAST")
        (onError as Function2<Any?, Any?, Any?>?)?.invoke(error, false)
    }
}

package unnamed

import com.taldaria.wazirx.models.UserProfile

/** Told the outcome of an account settings (profile) fetch. */
interface AccountSettingsCallback {
    fun onSuccess(profile: UserProfile)

    fun onFailure(error: PopupState)
}

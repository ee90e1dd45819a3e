package unnamed

import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity

/**
 * Fresh account settings for the KYC levels screen: the profile becomes the screen's (and its
 * details list's) profile; a failure shows the error state with retry. Nothing happens once the
 * screen is gone.
 */
class UserProfileRefreshCallback(private val presenter: KycPresenter, private val kind: Int) : AccountSettingsCallback {
    override fun onSuccess(profile: UserProfile) {
        val activity = presenter.getView() as KycMultiLevelTabActivity? ?: return
        activity.hideProgressView()
        activity.userProfile = profile
        activity.sessionHelper?.let {
            it.userProfile = profile
            it.notifyDataSetChanged()
        }
    }

    override fun onFailure(error: PopupState) {
        val activity = presenter.getView() as KycMultiLevelTabActivity? ?: return
        activity.hideProgressView()
        activity.showError(error)
    }
}

package unnamed

import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity

/**
 * Fresh account settings for the re-KYC journey: a profile already under review only shows the
 * under-review message; otherwise the re-KYC workflow is requested. A failure hides the progress
 * and shows the error.
 */
class ReKycAccountSettingsCallback(private val activity: ReKycJourneyActivity) : AccountSettingsCallback {
    override fun onSuccess(profile: UserProfile) {
        if (profile.isUnderVerification()) {
            activity.hideProgressView()
            activity.showUnderReviewMessage()
        } else {
            activity.submitReKyc()
        }
    }

    override fun onFailure(error: PopupState) {
        activity.hideProgressView()
        activity.showWebServiceError(error)
    }
}

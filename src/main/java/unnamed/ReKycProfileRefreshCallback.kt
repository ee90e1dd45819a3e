package unnamed

import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity

/**
 * Account settings fetched again after a re-KYC submission: a re-KYC now under review shows the
 * under-review message, which closes the journey; otherwise (and on a failed load) the step list is
 * redrawn from the current step (completion is read from the refreshed session) and the progress hidden.
 */
class ReKycProfileRefreshCallback(private val activity: ReKycJourneyActivity) : AccountSettingsCallback {
    override fun onSuccess(profile: UserProfile) {
        if (profile.isUnderVerification()) {
            activity.hideProgressView()
            activity.showUnderReviewMessage()
        } else {
            refresh()
        }
    }

    override fun onFailure(error: PopupState) = refresh()

    private fun refresh() {
        activity.currentStep?.let(activity::populateViews)
        activity.hideProgressView()
    }
}

package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity

/**
 * Fresh account settings when the KYC journey screen opens: a loaded profile and a failed load
 * both go on to load the journey's steps (startKycWorkflow; refreshData would submit the journey).
 * Once the journey is [submitted], both show the under-review message instead, which closes the journey.
 */
class KycJourneyProfileCallback(private val activity: KycJourneyActivity, private val submitted: Boolean = false) : AccountSettingsCallback {

    override fun onSuccess(profile: UserProfile) {
        if (submitted) showSubmitted() else activity.startKycWorkflow()
    }

    override fun onFailure(error: PopupState) {
        if (submitted) showSubmitted() else activity.startKycWorkflow()
    }

    private fun showSubmitted() {
        activity.showSuccessMessage(activity.getString(R.string.kyc_under_Review_title), DialogDismissHandler(activity, 15))
        activity.hideProgressView()
    }
}

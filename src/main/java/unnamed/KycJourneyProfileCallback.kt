package unnamed

import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity

/**
 * Fresh account settings when the KYC journey screen opens: a loaded profile and a failed load
 * both go on to load the journey's steps (startKycWorkflow; refreshData would submit the journey).
 */
class KycJourneyProfileCallback(private val activity: KycJourneyActivity) : AccountSettingsCallback {

    override fun onSuccess(profile: UserProfile) {
        activity.startKycWorkflow()
    }

    override fun onFailure(error: PopupState) {
        activity.startKycWorkflow()
    }
}

package unnamed

import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity

/**
 * The started KYC workflow for [countryCode] / [kycType] / [kycSubType]: its checkpoints step
 * becomes the journey's current step and is shown. A null step leaves the progress showing.
 */
class StartWorkflowCallback(
    val countryCode: String,
    val kycType: String,
    val kycSubType: String?,
    private val activity: KycJourneyActivity,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val step = result as? CheckpointsStepAnalytics ?: return Unit
        activity.currentStep = step
        activity.hideProgressView()
        activity.populateViews(step)
        return Unit
    }
}

package unnamed

import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity

/** A failed KYC journey request: the progress goes away and the error is shown. */
class KycErrorCallback(private val activity: KycJourneyActivity, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(error: Any?, handled: Any?): Any? {
        activity.hideProgressView()
        (error as? PopupState)?.let { activity.showWebServiceError(it) }
        return Unit
    }
}

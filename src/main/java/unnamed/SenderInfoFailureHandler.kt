package unnamed

import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositSenderActivity

/**
 * Failure of the travel rule deposit verification sent from the sender form ([kind] 1): the
 * progress is taken down and the error shown.
 */
class SenderInfoFailureHandler(
    private val activity: VerifyTravelRuleDepositSenderActivity,
    private val kind: Int
) : (PopupState, Boolean) -> Unit {
    override fun invoke(error: PopupState, handled: Boolean) {
        activity.hideProgressView()
        activity.showWebServiceError(error)
    }
}

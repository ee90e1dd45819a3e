package unnamed

import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositFormActivity

/** Failure of a travel rule request made by the verify-deposit form; [kind] 1: the metadata fetch. */
class TravelRuleErrorCallback(
    private val activity: VerifyTravelRuleDepositFormActivity,
    private val kind: Int
) : (PopupState, Boolean) -> Unit {
    override fun invoke(error: PopupState, handled: Boolean) {
        when (kind) {
            1 -> activity.showWebServiceError(error)
        }
    }
}

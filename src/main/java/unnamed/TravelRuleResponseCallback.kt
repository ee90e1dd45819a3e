package unnamed

import com.taldaria.wazirx.models.TravelRuleMetadata
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositFormActivity

/**
 * Success of a travel rule request made by the verify-deposit form; [kind] 1: the metadata arrived, so it is
 * kept and the form is drawn again from it.
 */
class TravelRuleResponseCallback(
    private val activity: VerifyTravelRuleDepositFormActivity,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (kind) {
            1 -> {
                activity.metadata = result as TravelRuleMetadata
                activity.updateDepositSourceTabs()
                activity.updateProviderView()
                activity.updateOwnershipCheckbox()
                activity.updateSenderTypeTabs()
                activity.updateSenderDetailsView()
                activity.updateSubmitButton()
            }
        }
    }
}

/*
 * Decides from the last travel rule sender response whether the verify sender screen can reuse the
 * previous sender or must open the verify form for the deposit. Complete info is stored in the
 * activity's lastSenderInfo and shown through its binding, and the sender selection is set. A
 * travel rule request is then started with TravelRuleDepositCallback, and its errors go to
 * showWebServiceError.
 */
package unnamed

import android.view.View

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.TravelRuleLastSenderInfoResponse
import com.taldaria.wazirx.models.TravelRuleOwnershipType
import com.taldaria.wazirx.models.TravelRuleSenderType
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositSenderActivity

/**
 * The travel rule sender screen's last sender info: a complete previous sender is shown for reuse
 * (then the travel rule options are fetched); an incomplete one opens the verify form instead.
 */
class LastSenderInfoHandler(
    private val activity: VerifyTravelRuleDepositSenderActivity,
    private val deposit: Deposit
) : (Any?) -> Any? {

    override fun invoke(senderInfoResponse: Any?): Any? {
        val lastSenderInfo = (senderInfoResponse as TravelRuleLastSenderInfoResponse?)?.lastSenderInfo

        // Every case needs source type, source name and ownership type; a null response or any of
        // these being null opens the form instead.
        if (null == lastSenderInfo ||
            null == lastSenderInfo.sourceType ||
            null == lastSenderInfo.sourceName ||
            null == lastSenderInfo.ownershipType) {
            activity.openVerifyForm(deposit)
            return Unit
        }

        val isSelfDeclared = lastSenderInfo.ownershipType == TravelRuleOwnershipType.SELF.value
        // Senders that are not self-declared also need a sender type and a non-blank display name;
        // self-declared ones skip this check because their sender rows are hidden below.
        if ((false == isSelfDeclared) &&
            (null == lastSenderInfo.senderType ||
                    null == lastSenderInfo.senderDetails ||
                    lastSenderInfo.senderDetails!!.displayName.isNullOrBlank())) {
            activity.openVerifyForm(deposit)
            return Unit
        }

        activity.hideProgressView()
        activity.lastSenderInfo = lastSenderInfo
        activity.binding.sourceNameText.text = lastSenderInfo.sourceName
        // Self ownership is checked first, then the COMPANY sender type; any other sender type is
        // shown as individual.
        activity.binding.senderTypeText.text = if (isSelfDeclared) {
            activity.getString(R.string.sender_confirm_ownership_self)
        } else if (lastSenderInfo.senderType == TravelRuleSenderType.COMPANY.value) {
            activity.getString(R.string.company)
        } else {
            activity.getString(R.string.individual)
        }
        activity.binding.senderInfoContainer.visibility = if (isSelfDeclared) View.GONE else View.VISIBLE
        activity.binding.senderNameContainer.visibility = if (isSelfDeclared) View.GONE else View.VISIBLE
        if (false == isSelfDeclared) {
            activity.binding.senderNameText.text = lastSenderInfo.senderDetails?.displayName ?: ""
        }
        activity.updateSenderSelection(true)

        TravelRuleRequest().fetch(TravelRuleDepositCallback(activity, 1), { error: PopupState, _: Boolean -> activity.showWebServiceError(error) })
        return Unit
    }
}

/*
 * Callback for the travel-rule deposit verification screen, chosen by switchId. Case 0 takes the
 * verification response: it hides the progress view, then shows either an error popup or a wallet
 * refresh followed by a success message. Any other id takes declaration metadata, stores it on the
 * activity and fills in the declaration text.
 */
package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.TravelRuleMetadata
import com.taldaria.wazirx.models.VerifyTravelRuleDepositResponse
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositSenderActivity

internal class TravelRuleDepositCallback (private val activity : VerifyTravelRuleDepositSenderActivity, private val switchId : Int) : Function1<Any?, Unit>{
    override fun invoke(result : Any?){
        when (switchId) {
            0 -> {
                // The result is cast without a type check, so a value of another type throws here.
                val response = result as VerifyTravelRuleDepositResponse?
                activity.hideProgressView()
                // A null response shows an error popup with a fixed title. The progress view is
                // hidden in both outcomes.
                if (response == null) {
                    val state = PopupState().apply {
                        title = "API response not found"
                    }
                    activity.showWebServiceError(state)
                } else {
                    val walletsAssistant = ServiceLocator.get().sWalletsAssistant()
                    // On success, wallets are reloaded before the message is shown.
                    walletsAssistant.refresh(
                        true,
                        null,
                        null
                    )
                    // The message comes from the response's title and message fields, and
                    // dismissing it goes to a DismissFinishListener bound to the activity.
                    activity.showSuccessMessage(response.title, response.message, DismissFinishListener(activity, 1))
                }
            }
            else -> {
                // The metadata is stored on the activity even when it is null.
                val metadata = result as TravelRuleMetadata?
                activity.metadata = metadata
                val text = metadata?.verifyDepositDeclaration?.text
                val binding = activity.binding
                // The default declaration string resource is used when the metadata, its
                // declaration or the declaration's text is missing.
                if (text != null)
                    binding.declarationText.setFormattedText(text)
                else
                    binding.declarationText.setFormattedText(activity.getString(R.string.verify_deposit_terms_default))
            }
        }
    }
}

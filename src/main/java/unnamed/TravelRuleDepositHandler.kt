/*
 * A callback for the deposit verification form, switched by kind. Kind 0 takes the verify
 * response: it hides the progress view, then shows an error popup if the response is null, or
 * refreshes the portfolio and shows the response's title and message. Any other kind stores the
 * received metadata on the activity and fills the terms text from its declaration, falling back to
 * a string resource. Both branches return Unit.
 */
package unnamed

import android.widget.TextView
import com.taldaria.wazirx.models.TravelRuleMetadata
import com.taldaria.wazirx.models.TravelRuleVerifyDepositDeclaration
import com.taldaria.wazirx.models.VerifyTravelRuleDepositResponse
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositFormActivity

class TravelRuleDepositHandler(val activity: VerifyTravelRuleDepositFormActivity, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A null value is treated as a missing API response and shown as a web service
                // error.
                val checkDoubleRecursion = value as VerifyTravelRuleDepositResponse?
                val checkDoubleRecursion2 = VerifyTravelRuleDepositFormActivity.DEFAULT_SELECTION
                activity.hideProgressView()
                if (checkDoubleRecursion == null) {
                    val popupState =
                        PopupState().apply {
                            title = "API response not found"
                        }
                    activity.showWebServiceError(popupState)
                } else {
                    val userSessionManager = AppSessionManager.lazyHolder
                    val repository = ServiceLocator.instance().portfolioRepository
                    // On success the wallets are reloaded, then the success message
                    // is shown with TravelRuleRetryAction(activity, 1) as its action.
                    repository.refresh(
                        true,
                        null,
                        null,
                    )
                    activity.showSuccessMessage(
                        checkDoubleRecursion.title,
                        checkDoubleRecursion.message,
                        TravelRuleRetryAction(activity, 1),
                    )
                }
                return Unit
            }
            else -> {
                // The metadata is assigned even when null, so a null value overwrites what the
                // activity held.
                val metadata = value as TravelRuleMetadata?
                activity.metadata = metadata
                val declaration: TravelRuleVerifyDepositDeclaration? = metadata?.verifyDepositDeclaration
                val text = declaration?.text
                // Null metadata, a missing declaration or missing text all lead to the default
                // terms string.
                if (text != null) {
                    val textView: TextView = activity.binding.termsText
                    TextViewHelper.setContent(textView, text)
                } else {
                    val textView: TextView = activity.binding.termsText
                    val defaultText = activity.getString(com.taldaria.wazirx.R.string.verify_deposit_terms_default)
                    TextViewHelper.setContent(textView, defaultText)
                }
                return Unit
            }
        }
    }
}

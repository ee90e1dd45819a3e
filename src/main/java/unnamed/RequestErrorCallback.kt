package unnamed

import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositSenderActivity

/**
 * The failure side of an API request sent by a screen, chosen by [kind]: 0 the sign-in of the
 * "account already exists" screen (target is its presenter) or the KYC upgrade (target is the
 * activity); 1 and 2 the marketing consent accepted / declined; 23 the last-sender lookup of the
 * travel rule deposit screen, which falls back to the sender form for [extra] (the deposit).
 */
class RequestErrorCallback(private val target: Any?, private val kind: Int, private val extra: Any? = null) :
    (PopupState, Boolean) -> Unit {

    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind, extra)

    override fun invoke(error: PopupState, handled: Boolean) {
        when (kind) {
            23 -> {
                val activity = target as VerifyTravelRuleDepositSenderActivity
                activity.hideProgressView()
                activity.openVerifyForm(extra as Deposit)
            }
            else -> {
                val activity = when (target) {
                    is AccountAlreadyExistsPresenter -> target.getView() as BaseActivity?
                    else -> target as BaseActivity?
                } ?: return
                activity.hideProgressView()
                activity.showWebServiceError(error)
            }
        }
    }
}

package unnamed

import android.content.DialogInterface
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositFormActivity

/**
 * Closes the deposit verification form once its message is dismissed: kind 0 after the form's
 * data could not be loaded, kind 1 after the deposit was verified.
 */
class TravelRuleRetryAction(
    private val activity: VerifyTravelRuleDepositFormActivity,
    private val kind: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}

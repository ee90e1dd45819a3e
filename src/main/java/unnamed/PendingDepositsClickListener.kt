package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.views.travel_rule.SelectPendingDepositsActivity

/**
 * Taps on the pending deposits screen: action 0 (the toolbar's back button) closes the screen,
 * action 1 ("why is this needed") opens the travel rule explanation page in the app.
 */
class PendingDepositsClickListener(val activity: SelectPendingDepositsActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            else -> OpenLinkAction(
                TRAVEL_RULE_INFO_URL,
                OpenLinkAction.OpenLinkTarget.IN_APP,
                activity.getString(R.string.verify_deposits_why_needed)
            ).trigger(activity, null)
        }
    }

    companion object {
        /** Page explaining why deposits must be verified under the travel rule. */
        const val TRAVEL_RULE_INFO_URL = "https://exchange.example/travel-rule/"
    }
}

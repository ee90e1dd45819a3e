package unnamed

import android.content.Context
import com.taldaria.wazirx.models.action.VerifyPendingDepositAction

/**
 * The screen that hears the pending deposit rows (SelectPendingDepositsActivity): a tapped
 * deposit's row starts the verification of that deposit on it.
 */
interface PendingDepositsCallback {
    fun onRowClicked(item: Any?, position: Int) {
        val deposit = (item as? TravelRulePendingDepositItem)?.deposit ?: return
        VerifyPendingDepositAction(deposit.referenceId).trigger(this as Context, null)
    }
}

/*
 * Opens the pending-deposit selection screen and reports success at once, without waiting for the
 * user to act there.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.travel_rule.SelectPendingDepositsActivity

public class VerifyPendingDepositsHandler : BaseActionHandler<VerifyPendingDepositsAction, BaseActionResponse>() {
    override fun performAction() {
        startActivity(Intent(this, SelectPendingDepositsActivity::class.java))
        completedAction(true, null)
    }
}

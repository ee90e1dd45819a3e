/*
 * Opens the futures activity screen for the action's exchange, or triggers
 * ActivateFuturesAccountAction first if the account is not activated yet.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.exchange.futures.myActivity.MyFuturesActivity
import unnamed.ServiceLocator

class OpenFuturesMyActivityHandler : BaseActionHandler<OpenFuturesMyActivityAction, BaseActionResponse>() {
    override fun performAction() {
        if (!ServiceLocator.instance.isFuturesFlagEnabled())
            return completedAction(true)

        if (!ServiceLocator.instance.isFuturesActivated()) {
            // The activation action keeps this action's source. This action then completes with
            // true at once instead of waiting for activation.
            ActivateFuturesAccountAction()
                .apply { source = action.source }
                .trigger(this, null)
            return completedAction(true)
        }

        // The exchange extra may be null when the action carried none.
        val intent = Intent(this, MyFuturesActivity::class.java)
            .apply { putExtra("exchange", this@OpenFuturesMyActivityHandler.action.exchange) }
        startActivity(intent)
        completedAction(true)
    }
}

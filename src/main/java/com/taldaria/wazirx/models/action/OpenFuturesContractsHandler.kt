/*
 * Switches to futures by sending a local broadcast named HomeActivity_Futures instead of starting
 * a screen. When the futures flag is off it still completes with true but sends nothing.
 */
package com.taldaria.wazirx.models.action

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import unnamed.AppContextProvider
import unnamed.ServiceLocator

class OpenFuturesContractsHandler : BaseActionHandler<OpenFuturesContractsAction, BaseActionResponse>() {
    override fun performAction() {
        if (!ServiceLocator.instance.isFuturesFlagEnabled())
            return completedAction(true)

        LocalBroadcastManager.getInstance(AppContextProvider.appContext).sendBroadcast(
                Intent("HomeActivity_Futures")
        )
        completedAction(true)
    }
}

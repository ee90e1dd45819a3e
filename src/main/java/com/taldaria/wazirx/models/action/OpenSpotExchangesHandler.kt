/*
 * Handles the exchanges action by sending an in-process broadcast with the action string
 * HomeActivity_Exchange through LocalBroadcastManager, then reports success without waiting for
 * any receiver.
 */
package com.taldaria.wazirx.models.action

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import unnamed.AppContextProvider

class OpenSpotExchangesHandler : BaseActionHandler<OpenSpotExchangesAction, BaseActionResponse>() {
    override fun performAction() {
        val intent = Intent("HomeActivity_Exchange")

        LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(intent)

        completedAction(true, null)
    }
}

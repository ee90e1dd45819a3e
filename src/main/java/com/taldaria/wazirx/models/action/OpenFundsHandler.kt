/*
 * Switches the app to the funds screen by sending a local broadcast named "HomeActivity_Funds",
 * then completes the action at once.
 */
package com.taldaria.wazirx.models.action

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import unnamed.AppContextProvider

class OpenFundsHandler : BaseActionHandler<OpenFundsAction, BaseActionResponse>() {

    override fun performAction() {
        val broadcastIntent = Intent("HomeActivity_Funds")
        // The tab's index, not its value, is sent under "Wallets_Tab_Key", and only when a tab is
        // set.
        action.tab?.let {
            broadcastIntent.putExtra("Wallets_Tab_Key", it.index)
        }
        LocalBroadcastManager.getInstance(AppContextProvider.getContext())
            .sendBroadcast(broadcastIntent)
        completedAction(true, null)
    }
}

package com.taldaria.wazirx.models.action

import android.content.Intent
import unnamed.AppContextProvider
import unnamed.LocalBroadcastHelper

class OpenFundsHandler : BaseActionHandler<OpenFundsAction, BaseActionResponse>() {

    override fun performAction() {
        // The tab is sent as its index rather than its string value, and is omitted when null.
        val broadcastIntent = Intent("HomeActivity_Funds")
        action.tab?.let {
            broadcastIntent.putExtra("Wallets_Tab_Key", it.index)
        }
        LocalBroadcastHelper.getInstance(AppContextProvider.getContext())
            .sendBroadcast(broadcastIntent)
        completedAction(true, null)
    }
}

/*
 * Opens a deep link only after the market tickers have been refreshed: performAction asks the
 * service locator to fetch tickers, and the success callback parses and handles the action's
 * deep-link URI. Both the success and the failure callbacks report the action as completed with
 * true, so a failed fetch ends the action without opening the link.
 */
package com.taldaria.wazirx.models.action

import android.content.Context
import android.util.Log
import com.taldaria.wazirx.models.Deeplink
import unnamed.PopupState
import unnamed.ServiceLocator

class OpenDeeplinkActionHandler : BaseActionHandler<OpenDeeplinkAction, BaseActionResponse>() {

    /**
     * If parseDeeplink returns null for an unrecognised link, nothing is opened and no error is
     * reported.
     */
    private fun handleDeeplink(link: String, context: Context) {
        Deeplink.parseDeeplink(link)?.handleDeeplink(context)
    }

    override fun performAction() {
        ServiceLocator.current().fetchMarketTickers(false, { _: Any? ->
            Log.d(
                "AppTest",
                """OpenDeeplinkHandler - performAction : dynamic config updated ${
                    ServiceLocator.current().dynamicConfig.getCurrency("inr")
                }"""
            )
            // The handler itself is passed as the Context.
            handleDeeplink(action.deepLinkUri, this)
            completedAction(true, null)
        }, { _: PopupState, _: Boolean ->
            completedAction(true, null)
        })

    }

}

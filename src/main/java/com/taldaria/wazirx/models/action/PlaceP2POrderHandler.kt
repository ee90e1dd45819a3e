/*
 * Opens the action's endpoint as a signed, authenticated link, records an analytics event, then
 * completes the action.
 */
package com.taldaria.wazirx.models.action

import unnamed.AnalyticsHolder
import com.taldaria.wazirx.R

import org.json.JSONException
import org.json.JSONObject

import unnamed.ApiRequestUtils

class PlaceP2POrderHandler : BaseActionHandler<PlaceP2POrderAction, BaseActionResponse>() {
    override fun performAction() {
        // The endpoint is appended to the host as given and then signed before the link opens.
        var endpoint = "https://exchange.example" + action.endpoint
        endpoint = ApiRequestUtils.signQuery(endpoint)

        // open the P2P orders link
        OpenAuthenticatedLinkAction(endpoint, getString(R.string.p2p_orders)).trigger(this, null)

        // Tracking happens only when a tracker is present. A source made only of whitespace or
        // control characters is left out of the properties. A JSON error is printed but does not
        // stop completion.
        AnalyticsHolder.instance?.mixpanelTracker?.let { tracker ->
            val source = action.source
            try {
                val properties = JSONObject()
                if (source != null && source.trim { it <= ' ' } != "") {
                    properties.put("source", source)
                }
                tracker.mixpanelAPI.track("open p2p orders", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        completedAction(true, null)
    }

}

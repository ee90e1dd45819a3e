/*
 * Declares an action that opens the list of received gifts. It needs login and an unlocked app and
 * is routed to its handler. Triggering it records a dashboard-entered analytics event when the
 * current tracker is a Mixpanel tracker.
 */
package com.taldaria.wazirx.models.action

import unnamed.AnalyticsHolder
import android.content.Context

import org.json.JSONException
import org.json.JSONObject

import unnamed.MixpanelTracker

class OpenReceivedGiftsAction: BaseAction<BaseActionResponse>() {

    companion object {

        fun init(attributes: Map<String, Any?>? = null): OpenReceivedGiftsAction? {
            return BaseAction.init(OpenReceivedGiftsAction(), attributes) as? OpenReceivedGiftsAction
        }
    }

    init {
        type = ActionType.OPEN_RECEIVED_GIFTS_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenReceivedGiftsHandler::class.java
    }

    override fun trigger(context: Context?, completionEvent: ActionCompletionEvent?, triggerSource: TriggerSource?) {
        super.trigger(context, completionEvent, triggerSource)
        (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.let { mixpanelTracker ->
            try {
                // Only the platform is attached to this event, and no source is sent.
                val attributes = JSONObject()
                attributes.put("platform", "Android")
                mixpanelTracker.mixpanelAPI.track("received_gifts_dashboard_entered", attributes)
            } catch (e: JSONException) {
                // A JSON failure is printed and then swallowed, so the event is skipped but the
                // trigger that already ran is not undone.
                e.printStackTrace()
            }
        }
    }
}

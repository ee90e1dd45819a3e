/*
 * Declares an action that opens a single received gift by its id. It is routed to its handler and
 * needs login and an unlocked app. Triggering it also records a gift-opened analytics event with
 * the action's source, but only when the current tracker is a Mixpanel tracker.
 */
package com.taldaria.wazirx.models.action

import unnamed.AnalyticsHolder
import android.content.Context

import org.json.JSONException
import org.json.JSONObject

import unnamed.MixpanelTracker

class OpenReceiveGiftAction(val giftId: Int) :
    BaseAction<BaseActionResponse>() {

    companion object {

        fun init(attributes: Map<String, Any?>? = null): OpenReceiveGiftAction? {
            attributes ?: return null
            // A missing or non-numeric giftId makes init return null. A fractional number such as
            // 12.7 is cut to 12 by toInt.
            val giftId = attributes["giftId"] as? Number ?: return null
            val action = OpenReceiveGiftAction(giftId.toInt())
            return BaseAction.init(action, attributes) as? OpenReceiveGiftAction
        }
    }

    init {
        type = ActionType.OPEN_RECEIVE_GIFT_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenReceiveGiftHandler::class.java
    }

    override fun trigger(context: Context?, completionEvent: ActionCompletionEvent?, triggerSource: TriggerSource?) {
        // The base trigger runs first, and the analytics event is built after it.
        super.trigger(context, completionEvent, triggerSource)
        (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.let { mixpanelTracker ->
            val source = this.source
            try {
                val attributes = JSONObject()
                attributes.put("platform", "Android")
                attributes.put("source", source)
                mixpanelTracker.mixpanelAPI.track("gift_opened", attributes)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds giftId to the base attributes under the same key that init reads.
     */
    override fun toAttributes(): Map<String, Any?> {
        return super.toAttributes().toMutableMap().also {
            it["giftId"] = giftId
        }
    }
}

/*
 * Describes the send-gift action, which needs a logged-in, verified user and an unlocked app, and
 * which OpenSendGiftHandler carries out. Triggering runs the base trigger first. Then, when the
 * shared analytics tracker is a MixpanelTracker, it records a flow-entered event tagged with the
 * platform name.
 */
package com.taldaria.wazirx.models.action

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import unnamed.AnalyticsHolder
import unnamed.MixpanelTracker

class OpenSendGiftAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_SEND_GIFT_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> = OpenSendGiftHandler::class.java

    override fun trigger(context: Context?, completionEvent: ActionCompletionEvent?, triggerSource: TriggerSource?) {
        super.trigger(context, completionEvent, triggerSource)

        (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.let { analytics ->
            val platformName = "Android"
            // A JSON error while building the event properties is only printed, so it does not
            // propagate out of trigger.
            try {
                analytics.mixpanelAPI.track(
                    "send_gift_flow_entered",
                    JSONObject().apply {
                        put("platform", platformName)
                    }
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Returns null when the base initializer gives back something other than an
         * OpenSendGiftAction.
         */
        fun init(attributes: Map<String, Any>? = null): OpenSendGiftAction? = BaseAction.init(OpenSendGiftAction(), attributes) as? OpenSendGiftAction
    }
}

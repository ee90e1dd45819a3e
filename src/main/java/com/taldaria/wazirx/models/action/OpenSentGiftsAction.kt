/*
 * Describes the action that opens the list of sent gifts; it needs a logged-in, verified user and
 * an unlocked app, and OpenSentGiftsHandler executes it. Triggering runs the base trigger first.
 * Then, if the shared analytics tracker is a MixpanelTracker, it logs a dashboard-entered event
 * tagged with the platform.
 */
package com.taldaria.wazirx.models.action

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import unnamed.AnalyticsHolder
import unnamed.MixpanelTracker

class OpenSentGiftsAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_SENT_GIFTS_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> = OpenSentGiftsHandler::class.java

    override fun trigger(context: Context?, completionEvent: ActionCompletionEvent?, triggerSource: TriggerSource?) {
        super.trigger(context, completionEvent, triggerSource)

        (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.let { analytics ->
            val platformName = "Android"
            // A JSONException from building the properties is printed and swallowed, so a
            // properties error does not escape trigger.
            try {
                analytics.mixpanelAPI.track(
                    "sent_gifts_dashboard_entered",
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
         * Yields null when the base initializer returns a different type.
         */
        fun init(attributes: Map<String, Any>? = null): OpenSentGiftsAction? = BaseAction.init(OpenSentGiftsAction(), attributes) as? OpenSentGiftsAction
    }
}

/*
 * Action that starts the video teleprompter flow, carrying whether to show the intro screen first
 * and an optional script for the recording screen.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMaps

class OpenVideoTeleprompterAction(val showIntroScreen: Boolean, val teleprompterScript: String?) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_VIDEO_TELEPROMPTER_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenVideoTeleprompterHandler::class.java
    }

    /**
     * showIntroScreen is always written, while teleprompterScript is written only when it is
     * non-null, matching init, where the script may be absent.
     */
    override fun toAttributes(): Map<String, Any?> {
        val attributes: MutableMap<String, Any?> = AttributeMaps.toMutableMap(super.toAttributes())

        attributes["showIntroScreen"] = showIntroScreen

        if (null != teleprompterScript) {
            attributes["teleprompterScript"] = teleprompterScript
        }

        return attributes
    }

    companion object {
        fun init(attributes: Map<String, Any>?): OpenVideoTeleprompterAction? {
            if (null == attributes) {
                return null
            }

            // A missing or non-Boolean showIntroScreen makes init return null, while a non-string
            // script simply becomes null.
            val showIntroScreen = attributes["showIntroScreen"] as? Boolean ?: return null
            val teleprompterScript = attributes["teleprompterScript"] as? String
            val action = OpenVideoTeleprompterAction(showIntroScreen, teleprompterScript)

            return BaseAction.init(action, attributes) as? OpenVideoTeleprompterAction
        }
    }
}

/*
 * An authenticated-link action whose title is read from string resources when it is constructed.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.R
import unnamed.AppContextProvider

class OpenWazirxAIAction : OpenAuthenticatedLinkAction(
    "https://exchange.example/ai",
    AppContextProvider.getApp().getString(R.string.wazirx_ai)
) {

    init {
        type = ActionType.OPEN_WAZIRX_AI_ACTION
    }

    companion object {
        /**
         * Returns null when BaseAction.init does not give back an OpenWazirxAIAction.
         */
        fun init(attributes: Map<String, Any?>? = null): OpenWazirxAIAction? =
            BaseAction.init(OpenWazirxAIAction(), attributes) as? OpenWazirxAIAction
    }
}

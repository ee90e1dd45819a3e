/*
 * Carries a web page's reply to the app: whether to close the webview, where a missing or
 * non-boolean flag means false, and an action parsed by BaseAction.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.action.BaseAction
import java.io.Serializable

class WebBridgeResponse(var shouldCloseWebview: Boolean = false, val action: BaseAction<*>? = null): Serializable {

    companion object {
        fun init(attributes: Map<String?, Any>?) :WebBridgeResponse? {
            if (attributes == null)
                return null

            return WebBridgeResponse(attributes["shouldCloseWebview"] as? Boolean ?: false,
                    BaseAction.parseAction(attributes["action"] as? Map<String, Any>))
        }
    }

}

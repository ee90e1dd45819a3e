/*
 * Opens the AML policy link as a PDF action, using the link from the session's static config,
 * which may be null.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.R
import unnamed.GeneralUtils
import unnamed.ServiceLocator

class OpenAmlPolicyAction(
    openIn: OpenLinkAction.OpenLinkTarget,
    title: String
) : OpenPdfAction(
    ServiceLocator.getUserSessionManager().staticConfig.links?.amlPolicy,
    openIn,
    title
) {

    companion object {
        fun init(attributes: Map<String, Any?>?): OpenAmlPolicyAction? {
            // Null attributes give null. openIn is resolved by OpenLinkTarget.find from an
            // optional string, and a missing title falls back to the app's AML/CFT policy string.
            if (attributes == null) return null
            // fetch openIn
            val openIn =
                OpenLinkAction.OpenLinkTarget.find(attributes["openIn"] as? String)
            // fetch title
            val title = (attributes["title"] as? String
                ?: GeneralUtils.getStringFromApp(R.string.aml_cft_policy))

            // init and return
            val action =
                init(OpenAmlPolicyAction(openIn, title), attributes) as? OpenAmlPolicyAction
            return action
        }
    }

    init {
        type = ActionType.OPEN_AML_POLICY_LINK_ACTION
    }
}

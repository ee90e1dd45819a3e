/*
 * Builds an action that opens the KYC policy as a PDF. The link always comes from the app's static
 * config. The attributes choose only where the PDF opens and its title.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.app.WazirApp

import com.taldaria.wazirx.R

import unnamed.GeneralUtils
import unnamed.ServiceLocator

class OpenKycPolicyAction(
        openIn: OpenLinkAction.OpenLinkTarget,
        title: String
) : OpenPdfAction(ServiceLocator.appConfig.staticConfig.links?.kycPolicy,
        openIn, title) {

    init {
        type = ActionType.OPEN_KYC_POLICY_LINK_ACTION
    }

    companion object {
        fun init(attributes: Map<String, Any?>?): OpenKycPolicyAction? {
            if (attributes == null) {
                return null
            }

            // The "openIn" value is passed to find as given, or as null when it is missing or not
            // a String.
            val target: OpenLinkAction.OpenLinkTarget = OpenLinkAction.OpenLinkTarget.find(attributes["openIn"] as? String)
            // Without a "title" String, the localised kyc_pmla_policy text is used.
            val title = attributes["title"] as? String ?: WazirApp.getString(R.string.kyc_pmla_policy)
            val action = OpenKycPolicyAction(target, title)
            // Returns null when the base init does not produce this type.
            return BaseAction.init(action, attributes) as? OpenKycPolicyAction
        }
    }
}

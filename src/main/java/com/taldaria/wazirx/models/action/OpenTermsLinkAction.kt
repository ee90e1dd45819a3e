/*
 * Action that passes the terms-of-service link from the static config to the OpenPdfAction
 * constructor, together with the open target and title.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.R
import unnamed.GeneralUtils
import unnamed.ServiceLocator

class OpenTermsLinkAction(openIn: OpenLinkAction.OpenLinkTarget, title: String) : OpenPdfAction(termsOfServiceLink(), openIn, title) {
    init {
        type = ActionType.OPEN_TERMS_LINK_ACTION
    }

    companion object {
        private fun termsOfServiceLink(): String? {
            return ServiceLocator.getInstance().staticConfig.links?.termsOfService
        }

        fun init(attributes: Map<String, Any>?): OpenTermsLinkAction? {
            if (attributes != null) {
                // A missing openIn is passed to find as null, and a missing title falls back to
                // the app's terms string resource; null attributes, or a BaseAction.init result of
                // another type, give null.
                val openIn = OpenLinkAction.OpenLinkTarget.find(attributes["openIn"] as? String)
                val title = attributes["title"] as? String ?: GeneralUtils.getStringFromApp(R.string.terms)
                val action = OpenTermsLinkAction(openIn, title)
                val baseAction = BaseAction.init(action, attributes)

                if (baseAction is OpenTermsLinkAction) {
                    return baseAction
                }
            }

            return null
        }
    }
}

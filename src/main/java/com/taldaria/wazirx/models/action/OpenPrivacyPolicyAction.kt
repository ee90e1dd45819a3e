/*
 * Builds an action that opens the privacy policy PDF. It takes the link from the app's static
 * configuration and reads the open target and title from the attributes.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.app.WazirApp

import com.taldaria.wazirx.R

import unnamed.GeneralUtils
import unnamed.ServiceLocator

class OpenPrivacyPolicyAction(openIn: OpenLinkAction.OpenLinkTarget, title: String):
OpenPdfAction(ServiceLocator.getAppContext().staticConfig.links?.privacyPolicy, openIn, title) {

  companion object {

    /**
     * Returns null when attributes are null. Otherwise a missing or non-string title falls back to
     * the localized privacy policy string.
     */
    fun init(attributes: Map<String, Any?>?): OpenPrivacyPolicyAction? {
      return attributes?.let { att ->
        val openLinkTargetString = att["openIn"] as? String
        val openLinkTarget = OpenLinkAction.OpenLinkTarget.find(openLinkTargetString)
        val title = att["title"] as? String ?: WazirApp.getString(R.string.privacy_policy)
        BaseAction.init(OpenPrivacyPolicyAction(openLinkTarget, title), att)
            as? OpenPrivacyPolicyAction
      }
    }
  }

  init {
    type = ActionType.OPEN_PRIVACY_POLICY_LINK_ACTION
  }
}

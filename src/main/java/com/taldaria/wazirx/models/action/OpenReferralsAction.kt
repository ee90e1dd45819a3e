/*
 * Declares an action that opens the referral page as an authenticated link. The link is titled
 * with the localized invite-and-earn string and the action is built through the shared base
 * initializer.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp

class OpenReferralsAction : OpenAuthenticatedLinkAction(
    "https://exchange.example/referral", WazirApp.getInstance().getString(R.string.invite_and_earn)
) {
    companion object {
        fun init(attributes: Map<String, Any>? = null) = BaseAction.init(OpenReferralsAction(), attributes) as? OpenReferralsAction
    }

    init {
        type = ActionType.OPEN_REFERRALS_ACTION
    }
}

/*
 * Defines an action that opens the account-closing settings page as an authenticated link, with
 * its title read from a string resource when the object is built, and it allows the page to open
 * windows automatically.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMap
import com.taldaria.wazirx.R
import unnamed.AppContextProvider

class OpenDeleteAccountAction : OpenAuthenticatedLinkAction(
    "https://app.example/settings/accountSecurity/close-account",
    AppContextProvider.getContext().getString(R.string.delete_my_account)
) {

    init {
        type = ActionType.OPEN_DELETE_ACCOUNT_ACTION
        canOpenWindowsAutomatically = true
    }

    companion object {
        /**
         * The result is null if the base init does not return this action type.
         */
        fun init(attributes: AttributeMap? = null): OpenDeleteAccountAction? {
            return BaseAction.init(OpenDeleteAccountAction(), attributes) as? OpenDeleteAccountAction
        }
    }
}

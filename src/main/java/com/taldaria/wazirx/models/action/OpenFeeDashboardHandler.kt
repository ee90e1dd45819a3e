/*
 * Opens the fee dashboard through the authenticated-link flow, using FeeDashboardActivity as the
 * web view screen.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.fee_model.FeeDashboardActivity
import unnamed.AppContextProvider

class OpenFeeDashboardHandler : OpenAuthenticatedLinkHandler() {

    override fun webViewActivityClass(): Class<*> {
        return FeeDashboardActivity::class.java
    }

    override fun performAction() {
        // A missing title is replaced with a string resource before super runs, so the parent flow
        // always receives a title.
        if(action.urlTitle == null) {
            action.urlTitle = AppContextProvider.getContext().getString(R.string.wazirx_zero_title)
        }
        super.performAction()
    }
}

/*
 * Opens the nominee settings page in the authenticated web view, with a redirect query appended to
 * the URL and a localized title.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppUrlHelper
import android.content.Intent
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity

class OpenNomineeHandler : BaseActionHandler<OpenNomineeAction, BaseActionResponse>() {

    override fun performAction() {
        val urlToLoad = AppUrlHelper.appendRedirectQuery("https://exchange.example/settings/profile/nominee")
        val actionTitle = getString(R.string.nominee)
        val intent = Intent(this, AuthenticatedWebViewActivity::class.java)
        intent.putExtra("web_view_title", actionTitle)
        intent.putExtra("web_view_url", urlToLoad)
        intent.putExtra("web_view_authenticated", "true")

        // The page is started without a request code, so success is reported right after launch
        // rather than when the page closes.
        startActivity(intent)

        completedAction(true, null)
    }

}

/*
 * Opens the reports URL, with a redirect query appended, in the authenticated web view under the
 * action's title. It then completes the action at once.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppUrlHelper
import android.content.Intent

import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity


class OpenReportsHandler: BaseActionHandler<OpenReportsAction, BaseActionResponse>() {

    override fun performAction() {
      val url = AppUrlHelper.appendRedirectQuery(action.getUrl())
      val webViewTitle = action.getUrlTitle(this)
      Intent(this, AuthenticatedWebViewActivity::class.java)?.let { intent ->
        intent.putExtra("web_view_title", webViewTitle)
        intent.putExtra("web_view_url", url)
        // The authenticated flag is passed as the string "true", not as a boolean extra.
        intent.putExtra("web_view_authenticated", "true")
        startActivity(intent)
      }
      completedAction(true, null)
    }
}

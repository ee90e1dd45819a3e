/*
 * Opens an authenticated web view on the API key settings page and completes the action at once.
 * The URL, the title and the authenticated flag are passed as intent extras.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppUrlHelper
import android.content.Intent
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity

/**
 * Handler for [OpenApiKeyManagerAction]
 * */
class OpenApiKeyManagerHandler :
    BaseActionHandler<OpenNotificationPreferenceAction, BaseActionResponse>() {

    override fun performAction() {
        // open activity
        val apiManagerIntent = Intent(this, AuthenticatedWebViewActivity::class.java)
        // AppUrlHelper adds a redirect query to the fixed settings URL before it is passed on.
        val apiUrl = AppUrlHelper.appendRedirectQuery("https://exchange.example/settings/keys")
        val title = getString(R.string.api_keys)
        apiManagerIntent.putExtra("web_view_title", title)
        apiManagerIntent.putExtra("web_view_url", apiUrl)
        // The authenticated flag is passed as the string "true", not as a boolean.
        apiManagerIntent.putExtra("web_view_authenticated", "true")
        startActivity(apiManagerIntent)
        // mark action as completed
        completedAction(true, null)
    }
}

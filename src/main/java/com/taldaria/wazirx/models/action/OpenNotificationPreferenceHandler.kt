/*
 * Opens notification preferences in the authenticated web view and completes only after that page
 * returns. performAction launches the page for a result using a private request code.
 * onActivityResult matches that code, waits briefly, runs UpdateUserInterestsAction, and reports
 * success from its completion callback. A result that arrives with any other code does not
 * complete the action here.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppUrlHelper
import android.content.Intent
import android.os.Handler
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity

class OpenNotificationPreferenceHandler : BaseActionHandler<OpenNotificationPreferenceAction, BaseActionResponse>() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            NOTIFICATION_PREFERENCES_REQUEST_CODE -> {
                // Refresh the user's interests once the preferences page has been closed
                Handler().postDelayed({
                    // Success is reported whatever the response is, including null, because the
                    // callback ignores it.
                    UpdateUserInterestsAction().trigger(this, object : BaseAction.ActionCompletionEvent {
                        override fun onActionCompletion(response: BaseActionResponse?) {
                            completedAction(true, null)
                        }

                    })
                }, 10)
            }
        }
    }

    override fun performAction() {
        val urlToLoad = AppUrlHelper.appendRedirectQuery("https://exchange.example/settings/preferences")
        val actionTitle = getString(R.string.notification_settings_title)

        val intent = Intent(this, AuthenticatedWebViewActivity::class.java)
        intent.putExtra("web_view_title", actionTitle)
        intent.putExtra("web_view_url", urlToLoad)
        intent.putExtra("web_view_authenticated", "true")

        startActivityForResult(intent, NOTIFICATION_PREFERENCES_REQUEST_CODE)
    }

    companion object {

        /**
         * This code is compared only against requestCode in onActivityResult.
         */
        private const val NOTIFICATION_PREFERENCES_REQUEST_CODE = 101
    }

}

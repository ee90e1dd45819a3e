/*
 * Runs the mobile verification action by opening the authenticated web view on the phone
 * registration page, with a redirect query appended to the URL and a localized title.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppUrlHelper
import android.content.Intent
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity
import unnamed.BaseActivity

class OpenMobileVerificationHandler : BaseActionHandler<OpenMobileVerificationAction, BaseActionResponse>() {

    override fun performAction() {
        val urlToLoad = AppUrlHelper.appendRedirectQuery("https://exchange.example/register-phone")
        val actionTitle = getString(R.string.register_phone)

        val intent = Intent(this, AuthenticatedWebViewActivity::class.java)
        intent.putExtra("web_view_title", actionTitle)
        intent.putExtra("web_view_url", urlToLoad)
        intent.putExtra("web_view_authenticated", "true")
        // This uses BaseActivity's shared verification request code, and this class defines no
        // onActivityResult of its own.
        startActivityForResult(intent, BaseActivity.REQUEST_CODE_VERIFY_MOBILE)

        // Success is reported as soon as the web view is launched, before any verification has
        // finished.
        completedAction(true, null)
    }

}

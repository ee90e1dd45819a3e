/*
 * Authenticated web view screen that supplies its presenter and itself as view, and decides from
 * an intent extra whether page JavaScript may open windows.
 */
package com.taldaria.wazirx.views.web

import android.os.Bundle
import com.taldaria.wazirx.views.web.base.AbstractAuthenticatedWebViewActivity
import unnamed.AuthenticatedWebView
import unnamed.AuthenticatedWebViewPresenter
import unnamed.BasePresenter
import unnamed.BaseView

class AuthenticatedWebViewActivity : AbstractAuthenticatedWebViewActivity<AuthenticatedWebView, AuthenticatedWebViewPresenter>() {


    /**
     * Only the string "true", in any letter case, enables it; missing extras, a missing key or any
     * other value give false.
     */
    override fun allowJavaScriptOpenWindows(): Boolean {
        val extras = intent.extras
        if (extras != null) {
            val openWindowsAutomatically = extras.getString("web_view_open_windows_automatically")
            if (openWindowsAutomatically != null) {
                return openWindowsAutomatically.toBoolean()
            }
        }
        return false
    }

    override fun createPresenter(savedInstanceState: Bundle?): BasePresenter {
        return AuthenticatedWebViewPresenter()
    }

    override fun getViewInterface(): BaseView {
        return this
    }

}

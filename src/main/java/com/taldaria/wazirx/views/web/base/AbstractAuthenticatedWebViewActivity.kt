package com.taldaria.wazirx.views.web.base

import unnamed.AppUrlHelper
import unnamed.BasePresenter
import unnamed.ConfigMarker
import unnamed.JsBridge
import unnamed.NativeBridgeHandler
import unnamed.WebViewActivity
import unnamed.WebViewPresenter

import wendu.dsbridge.DWebView

/**
 * Exposes a JavaScript bridge named "WazirXPortal" to pages loaded in this activity's web views.
 */
abstract class AbstractAuthenticatedWebViewActivity<V : ConfigMarker, P : BasePresenter> : WebViewActivity() {
    final override fun configureWebView(view: DWebView, enabled: Boolean, url: String?) {
        super.configureWebView(view, enabled, url)
        // The bridge is attached only when a URL is given; when enabled is true, the URL must also
        // pass isWazirxHttpsUrl.
        if (url != null && (!enabled || AppUrlHelper.isTrustedHttpsUrl(url))) {
            val holder = NativeBridgeHandler(JsBridge(this))
            view.addJavascriptObject(holder, "WazirXPortal")
        }
    }

    /**
     * The page asked to close the screen (JsBridge). Screens that must first re-check the account
     * override this and close themselves when done; by default the screen just closes.
     */
    open fun refreshData() {
        finish()
    }

    @SuppressWarnings("unchecked")
    final override fun onPageFinished(url: String?) {
        (presenter as WebViewPresenter?)?.onPageFinished(url)
    }
}

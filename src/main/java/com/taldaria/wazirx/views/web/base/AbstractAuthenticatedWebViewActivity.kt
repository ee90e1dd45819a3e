package com.taldaria.wazirx.views.web.base

import unnamed.AppUrlHelper
import unnamed.BasePresenter
import unnamed.ConfigMarker
import unnamed.JsBridge
import unnamed.NativeBridgeHandler
import unnamed.ServerOverrideInterceptor
import unnamed.WebViewActivity
import unnamed.WebViewPresenter

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import wendu.dsbridge.DWebView

/**
 * Exposes a JavaScript bridge named "WazirXPortal" to pages loaded in this activity's web views.
 */
abstract class AbstractAuthenticatedWebViewActivity<V : ConfigMarker, P : BasePresenter> : WebViewActivity() {
    final override fun configureWebView(view: DWebView, enabled: Boolean, url: String?) {
        super.configureWebView(view, enabled, url)
        // The bridge is attached only when a URL is given; the URL must also
        // pass isTrustedHttpsUrl or be on the server the app is set to (exchange.server).
        if (url != null && (AppUrlHelper.isTrustedHttpsUrl(url) || isAppServerUrl(url))) {
            val holder = NativeBridgeHandler(JsBridge(this))
            view.addJavascriptObject(holder, "WazirXPortal")
        }
    }

    private fun isAppServerUrl(url: String): Boolean {
        val server = System.getProperty(ServerOverrideInterceptor.SETTING)?.toHttpUrlOrNull() ?: return false
        val page = url.toHttpUrlOrNull() ?: return false
        return page.scheme == server.scheme && page.host == server.host && page.port == server.port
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

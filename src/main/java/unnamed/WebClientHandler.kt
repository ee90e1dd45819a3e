package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view client of WebViewActivity (set in configureWebView, next to WebChromeHandler):
 * the screen decides which URLs it takes over (shouldOverrideUrlLoading(url)) and is told when a
 * page has loaded (onPageFinished(url): title, navigation buttons, the app-scheme result).
 * dsBridge tells whether the page was set up with the JS bridge; the client handles both alike.
 */
class WebClientHandler(
    @Suppress("unused") private val dsBridge: Boolean,
    private val host: WebViewActivity
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return host.shouldOverrideUrlLoading(request.url.toString())
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        host.onPageFinished(url)
    }
}

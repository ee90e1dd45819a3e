package unnamed

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taldaria.wazirx.R

/**
 * Web view client of the futures chart page: once the page has loaded it gets the member's socket
 * number (or the clear call); a failed load of the page itself shows the chart's error layout.
 */
class FuturesChartWebViewClient(private val fragment: FuturesChartFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (fragment.isAdded) {
            fragment.syncMemberSocketNumber()
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A failing resource of the page (an icon, a script) leaves the chart as it is.
        if (request?.isForMainFrame == true && fragment.isAdded) {
            fragment.showError(fragment.getString(R.string.ws_error_network_unavailable))
        }
    }
}

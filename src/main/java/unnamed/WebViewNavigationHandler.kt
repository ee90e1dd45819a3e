package unnamed

import android.content.Intent
import com.taldaria.wazirx.models.action.OpenLinkAction

/**
 * WebViewActivity's bottom bar (WebViewBottomNavigation): back and forward walk the page history,
 * reload reloads, share sends the current URL, open externally hands it to the browser (as the
 * generic web screen does).
 */
class WebViewNavigationHandler(private val activity: WebViewActivity) : WebViewNavigationListener {

    override fun backClicked() {
        activity.getWebView()?.goBack()
    }

    override fun onGoForward() {
        activity.getWebView()?.goForward()
    }

    override fun onShare() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, activity.currentUrl)
        intent.type = "text/plain"
        activity.startActivity(Intent.createChooser(intent, null))
    }

    override fun onReload() {
        activity.getWebView()?.reload()
    }

    override fun onOpenExternally() {
        OpenLinkAction(activity.currentUrl, OpenLinkAction.OpenLinkTarget.EXTERNAL).trigger(activity, null)
    }
}

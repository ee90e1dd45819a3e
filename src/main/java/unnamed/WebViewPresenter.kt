package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Presenter of the in-app browser screens: it follows the page the web view shows, so the
 * screen can be asked where it is ([currentUrl]) and which page last finished loading.
 */
open class WebViewPresenter : BasePresenter() {
    /** The page the web view is on. */
    var currentUrl: String? = null
        private set

    /** The last page that finished loading. */
    var loadedUrl: String? = null
        private set

    /** The web view moved to [url]. */
    open fun onPageUrlChanged(url: String?) {
        currentUrl = url
    }

    /**
     * The web view finished loading [url]. The signed-in screens (AbstractAuthenticatedWebViewActivity) hand their page
     * finish only here, so the screen's own steps (WebViewActivity.onPageFinished) are taken on it: the page counts as
     * loaded at [url], the page's title shows where none was given, the bottom bar follows the page, and an app-scheme
     * URL closes the screen with it as the result.
     */
    open fun onPageFinished(url: String?) {
        loadedUrl = url
        val screen = getView() as? WebViewActivity ?: return
        screen.pageLoaded = true
        screen.currentUrl = url ?: ""
        val title = screen.getWebView()?.title
        if (TextFormatUtils.isBlankOrEmpty(screen.pageTitle) && !TextFormatUtils.isBlankOrEmpty(title)) screen.binding?.titleView?.text = title
        screen.updateNavigationButtons()
        if (url != null && url.startsWith("exampleapp://")) {
            screen.setResult(Activity.RESULT_OK, Intent().putExtra("url", url))
            screen.finish()
        }
    }
}

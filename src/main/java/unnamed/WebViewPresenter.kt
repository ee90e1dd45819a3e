package unnamed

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
     * finish only here, so it is carried on to the screen's own steps (WebViewActivity.pageFinished).
     */
    open fun onPageFinished(url: String?) {
        loadedUrl = url
        (getView() as? WebViewActivity)?.pageFinished(url)
    }
}

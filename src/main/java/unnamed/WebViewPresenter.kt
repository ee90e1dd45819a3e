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

    /** The web view finished loading [url]. */
    open fun onPageFinished(url: String?) {
        loadedUrl = url
    }
}

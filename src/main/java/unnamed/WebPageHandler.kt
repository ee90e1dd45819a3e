package unnamed

/**
 * Presenter of an authenticated web page screen that reacts to the pages the web view moves to:
 * each new URL is handed to [onUrlChanged], which subclasses override to act on callback URLs.
 */
open class WebPageHandler : AuthenticatedWebViewPresenter() {

    override fun onPageUrlChanged(url: String?) {
        super.onPageUrlChanged(url)
        if (url != null) onUrlChanged(url)
    }

    /** The web view moved to [url]; nothing to do here, subclasses act on their own URLs. */
    open fun onUrlChanged(url: String) {}

    /** True while the screen is attached. */
    fun isActive(): Boolean = isViewAttached()

    /** The attached screen, or null once it is gone. */
    fun getActivity(): Any? = getView()
}

package unnamed

/**
 * Presenter of the generic web page screen: once the screen is attached it has the page at
 * [webViewUrl] loaded. [isAuthenticated] tells whether the page needs the signed-in session.
 */
class GenericWebViewPresenter(
    @JvmField val webViewUrl: String?,
    @JvmField val isAuthenticated: Boolean,
) : WebPresenter() {

    override fun onViewAttached() {
        super.onViewAttached()
        (getView() as WebPresenter.WebContractView?)?.loadPageWithProgress(webViewUrl, true)
    }
}

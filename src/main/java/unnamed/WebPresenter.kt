package unnamed

import java.util.Date

/**
 * Base presenter of the web page screens (BaseWebViewActivity). The screen reports what the page
 * did; these hooks do nothing here and the screens' presenters override the ones they need.
 */
open class WebPresenter : Presenter2() {

    /** What a web page screen offers its presenter. */
    interface WebContractView {
        /** Loads [url] (null: the current page again) with the progress bar shown when [showProgress]. */
        fun loadPageWithProgress(url: String?, showProgress: Boolean)

        /** Runs [jsCommand] in the page. */
        fun runJavascript(jsCommand: String?)

        /** Shows the progress bar over [parent], disabling [views] (hiding them when [clearViewsOnProgress]). */
        fun showProgressView(parent: android.widget.RelativeLayout, views: List<android.view.View>, clearViewsOnProgress: Boolean)

        fun hideProgress()

        /** Reads the page's last cache clearing date; the answer comes to onCacheBurstDateReceived. */
        fun fetchLastCacheBurstDate()

        /** Reads the page's API keys; the answer comes to onApiKeysReceived. */
        fun fetchAccessKey()
    }

    /** The page [url] finished loading: its progress bar goes away. */
    open fun onPageLoaded(url: String?) {
        (getView() as WebContractView?)?.hideProgress()
    }

    /** The date the page's cached API responses were last cleared (null when unknown). */
    open fun onCacheBurstDateReceived(date: Date?) {}

    /** The API keys the logged-in page holds. */
    open fun onApiKeysReceived(accessKey: String, secretKey: String) {}
}

package unnamed

/** Hears the buttons of a web page's bottom bar (WebViewBottomNavigation). */
interface WebViewNavigationListener {
    fun backClicked()

    fun onGoForward()

    fun onShare()

    fun onReload()

    fun onOpenExternally()
}

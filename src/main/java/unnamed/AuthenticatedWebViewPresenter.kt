package unnamed

/** Presenter of the in-app browser screens that open the exchange's own pages signed in. */
open class AuthenticatedWebViewPresenter : WebViewPresenter()

package unnamed

/** An in-app browser screen that shows the exchange's pages signed in, as its presenter sees it. */
interface AuthenticatedWebView : ConfigMarker

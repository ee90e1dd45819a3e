package unnamed

/**
 * Page listener of the futures "my activity" tabs (set as the tab adapter's pageListener). The tabs
 * load and refresh their own data, so no page event needs an answer here.
 */
class RootNavigationListener

package unnamed

/** Presenter of the futures activation web page; the page does the activation itself. */
class FuturesActivationPresenter : BasePresenter()

package unnamed

/** Presenter of the futures market filter screen; the screen fills its list from the dynamic config. */
class FuturesMarketFilterPresenter : BasePresenter()

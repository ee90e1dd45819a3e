package unnamed

/** Presenter of the wallets overview screen: it holds the screen while it is shown. */
class OverviewPresenterImpl : Presenter(), OverviewPresenterContract.OverviewPresenter

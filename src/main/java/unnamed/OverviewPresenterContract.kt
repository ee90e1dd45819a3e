package unnamed

/** The wallets overview screen (the spot / futures wallet pages) and its presenter. */
interface OverviewPresenterContract {

    /** The overview screen as its presenter sees it. */
    interface OverviewView

    /** The overview screen's presenter; each wallet page loads its own data. */
    interface OverviewPresenter
}

package unnamed

/** The spot exchange screen as its presenter sees it. */
interface SpotExchangeView : BaseView

package unnamed

/** The view side of the futures open positions list (FuturesOpenPositionsFragment), as its view model holds it. */
interface FuturesPositionsView : BaseView2

package unnamed

/** The futures market info tab (FuturesInfoFragment) as its presenter sees it. */
interface FuturesInfoView : BaseView2

package unnamed

/** The market info screen as its presenter sees it (MarketStatsInfoFragment implements it). */
interface MarketInfoView : BaseView2

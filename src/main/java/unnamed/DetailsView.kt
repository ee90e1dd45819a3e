package unnamed

/** The wallet details screen as its presenter sees it (DetailsActivity). */
interface DetailsView : BaseView2

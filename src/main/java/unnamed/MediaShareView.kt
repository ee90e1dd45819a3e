package unnamed

/** The share-card screen, as its presenter sees it. */
interface MediaShareView : BaseView

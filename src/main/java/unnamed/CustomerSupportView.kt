package unnamed

/** The customer support screen, as its presenter sees it. */
interface CustomerSupportView : BaseView
